/*
 * Converts dp using the system's display metrics rather than a Context's, and reads the installed
 * version name.
 */
package com.renlevio.shengqian.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

/**
 * dp to pixel conversion on the screen's density, and the app's version name.
 */
public class DensityUtils {
    public static int dp2px(float dp) {
        // The +0.5f rounds to nearest: 10 dp at density 2.75 is 27.5, which gives 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    /** "" when the package cannot be looked up. */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
