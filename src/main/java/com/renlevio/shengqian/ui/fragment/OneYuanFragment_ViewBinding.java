/*
 * Lookups in the constructor throw if recycle_view, state_layout or iv_join_record is missing, and
 * the first two must also have the declared types. unbind may run once: it clears both fields and
 * removes the click listener it installed.
 */
package com.renlevio.shengqian.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlevio.shengqian.R;
import com.renlevio.shengqian.ui.view.StateLayout;

/**
 * Binds the segment strip and state layout, and routes clicks on iv_join_record to onJoinRecordClicked.
 */
public class OneYuanFragment_ViewBinding implements Unbinder {
    private OneYuanFragment target;

    /**
     * Kept so that unbind can remove the click listener it sets.
     */
    private View joinRecordView;

    @UiThread
    public OneYuanFragment_ViewBinding(final OneYuanFragment target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'mStateLayout'", StateLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_join_record, "method 'onJoinRecordClicked'");
        joinRecordView = view;
        // ButterKnife's debouncing listener drops a rapid repeat click before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onJoinRecordClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OneYuanFragment target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mStateLayout = null;

        // Removing the listener drops the view's reference to the fragment through the anonymous
        // class.
        joinRecordView.setOnClickListener(null);
        joinRecordView = null;
    }
}
