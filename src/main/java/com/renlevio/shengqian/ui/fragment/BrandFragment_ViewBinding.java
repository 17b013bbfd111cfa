/*
 * Binds BrandFragment's three annotated views: the constructor finds each one by id in the given
 * source view and assigns it to the fragment's field, and unbind clears those fields. Unbind
 * forgets the target first, so a second call fails.
 */
package com.renlevio.shengqian.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevio.shengqian.R;
import com.renlevio.shengqian.ui.view.StateLayout;

public class BrandFragment_ViewBinding implements Unbinder {
    private BrandFragment target;

    @UiThread
    public BrandFragment_ViewBinding(BrandFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type, naming
        // the field in its message.
        target.ivBrandPageTitle = Utils.findRequiredViewAsType(source, R.id.iv_brand_page_title, "field 'ivBrandPageTitle'", ImageView.class);
        target.mTvSearchMiddle = Utils.findRequiredViewAsType(source, R.id.tv_search_middle, "field 'mTvSearchMiddle'", TextView.class);
        target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'mStateLayout'", StateLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BrandFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeat unbind hits the check above and throws.
        this.target = null;

        target.ivBrandPageTitle = null;
        target.mTvSearchMiddle = null;
        target.mStateLayout = null;
    }
}
