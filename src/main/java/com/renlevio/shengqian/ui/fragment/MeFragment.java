/*
 * Profile screen whose login-dependent parts are redrawn in every onResume, so coming back from
 * LoginActivity shows the new state. Most tap handlers open other screens through
 * BaseActivity.openActivityWithAnimation, which needs mContext to be a BaseActivity. The order tap
 * instead opens the order list through AlibcTrade, using the parameters built in findViews. Update
 * info and the saved-money total are pushed in from outside through setUpdateInfo and
 * onSaveMoneyLoaded. The check-update tap only reads what was pushed.
 */
package com.renlevio.shengqian.ui.fragment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcMyOrdersPage;
import com.renlevio.shengqian.R;
import com.renlevio.shengqian.base.BaseActivity;
import com.renlevio.shengqian.base.BaseFragment;
import com.renlevio.shengqian.bean.SaveMoneyBean;
import com.renlevio.shengqian.bean.UpdateBean;
import com.renlevio.shengqian.listener.TradeCallback;
import com.renlevio.shengqian.ui.view.UpdateDialog;
import com.renlevio.shengqian.ui.activity.BrowseRecordsActivity;
import com.renlevio.shengqian.ui.activity.CouponGuideActivity;
import com.renlevio.shengqian.ui.activity.CouponReceiveActivity;
import com.renlevio.shengqian.ui.activity.FavoriteActivity;
import com.renlevio.shengqian.ui.activity.LoginActivity;
import com.renlevio.shengqian.ui.activity.SettingActivity;
import com.renlevio.shengqian.util.DeviceUtils;
import com.renlevio.shengqian.util.PreferenceUtils;
import com.renlevio.shengqian.util.TextAnimator;
import com.renlevio.shengqian.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class MeFragment extends BaseFragment {

    @BindView(R.id.login_tip_view)
    TextView mLoginTipView;
    @BindView(R.id.num_save_layout)
    View mNumSaveView;
    @BindView(R.id.phonenum_view)
    TextView mPhoneNumView;
    @BindView(R.id.save_money_view)
    TextView mSaveMoneyView;
    @BindView(R.id.version_view)
    TextView mVersionView;
    @BindView(R.id.avatar_view)
    ImageView mAvatarView;

    /**
     * Both built in findViews and passed unchanged to the AlibcTrade.show call, so findViews must
     * run before an order tap.
     */
    private AlibcShowParams showParams;
    private Map<String, String> extraParams;
    /**
     * Never changed here; passed as-is to AlibcMyOrdersPage.
     */
    private int orderStatus = 0;
    /**
     * Stays null until setUpdateInfo is called; the check-update tap treats null as no update
     * available.
     */
    private UpdateBean updateInfo;
    /**
     * Kept so onDestroy can dismiss the last dialog shown.
     */
    private UpdateDialog updateDialog;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_me, container, false);
    }

    @Override
    protected void findViews() {
        showParams = new AlibcShowParams(OpenType.Auto, false);
        extraParams = new HashMap<>();
        extraParams.put("isv_code", "appisvcode");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged in: hide the login tip, show the masked phone number, the saved total and an
        // avatar picked by the stored sex_key value; logged out: show the tip and the logged-out
        // avatar.
        if (DeviceUtils.isLoggedIn(mContext)) {
            mLoginTipView.setVisibility(View.GONE);
            mNumSaveView.setVisibility(View.VISIBLE);
            mPhoneNumView.setText(TextAnimator.maskPhone(DeviceUtils.getPhoneNum(mContext)));
            updateSavedMoney();
            // A missing value defaults to "0", giving ic_user_avatar; any other stored value gives
            // ic_user_avatar_boy.
            String sex = (String) PreferenceUtils.get(mContext, "sex_key", "0");
            if (TextUtils.equals(sex, "0")) {
                mAvatarView.setImageResource(R.drawable.ic_user_avatar);
            } else {
                mAvatarView.setImageResource(R.drawable.ic_user_avatar_boy);
            }
        } else {
            mLoginTipView.setVisibility(View.VISIBLE);
            mNumSaveView.setVisibility(View.GONE);
            mAvatarView.setImageResource(R.drawable.ic_user_avatar_unlogin);
        }
    }

    @Override
    public void onDestroy() {
        // Dismisses a dialog still on screen before the fragment goes away, so it does not outlive
        // the fragment.
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
        super.onDestroy();
    }

    @OnClick(R.id.avatar_view)
    public void onAvatarViewClick() {
        // Logged in, the avatar tap does nothing.
        if (!DeviceUtils.isLoggedIn(mContext)) {
            ((BaseActivity) mContext).openActivityWithAnimation(LoginActivity.class, false);
        }
    }

    @OnClick(R.id.login_tip_view)
    public void onLoginTipViewClick() {
        ((BaseActivity) mContext).openActivityWithAnimation(LoginActivity.class, false);
    }

    @OnClick(R.id.setting_view)
    public void onSettingViewClick() {
        ((BaseActivity) mContext).openActivityWithAnimation(SettingActivity.class, true);
    }

    @OnClick(R.id.my_order_view)
    public void onOrderViewClick() {
        AlibcMyOrdersPage orderPage = new AlibcMyOrdersPage(orderStatus, true);
        AlibcTrade.show((Activity) mContext, orderPage, showParams, null, extraParams, new TradeCallback());
    }

    @OnClick(R.id.my_coupon_view)
    public void onCouponViewClick() {
        ((BaseActivity) mContext).openActivityWithAnimation(CouponReceiveActivity.class, true);
    }

    @OnClick(R.id.my_favorite_view)
    public void onFavoriteViewClick() {
        // Favorites need a login; a logged-out tap goes to LoginActivity instead.
        if (DeviceUtils.isLoggedIn(mContext)) {
            ((BaseActivity) mContext).openActivityWithAnimation(FavoriteActivity.class, true);
        } else {
            ((BaseActivity) mContext).openActivityWithAnimation(LoginActivity.class, false);
        }
    }

    @OnClick(R.id.my_footprint_view)
    public void onFootPrintViewClick() {
        ((BaseActivity) mContext).openActivityWithAnimation(BrowseRecordsActivity.class, true);
    }

    @OnClick(R.id.coupon_guide_view)
    public void onCouponGuideViewClick() {
        ((BaseActivity) mContext).openActivityWithAnimation(CouponGuideActivity.class, true);
    }

    @OnClick(R.id.service_feedback_view)
    public void onServiceFeedbackViewClick() {
    }

    @OnClick(R.id.check_update_view)
    public void onCheckUpdateViewClick() {
        // State "0" opens a dismissible dialog and "2" a forced one; any other state, or no info
        // yet, gives the already-latest-version toast.
        if (updateInfo != null && updateInfo.getDatabody() != null) {
            if (TextUtils.equals(updateInfo.getDatabody().getState(), "0")) {
                // 可选更新
                showUpdateDialog(false, updateInfo);
            } else if (TextUtils.equals(updateInfo.getDatabody().getState(), "2")) {
                // 强制更新
                showUpdateDialog(true, updateInfo);
            } else {
                ToastUtils.showToast("已经是最新版本");
            }
        } else {
            ToastUtils.showToast("已经是最新版本");
        }
    }

    public void setUpdateInfo(UpdateBean updateInfo) {
        // Unlike the check-update tap, this reads getDatabody() without a null check and writes
        // mVersionView, so it expects a databody and a bound view; appVersion x shows as "Vx".
        this.updateInfo = updateInfo;
        mVersionView.setText("V" + this.updateInfo.getDatabody().getAppVersion());
    }

    public void onSaveMoneyLoaded(SaveMoneyBean saveMoneyBean) {
        // The total is stored through DeviceUtils first and then read back by updateSavedMoney, so
        // the label matches the stored value; a null databody changes nothing.
        if (saveMoneyBean.getDatabody() != null) {
            DeviceUtils.setTotalMoney(mContext, saveMoneyBean.getDatabody().getTotalMoney());
            updateSavedMoney();
        }
    }

    private void showUpdateDialog(boolean forceUpdate, UpdateBean updateBean) {
        // Each call makes a new dialog and replaces the field, so onDestroy only sees the latest
        // one.
        updateDialog = new UpdateDialog(mContext, forceUpdate, updateBean);
        updateDialog.show();
    }

    private void updateSavedMoney() {
        // Reads the total from DeviceUtils storage rather than a field, so onResume shows the last
        // stored amount before a new one loads.
        mSaveMoneyView.setText("已为您节省" + DeviceUtils.getTotalMoney(mContext) + "元");
    }

}
