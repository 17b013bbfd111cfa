/*
 * Runs a phone-plus-SMS-code login screen. The send-code button is enabled only when the phone
 * field holds exactly 11 characters and no countdown is running. Tapping it hands the stripped
 * number to LoginPresenter and starts a 60-second countdown that shows the remaining seconds on
 * the button and re-enables it at the end. The login button sends the number saved at the last
 * send-code tap together with the typed code. A clear icon appears when the code field holds
 * exactly 4 characters.
 */
package com.renlevio.shengqian.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlevio.shengqian.R;
import com.renlevio.shengqian.base.BaseActivity;
import com.renlevio.shengqian.presenter.LoginPresenter;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText mPhoneNumEditText;
    @BindView(R.id.et_sms)
    EditText mVerifyCodeEditText;
    @BindView(R.id.verification_btn)
    Button mVerificationBtn;
    @BindView(R.id.remove_view)
    ImageView mRemoveView;
    @BindView(R.id.code_icon)
    ImageView mCodeView;
    @BindView(R.id.phone_icon)
    ImageView mPhoneView;
    @BindView(R.id.login_btn)
    Button mLoginBtn;

    /**
     * Set only when the send-code button is tapped, so login sends null if no code was requested
     * yet. Later edits to the phone field do not change it.
     */
    private String phoneNumber;
    // True from sending a code until the countdown ends; phone field edits leave the button off
    // meanwhile.
    private boolean counting;

    private LoginPresenter loginPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupListeners();

        loginPresenter = new LoginPresenter(mContext);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    public void onBackPressed() {
        finishWithAnimation(false);
    }

    @OnClick(R.id.iv_back)
    public void onBackClicked() {
        onBackPressed();
    }

    private void setupListeners() {

        mPhoneNumEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The length is counted on the raw text, spaces included. During a countdown,
                // every edit keeps the button disabled, even when the text reaches 11 characters.
                if (s.length() == 11 && !counting) {
                    mVerificationBtn.setBackgroundResource(R.drawable.verification_bg);
                    mVerificationBtn.setEnabled(true);
                } else {
                    mVerificationBtn.setBackgroundResource(R.drawable.verification_default_bg);
                    mVerificationBtn.setEnabled(false);
                }
            }
        });

        mPhoneNumEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The two icons swap together, so whenever the phone field loses focus the code
                // icon shows its focused state.
                if (hasFocus) {
                    mPhoneView.setImageResource(R.drawable.ic_page_login_phone_focus);
                    mCodeView.setImageResource(R.drawable.ic_page_login_code_normal);
                } else {
                    mPhoneView.setImageResource(R.drawable.ic_page_login_phone_normal);
                    mCodeView.setImageResource(R.drawable.ic_page_login_code_focus);
                }
            }
        });

        mVerifyCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only exactly 4 characters shows the clear icon; 3 or 5 characters hide it.
                if (s.length() == 4) {
                    mRemoveView.setVisibility(View.VISIBLE);
                } else {
                    mRemoveView.setVisibility(View.GONE);
                }
            }
        });

        mVerificationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming and then removing all spaces turns " 138 0013 8000" into "13800138000".
                phoneNumber = mPhoneNumEditText.getText().toString().trim().replace(" ", "");
                loginPresenter.sendVerifyCode(phoneNumber);
                countDownTimer.start();
                // Setting counting keeps phone-field edits from re-enabling the button until
                // onFinish clears it.
                counting = true;
                // The button is disabled at once, so the code cannot be requested again before the
                // countdown ends.
                mVerificationBtn.setBackgroundResource(R.drawable.verification_default_bg);
                mVerificationBtn.setEnabled(false);
            }
        });

        mRemoveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged with length 0, which hides this icon
                // again.
                mVerifyCodeEditText.setText(null);
            }
        });

        mLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String verifyCode = mVerifyCodeEditText.getText().toString().trim().replace(" ", "");
                loginPresenter.login(phoneNumber, verifyCode);
            }
        });
    }

    /**
     * Total time is 60000 ms with a tick every 1000 ms. One timer instance is created with the
     * activity and restarted on every send-code tap.
     */
    CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 42700 ms remaining shows "42s".
            mVerificationBtn.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // At the end the button is enabled whatever the phone field then contains.
            counting = false;
            mVerificationBtn.setBackgroundResource(R.drawable.verification_bg);
            mVerificationBtn.setText(R.string.verification);
            mVerificationBtn.setEnabled(true);
        }
    };

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            // Cancelling stops pending ticks, so no callback touches the button after the activity
            // is destroyed.
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick(R.id.tv1_protocol)
    public void onProtocolClicked() {
        openActivityWithAnimation(ProtocolActivity.class, true);
    }
}
