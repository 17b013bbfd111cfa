/*
 * Lays out items with flexbox wrapping and adds one flag that can turn vertical scrolling off.
 */
package com.renlevio.shengqian.ui.view;

import android.content.Context;

import com.google.android.flexbox.FlexboxLayoutManager;

/**
 * A FlexboxLayoutManager whose vertical scrolling can be switched off.
 */
public class MyFlexBoxLayoutManager extends FlexboxLayoutManager {

    private boolean isScrollEnabled = true;

    public MyFlexBoxLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean enabled) {
        isScrollEnabled = enabled;
    }

    @Override
    public boolean canScrollVertically() {
        // Vertical scrolling needs both the flag and the flexbox layout to allow it; with the flag
        // off, the RecyclerView does not scroll vertically.
        return isScrollEnabled && super.canScrollVertically();
    }
}
