/*
 * Converts between epoch milliseconds and text: a localized day, relative ages in Chinese, and the
 * server's fixed formats, parsed and written in the device's time zone.
 */
package com.renlevio.shengqian.util;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date texts for epoch-millisecond times, and parsing of the server's date strings.
 */
public class DateUtil {

    /** The day of the time, in the device's date format (footprint day headers). */
    public static String formatDate(Context context, long time) {
        return DateUtils.formatDateTime(context, time, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd"; a bare date means the end of that day, since a coupon is valid through
     * its end date. Text that does not parse gives Long.MAX_VALUE, i.e. never expires.
     */
    public static long parseDate(String text) {
        if (text == null) return Long.MAX_VALUE;
        String trimmed = text.trim();
        try {
            // parse ignores trailing text, so extra characters after the seconds still parse. A
            // bare date fails here and falls through to the next format.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(trimmed).getTime();
        } catch (ParseException e) {
            try {
                // Adding a day minus 1 ms turns midnight into 23:59:59.999 of the same day.
                return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(trimmed).getTime() + DateUtils.DAY_IN_MILLIS - 1;
            } catch (ParseException e2) {
                return Long.MAX_VALUE;
            }
        }
    }

    /** 刚刚, N分钟前, N小时前 or N天前 relative to now. */
    public static String formatTimeAgo(long time) {
        long diff = System.currentTimeMillis() - time;
        // A time in the future gives a negative diff and so also shows 刚刚.
        if (diff < DateUtils.MINUTE_IN_MILLIS) return "刚刚";
        // Whole units are floored: a diff of 90 minutes gives 1 hour, and 36 hours gives 1 day.
        if (diff < DateUtils.HOUR_IN_MILLIS) return diff / DateUtils.MINUTE_IN_MILLIS + "分钟前";
        if (diff < DateUtils.DAY_IN_MILLIS) return diff / DateUtils.HOUR_IN_MILLIS + "小时前";
        return diff / DateUtils.DAY_IN_MILLIS + "天前";
    }

    public static String formatDateTimeWithSeconds(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(time);
    }
}
