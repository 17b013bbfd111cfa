// Stand-in for Umeng analytics com.umeng.analytics.MobclickAgent: no statistics service here, every call does nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String pageName) {
    }
}
