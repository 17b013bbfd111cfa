/*
 * Static wrappers over the Baichuan AlibcLogin singleton to check, start and end the Taobao
 * session. The class keeps no state of its own.
 */
package com.renlevio.shengqian.util;

import android.util.Log;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;

/**
 * Taobao authorisation through Baichuan's AlibcLogin.
 */
public class LoginHelper {
    private static final String TAG = "LoginHelper";

    public static boolean isLoggedIn() {
        // Reflects AlibcLogin's own session state, which is separate from the app token kept by
        // DeviceUtils.
        return AlibcLogin.getInstance().isLogin();
    }

    /**
     * Starts the Taobao login; the result is only logged. Callers needing the result use AlibcLogin directly.
     */
    public static void login() {
        AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int code) {
                Log.d(TAG, "login success");
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.e(TAG, "login failure: " + code + " " + msg);
            }
        });
    }

    public static void logoutTaobao() {
        // Passes no callback, so the logout outcome is not reported.
        AlibcLogin.getInstance().logout(null);
    }
}
