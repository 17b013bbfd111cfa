/*
 * Hosts the bottom tab bar and its fragments, and checks for an app update on start. initView
 * reads the one_yuan_switch preference, removes either the brand tab or the one-yuan tab from the
 * bar, and records the choice in the static oneYuanTabShown. onCreate then wires click listeners
 * to the remaining tabs and builds the MainTabManager with that flag, so tab indexes in the bar
 * and in the manager line up. UpdatePresenter replies arrive in showUpdate and showSaveMoney,
 * which pass their data to the fragment at the last tab index when it is a MeFragment.
 */
package com.renlevio.shengqian.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ali.auth.third.ui.context.CallbackContext;
import com.renlevio.shengqian.R;
import com.renlevio.shengqian.base.BaseActivity;
import com.renlevio.shengqian.bean.SaveMoneyBean;
import com.renlevio.shengqian.bean.UpdateBean;
import com.renlevio.shengqian.e.SaveMoneyUpdateView;
import com.renlevio.shengqian.presenter.UpdatePresenter;
import com.renlevio.shengqian.ui.fragment.MainTabManager;
import com.renlevio.shengqian.ui.fragment.MeFragment;
import com.renlevio.shengqian.ui.fragment.OneYuanFragment;
import com.renlevio.shengqian.ui.view.UpdateDialog;
import com.renlevio.shengqian.util.DeviceUtils;
import com.renlevio.shengqian.util.PreferenceUtils;
import com.renlevio.shengqian.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

public class MainActivity extends BaseActivity implements SaveMoneyUpdateView {

    @BindView(R.id.fl_content)
    FrameLayout mFrameLayoutContent;
    @BindView(R.id.llBottom)
    LinearLayout mLayoutBottom;
    @BindView(R.id.ivIconHome)
    ImageView mIconHome;
    @BindView(R.id.tvTextHome)
    TextView mTextHome;
    @BindView(R.id.ivIcon9k9)
    ImageView mIcon9k9;
    @BindView(R.id.tvText9k9)
    TextView mText9k9;
    @BindView(R.id.ivIconBrand)
    ImageView mIconBrand;
    @BindView(R.id.tvTextBrand)
    TextView mTextBrand;
    @BindView(R.id.ivIconMe)
    ImageView mIconMe;
    @BindView(R.id.tvTextMe)
    TextView mTextMe;
    @BindView(R.id.BrandLayout)
    View BrandLayout;
    @BindView(R.id.OneYanLayout)
    View OneYuanLayout;
    /**
     * Time of the last back press in milliseconds; starting at 0 makes the first press always fall
     * outside the 2000 ms window.
     */
    private long lastBackPressTime = 0;
    private UpdateDialog updateDialog;
    private UpdatePresenter presenter;
    /**
     * Icon and text of the highlighted tab, kept so the next tab click can unselect them before
     * selecting the new pair.
     */
    private View selectedIcon;
    private View selectedText;
    private MainTabManager fragmentSwitcher;
    /**
     * Cleared on the first click of any tab, so the login redirect below can happen at most once
     * per activity instance.
     */
    private boolean firstTabClick = true;
    /**
     * Static, so every MainActivity instance shares it and each initView call overwrites it.
     */
    public static boolean oneYuanTabShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initTabs and MainTabManager.getInstance below need the bound views and oneYuanTabShown, so
        // both must be ready when this call returns.
        super.onCreate(savedInstanceState);
        // Listeners are attached before the first selection, and initTabs marks the home tab
        // selected to match selectTab(0) two lines below.
        initTabs();
        fragmentSwitcher = MainTabManager.getInstance(this, R.id.fl_content, oneYuanTabShown);
        fragmentSwitcher.selectTab(0);

