/*
 * Butter Knife binding for OneYuanActivity: it binds no fields and only wires the iv_back icon to
 * onBackClicked. unbind removes that listener, and a second call throws.
 */
package com.renlevio.shengqian.ui.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlevio.shengqian.R;

public class OneYuanActivity_ViewBinding implements Unbinder {
  private OneYuanActivity target;

  private View ivBackView;

  @UiThread
  public OneYuanActivity_ViewBinding(OneYuanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OneYuanActivity_ViewBinding(final OneYuanActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup: a layout without iv_back makes this constructor throw. The quoted text
    // names the method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // No activity fields were bound, so clearing target and the one listener is all that unbind
    // has to do.
    target = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
