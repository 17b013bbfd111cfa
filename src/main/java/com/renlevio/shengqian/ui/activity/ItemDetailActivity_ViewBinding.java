/*
 * Connects an ItemDetailActivity's view fields to the views in its layout, sends clicks from nine
 * of them to the activity's single onViewClicked handler, and undoes all of this on unbind. The
 * one-argument constructor searches the activity window's decor view. The two-argument constructor
 * looks up each view by id, stores it into the activity's field, and, for each clickable view,
 * also keeps a private reference so its listener can be removed later. unbind can succeed only
 * once: it clears target first, then nulls every bound activity field and detaches and drops each
 * stored listener.
 */
package com.renlevio.shengqian.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlevio.shengqian.R;
import com.renlevio.shengqian.ui.view.StateLayout;

public class ItemDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; unbind sets it to null, and a null value marks the
   * bindings as already cleared.
   */
  private ItemDetailActivity target;

  /**
   * Each of the nine View fields keeps a clickable view that the constructor gave a listener, so
   * unbind can still reach it after the matching activity field has been nulled.
   */
  private View rbnBabyView;

  private View rbnColletionView;

  private View ivOnBackView;

  private View ivShareMenuView;

  private View favoriteLayoutView;

  private View noCouponTradeView;

  private View couponTradeView;

  private View ivHasBgBackView;

  private View ivShareButtonView;

  @UiThread
  public ItemDetailActivity_ViewBinding(ItemDetailActivity target) {
    // Using the decor view as the search root lets the lookup find any view in the activity window
    // that has these ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ItemDetailActivity_ViewBinding(final ItemDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not a
    // StateLayout; the quoted text only names the field in that error.
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
    View view;
    // Views that are both a field and a click source are found first as plain Views, then cast, so
    // the uncast View can be kept for unbind.
    view = Utils.findRequiredView(source, R.id.rbn_baby, "field 'rbnBaby' and method 'onViewClicked'");
    target.rbnBaby = Utils.castView(view, R.id.rbn_baby, "field 'rbnBaby'", RadioButton.class);
    rbnBabyView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so the one shared handler receives whichever of the
        // nine views fired.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbn_colletion, "field 'rbnColletion' and method 'onViewClicked'");
    target.rbnColletion = Utils.castView(view, R.id.rbn_colletion, "field 'rbnColletion'", RadioButton.class);
    rbnColletionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rgRadiogroup = Utils.findRequiredViewAsType(source, R.id.rg_radiogroup, "field 'rgRadiogroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_on_back, "field 'ivOnBack' and method 'onViewClicked'");
    target.ivOnBack = Utils.castView(view, R.id.iv_on_back, "field 'ivOnBack'", ImageView.class);
    ivOnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_menu, "field 'ivShareMenu' and method 'onViewClicked'");
    target.ivShareMenu = Utils.castView(view, R.id.iv_share_menu, "field 'ivShareMenu'", ImageView.class);
    ivShareMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llScrollTitle = Utils.findRequiredViewAsType(source, R.id.ll_scroll_title, "field 'llScrollTitle'", LinearLayout.class);
    target.notCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_not_coupon_price, "field 'notCouponPrice'", TextView.class);
    target.useCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_use_coupon_price, "field 'useCouponPrice'", TextView.class);
    target.favoriteImageView = Utils.findRequiredViewAsType(source, R.id.favorite_imageview, "field 'favoriteImageView'", ImageView.class);
    target.favoriteTextView = Utils.findRequiredViewAsType(source, R.id.favorite_textview, "field 'favoriteTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.favorite_view, "field 'favoriteView' and method 'onViewClicked'");
    target.favoriteView = Utils.castView(view, R.id.favorite_view, "field 'favoriteView'", LinearLayout.class);
    favoriteLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayout_no_coupon_trade, "field 'linearLayoutNoCouponTrade' and method 'onViewClicked'");
    target.linearLayoutNoCouponTrade = Utils.castView(view, R.id.linearLayout_no_coupon_trade, "field 'linearLayoutNoCouponTrade'", LinearLayout.class);
    noCouponTradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayout_coupon_trade, "field 'linearLayoutCouponTrade' and method 'onViewClicked'");
    target.linearLayoutCouponTrade = Utils.castView(view, R.id.linearLayout_coupon_trade, "field 'linearLayoutCouponTrade'", LinearLayout.class);
    couponTradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLLBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLLBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_has_bg_back, "field 'ivHasBgBack' and method 'onViewClicked'");
    target.ivHasBgBack = Utils.castView(view, R.id.iv_has_bg_back, "field 'ivHasBgBack'", ImageView.class);
    ivHasBgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_button, "field 'ivShareButton' and method 'onViewClicked'");
    target.ivShareButton = Utils.castView(view, R.id.iv_share_button, "field 'ivShareButton'", ImageView.class);
    ivShareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name mOverlayBar and the id relative_layout_state differ; the lookup goes by the
    // id alone.
    target.mOverlayBar = Utils.findRequiredViewAsType(source, R.id.relative_layout_state, "field 'mOverlayBar'", RelativeLayout.class);
    target.tvNoHasCouponText = Utils.findRequiredViewAsType(source, R.id.tv_no_has_coupon_text, "field 'tvNoHasCouponText'", TextView.class);
    target.tvHasCouponText = Utils.findRequiredViewAsType(source, R.id.tv_has_coupon_text, "field 'tvHasCouponText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemDetailActivity target = this.target;
    // Reading target into a local and nulling the field before any other step means a second
    // unbind call throws here instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the activity from holding its views after unbind.
    target.stateLayout = null;
    target.rbnBaby = null;
    target.rbnColletion = null;
    target.rgRadiogroup = null;
    target.ivOnBack = null;
    target.ivShareMenu = null;
    target.llScrollTitle = null;
    target.notCouponPrice = null;
    target.useCouponPrice = null;
    target.favoriteImageView = null;
    target.favoriteTextView = null;
    target.favoriteView = null;
    target.linearLayoutNoCouponTrade = null;
    target.linearLayoutCouponTrade = null;
    target.mLLBottom = null;
    target.ivHasBgBack = null;
    target.ivShareButton = null;
    target.mOverlayBar = null;
    target.tvNoHasCouponText = null;
    target.tvHasCouponText = null;

    // Each listener captures target, so it is detached before the stored view is dropped;
    // otherwise the view would keep the activity reachable. This assumes the constructor finished,
    // because every stored view must be non-null here.
    rbnBabyView.setOnClickListener(null);
    rbnBabyView = null;
    rbnColletionView.setOnClickListener(null);
    rbnColletionView = null;
    ivOnBackView.setOnClickListener(null);
    ivOnBackView = null;
    ivShareMenuView.setOnClickListener(null);
    ivShareMenuView = null;
    favoriteLayoutView.setOnClickListener(null);
    favoriteLayoutView = null;
    noCouponTradeView.setOnClickListener(null);
    noCouponTradeView = null;
    couponTradeView.setOnClickListener(null);
    couponTradeView = null;
    ivHasBgBackView.setOnClickListener(null);
    ivHasBgBackView = null;
    ivShareButtonView.setOnClickListener(null);
    ivShareButtonView = null;
  }
}
