/*
 * Binds the brand detail screen's back image, title text and state layout to the activity's fields
 * and routes back-image clicks to onBackClicked. unbind nulls those fields, detaches the listener
 * and can run only once.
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

public class BrandDetailActivity_ViewBinding implements Unbinder {
  private BrandDetailActivity target;

  private View backView;

  @UiThread
  public BrandDetailActivity_ViewBinding(BrandDetailActivity target) {
    // The decor view is the lookup root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandDetailActivity_ViewBinding(final BrandDetailActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, and the description names both for
    // the missing-view message.
    view = Utils.findRequiredView(source, R.id.iv_brand_detail_back, "field 'ivBrandDetailBack' and method 'onBackClicked'");
    // castView checks that the found view is an ImageView before storing it.
    target.ivBrandDetailBack = Utils.castView(view, R.id.iv_brand_detail_back, "field 'ivBrandDetailBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // DebouncingOnClickListener filters rapid repeat clicks before onBackClicked runs.
        target.onBackClicked();
      }
    });
    target.tvBrandDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_brand_detail_title, "field 'tvBrandDetailTitle'", TextView.class);
    target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'mStateLayout'", StateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandDetailActivity target = this.target;
    // target is cleared first, so a repeat unbind fails here instead of touching fields that are
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBrandDetailBack = null;
    target.tvBrandDetailTitle = null;
    target.mStateLayout = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
