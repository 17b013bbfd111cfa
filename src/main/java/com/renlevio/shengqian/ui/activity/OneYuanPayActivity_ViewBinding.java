/*
 * Connects the views of OneYuanPayActivity's layout to its fields and click handlers, and later
 * undoes that. The constructor looks each id up under a source view and stores the view into the
 * activity's field. For the six clickable views it also keeps the view here and installs a
 * debouncing listener that forwards to the activity. unbind() nulls the activity's fields, strips
 * those listeners and drops the kept views, and it can run only once per binding.
 */
package com.renlevio.shengqian.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlevio.shengqian.R;
import com.renlevio.shengqian.ui.view.AmountView;

/**
 * Binds the 19 views of OneYuanPayActivity; iv_back goes to onBackClicked, the five pay views to
 * onViewClicked.
 */
public class OneYuanPayActivity_ViewBinding implements Unbinder {

    /**
     * The bound activity; it is set to null by unbind(), which is how a second unbind() is
     * detected.
     */
    private OneYuanPayActivity target;

    /**
     * The clickable views are held here, apart from the activity's fields, so unbind() can still
     * remove their listeners after those fields are nulled.
     */
    private View ivBackView;
    private View flAliView;
    private View flWechatView;
    private View rbAliView;
    private View rbWechatView;
    private View tvPayBtnView;

    @UiThread
    public OneYuanPayActivity_ViewBinding(OneYuanPayActivity target) {
        // Looks views up under the window's decor view, so the activity's content view must
        // already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OneYuanPayActivity_ViewBinding(final OneYuanPayActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the source tree, and castView throws
        // when the view has the wrong type; the description string names the field and method so
        // that error says what the binding needed.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // Butterknife's DebouncingOnClickListener ignores clicks that arrive while an earlier one
        // is still being handled, so rapid repeated taps do not trigger onBackClicked several
        // times over.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });
        // Display-only views get just a typed lookup and no listener, so unbind() only has to null
        // their fields.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivPayImg = Utils.findRequiredViewAsType(source, R.id.iv_pay_img, "field 'ivPayImg'", ImageView.class);
        target.tvPayTitle = Utils.findRequiredViewAsType(source, R.id.tv_pay_title, "field 'tvPayTitle'", TextView.class);
        target.progressDownBar = Utils.findRequiredViewAsType(source, R.id.progress_down_bar, "field 'progressDownBar'", ProgressBar.class);
        target.tvPersonNum = Utils.findRequiredViewAsType(source, R.id.tv_person_num, "field 'tvPersonNum'", TextView.class);
        target.tvPercentage = Utils.findRequiredViewAsType(source, R.id.tv_percentage, "field 'tvPercentage'", TextView.class);
        target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
        target.tvSymbol = Utils.findRequiredViewAsType(source, R.id.tv_symbol, "field 'tvSymbol'", TextView.class);
        target.tvPayOldMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_old_money, "field 'tvPayOldMoney'", TextView.class);
        target.llMoney = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'llMoney'", LinearLayout.class);
        target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
        target.viewAmount = Utils.findRequiredViewAsType(source, R.id.view_amount, "field 'viewAmount'", AmountView.class);
        // The five pay views share onViewClicked and pass the clicked view along, so the activity
        // has to tell them apart by the view it receives, for example by its id.
        view = Utils.findRequiredView(source, R.id.fl_ali, "field 'flAli' and method 'onViewClicked'");
        target.flAli = Utils.castView(view, R.id.fl_ali, "field 'flAli'", FrameLayout.class);
        flAliView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_wechat, "field 'flWechat' and method 'onViewClicked'");
        target.flWechat = Utils.castView(view, R.id.fl_wechat, "field 'flWechat'", FrameLayout.class);
        flWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_ali, "field 'rbAli' and method 'onViewClicked'");
        target.rbAli = Utils.castView(view, R.id.rb_ali, "field 'rbAli'", RadioButton.class);
        rbAliView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_wechat, "field 'rbWechat' and method 'onViewClicked'");
        target.rbWechat = Utils.castView(view, R.id.rb_wechat, "field 'rbWechat'", RadioButton.class);
        rbWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay_btn, "field 'tvPayBtn' and method 'onViewClicked'");
        target.tvPayBtn = Utils.castView(view, R.id.tv_pay_btn, "field 'tvPayBtn'", TextView.class);
        tvPayBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.flProgress = Utils.findRequiredViewAsType(source, R.id.fl_progress, "field 'flProgress'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OneYuanPayActivity target = this.target;
        // Calling unbind() a second time throws here instead of failing on the already-nulled
        // views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so this binding no longer refers to the activity even though it keeps
        // working with the local copy.
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.ivPayImg = null;
        target.tvPayTitle = null;
        target.progressDownBar = null;
        target.tvPersonNum = null;
        target.tvPercentage = null;
        target.tvPayMoney = null;
        target.tvSymbol = null;
        target.tvPayOldMoney = null;
        target.llMoney = null;
        target.tvPayType = null;
        target.viewAmount = null;
        target.flAli = null;
        target.flWechat = null;
        target.rbAli = null;
        target.rbWechat = null;
        target.tvPayBtn = null;
        target.flProgress = null;

        // Removing each listener detaches the anonymous class, which holds the activity, from the
        // view; the view reference is then released too.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        flAliView.setOnClickListener(null);
        flAliView = null;
        flWechatView.setOnClickListener(null);
        flWechatView = null;
        rbAliView.setOnClickListener(null);
        rbAliView = null;
        rbWechatView.setOnClickListener(null);
        rbWechatView = null;
        tvPayBtnView.setOnClickListener(null);
        tvPayBtnView = null;
    }
}
