/*
 * Shows a short Toast using the application instance from SQApplication as context, so no Activity
 * is needed.
 */
package com.renlevio.shengqian.util;

import android.widget.Toast;

import com.renlevio.shengqian.SQApplication;

/**
 * Short toasts on the application context, for callers that hold no Context.
 */
public class ToastUtils {
    public static void showToast(String message) {
        Toast.makeText(SQApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }
}
