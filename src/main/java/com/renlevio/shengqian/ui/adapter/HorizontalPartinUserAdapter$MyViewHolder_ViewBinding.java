/*
 * Finds a participant row's avatar ImageView and its name, time and person TextViews in the given
 * view and stores them in the holder; unbind clears all four fields.
 */
package com.renlevio.shengqian.ui.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevio.shengqian.R;

public class HorizontalPartinUserAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HorizontalPartinUserAdapter.MyViewHolder target;

  @UiThread
  public HorizontalPartinUserAdapter$MyViewHolder_ViewBinding(HorizontalPartinUserAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at holder creation if its id is missing or belongs to another view type,
    // and the error names the field.
    target.ivAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'ivAvatarView'", ImageView.class);
    target.tvPartinName = Utils.findRequiredViewAsType(source, R.id.tv_partin_name, "field 'tvPartinName'", TextView.class);
    target.tvPartinTime = Utils.findRequiredViewAsType(source, R.id.tv_partin_time, "field 'tvPartinTime'", TextView.class);
    target.tvPartinPerson = Utils.findRequiredViewAsType(source, R.id.tv_partin_person, "field 'tvPartinPerson'", TextView.class);
  }

  @Override
  @android.support.annotation.CallSuper
  public void unbind() {
    HorizontalPartinUserAdapter.MyViewHolder target = this.target;
    // unbind works once: target is nulled here, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatarView = null;
    target.tvPartinName = null;
    target.tvPartinTime = null;
    target.tvPartinPerson = null;
  }
}
