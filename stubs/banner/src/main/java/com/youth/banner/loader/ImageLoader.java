// Stand-in for youth banner 1.4.x com.youth.banner.loader.ImageLoader: the app's loader draws each banner item.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    /** Shows one item of the banner's list (the path as given to setImages) in imageView. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
