// Stand-in for vlayout 1.2.x com.alibaba.android.vlayout.VirtualLayoutManager: a vertical LinearLayoutManager
// whose own layout lays each DelegateAdapter section out, top to bottom, with the section's LayoutHelper
// (rows, grids, 1+N blocks, margins, padding, background) and pins StickyLayoutHelper items at the top.
package com.alibaba.android.vlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;

import java.util.ArrayList;

public class VirtualLayoutManager extends LinearLayoutManager {
    private static final LayoutHelper PLAIN = new LinearLayoutHelper();
    DelegateAdapter mDelegate;
    /** Laid-out blocks, top to bottom: {first position, end position, top, bottom, section, bg top, bg bottom}. */
    private final ArrayList<int[]> mBlocks = new ArrayList<>();
    private int mPendingPosition = RecyclerView.NO_POSITION, mPendingOffset;
    private View mPinned;
    private boolean mPinnedExtra;
    private int mPinShift;
    private final Paint mPaint = new Paint();
    private final RecyclerView.ItemDecoration mBackground = new RecyclerView.ItemDecoration() {
        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            for (int[] b : mBlocks) {
                LayoutHelper h = helper(b[4]);
                if (h.mBgColor == 0) continue;
                mPaint.setColor(h.mBgColor);
                c.drawRect(getPaddingLeft() + h.mMarginLeft, b[5], getWidth() - getPaddingRight() - h.mMarginRight, b[6], mPaint);
            }
        }
    };

    public VirtualLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    private boolean sections(int itemCount) {
        return mDelegate != null && mDelegate.getItemCount() == itemCount && itemCount > 0;
    }

    private LayoutHelper helper(int section) {
        LayoutHelper h = section >= 0 && mDelegate != null && section < mDelegate.mHelpers.size() ? mDelegate.mHelpers.get(section) : null;
        return h == null ? PLAIN : h;
    }

    private int bottomEdge() {
        return getHeightMode() == View.MeasureSpec.UNSPECIFIED && getHeight() == 0 ? Integer.MAX_VALUE / 4 : getHeight() - getPaddingBottom();
    }

    /** Lays out the block holding position, below y (down) or above y; returns its record. */
    private int[] layoutBlock(int position, int y, boolean down, RecyclerView.Recycler recycler, int itemCount) {
        int section = -1, start = 0, count = itemCount;
        if (sections(itemCount)) {
            section = mDelegate.sectionOf(position);
            start = mDelegate.mStarts[section];
            count = mDelegate.mStarts[section + 1] - start;
        }
        LayoutHelper h = helper(section);
        int bs = h.blockStart(position - start), be = h.blockEnd(bs, count);
        int above = bs == 0 ? h.mMarginTop + h.mPaddingTop : h.gapBefore(bs);
        int below = be == count ? h.mPaddingBottom + h.mMarginBottom : 0;
        View[] views = new View[be - bs];
        for (int i = 0; i < views.length; i++) {
            views[i] = recycler.getViewForPosition(start + bs + i);
            if (down) addView(views[i]); else addView(views[i], i);
        }
        int left = getPaddingLeft() + h.mMarginLeft + h.mPaddingLeft;
        int width = getWidth() - getPaddingRight() - h.mMarginRight - h.mPaddingRight - left;
        int height = h.layoutBlock(this, views, left, width, down ? y + above : 0) + above + below;
        int top = down ? y : y - height;
        if (!down) for (View v : views) v.offsetTopAndBottom(top + above);
        return new int[]{start + bs, start + be, top, top + height, section,
                top + (bs == 0 ? h.mMarginTop : 0), top + height - (be == count ? h.mMarginBottom : 0)};
    }

    private void fill(RecyclerView.Recycler recycler, int itemCount) {
        int[] last = mBlocks.get(mBlocks.size() - 1), first = mBlocks.get(0);
        while (last[3] < bottomEdge() && last[1] < itemCount) mBlocks.add(last = layoutBlock(last[1], last[3], true, recycler, itemCount));
        while (first[2] > getPaddingTop() && first[0] > 0) mBlocks.add(0, first = layoutBlock(first[0] - 1, first[2], false, recycler, itemCount));
    }

    private void shift(int dy) {
        offsetChildrenVertical(dy);
        for (int[] b : mBlocks) { b[2] += dy; b[3] += dy; b[5] += dy; b[6] += dy; }
    }

    /** Moves the content up by dy (down if negative) as far as there is content, filling and recycling. */
    private int scrollInternal(int dy, RecyclerView.Recycler recycler, int itemCount) {
        int top = getPaddingTop(), bottom = bottomEdge();
        if (dy > 0) {
            int[] last = mBlocks.get(mBlocks.size() - 1);
            while (last[3] - dy < bottom && last[1] < itemCount) mBlocks.add(last = layoutBlock(last[1], last[3], true, recycler, itemCount));
            dy = Math.min(dy, Math.max(0, last[3] - bottom));
        } else if (dy < 0) {
            int[] first = mBlocks.get(0);
            while (first[2] - dy > top && first[0] > 0) mBlocks.add(0, first = layoutBlock(first[0] - 1, first[2], false, recycler, itemCount));
            dy = Math.max(dy, Math.min(0, first[2] - top));
        }
        shift(-dy);
        while (mBlocks.size() > 1 && mBlocks.get(0)[3] <= top) recycle(mBlocks.remove(0), recycler);
        while (mBlocks.size() > 1 && mBlocks.get(mBlocks.size() - 1)[2] >= bottom) recycle(mBlocks.remove(mBlocks.size() - 1), recycler);
        return dy;
    }

    private void recycle(int[] block, RecyclerView.Recycler recycler) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            int p = getPosition(getChildAt(i));
            if (p >= block[0] && p < block[1]) removeAndRecycleViewAt(i, recycler);
        }
    }

    private int indexOf(View v) {
        for (int i = getChildCount() - 1; i >= 0; i--) if (getChildAt(i) == v) return i;
        return -1;
    }

    /** Puts a pinned sticky item back where the plain layout has it (or drops it if it is outside the blocks). */
    private void unpin(RecyclerView.Recycler recycler) {
        View v = mPinned;
        mPinned = null;
        int index = v == null ? -1 : indexOf(v);
        if (index < 0) return;
        if (mPinnedExtra) {
            removeAndRecycleView(v, recycler);
            return;
        }
        v.offsetTopAndBottom(-mPinShift);
        int p = getPosition(v), to = 0;
        for (int i = 0; i < getChildCount(); i++) if (getChildAt(i) != v && getPosition(getChildAt(i)) < p) to++;
        moveView(index, to);
    }

    /** Pins the last sticky item whose place is above the top edge at the top, drawn and touched over the rest. */
    private void pin(RecyclerView.Recycler recycler, int itemCount) {
        // Sticky items are only ever pinned at the top padding edge. vlayout's StickyLayoutHelper
        // can also stick an item to the bottom and add an offset, and this code does neither.
        if (mBlocks.isEmpty() || !sections(itemCount)) return;
        int first = mBlocks.get(0)[0], end = mBlocks.get(mBlocks.size() - 1)[1], top = getPaddingTop(), section = -1;
        View view = null;
        for (int i = 0; i < mDelegate.mHelpers.size(); i++) {
            int p = mDelegate.mStarts[i];
            if (!(mDelegate.mHelpers.get(i) instanceof StickyLayoutHelper) || mDelegate.mStarts[i + 1] == p || p >= end) continue;
            View v = p < first ? null : findViewByPosition(p);
            if (p < first || v != null && getDecoratedTop(v) - ((RecyclerView.LayoutParams) v.getLayoutParams()).topMargin < top) {
                section = i;
                view = v;
            }
        }
        if (section < 0) return;
        LayoutHelper h = helper(section);
        if (view == null) {
            view = recycler.getViewForPosition(mDelegate.mStarts[section]);
            addView(view);
            int left = getPaddingLeft() + h.mMarginLeft + h.mPaddingLeft;
            h.layoutBlock(this, new View[]{view}, left, getWidth() - getPaddingRight() - h.mMarginRight - h.mPaddingRight - left, top);
            mPinnedExtra = true;
        } else {
            mPinShift = top - getDecoratedTop(view) + ((RecyclerView.LayoutParams) view.getLayoutParams()).topMargin;
            view.offsetTopAndBottom(mPinShift);
            moveView(indexOf(view), getChildCount() - 1);
            mPinnedExtra = false;
        }
        mPinned = view;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        unpin(recycler);
        int n = state.getItemCount();
        if (n == 0) {
            removeAndRecycleAllViews(recycler);
            mBlocks.clear();
            return;
        }
        int position = 0, top = getPaddingTop();
        boolean pending = mPendingPosition != RecyclerView.NO_POSITION;
        if (pending) {
            position = mPendingPosition;
            top += mPendingOffset;
        } else if (!mBlocks.isEmpty()) {
            position = mBlocks.get(0)[0];
            top = mBlocks.get(0)[2];
        }
        position = Math.max(0, Math.min(position, n - 1));
        detachAndScrapAttachedViews(recycler);
        mBlocks.clear();
        mBlocks.add(layoutBlock(position, top, true, recycler, n));
        View target = findViewByPosition(position);
        if (pending && target != null) shift(top - getDecoratedTop(target) + ((RecyclerView.LayoutParams) target.getLayoutParams()).topMargin);
        fill(recycler, n);
        int[] first = mBlocks.get(0);
        if (first[0] == 0 && first[2] > getPaddingTop()) {
            shift(getPaddingTop() - first[2]);
            fill(recycler, n);
        }
        int[] last = mBlocks.get(mBlocks.size() - 1);
        if (last[1] == n && last[3] < bottomEdge()) scrollInternal(last[3] - bottomEdge(), recycler, n);
        else scrollInternal(0, recycler, n);
        pin(recycler, n);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (mBlocks.isEmpty() || dy == 0) return 0;
        unpin(recycler);
        int done = scrollInternal(dy, recycler, state.getItemCount());
        pin(recycler, state.getItemCount());
        return done;
    }

    @Override
    public void scrollToPosition(int position) {
        scrollToPositionWithOffset(position, 0);
    }

    /** Brings position's item to offset pixels below the top padding. */
    @Override
    public void scrollToPositionWithOffset(int position, int offset) {
        mPendingPosition = position;
        mPendingOffset = offset;
        requestLayout();
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        mPendingPosition = RecyclerView.NO_POSITION;
    }

    /** A row inflated without a parent takes its section's full width. */
    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Predictive item animations are off, so adapter changes get no pre-layout pass here;
     * LinearLayoutManager normally returns true.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        super.onAdapterChanged(oldAdapter, newAdapter);
        mBlocks.clear();
        mPinned = null;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        view.removeItemDecoration(mBackground);
        view.addItemDecoration(mBackground);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeItemDecoration(mBackground);
    }

    /** Wrap-content height also covers the sections' margins and padding, not only the item views. */
    @Override
    public void setMeasuredDimension(Rect childrenBounds, int widthSpec, int heightSpec) {
        if (!mBlocks.isEmpty()) childrenBounds.union(childrenBounds.left, mBlocks.get(0)[2], childrenBounds.right, mBlocks.get(mBlocks.size() - 1)[3]);
        super.setMeasuredDimension(childrenBounds, widthSpec, heightSpec);
    }

    /**
     * Registers nothing, so no item is prefetched while scrolling, unlike LinearLayoutManager,
     * which registers the next position in the scroll direction.
     */
    @Override
    public void collectAdjacentPrefetchPositions(int dx, int dy, RecyclerView.State state, LayoutPrefetchRegistry registry) {
    }

    /**
     * Always returns null, so a focus search that runs past the laid-out items stops there, unlike
     * LinearLayoutManager, which lays out more items in that direction and returns one to focus.
     */
    @Override
    public View onFocusSearchFailed(View focused, int direction, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return null;
    }

    /** {offset, range, extent} estimated from the laid-out blocks; exact at both ends of the content. */
    private int[] scrollInfo(RecyclerView.State state) {
        int extent = getHeight() - getPaddingTop() - getPaddingBottom();
        if (mBlocks.isEmpty()) return new int[]{0, 0, extent};
        int[] f = mBlocks.get(0), l = mBlocks.get(mBlocks.size() - 1);
        float average = (l[3] - f[2]) / (float) Math.max(1, l[1] - f[0]);
        int before = Math.round(f[0] * average), after = Math.round(Math.max(0, state.getItemCount() - l[1]) * average);
        return new int[]{before + getPaddingTop() - f[2], before + l[3] - f[2] + after, extent};
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return scrollInfo(state)[0];
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return scrollInfo(state)[1];
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return scrollInfo(state)[2];
    }
}
