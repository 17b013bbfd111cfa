/*
 * Gives JKJActivity's iv_back view a debounced click listener that calls onBackClicked, and
 * removes that listener on unbind. No activity fields are bound. A second unbind call throws
 * because the first one clears target.
 */
package com.renlevio.shengqian.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlevio.shengqian.R;

public class JKJActivity_ViewBinding implements Unbinder {
  private JKJActivity target;

  private View backView;

  @UiThread
  public JKJActivity_ViewBinding(JKJActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JKJActivity_ViewBinding(final JKJActivity target, View source) {
    this.target = target;

    View view;
    // This throws if iv_back is absent from the layout; the quoted text names the handler in the
    // error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClicked'");
    backView = view;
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
    // No local copy of target is needed because no activity fields are cleared.
    target = null;


    // Removing the listener drops its captured reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
