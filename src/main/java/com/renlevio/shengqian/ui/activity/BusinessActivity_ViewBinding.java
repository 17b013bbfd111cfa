/*
 * Connects a BusinessActivity to its layout. The constructor finds the back icon, the title text
 * and the StateLayout, stores them in the activity's fields, and routes back-icon clicks to
 * onBackClicked. unbind reverses this by nulling those fields and detaching the listener. The
 * activity may use those fields only after the constructor has run, and unbind may run once per
 * binding.
 */
package com.renlevio.shengqian.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlevio.shengqian.R;
import com.renlevio.shengqian.ui.view.StateLayout;

public class BusinessActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected and rejected.
     */
    private BusinessActivity target;

    /**
     * Kept only so unbind can remove the click listener it was given.
     */
    private View businessBackView;

    @UiThread
    public BusinessActivity_ViewBinding(BusinessActivity target) {
        // Uses the window's decor view as the search root, so the ids are looked up across the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BusinessActivity_ViewBinding(final BusinessActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout; the quoted text names the field and method
        // in that error.
        view = Utils.findRequiredView(source, R.id.iv_business_back, "field 'ivBusinessBack' and method 'onBackClicked'");
        target.ivBusinessBack = Utils.castView(view, R.id.iv_business_back, "field 'ivBusinessBack'", ImageView.class);
        businessBackView = view;
        // DebouncingOnClickListener drops a click that arrives right after an earlier one, so a
        // quick double tap calls onBackClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClicked();
            }
        });
        target.tvBusinesstitle = Utils.findRequiredViewAsType(source, R.id.tv_businesstitle, "field 'tvBusinesstitle'", TextView.class);
        target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'mStateLayout'", StateLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BusinessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBusinessBack = null;
        target.tvBusinesstitle = null;
        target.mStateLayout = null;

        businessBackView.setOnClickListener(null);
        businessBackView = null;
    }
}
