/*
 * A Butter Knife binding that stores the coupon count text, the Tmall coupon text, the search
 * entry layout and the StateLayout in the target fragment's fields. It routes clicks on the Tmall
 * coupon text and the search entry to onViewClicked, which tells them apart by view id. unbind
 * clears the fields and removes both click listeners.
 */
package com.renlevio.shengqian.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlevio.shengqian.R;
import com.renlevio.shengqian.ui.view.StateLayout;

public class SearchFragment_ViewBinding implements Unbinder {
    private SearchFragment target;
    private View tmallCouponView;
    private View jumpToSearchView;

    @UiThread
    public SearchFragment_ViewBinding(final SearchFragment target, View source) {
        this.target = target;
        target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);

        // The description names both the field and the click method, so a missing view's exception
        // says what needed it.
        View view = Utils.findRequiredView(source, R.id.tv_tmall_coupon, "field 'tvTmallCoupon' and method 'onViewClicked'");
        target.tvTmallCoupon = Utils.castView(view, R.id.tv_tmall_coupon, "field 'tvTmallCoupon'", TextView.class);
        // The raw view is kept so unbind can remove its listener later.
        tmallCouponView = view;
        // The debouncing listener ignores further clicks until the reset it posts after the first
        // click has run on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        View jumpView = Utils.findRequiredView(source, R.id.jump_to_search, "field 'jumpToSearch' and method 'onViewClicked'");
        target.jumpToSearch = Utils.castView(jumpView, R.id.jump_to_search, "field 'jumpToSearch'", LinearLayout.class);
        jumpToSearchView = jumpView;
        jumpView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind call throw.
        this.target = null;

        target.tvCoupon = null;
        target.tvTmallCoupon = null;
        target.jumpToSearch = null;
        target.stateLayout = null;

        // The listeners still hold the fragment, so removing them stops clicks from reaching a
        // fragment whose fields are now null.
        tmallCouponView.setOnClickListener(null);
        tmallCouponView = null;
        jumpToSearchView.setOnClickListener(null);
        jumpToSearchView = null;
    }
}
