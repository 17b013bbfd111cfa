/*
 * Connects the four views of a VerticalPartInUserAdapter row to the fields of its holder, and
 * later clears them. The constructor looks up each view by id in the row and assigns it. unbind
 * nulls those fields and may run only once, since the first call drops the target reference.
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

public class VerticalPartInUserAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private VerticalPartInUserAdapter.MyViewHolder target;

  @UiThread
  public VerticalPartInUserAdapter$MyViewHolder_ViewBinding(VerticalPartInUserAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another class. The quoted
    // field name appears in the error message.
    target.ivAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'ivAvatarView'", ImageView.class);
    target.tvPartinName = Utils.findRequiredViewAsType(source, R.id.tv_partin_name, "field 'tvPartinName'", TextView.class);
    target.tvPartinTime = Utils.findRequiredViewAsType(source, R.id.tv_partin_time, "field 'tvPartinTime'", TextView.class);
    target.tvPartinPerson = Utils.findRequiredViewAsType(source, R.id.tv_partin_person, "field 'tvPartinPerson'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerticalPartInUserAdapter.MyViewHolder target = this.target;
    // Calling unbind again after the target is cleared throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatarView = null;
    target.tvPartinName = null;
    target.tvPartinTime = null;
    target.tvPartinPerson = null;
  }
}
