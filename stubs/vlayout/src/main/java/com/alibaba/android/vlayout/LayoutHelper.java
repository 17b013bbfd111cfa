// Stand-in for vlayout 1.2.x com.alibaba.android.vlayout.LayoutHelper (with the margin/padding/background
// setters of its bases): how one DelegateAdapter section is cut into blocks and each block is laid out.
package com.alibaba.android.vlayout;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class LayoutHelper {
    protected int mMarginLeft, mMarginTop, mMarginRight, mMarginBottom;
    protected int mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom;
    protected int mBgColor;

    public void setMargin(int left, int top, int right, int bottom) {
        mMarginLeft = left; mMarginTop = top; mMarginRight = right; mMarginBottom = bottom;
    }

    public void setMarginTop(int top) {
        mMarginTop = top;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        mPaddingLeft = left; mPaddingTop = top; mPaddingRight = right; mPaddingBottom = bottom;
    }

    public void setBgColor(int color) {
        mBgColor = color;
    }

    /** How many of the sub-adapter's items the section shows. */
    protected int clampCount(int count) {
        return count;
    }

    /** First local index of the block (items laid out side by side) that holds local index i. */
    protected int blockStart(int i) {
        return i;
    }

    /** End (exclusive) of the block starting at start, in a section of count items. */
    protected int blockEnd(int start, int count) {
        return start + 1;
    }

    /** Space above a block that is not the section's first. */
    protected int gapBefore(int start) {
        return 0;
    }

    /** Measures and places the block's views in [left, left + width) from top; returns the block's height. */
    protected int layoutBlock(VirtualLayoutManager lm, View[] views, int left, int width, int top) {
        int h = 0;
        for (View v : views) {
            int vh = measure(lm, v, width, -1, false);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) v.getLayoutParams();
            place(lm, v, left, top + h, left + lm.getDecoratedMeasuredWidth(v) + lp.leftMargin + lp.rightMargin, top + h + vh);
            h += vh;
        }
        return h;
    }

    /** Measures v for a slot width wide (exactly, or as its layout params ask) and height tall (or its own height if < 0). */
    protected static int measure(VirtualLayoutManager lm, View v, int width, int height, boolean exactWidth) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) v.getLayoutParams();
        Rect d = new Rect();
        lm.calculateItemDecorationsForChild(v, d);
        int hi = d.left + d.right + lp.leftMargin + lp.rightMargin, vi = d.top + d.bottom + lp.topMargin + lp.bottomMargin;
        int ws = exactWidth ? View.MeasureSpec.makeMeasureSpec(Math.max(0, width - hi), View.MeasureSpec.EXACTLY)
                : RecyclerView.LayoutManager.getChildMeasureSpec(width, View.MeasureSpec.EXACTLY, hi, lp.width, false);
        int hs = height >= 0 ? View.MeasureSpec.makeMeasureSpec(Math.max(0, height - vi), View.MeasureSpec.EXACTLY)
                : RecyclerView.LayoutManager.getChildMeasureSpec(lm.getHeight(), lm.getHeightMode(), vi, lp.height, true);
        v.measure(ws, hs);
        return v.getMeasuredHeight() + vi;
    }

    /** Places v in the given bounds, which include its decorations and margins. */
    protected static void place(VirtualLayoutManager lm, View v, int left, int top, int right, int bottom) {
        lm.layoutDecoratedWithMargins(v, left, top, right, bottom);
    }
}
