// Stand-in for SmartRefreshLayout 1.0.x com.scwang.smartrefresh.layout.SmartRefreshLayout: a ViewGroup around
// one content view (the child holding the scrolling list; children before it sit above it as a header, those
// after it below as a footer). Pulling down while the content is at its top, or up while it is at its end,
// moves the content; releasing past the trigger distance starts a refresh or a load-more and calls the
// listener once; finishRefresh()/finishLoadmore() end that state and move the content back.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;
    private boolean mEnableRefresh = true, mEnableLoadmore, mManualLoadmore;
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private int mState = IDLE, mDrag;
    private float mDownY, mOffset;
    private ValueAnimator mAnimator;
    private View mContent;
    private final int mSlop, mTrigger;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTrigger = Math.round(60 * context.getResources().getDisplayMetrics().density);
    }

    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
        return this;
    }

    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        mManualLoadmore = true;
        mEnableLoadmore = enable;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /** Also turns load-more on, unless setEnableLoadmore was called before. */
    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        mEnableLoadmore = mEnableLoadmore || !mManualLoadmore && listener != null;
        return this;
    }

    /**
     * Ends the refresh at once and animates the content back over 250 ms. SmartRefreshLayout's own
     * finishRefresh() instead delays the close so that a refresh lasts at least about one second
     * from when it started, and finishLoadmore() below does the same for load-more.
     */
    public SmartRefreshLayout finishRefresh() {
        if (mState == REFRESHING) finish();
        return this;
    }

    public SmartRefreshLayout finishLoadmore() {
        if (mState == LOADING) finish();
        return this;
    }

    private void finish() {
        mState = IDLE;
        animateTo(0);
    }

    private void animateTo(float target) {
        if (mAnimator != null) mAnimator.cancel();
        mAnimator = ValueAnimator.ofFloat(mOffset, target).setDuration(250);
        mAnimator.addUpdateListener(a -> setOffset((Float) a.getAnimatedValue()));
        mAnimator.start();
    }

    private void setOffset(float offset) {
        mOffset = offset;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setTranslationY(offset);
    }

    private static View scroller(View v) {
        if (v instanceof ScrollingView || v instanceof AbsListView || v instanceof ScrollView || v instanceof WebView) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View s = g.getChildAt(i).getVisibility() == VISIBLE ? scroller(g.getChildAt(i)) : null;
                if (s != null) return s;
            }
        }
        return null;
    }

    private boolean canScroll(int direction) {
        View s = mContent == null ? null : scroller(mContent);
        return s != null && s.canScrollVertically(direction);
    }

    /** Follows a gesture; true while it drags the content. */
    private boolean track(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = e.getY();
                mDrag = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getY() - mDownY;
                if (mDrag == 0 && mState == IDLE) {
                    if (dy > mSlop && mEnableRefresh && !canScroll(-1)) mDrag = 1;
                    else if (dy < -mSlop && mEnableLoadmore && !canScroll(1)) mDrag = -1;
                    if (mDrag != 0) {
                        if (mAnimator != null) mAnimator.cancel();
                        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (mDrag != 0) setOffset(mDrag > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2));
                return mDrag != 0;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int drag = mDrag;
                mDrag = 0;
                if (drag > 0 && mOffset >= mTrigger && mRefreshListener != null) {
                    mState = REFRESHING;
                    animateTo(mTrigger);
                    mRefreshListener.onRefresh(this);
                } else if (drag < 0 && -mOffset >= mTrigger && mLoadmoreListener != null) {
                    mState = LOADING;
                    animateTo(-mTrigger);
                    mLoadmoreListener.onLoadmore(this);
                } else if (drag != 0) {
                    animateTo(0);
                }
                return drag != 0;
            default:
                return mDrag != 0;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return track(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        track(e);
        return true;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        mContent = null;
        for (int i = 0; i < getChildCount() && mContent == null; i++) if (scroller(getChildAt(i)) != null) mContent = getChildAt(i);
        if (mContent == null && getChildCount() > 0) mContent = getChildAt(0);
        int w = 0, h = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            measureChildWithMargins(c, widthSpec, 0, heightSpec, 0);
            if (c == mContent) {
                MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
                w = c.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                h = c.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            }
        }
        setMeasuredDimension(resolveSize(w + getPaddingLeft() + getPaddingRight(), widthSpec),
                resolveSize(h + getPaddingTop() + getPaddingBottom(), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop(), bottom = top, after = 0;
        if (mContent != null && mContent.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            int ct = top + lp.topMargin, cl = getPaddingLeft() + lp.leftMargin;
            mContent.layout(cl, ct, cl + mContent.getMeasuredWidth(), ct + mContent.getMeasuredHeight());
            top = ct;
            bottom = ct + mContent.getMeasuredHeight();
        }
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c == mContent) after = 1;
            if (c == mContent || c.getVisibility() == GONE) continue;
            int cl = getPaddingLeft() + ((MarginLayoutParams) c.getLayoutParams()).leftMargin, ch = c.getMeasuredHeight();
            if (after == 0) c.layout(cl, top - ch, cl + c.getMeasuredWidth(), top);
            else c.layout(cl, bottom, cl + c.getMeasuredWidth(), bottom + ch);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
