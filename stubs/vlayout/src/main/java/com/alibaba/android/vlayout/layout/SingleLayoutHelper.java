// Stand-in for vlayout 1.2.x com.alibaba.android.vlayout.layout.SingleLayoutHelper: a section of at most one
// full-width item.
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

/**
 * Caps a section's item count at one.
 */
public class SingleLayoutHelper extends LayoutHelper {
    public SingleLayoutHelper() {
    }

    @Override
    protected int clampCount(int count) {
        return Math.min(count, 1);
    }
}
