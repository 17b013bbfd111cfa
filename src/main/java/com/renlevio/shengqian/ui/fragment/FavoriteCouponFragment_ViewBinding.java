/*
 * Binds FavoriteCouponFragment's three view fields from the source view: recycleview as a
 * RecyclerView, empty_layout as a plain View and refresh_layout as a SmartRefreshLayout. Each
 * lookup fails if its id is missing, and the typed lookups also fail on a wrong type. unbind nulls
 * all three fields and the target, and a second call throws IllegalStateException.
 */
package com.renlevio.shengqian.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevio.shengqian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FavoriteCouponFragment_ViewBinding implements Unbinder {
  private FavoriteCouponFragment target;

  @UiThread
  public FavoriteCouponFragment_ViewBinding(FavoriteCouponFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecyclerView'", RecyclerView.class);
    // The view is not cast, so any view type is accepted here.
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_layout, "field 'mEmptyView'");
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshView'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteCouponFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mRefreshView = null;
  }
}
