/*
 * Binds OneTestDetailActivity's view fields from a root view and sends clicks on the back icon,
 * the coupon-trade row and the second back icon to the activity's onViewClicked. The constructor
 * fills the fields and attaches listeners. unbind undoes both and must be called at most once.
 * Each lookup is required, so a layout that lacks any of these ids fails when the binding is
 * built, not later when the field is used.
 */
package com.renlevio.shengqian.ui.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlevio.shengqian.R;
import com.renlevio.shengqian.ui.view.StateLayout;
import com.renlevio.shengqian.ui.view.TipView;

public class OneTestDetailActivity_ViewBinding implements Unbinder {

    private OneTestDetailActivity target;

    /**
     * The three clickable views are kept here only so unbind can take their listeners off. The
     * other bound views are reached through the target's fields.
     */
    private View ivOnBackView;
    private View linearLayoutCouponTradeView;
    private View ivHasBgBackView;

    @UiThread
    public OneTestDetailActivity_ViewBinding(OneTestDetailActivity target) {
        // Searches the window's decor view, so every bound id has to be somewhere in the
        // activity's window hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OneTestDetailActivity_ViewBinding(final OneTestDetailActivity target, View source) {
        this.target = target;

        // Butter Knife throws here if the id is missing or the view has another type. The quoted
        // text names the field in that error.
        target.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_on_back, "field 'ivOnBack' and method 'onViewClicked'");
        target.ivOnBack = Utils.castView(view, R.id.iv_on_back, "field 'ivOnBack'", ImageView.class);
        ivOnBackView = view;
        // A DebouncingOnClickListener drops a tap that follows too quickly on the previous one, so
        // a fast double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llScrollTitle = Utils.findRequiredViewAsType(source, R.id.ll_scroll_title, "field 'llScrollTitle'", LinearLayout.class);
        target.useCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_use_coupon_price, "field 'useCouponPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.linearLayout_coupon_trade, "field 'linearLayoutCouponTrade' and method 'onViewClicked'");
        target.linearLayoutCouponTrade = Utils.castView(view, R.id.linearLayout_coupon_trade, "field 'linearLayoutCouponTrade'", LinearLayout.class);
        linearLayoutCouponTradeView = view;
        // All three clickable views share one handler. onViewClicked has to tell them apart from
        // the view it is passed.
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
        target.mOverlayBar = Utils.findRequiredViewAsType(source, R.id.relative_layout_state, "field 'mOverlayBar'", RelativeLayout.class);
        target.tvHasCouponText = Utils.findRequiredViewAsType(source, R.id.tv_has_coupon_text, "field 'tvHasCouponText'", TextView.class);
        target.mTipView = Utils.findRequiredViewAsType(source, R.id.tip_view, "field 'mTipView'", TipView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OneTestDetailActivity target = this.target;
        // The first call sets target to null, so a second call fails here and never reaches the
        // listener removal below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stateLayout = null;
        target.ivOnBack = null;
        target.llScrollTitle = null;
        target.useCouponPrice = null;
        target.linearLayoutCouponTrade = null;
        target.mLLBottom = null;
        target.ivHasBgBack = null;
        target.mOverlayBar = null;
        target.tvHasCouponText = null;
        target.mTipView = null;

        // Removing the listeners breaks the link from these views to the anonymous listeners,
        // which hold the activity through target.
        ivOnBackView.setOnClickListener(null);
        ivOnBackView = null;
        linearLayoutCouponTradeView.setOnClickListener(null);
        linearLayoutCouponTradeView = null;
        ivHasBgBackView.setOnClickListener(null);
        ivHasBgBackView = null;
    }
}
