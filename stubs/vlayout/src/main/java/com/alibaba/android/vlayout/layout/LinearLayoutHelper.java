// Stand-in for vlayout 1.2.x com.alibaba.android.vlayout.layout.LinearLayoutHelper: one full-width item per
// row, with an optional gap between consecutive items.
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

public class LinearLayoutHelper extends LayoutHelper {
    private int mDividerHeight;

    public LinearLayoutHelper() {
    }

    public void setDividerHeight(int dividerHeight) {
        mDividerHeight = dividerHeight;
    }

    @Override
    protected int gapBefore(int start) {
        return mDividerHeight;
    }
}
