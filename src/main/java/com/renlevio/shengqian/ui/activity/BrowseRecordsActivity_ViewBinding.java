/*
 * Binds the browse records screen's recycler view, empty layout and refresh layout to the
 * activity's fields and sends back-arrow clicks to onBackClicked through a debounced listener.
 * unbind nulls the fields and detaches the listener.
 */
package com.renlevio.shengqian.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlevio.shengqian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * description:浏览记录
 */
public class BrowseRecordsActivity_ViewBinding implements Unbinder {
  private BrowseRecordsActivity target;

  private View backView;

  @UiThread
  public BrowseRecordsActivity_ViewBinding(BrowseRecordsActivity target) {
    // Views are looked up from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrowseRecordsActivity_ViewBinding(final BrowseRecordsActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecyclerView'", RecyclerView.class);
    // Stored as a plain View, so no type cast is checked.
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_layout, "field 'mEmptyView'");
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshView'", SmartRefreshLayout.class);
    // The back arrow has no field. backView holds it only so that unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowseRecordsActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mRefreshView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
