/*
 * Looks up the five views of an order-share row in the given view and assigns them to the holder's
 * fields; unbind nulls them again and can run only once.
 */
package com.renlevio.shengqian.ui.adapter;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevio.shengqian.R;

public class HorizontalOrderShareAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HorizontalOrderShareAdapter.MyViewHolder target;

  @UiThread
  public HorizontalOrderShareAdapter$MyViewHolder_ViewBinding(HorizontalOrderShareAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and puts
    // the quoted field description in its error. A layout that drops one of these ids therefore
    // breaks binding as soon as a row is created.
    target.ivAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'ivAvatarView'", ImageView.class);
    target.tvOrderShareName = Utils.findRequiredViewAsType(source, R.id.tv_order_share_name, "field 'tvOrderShareName'", TextView.class);
    target.tvOrderShareShop = Utils.findRequiredViewAsType(source, R.id.tv_order_share_shop, "field 'tvOrderShareShop'", TextView.class);
    target.tvOrderShareComment = Utils.findRequiredViewAsType(source, R.id.tv_order_share_comment, "field 'tvOrderShareComment'", TextView.class);
    target.rvGridImg = Utils.findRequiredViewAsType(source, R.id.rv_grid_img, "field 'rvGridImg'", RecyclerView.class);
  }

  @Override
  @android.support.annotation.CallSuper
  public void unbind() {
    HorizontalOrderShareAdapter.MyViewHolder target = this.target;
    // Nulling target before clearing the fields makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatarView = null;
    target.tvOrderShareName = null;
    target.tvOrderShareShop = null;
    target.tvOrderShareComment = null;
    target.rvGridImg = null;
  }
}
