/*
 * Binds CouponReceiveActivity to its layout. mRecyclerView and mRefreshView are filled from the
 * window's views, and the back icon's clicks go to onBackClicked. The icon is kept here so unbind
 * can remove that listener. unbind clears the activity's two fields and may be called only once.
 */
package com.renlevio.shengqian.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlevio.shengqian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CouponReceiveActivity_ViewBinding implements Unbinder {
    private CouponReceiveActivity target;

    /**
     * Held only for unbind, which detaches this view's click listener.
     */
    private View backView;

    @UiThread
    public CouponReceiveActivity_ViewBinding(CouponReceiveActivity target) {
        // The lookup root is the window's decor view, covering the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CouponReceiveActivity_ViewBinding(final CouponReceiveActivity target, View source) {
        this.target = target;

        View view;
        // Throws if recycleview is missing or is not a RecyclerView; the quoted text names the
        // field in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshView'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponReceiveActivity target = this.target;
        // A repeated unbind throws, because target is null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshView = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
