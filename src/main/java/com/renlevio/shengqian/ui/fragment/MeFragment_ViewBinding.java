/*
 * Connects MeFragment to its layout. The constructor finds each required view, assigns the six
 * fields the fragment reads, and gives ten views a click listener that calls the matching handler
 * method. unbind reverses this by nulling the fields and removing every listener, and it can run
 * only once. The view fields held here exist only so that unbind can reach the views that got a
 * listener.
 */
package com.renlevio.shengqian.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlevio.shengqian.R;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null means the bindings are already gone.
   */
  private MeFragment target;

  private View viewLoginTip;

  private View viewAvatar;

  /**
   * From here on the views have a click handler but no field in MeFragment, so this reference is
   * the only one kept.
   */
  private View viewSetting;

  private View viewMyOrder;

  private View viewMyCoupon;

  private View viewMyFavorite;

  private View viewMyFootprint;

  private View viewCouponGuide;

  private View viewServiceFeedback;

  private View viewCheckUpdate;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a lookup and a listener.
    View view;
    // findRequiredView throws if the id is missing; the description string is what the error
    // message names.
    view = Utils.findRequiredView(source, R.id.login_tip_view, "field 'mLoginTipView' and method 'onLoginTipViewClick'");
    // The cast also throws if the view is not a TextView.
    target.mLoginTipView = Utils.castView(view, R.id.login_tip_view, "field 'mLoginTipView'", TextView.class);
    viewLoginTip = view;
    // DebouncingOnClickListener suppresses further clicks until its posted re-enable runs, so a
    // quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginTipViewClick();
      }
    });
    // Bound as a plain View, since MeFragment only toggles its visibility.
    target.mNumSaveView = Utils.findRequiredView(source, R.id.num_save_layout, "field 'mNumSaveView'");
    target.mPhoneNumView = Utils.findRequiredViewAsType(source, R.id.phonenum_view, "field 'mPhoneNumView'", TextView.class);
    target.mSaveMoneyView = Utils.findRequiredViewAsType(source, R.id.save_money_view, "field 'mSaveMoneyView'", TextView.class);
    target.mVersionView = Utils.findRequiredViewAsType(source, R.id.version_view, "field 'mVersionView'", TextView.class);
    // The avatar is both a field and a click target, so it takes the same two-step lookup as the
    // login tip.
    view = Utils.findRequiredView(source, R.id.avatar_view, "field 'mAvatarView' and method 'onAvatarViewClick'");
    target.mAvatarView = Utils.castView(view, R.id.avatar_view, "field 'mAvatarView'", ImageView.class);
    viewAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAvatarViewClick();
      }
    });
    // These views are looked up only to attach listeners; their description strings name just the
    // method.
    view = Utils.findRequiredView(source, R.id.setting_view, "method 'onSettingViewClick'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_order_view, "method 'onOrderViewClick'");
    viewMyOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOrderViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_coupon_view, "method 'onCouponViewClick'");
    viewMyCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCouponViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_favorite_view, "method 'onFavoriteViewClick'");
    viewMyFavorite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFavoriteViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_footprint_view, "method 'onFootPrintViewClick'");
    viewMyFootprint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFootPrintViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.coupon_guide_view, "method 'onCouponGuideViewClick'");
    viewCouponGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCouponGuideViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.service_feedback_view, "method 'onServiceFeedbackViewClick'");
    viewServiceFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onServiceFeedbackViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.check_update_view, "method 'onCheckUpdateViewClick'");
    viewCheckUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCheckUpdateViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // Checked before anything is cleared, so a second unbind throws instead of dereferencing the
    // nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so MeFragment holds no views after its view is destroyed.
    target.mLoginTipView = null;
    target.mNumSaveView = null;
    target.mPhoneNumView = null;
    target.mSaveMoneyView = null;
    target.mVersionView = null;
    target.mAvatarView = null;

    // Removing each listener also drops its captured reference to target.
    viewLoginTip.setOnClickListener(null);
    viewLoginTip = null;
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewMyOrder.setOnClickListener(null);
    viewMyOrder = null;
    viewMyCoupon.setOnClickListener(null);
    viewMyCoupon = null;
    viewMyFavorite.setOnClickListener(null);
    viewMyFavorite = null;
    viewMyFootprint.setOnClickListener(null);
    viewMyFootprint = null;
    viewCouponGuide.setOnClickListener(null);
    viewCouponGuide = null;
    viewServiceFeedback.setOnClickListener(null);
    viewServiceFeedback = null;
    viewCheckUpdate.setOnClickListener(null);
    viewCheckUpdate = null;
  }
}
