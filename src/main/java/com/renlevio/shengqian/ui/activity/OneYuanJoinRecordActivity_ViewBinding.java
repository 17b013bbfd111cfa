/*
 * Butter Knife binding for OneYuanJoinRecordActivity. It binds the StateLayout field and sends
 * taps on iv_back to onBackClicked. unbind clears both, and a second call throws.
 */
package com.renlevio.shengqian.ui.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlevio.shengqian.R;
import com.renlevio.shengqian.ui.view.StateLayout;

public class OneYuanJoinRecordActivity_ViewBinding implements Unbinder {

    private OneYuanJoinRecordActivity target;

    private View ivBackView;

    @UiThread
    public OneYuanJoinRecordActivity_ViewBinding(OneYuanJoinRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OneYuanJoinRecordActivity_ViewBinding(final OneYuanJoinRecordActivity target, View source) {
        this.target = target;

        // Required lookup: the activity's layout must contain state_layout as a StateLayout, or
        // this constructor throws.
        target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'mStateLayout'", StateLayout.class);
        View view;
        // The back icon is not kept as a field on the activity. It is held here only so unbind can
        // remove its listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBackClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OneYuanJoinRecordActivity target = this.target;
        // The first unbind nulls target, so calling it again fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind the activity no longer refers to the StateLayout.
        target.mStateLayout = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
