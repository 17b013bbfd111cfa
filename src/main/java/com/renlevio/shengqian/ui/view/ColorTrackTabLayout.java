/*
 * A TabLayout set to scroll sideways, with fixed unselected and selected text colours and an
 * indicator in the selected colour; it adds per-tab padding and selection by position.
 */
package com.renlevio.shengqian.ui.view;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Tabs over a ViewPager: the selected tab's title and indicator follow the page.
 */
public class ColorTrackTabLayout extends TabLayout {

    public ColorTrackTabLayout(Context context) {
        this(context, null);
    }

    public ColorTrackTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTabMode(MODE_SCROLLABLE);
        // The first argument is the unselected text colour and the second the selected one, which
        // the indicator below shares.
        setTabTextColors(0xFF666666, 0xFFFF4A4A);
        setSelectedTabIndicatorColor(0xFFFF4A4A);
    }

    /** Sets the left and right padding of every tab. */
    public void setTabPadding(int left, int right) {
        // TabLayout's first child is the strip that holds the tab views, so padding goes onto its
        // current children; tabs added later keep their default padding.
        ViewGroup strip = (ViewGroup) getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            tab.setPadding(left, tab.getPaddingTop(), right, tab.getPaddingBottom());
        }
    }

    public void setCurrentItem(int position) {
        // getTabAt returns null for an index with no tab, and that case is skipped.
        Tab tab = getTabAt(position);
        if (tab != null) {
            tab.select();
        }
    }
}
