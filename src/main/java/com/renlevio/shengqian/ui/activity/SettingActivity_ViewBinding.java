/*
 * Binds SettingActivity's five text and toggle views plus its login button into its fields. It
 * also connects six clickable views to the activity's matching click methods through debouncing
 * listeners. The clickable views are kept in this object's own fields so unbind() can remove their
 * listeners after nulling the activity's fields. The login button is the only view that is both an
 * activity field and a click target. unbind() works once, and a second call throws.
 */
package com.renlevio.shengqian.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlevio.shengqian.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Each of these six fields holds a view only so that unbind() can clear its click listener.
   */
  private View loginBtnView;

  private View backView;

  private View sexView;

  private View cleanView;

  private View taobaoView;

  private View shengqianView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view is the root, so the lookups below cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    target.mSexTextView = Utils.findRequiredViewAsType(source, R.id.sex_textview, "field 'mSexTextView'", TextView.class);
    target.mPushBtn = Utils.findRequiredViewAsType(source, R.id.setting_push_btn, "field 'mPushBtn'", ToggleButton.class);
    target.mCleanTextView = Utils.findRequiredViewAsType(source, R.id.clean_textview, "field 'mCleanTextView'", TextView.class);
    target.mTaobaoTextView = Utils.findRequiredViewAsType(source, R.id.taobao_textview, "field 'mTaobaoTextView'", TextView.class);
    target.mAuthorizedTextView = Utils.findRequiredViewAsType(source, R.id.authorized_textview, "field 'mAuthorizedTextView'", TextView.class);
    View view;
    // The login button is looked up once, then both cast into mLoginBtn and given the click
    // listener, so the message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'mLoginBtn' and method 'onLoginViewClicked'");
    target.mLoginBtn = Utils.castView(view, R.id.login_btn, "field 'mLoginBtn'", Button.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginViewClicked();
      }
    });
    // The back icon, the gender, clean, Taobao and about rows are click targets only and are not
    // bound to any activity field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClicked'");
    backView = view;
    // The debouncing listener drops a second tap that arrives before clicks are re-enabled, so,
    // for example, the login dialog or LoginActivity is not opened twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_sex_vew, "method 'onSexViewClicked'");
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSexViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_clean_view, "method 'onCleanViewClicked'");
    cleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCleanViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_taobao_view, "method 'onTaobaoViewClicked'");
    taobaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTaobaoViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_shengqian_view, "method 'onShengqianViewClicked'");
    shengqianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShengqianViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // target is nulled right after this check, so a second unbind() throws here instead of running
    // on nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSexTextView = null;
    target.mPushBtn = null;
    target.mCleanTextView = null;
    target.mTaobaoTextView = null;
    target.mAuthorizedTextView = null;
    target.mLoginBtn = null;

    // The listeners capture target, so they are removed before the stored views are dropped, and
    // the views no longer reach the activity.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    cleanView.setOnClickListener(null);
    cleanView = null;
    taobaoView.setOnClickListener(null);
    taobaoView = null;
    shengqianView.setOnClickListener(null);
    shengqianView = null;
  }
}
