/*
 * ButterKnife binding for OneTestShopDetailFragment: the constructor assigns mIvShopDetail from
 * the inflated view, and unbind clears it.
 */
package com.renlevio.shengqian.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevio.shengqian.R;

public class OneTestShopDetailFragment_ViewBinding implements Unbinder {
    private OneTestShopDetailFragment target;

    @UiThread
    public OneTestShopDetailFragment_ViewBinding(OneTestShopDetailFragment target, View source) {
        this.target = target;

        // A missing iv_shop_detail, or one that is not an ImageView, makes this lookup throw.
        target.mIvShopDetail = Utils.findRequiredViewAsType(source, R.id.iv_shop_detail, "field 'mIvShopDetail'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OneTestShopDetailFragment target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvShopDetail = null;
    }
}
