// Stand-in for vlayout 1.2.x com.alibaba.android.vlayout.layout.GridLayoutHelper: rows of spanCount equal
// columns, gaps between rows and columns, each row as tall as its tallest item.
package com.alibaba.android.vlayout.layout;

import android.view.View;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;

public class GridLayoutHelper extends LayoutHelper {
    private final int mSpanCount;
    private int mVGap, mHGap;
    private boolean mAutoExpand = true;

    public GridLayoutHelper(int spanCount) {
        mSpanCount = Math.max(1, spanCount);
    }

    public void setVGap(int vGap) {
        mVGap = vGap;
    }

    public void setHGap(int hGap) {
        mHGap = hGap;
    }

    /** With true a short last row stretches its items over the whole row; with false they keep one column's width. */
    public void setAutoExpand(boolean autoExpand) {
        mAutoExpand = autoExpand;
    }

    @Override
    protected int blockStart(int i) {
        return i - i % mSpanCount;
    }

    @Override
    protected int blockEnd(int start, int count) {
        return Math.min(start + mSpanCount, count);
    }

    @Override
    protected int gapBefore(int start) {
        return mVGap;
    }

    @Override
    protected int layoutBlock(VirtualLayoutManager lm, View[] views, int left, int width, int top) {
        int cols = mAutoExpand ? views.length : mSpanCount;
        int[] x = new int[cols + 1];
        for (int i = 0; i <= cols; i++) x[i] = left + i * (width + mHGap) / cols;
        int h = 0;
        for (int i = 0; i < views.length; i++) h = Math.max(h, measure(lm, views[i], x[i + 1] - x[i] - mHGap, -1, true));
        for (int i = 0; i < views.length; i++) {
            measure(lm, views[i], x[i + 1] - x[i] - mHGap, h, true);
            place(lm, views[i], x[i], top, x[i + 1] - mHGap, top + h);
        }
        return h;
    }
}
