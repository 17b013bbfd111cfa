/*
 * Registers one global-layout listener on the activity's decor view. On every layout pass the
 * listener measures the window's visible frame and compares its height with the last height it
 * recorded. A jump larger than the threshold is reported as the keyboard opening or closing;
 * smaller changes are ignored.
 */
package com.renlevio.shengqian.listener;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the visible frame of an activity's window: when it shrinks or grows by more than 100dp the soft
 * keyboard opened or closed. One watcher per activity; setting a new listener replaces the previous one.
 */
public class SoftKeyBoardWatcher {

    public interface OnSoftKeyBoardChangeListener {
        void onKeyBoardOpened(int height);

        void onKeyBoardClosed(int height);
    }

    public static void setOnSoftKeyBoardChangeListener(Activity activity, final OnSoftKeyBoardChangeListener listener) {
        final View decorView = activity.getWindow().getDecorView();
        // Converts dp to px as 100 × density, for example 300 px at density 3; the cast truncates
        // any fraction.
        final int threshold = (int) (100 * activity.getResources().getDisplayMetrics().density);
        // The decor view's tag holds the current watcher so that a repeated call replaces it.
        if (decorView.getTag() instanceof ViewTreeObserver.OnGlobalLayoutListener) {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) decorView.getTag());
        }
        ViewTreeObserver.OnGlobalLayoutListener watcher = new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts at 0, so the first layout only records a baseline. A replacing watcher also
            // starts again from 0.
            private int visibleHeight;

            @Override
            public void onGlobalLayout() {
                Rect frame = new Rect();
                decorView.getWindowVisibleDisplayFrame(frame);
                int height = frame.height();
                // Trace with a threshold of 300: the baseline is 2000 and showing the keyboard
                // gives 1200. Since 800 > 300, onKeyBoardOpened(800) is called and the baseline
                // becomes 1200.
                if (visibleHeight != 0 && visibleHeight - height > threshold) {
                    listener.onKeyBoardOpened(visibleHeight - height);
                } else if (visibleHeight != 0 && height - visibleHeight > threshold) {
                    listener.onKeyBoardClosed(height - visibleHeight);
                } else if (visibleHeight != 0) {
                    // Small changes return before the baseline moves, so drifts accumulate. With a
                    // baseline of 2000, a change to 1900 is ignored, and a later 1650 reports
                    // opened(350).
                    return;
                }
                visibleHeight = height;
            }
        };
        // The watcher takes over the decor view's plain tag, so a later call can find it there and
        // remove it.
        decorView.setTag(watcher);
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(watcher);
    }
}
