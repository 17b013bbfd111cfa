/*
 * Shows a single OneYuanFragment, added to root_container once the base activity calls initView,
 * and closes with an animation both on system back and on the back icon. On every resume it also
 * reports a page start to Umeng analytics.
 */
package com.renlevio.shengqian.ui.activity;

import android.support.v4.app.FragmentTransaction;

import butterknife.OnClick;

import com.renlevio.shengqian.R;
import com.renlevio.shengqian.base.BaseActivity;
import com.renlevio.shengqian.ui.fragment.OneYuanFragment;
import com.umeng.analytics.MobclickAgent;

public class OneYuanActivity extends BaseActivity {

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_fragment;
    }

    @Override
    public void onBackPressed() {
        finishWithAnimation(true);
    }

    @OnClick(R.id.iv_back)
    public void onBackClicked() {
        onBackPressed();
    }

    @Override
    protected void initView() {
        OneYuanFragment oneYuanFragment = new OneYuanFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.root_container, oneYuanFragment, "oneyuan");
        // commitAllowingStateLoss does not throw if the activity state is already saved, but in
        // that case the add can be lost when the state is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The package name is used as the page name, so the analytics cannot tell this page apart
        // from others that log the same name.
        MobclickAgent.onPageStart(getPackageName());
    }
}
