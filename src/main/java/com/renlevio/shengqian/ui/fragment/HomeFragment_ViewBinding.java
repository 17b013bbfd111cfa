/*
 * Butter Knife binding for HomeFragment. It assigns the fragment's six view fields from the
 * inflated root and routes clicks on the category icon and the cart view to the fragment's
 * handlers. unbind sets the fields to null, removes both click listeners and can run only once.
 */
package com.renlevio.shengqian.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlevio.shengqian.R;
import com.renlevio.shengqian.ui.view.ColorTrackTabLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept so unbind can remove the listener from the same view.
   */
  private View viewIconCategory;

  private View viewShoppingCart;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.mSearchHint = Utils.findRequiredViewAsType(source, R.id.search_hint, "field 'mSearchHint'", TextView.class);
    // One view is both the mCategoryView field and the target for onCategoryIconClicked.
    view = Utils.findRequiredView(source, R.id.icon_category, "field 'mCategoryView' and method 'onCategoryIconClicked'");
    target.mCategoryView = Utils.castView(view, R.id.icon_category, "field 'mCategoryView'", ImageView.class);
    viewIconCategory = view;
    // The debouncing listener drops clicks that follow each other too quickly, so a rapid repeat
    // does not open a second dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCategoryIconClicked();
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", ColorTrackTabLayout.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.home_page_title, "field 'mTitleLayout'", LinearLayout.class);
    target.mBoyGirlBtn = Utils.findRequiredViewAsType(source, R.id.boy_girl_btn, "field 'mBoyGirlBtn'", ToggleButton.class);
    // The cart view gets only a click handler; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.shopping_cart_view, "method 'onShoppingCartClicked'");
    viewShoppingCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShoppingCartClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchHint = null;
    target.mCategoryView = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mTitleLayout = null;
    target.mBoyGirlBtn = null;

    // The listeners are removed through this binding's own references, since the fragment holds no
    // reference to the cart view.
    viewIconCategory.setOnClickListener(null);
    viewIconCategory = null;
    viewShoppingCart.setOnClickListener(null);
    viewShoppingCart = null;
  }
}
