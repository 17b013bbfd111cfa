/*
 * Binds seven LoginActivity view fields by id. It also gives iv_back and tv1_protocol debounced
 * click listeners that call onBackClicked and onProtocolClicked, and clears all of this on unbind.
 * The field-bound views get no listeners here; LoginActivity attaches those itself in
 * setupListeners.
 */
package com.renlevio.shengqian.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlevio.shengqian.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View backView;

  private View protocolView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so the layout must
    // contain all seven views.
    target.mPhoneNumEditText = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneNumEditText'", EditText.class);
    target.mVerifyCodeEditText = Utils.findRequiredViewAsType(source, R.id.et_sms, "field 'mVerifyCodeEditText'", EditText.class);
    target.mVerificationBtn = Utils.findRequiredViewAsType(source, R.id.verification_btn, "field 'mVerificationBtn'", Button.class);
    target.mRemoveView = Utils.findRequiredViewAsType(source, R.id.remove_view, "field 'mRemoveView'", ImageView.class);
    target.mCodeView = Utils.findRequiredViewAsType(source, R.id.code_icon, "field 'mCodeView'", ImageView.class);
    target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.phone_icon, "field 'mPhoneView'", ImageView.class);
    target.mLoginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'mLoginBtn'", Button.class);
    View view;
    // The back and protocol views become no fields; they are kept only so unbind can detach their
    // listeners.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv1_protocol, "method 'onProtocolClicked'");
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProtocolClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Nulling target before anything else makes a repeated unbind throw at this point.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneNumEditText = null;
    target.mVerifyCodeEditText = null;
    target.mVerificationBtn = null;
    target.mRemoveView = null;
    target.mCodeView = null;
    target.mPhoneView = null;
    target.mLoginBtn = null;

    // Only the two listeners attached here are removed; the listeners LoginActivity set on its own
    // fields stay attached.
    backView.setOnClickListener(null);
    backView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;
  }
}
