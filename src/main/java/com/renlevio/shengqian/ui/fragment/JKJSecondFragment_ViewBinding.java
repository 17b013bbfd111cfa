/*
 * Butter Knife binding for JKJSecondFragment. It assigns the RecyclerView, refresh layout and top
 * view from the inflated root, and routes clicks on the top view to onTopViewClicked. unbind sets
 * the fields to null, removes that listener, and throws if called twice.
 */
package com.renlevio.shengqian.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlevio.shengqian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JKJSecondFragment_ViewBinding implements Unbinder {
  private JKJSecondFragment target;

  /**
   * Held so unbind can detach the click listener from the same view.
   */
  private View viewTopView;

  @UiThread
  public JKJSecondFragment_ViewBinding(final JKJSecondFragment target, View source) {
    this.target = target;

    View view;
    target.mJKJRecyclerView = Utils.findRequiredViewAsType(source, R.id.jkj_recycleview, "field 'mJKJRecyclerView'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshView'", SmartRefreshLayout.class);
    // One lookup serves both the mTopView field and its click handler.
    view = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView' and method 'onTopViewClicked'");
    target.mTopView = Utils.castView(view, R.id.top_view, "field 'mTopView'", ImageView.class);
    viewTopView = view;
    // The debouncing listener drops clicks that follow each other too quickly, so a rapid repeat
    // does not trigger a second rebuild.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTopViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JKJSecondFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJKJRecyclerView = null;
    target.mRefreshView = null;
    target.mTopView = null;

    // Done after the fields are set to null, through this binding's own reference to the view.
    viewTopView.setOnClickListener(null);
    viewTopView = null;
  }
}
