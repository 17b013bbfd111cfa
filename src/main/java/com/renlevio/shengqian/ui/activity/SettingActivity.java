/*
 * Fills the settings rows from saved preferences and two separate login checks, then writes user
 * changes back. Gender and push state are stored through PreferenceUtils under "sex_key" and
 * "push_switch". The Taobao row follows LoginHelper, while the app login button follows
 * DeviceUtils and is refreshed on every resume. Changes go through confirmation dialogs for
 * turning push off, unbinding Taobao and logging out. On logout, LoginPresenter calls
 * showLoggedOut(), which updates the button and finishes the screen.
 */
package com.renlevio.shengqian.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.baoyz.actionsheet.ActionSheet;
import com.renlevio.shengqian.R;
import com.renlevio.shengqian.base.BaseActivity;
import com.renlevio.shengqian.util.CacheUtil;
import com.renlevio.shengqian.util.DeviceUtils;
import com.renlevio.shengqian.util.LoginHelper;
import com.renlevio.shengqian.util.PreferenceUtils;
import com.renlevio.shengqian.e.ErrorView;
import com.renlevio.shengqian.presenter.LoginPresenter;

/**
 * Settings screen covering gender, the push switch, the cache, Taobao authorization and app login.
 * As an ErrorView it receives showLoggedOut() from LoginPresenter.
 */
public class SettingActivity extends BaseActivity implements ErrorView {

    @BindView(R.id.sex_textview)
    TextView mSexTextView;
    @BindView(R.id.setting_push_btn)
    ToggleButton mPushBtn;
    @BindView(R.id.clean_textview)
    TextView mCleanTextView;
    @BindView(R.id.taobao_textview)
    TextView mTaobaoTextView;
    @BindView(R.id.authorized_textview)
    TextView mAuthorizedTextView;
    @BindView(R.id.login_btn)
    Button mLoginBtn;

    /**
     * Created and attached in onCreate. Only the logout dialog uses it, and its reply comes back
     * through showLoggedOut().
     */
    private LoginPresenter presenter;

    /**
     * Read once in onCreate and shared by the gender row and the action sheet, so both always show
     * the same wording.
     */
    private String boyLabel;
    private String girlLabel;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boyLabel = getString(R.string.boy);
        girlLabel = getString(R.string.girl);

        // The stored value "0" means girl and "1" means boy. The default "0" shows girl when
        // nothing is saved, and any value other than "0" shows boy.
        String sex = (String) PreferenceUtils.get(mContext, "sex_key", "0");
        if(TextUtils.equals(sex, "0")){
            mSexTextView.setText(girlLabel);
        } else{
            mSexTextView.setText(boyLabel);
        }

        // This is the Taobao authorization state from LoginHelper; it is separate from the app
        // login checked with DeviceUtils in onResume.
        if (LoginHelper.isLoggedIn()) {
            mTaobaoTextView.setText(getString(R.string.unbind));
            mAuthorizedTextView.setText(getString(R.string.have_authorized));
        }else {
            mTaobaoTextView.setText(getString(R.string.taobao_authorized));
            mAuthorizedTextView.setText("");
        }

