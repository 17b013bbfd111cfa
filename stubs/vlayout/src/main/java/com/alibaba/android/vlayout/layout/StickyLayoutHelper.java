// Stand-in for vlayout 1.2.x com.alibaba.android.vlayout.layout.StickyLayoutHelper: one full-width item that,
// once scrolled up to the top edge, stays pinned there over the content (VirtualLayoutManager does the pinning).
package com.alibaba.android.vlayout.layout;

/**
 * Inherits the one-item cap unchanged.
 */
public class StickyLayoutHelper extends SingleLayoutHelper {
    public StickyLayoutHelper() {
    }
}
