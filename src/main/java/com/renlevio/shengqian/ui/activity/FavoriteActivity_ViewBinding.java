/*
 * Binds FavoriteActivity's view pager, tab layout and back icon by id, and each lookup fails at
 * once if the view is missing or has the wrong type. A back click goes through a debouncing
 * listener to onBackClicked. unbind() clears the fields and the listener, and a second call
 * throws.
 */
package com.renlevio.shengqian.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlevio.shengqian.R;
import com.renlevio.shengqian.ui.view.ColorTrackTabLayout;

public class FavoriteActivity_ViewBinding implements Unbinder {
  private FavoriteActivity target;

  private View backView;

  @UiThread
  public FavoriteActivity_ViewBinding(FavoriteActivity target) {
    // Without an explicit root, views are searched in the whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavoriteActivity_ViewBinding(final FavoriteActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", ColorTrackTabLayout.class);
    // The back view is kept in a field so unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClicked'");
    backView = view;
    // ButterKnife's debouncing listener drops clicks that follow one another in quick succession,
    // so a double tap triggers onBackClicked once.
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
    FavoriteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other fields makes any later unbind hit the check on the line
    // above.
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
