/*
 * Sizes the pager's height to one child. After the normal measure it measures the chosen child
 * with no height limit, then measures again with exactly that height. setPos chooses the child and
 * asks for a new layout.
 */
package com.renlevio.shengqian.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ViewPager as tall as the page at the position set with setPos.
 */
public class WrapContentHeightViewPager extends ViewPager {

    private int pos;

    public WrapContentHeightViewPager(Context context) {
        super(context);
    }

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPos(int pos) {
        this.pos = pos;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // pos is a child index clamped to the last child, so pos 5 with three children picks
            // child 2. Decor views are never chosen.
            if (!lp.isDecor && getAdapter() != null && i == Math.min(pos, getChildCount() - 1)) {
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = child.getMeasuredHeight();
            }
        }
        // With no child, no adapter or a zero height, the first measure stands.
        if (height > 0) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }
}
