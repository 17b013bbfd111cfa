/*
 * Shows a list of HTML tips one at a time on one line, moving to the next every INTERVAL
 * milliseconds. setTipList clears the old state, copies the list and runs the roll task at once.
 * The task shows the current tip and posts itself again. reset or detaching from the window
 * removes the pending post.
 */
package com.renlevio.shengqian.ui.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A single line that rolls through its tips (HTML text), one every three seconds.
 */
public class TipView extends TextView {

    private static final long INTERVAL = 3000;
    private final List<String> tips = new ArrayList<>();
    private int index;

    private final Runnable roll = new Runnable() {
        @Override
        public void run() {
            // An empty list returns without reposting, so rolling stops until setTipList is called
            // again.
            if (tips.isEmpty()) {
                return;
            }
            // index wraps with the modulo: with three tips, index 0, 1, 2, 3 shows tips 0, 1, 2,
            // 0.
            setText(Html.fromHtml(tips.get(index % tips.size())));
            index++;
            postDelayed(this, INTERVAL);
        }
    };

    public TipView(Context context) {
        super(context);
    }

    public TipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
    }

    public void setTipList(List<String> tipList) {
        reset();
        if (tipList != null) {
            tips.addAll(tipList);
        }
        roll.run();
    }

    /** Stops the rolling and forgets the tips. */
    public void reset() {
        removeCallbacks(roll);
        tips.clear();
        index = 0;
        setText("");
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(roll);
        super.onDetachedFromWindow();
    }
}
