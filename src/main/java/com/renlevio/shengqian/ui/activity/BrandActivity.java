package com.renlevio.shengqian.ui.activity;

import android.support.v4.app.FragmentTransaction;

import butterknife.OnClick;

import com.renlevio.shengqian.R;
import com.renlevio.shengqian.base.BaseActivity;
import com.renlevio.shengqian.ui.fragment.BrandFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * description:品牌中心
 */
public class BrandActivity extends BaseActivity {

    @Override
    protected int provideContentViewId() {
        // The page is a plain fragment host; all brand content comes from BrandFragment.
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
        // A recreated activity gets its BrandFragment back from the fragment manager. Otherwise a new
        // one is handed to the transaction with container root_container and tag "brand".
        if (getSupportFragmentManager().findFragmentByTag("brand") != null) {
            return;
        }
        BrandFragment fragment = new BrandFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.root_container, fragment, "brand");
        transaction.commitAllowingStateLoss();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The page name sent to MobclickAgent is the package name, not this class's name.
        MobclickAgent.onPageStart(getPackageName());
    }

}
