/*
 * Keeps the running Application in a static field so that code outside activities can reach the
 * application context.
 */
package com.renlevio.shengqian;

import android.app.Application;

/**
 * The application object; getInstance gives code without a Context of its own (toasts, the database, the API
 * base URL) the application context.
 */
public class SQApplication extends Application {
    private static SQApplication instance;

    public static SQApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set only here, so getInstance returns null until the application has been created.
        instance = this;
    }
}
