/*
 * Butter Knife binding that assigns JKJFragment's pager and tab strip from the inflated root and
 * sets both to null on unbind.
 */
package com.renlevio.shengqian.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevio.shengqian.R;
import com.renlevio.shengqian.ui.view.ColorTrackTabLayout;

public class JKJFragment_ViewBinding implements Unbinder {
  private JKJFragment target;

  @UiThread
  public JKJFragment_ViewBinding(JKJFragment target, View source) {
    this.target = target;

    // Throws if an id is missing or its view has the wrong type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", ColorTrackTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JKJFragment target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
