/*
 * Builds one Umeng web share, a link with a title and a thumbnail loaded from imageUrl, and hands
 * it to ShareAction for the chosen platform.
 */
package com.renlevio.shengqian.util;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares a link through Umeng. The outcome arrives at the listener.
 */
public class ShareUtils {

    /**
     * Shares url as a web link titled title with imageUrl as its thumbnail. context must be an Activity.
     */
    public static void shareWeb(Context context, SHARE_MEDIA platform, String imageUrl, String title, String url,
                                UMShareListener listener) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(new UMImage(context, imageUrl));
        // The cast throws ClassCastException if context is not an Activity. The listener receives
        // the result, error or cancel.
        new ShareAction((Activity) context)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(listener)
                .share();
    }
}
