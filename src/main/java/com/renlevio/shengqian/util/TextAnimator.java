/*
 * Static helpers: one runs an 800 ms ValueAnimator that rewrites a TextView's text on every frame,
 * and the other masks digits in a phone string.
 */
package com.renlevio.shengqian.util;

import android.animation.ValueAnimator;
import android.widget.TextView;

/**
 * Text effects: a number counting up in a TextView, and a masked phone number.
 */
public class TextAnimator {

    /** Counts the shown whole number up from 0 to the value within 800 ms. */
    public static void animateText(final TextView textView, float value) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, value);
        animator.setDuration(800);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // longValue truncates, so a value of 12.9 ends up showing "12".
                textView.setText(String.valueOf(((Float) animation.getAnimatedValue()).longValue()));
            }
        });
        animator.start();
    }

    /** The middle four digits of an 11-digit number become ****; other text is returned unchanged ("" for null). */
    public static String maskPhone(String phone) {
        if (phone == null) return "";
        if (phone.length() != 11) return phone;
        // Keeps the first three and last four characters, so "12345678901" becomes "123****8901".
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
