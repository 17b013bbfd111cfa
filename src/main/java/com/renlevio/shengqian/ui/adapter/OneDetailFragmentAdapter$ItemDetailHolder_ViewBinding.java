/*
 * Binds the tab layout and the view pager of OneDetailFragmentAdapter's holder by id, following
 * ButterKnife's Unbinder contract. The constructor assigns both fields from the source view and
 * fails if a view is missing or has the wrong type. unbind clears the fields and may run only
 * once.
 */
package com.renlevio.shengqian.ui.adapter;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevio.shengqian.R;
import com.renlevio.shengqian.ui.view.ColorTrackTabLayout;
import com.renlevio.shengqian.ui.view.WrapContentHeightViewPager;

public class OneDetailFragmentAdapter$ItemDetailHolder_ViewBinding implements Unbinder {
  private OneDetailFragmentAdapter.ItemDetailHolder target;

  @UiThread
  public OneDetailFragmentAdapter$ItemDetailHolder_ViewBinding(
      OneDetailFragmentAdapter.ItemDetailHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted string names the field in that error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", WrapContentHeightViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", ColorTrackTabLayout.class);
  }

  @Override
  @android.support.annotation.CallSuper
  public void unbind() {
    OneDetailFragmentAdapter.ItemDetailHolder target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