        presenter = new UpdatePresenter(this);
        // Attaching this activity as the view lets the presenter report back through showUpdate
        // and showSaveMoney.
        presenter.attachView(this);
        presenter.getDownloadUrl();
    }


    @Override
    protected void initView() {

        // Only a stored value of 2 shows the one-yuan tab; the default 1 and any other value keep
        // the brand tab. Either way one of the two layouts is removed, so the bar holds one child
        // fewer than the layout defines.
        final int oneYuanSwitch = (Integer) PreferenceUtils.get(mContext, "one_yuan_switch", 1);
        if (oneYuanSwitch == 2) {
            oneYuanTabShown = true;
            mLayoutBottom.removeView(BrandLayout);
        } else {

            oneYuanTabShown = false;
            mLayoutBottom.removeView(OneYuanLayout);
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    public void onBackPressed() {
        // Two presses less than 2000 ms apart exit; for example, a press at 10000 and one at 11500
        // differ by 1500 and finish. With Math.abs, a clock set back by more than 2000 ms counts
        // as a gap rather than as a quick second press.
        if (Math.abs(System.currentTimeMillis() - lastBackPressTime) < 2000) {
            finish();
        } else {
            ToastUtils.showToast("再点一次退出");
            lastBackPressTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is handed to CallbackContext from the com.ali.auth library.
        CallbackContext.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // MainTabManager is obtained through a static getInstance, and it is reset here as this
        // activity goes away.
        MainTabManager.reset();
        // A dialog that is still showing is dismissed before the activity window is torn down;
        // Android otherwise reports a leaked window.
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
        super.onDestroy();
    }

    protected void initTabs() {

        // Iterates over the children left after initView removed one tab, so each captured index
        // equals the tab index passed to MainTabManager.
        for (int i = 0; i < mLayoutBottom.getChildCount(); i++) {
            if (i == 0) {
                // Only the first pass highlights the home icon and text, which relies on home
                // being the first child.
                selectTab(mIconHome, mTextHome);
            }
            final int index = i;
            mLayoutBottom.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedIcon != null) {
                        selectedIcon.setSelected(false);
                    }
                    if (selectedText != null) {
                        selectedText.setSelected(false);
                    }

                    // Every tab child must be a RelativeLayout holding the icon at position 0 and
                    // the text at position 1; any other layout fails these casts.
                    RelativeLayout child = (RelativeLayout) v;
                    ImageView icon = (ImageView) child.getChildAt(0);
                    TextView text = (TextView) child.getChildAt(1);
                    fragmentSwitcher.selectTab(index);
                    selectTab(icon, text);

                    if (firstTabClick) {
                        // 首次点击最后一个tab且未登录时跳转登录
                        if (index == mLayoutBottom.getChildCount() - 1 && !DeviceUtils.isLoggedIn(mContext)) {
                            openActivityWithAnimation(LoginActivity.class,false);
                        }
                        firstTabClick = false;
                    }

                    // The last tab is treated as the MeFragment tab, and its data is refreshed on
                    // every tap while the user is logged in.
                    if (index == mLayoutBottom.getChildCount() - 1 && DeviceUtils.isLoggedIn(mContext)) {
                        presenter.loadCommonInfo();
                    }
                }
            });
        }
    }


    private void selectTab(ImageView icon, TextView text) {
        icon.setSelected(true);
        text.setSelected(true);

        selectedIcon = icon;
        selectedText = text;
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Runs on each return to this screen, so a login completed elsewhere is picked up here.
        if (DeviceUtils.isLoggedIn(mContext)) {
            presenter.loadCommonInfo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    @Override
    public void showUpdate(UpdateBean updateBean) {
        if (updateBean != null && updateBean.getDatabody() != null) {
            // State "0" shows an optional update dialog and "2" a forced one; any other state
            // shows no dialog, but the bean still reaches the MeFragment. A null bean or a null
            // databody does nothing.
            if (TextUtils.equals(updateBean.getDatabody().getState(), "0")) {
                showUpdateDialog(false, updateBean);
            } else if (TextUtils.equals(updateBean.getDatabody().getState(), "2")) {
                showUpdateDialog(true, updateBean);
            }

            // The last child index stands for the me tab; for example, it is 3 when the bar holds
            // four tabs.
            Fragment fragment = fragmentSwitcher.getFragment(mLayoutBottom.getChildCount() - 1);
            if (fragment instanceof MeFragment) {
                ((MeFragment) fragment).setUpdateInfo(updateBean);
            }
        }
    }

    @Override
    public void showSaveMoney(SaveMoneyBean item) {
        // Uses the same last-tab lookup as showUpdate; if that fragment is null or is not a
        // MeFragment, the data is dropped.
        Fragment fragment = fragmentSwitcher.getFragment(mLayoutBottom.getChildCount() - 1);
        if (fragment instanceof MeFragment) {
            ((MeFragment) fragment).onSaveMoneyLoaded(item);
        }
    }

    private void showUpdateDialog(boolean forceUpdate, UpdateBean bean) {
        // Each call replaces the field, so onDestroy dismisses only the most recent dialog.
        updateDialog = new UpdateDialog(mContext, forceUpdate, bean);
        updateDialog.show();
    }

    private void refreshOneYuanFragment() {
        // Does nothing unless the fragment at tab 2 is a OneYuanFragment.
        Fragment fragment = fragmentSwitcher.getFragment(2);
        if (fragment instanceof OneYuanFragment) {
            ((OneYuanFragment) fragment).loadData();
        }
    }
}
