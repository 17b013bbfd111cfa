/*
 * Connects the four views of a VerticalOrderShareAdapter row to the fields of its holder, and
 * later clears them. The constructor finds each view by id in the row and assigns it. unbind nulls
 * those fields and can run only once, because it clears the target reference on the first call.
 */
package com.renlevio.shengqian.ui.adapter;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevio.shengqian.R;

public class VerticalOrderShareAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private VerticalOrderShareAdapter.MyViewHolder target;

  @UiThread
  public VerticalOrderShareAdapter$MyViewHolder_ViewBinding(VerticalOrderShareAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    // The quoted field name appears in the error message.
    target.ivAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'ivAvatarView'", ImageView.class);
    target.tvOrderShareName = Utils.findRequiredViewAsType(source, R.id.tv_order_share_name, "field 'tvOrderShareName'", TextView.class);
    target.tvOrderShareShop = Utils.findRequiredViewAsType(source, R.id.tv_order_share_shop, "field 'tvOrderShareShop'", TextView.class);
    target.tvOrderShareComment = Utils.findRequiredViewAsType(source, R.id.tv_order_share_comment, "field 'tvOrderShareComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerticalOrderShareAdapter.MyViewHolder target = this.target;
    // A second call finds target already null and throws instead of clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatarView = null;
    target.tvOrderShareName = null;
    target.tvOrderShareShop = null;
    target.tvOrderShareComment = null;
  }
}
