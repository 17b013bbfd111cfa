/*
 * Fills the fragment's five annotated view fields from a root view and clears them again on
 * unbind. The constructor looks up each id under source and casts it to the field's type. unbind
 * works only once, because it clears target before nulling the fields.
 */
package com.renlevio.shengqian.ui.fragment;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevio.shengqian.R;
import com.renlevio.shengqian.ui.view.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ItemShopDetailFragment_ViewBinding implements Unbinder {
  private ItemShopDetailFragment target;

  @UiThread
  public ItemShopDetailFragment_ViewBinding(ItemShopDetailFragment target, View source) {
    this.target = target;

    // ButterKnife's required lookup throws when the id is missing or the view has another type;
    // the quoted text names the field in that message.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", ImageView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", RelativeLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", MaterialHeader.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemShopDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the check above instead of running
    // twice.
    this.target = null;

    // Nulling each field releases the fragment's hold on views from a hierarchy that has been
    // destroyed.
    target.emptyView = null;
    target.emptyLayout = null;
    target.header = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
