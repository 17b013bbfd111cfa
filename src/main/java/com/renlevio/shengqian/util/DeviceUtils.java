/*
 * Thin typed wrappers over PreferenceUtils for the token, user id, total money and phone. Every
 * value is stored and read as a String, with "" as the default when a key was never written.
 */
package com.renlevio.shengqian.util;

import android.content.Context;
import android.text.TextUtils;

/**
 * The signed-in user's data, kept in PreferenceUtils' file under the keys below. Signed in means a token is stored.
 */
public class DeviceUtils {
    private static final String KEY_TOKEN = "user_token";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_TOTAL_MONEY = "user_total_money";
    private static final String KEY_PHONE = "user_phone";

    public static String getToken(Context context) {
        // The String cast holds because setToken always writes this key through the String path.
        return (String) PreferenceUtils.get(context, KEY_TOKEN, "");
    }

    public static void setToken(Context context, String token) {
        PreferenceUtils.put(context, KEY_TOKEN, token);
    }

    public static boolean isLoggedIn(Context context) {
        // A null or empty token both count as signed out.
        return !TextUtils.isEmpty(getToken(context));
    }

    public static void setUserId(Context context, String userId) {
        // The user id is written here but has no reader in this class.
        PreferenceUtils.put(context, KEY_USER_ID, userId);
    }

    public static String getTotalMoney(Context context) {
        return (String) PreferenceUtils.get(context, KEY_TOTAL_MONEY, "");
    }

    public static void setTotalMoney(Context context, String totalMoney) {
        PreferenceUtils.put(context, KEY_TOTAL_MONEY, totalMoney);
    }

    public static String getPhoneNum(Context context) {
        return (String) PreferenceUtils.get(context, KEY_PHONE, "");
    }

    public static void setPhoneNum(Context context, String phone) {
        PreferenceUtils.put(context, KEY_PHONE, phone);
    }
}
