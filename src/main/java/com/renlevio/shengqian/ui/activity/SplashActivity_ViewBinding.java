/*
 * Finds SplashActivity's tip view and money TextView by id in a given view and assigns them to the
 * activity's fields; unbind clears both fields again.
 */
package com.renlevio.shengqian.ui.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevio.shengqian.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // With no explicit source, the activity's decor view is searched, which covers the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.mTipView = Utils.findRequiredView(source, R.id.tip_layout, "field 'mTipView'");
    target.mMoneyTextView = Utils.findRequiredViewAsType(source, R.id.money_view, "field 'mMoneyTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTipView = null;
    target.mMoneyTextView = null;
  }
}
