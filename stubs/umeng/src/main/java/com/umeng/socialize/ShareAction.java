// Stand-in for Umeng socialize com.umeng.socialize.ShareAction: no platform app is installed here, so share()
// answers as such a phone does: onStart, then onError with the reason.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    /**
     * The web link is dropped here, whereas Umeng's ShareAction carries it into the share.
     */
    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener != null) {
            listener.onStart(platform);
            listener.onError(platform, new Throwable(name(platform) + "：未安装客户端"));
        }
    }

    /** The platform's name as the app's users read it. */
    private static String name(SHARE_MEDIA platform) {
        switch (platform) {
            case QZONE: return "QQ空间";
            case WEIXIN: return "微信";
            case WEIXIN_CIRCLE: return "朋友圈";
            case SINA: return "微博";
            default: return "QQ";
        }
    }
}
