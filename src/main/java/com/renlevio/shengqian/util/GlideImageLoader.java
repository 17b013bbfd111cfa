/*
 * Bridges the banner library's ImageLoader to Glide. Each page's path object, whatever its type,
 * goes straight to Glide's load with the banner's context.
 */
package com.renlevio.shengqian.util;

import android.content.Context;
import android.widget.ImageView;

import com.renlevio.shengqian.GlideApp;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads each banner item (an image URL) into its page with Glide.
 */
public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        GlideApp.with(context).load(path).into(imageView);
    }
}