        presenter = new LoginPresenter(mContext);
        presenter.attachView(this);
    }

    @Override
    protected void initView() {
        // The default is true, so push shows as on until the user turns it off and confirms.
        boolean isOpen = (Boolean) PreferenceUtils.get(mContext, "push_switch", true);
        mPushBtn.setChecked(isOpen);
        // The listener is attached after setChecked, so restoring the saved state does not open
        // the dialog. Only switching off asks for confirmation. Switching on saves true.
        mPushBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(!isChecked){
                    showPushCloseDialog();
                } else {
                    PreferenceUtils.put(mContext, "push_switch", true);
                }
            }
        });
        // If reading the cache size fails, the row is left with empty text rather than a stale
        // value.
        String cacheSize ="";
        try {
            cacheSize = CacheUtil.getCacheSize(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mCleanTextView.setText(cacheSize);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs in onResume rather than onCreate, so coming back from LoginActivity updates
        // the button label.
        if (DeviceUtils.isLoggedIn(mContext)) {
            mLoginBtn.setText(getString(R.string.logout));
        } else {
            mLoginBtn.setText(getString(R.string.login_speed));
        }
    }

    @Override
    public void onBackPressed() {
        finishWithAnimation(true);
    }

    @OnClick(R.id.iv_back)
    public void onBackClicked() {
        onBackPressed();
    }

    @OnClick(R.id.setting_sex_vew)
    public void onSexViewClicked() {
        // The action sheet style is applied to this activity's theme before the sheet is built
        // from it.
        setTheme(R.style.ActionSheetStyleiOS7);
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle(getString(R.string.cancel))
                .setOtherButtonTitles(boyLabel, girlLabel)
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        // Index 0 is the first "other" button, boyLabel, and saves "1". Any other
                        // index, which here can only be 1, saves "0", matching how onCreate reads
                        // the value.
                        if(index == 0){
                            mSexTextView.setText(boyLabel);
                            PreferenceUtils.put(mContext, "sex_key", "1");
                        } else{
                            mSexTextView.setText(girlLabel);
                            PreferenceUtils.put(mContext, "sex_key", "0");
                        }
                        actionSheet.dismiss();
                    }
                })
                .show();
    }

    /**
     * Called from the switch listener after the switch already shows off. Confirming keeps it off
     * and saves false. Cancelling turns it back on, which fires the listener again and saves true.
     */
    public void showPushCloseDialog(){
        AlertDialog alertDialog = new AlertDialog.Builder(SettingActivity.this).setMessage("\u5173\u95ed\u901a\u77e5\u540e,\u5c06\u4e0d\u4f1a\u6536\u5230\u6700\u65b0\u4e0a\u7ebf\u7684\u8d85\u503c\u4f18\u60e0\u5238")
                .setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The switch is already off here, so setChecked(false) changes nothing and
                        // does not re-enter the listener.
                        mPushBtn.setChecked(false);
                        PreferenceUtils.put(mContext, "push_switch", false);
                    }
                })
                .setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This setChecked(true) fires the change listener, which saves true too,
                        // so true is written twice.
                        mPushBtn.setChecked(true);
                        PreferenceUtils.put(mContext, "push_switch", true);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Back or a tap outside cancels too: the switch turns back on, which saves true.
                        mPushBtn.setChecked(true);
                    }
                })
                .create();
        alertDialog.show();
        // getButton is used only after show(), because before that the dialog's buttons are not
        // yet available.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.color_999999));
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.color_fef6969));
    }

    @OnClick(R.id.setting_clean_view)
    public void onCleanViewClicked() {
        // The cache row is blanked rather than recomputed after clearing.
        CacheUtil.clearCache(mContext);
        mCleanTextView.setText("");
    }

    @OnClick(R.id.setting_taobao_view)
    public void onTaobaoViewClicked() {
        // One row does both jobs: when Taobao is authorized a tap offers to unbind it, and
        // otherwise a tap starts the Taobao login.
        if (LoginHelper.isLoggedIn()) {
            showUnbindTaobaoDialog();
        }else{
            loginTaobao();
        }
    }

    @OnClick(R.id.setting_shengqian_view)
    public void onShengqianViewClicked() {
        openActivityWithAnimation(AboutActivity.class, true);
    }

    @OnClick(R.id.login_btn)
    public void onLoginViewClicked() {
        // A logged-in user gets a logout confirmation; otherwise LoginActivity opens, and onResume
        // updates the label on return.
        if (DeviceUtils.isLoggedIn(mContext)) {
            showLogoutDialog();
        } else {
            openActivityWithAnimation(LoginActivity.class, false);
        }
    }

    private void showUnbindTaobaoDialog(){
        AlertDialog alertDialog = new AlertDialog.Builder(SettingActivity.this).setMessage("\u662f\u5426\u89e3\u9664\u6dd8\u5b9d\u6388\u6743\uff1f")
                .setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The rows are reset right after logoutTaobao() returns, without waiting
                        // for any result from it.
                        LoginHelper.logoutTaobao();
                        mTaobaoTextView.setText(getString(R.string.taobao_authorized));
                        mAuthorizedTextView.setText("");
                    }
                })
                .setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create();
        alertDialog.show();
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.color_999999));
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.color_fef6969));
    }

    private void showLogoutDialog(){
        AlertDialog alertDialog = new AlertDialog.Builder(SettingActivity.this).setMessage("\u662f\u5426\u9000\u51fa\u767b\u5f55\uff1f")
                .setPositiveButton("\u9000\u51fa", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The presenter later reports back through showLoggedOut(), which resets the
                        // button and closes this screen.
                        presenter.logout();
                    }
                })
                .setNegativeButton("\u70b9\u9519\u4e86", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create();
        alertDialog.show();
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.color_999999));
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.color_fef6969));
    }

    private void loginTaobao(){
        // Only success updates the Taobao rows; on failure they keep showing the unauthorized
        // text.
        AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int code) {
                mTaobaoTextView.setText(getString(R.string.unbind));
                mAuthorizedTextView.setText(getString(R.string.have_authorized));
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    @Override
    public void showLoggedOut() {
        // Resets the label before finish(), so the button is correct even if the screen stays
        // visible briefly.
        mLoginBtn.setText(getString(R.string.login_speed));
        finish();
    }
}
