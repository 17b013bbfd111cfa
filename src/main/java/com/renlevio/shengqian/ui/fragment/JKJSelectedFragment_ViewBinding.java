/*
 * Binds JKJSelectedFragment's three view fields from the inflated layout and routes top_view
 * clicks to onTopViewClicked; unbind undoes both and can run only once.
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

public class JKJSelectedFragment_ViewBinding implements Unbinder {
  private JKJSelectedFragment target;

  /**
   * Kept only so unbind can remove the click listener it was given.
   */
  private View viewTop;

  @UiThread
  public JKJSelectedFragment_ViewBinding(final JKJSelectedFragment target, View source) {
    this.target = target;

    View view;
    target.mJKJRecyclerView = Utils.findRequiredViewAsType(source, R.id.jkj_recycleview, "field 'mJKJRecyclerView'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshView'", SmartRefreshLayout.class);
    // Looked up once as a plain View, then cast, because this view carries both a field and a
    // click handler; a missing or wrong-typed view throws here.
    view = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView' and method 'onTopViewClicked'");
    target.mTopView = Utils.castView(view, R.id.top_view, "field 'mTopView'", ImageView.class);
    viewTop = view;
    // DebouncingOnClickListener drops further clicks until its posted re-enable has run.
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
    JKJSelectedFragment target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJKJRecyclerView = null;
    target.mRefreshView = null;
    target.mTopView = null;

    // Removing the listener drops the anonymous class's captured reference to target.
    viewTop.setOnClickListener(null);
    viewTop = null;
  }
}
