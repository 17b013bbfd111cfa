/*
 * Shows the app's version as "V" plus its version name and closes through the base class's
 * animated finish, which both the back arrow and the system back key reach.
 */
package com.renlevio.shengqian.ui.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlevio.shengqian.R;
import com.renlevio.shengqian.base.BaseActivity;
import com.renlevio.shengqian.util.DensityUtils;

/**
 * description:关于
 */
public class AboutActivity extends BaseActivity {
    @BindView(R.id.version_view)
    TextView mVersionView;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        // The "V" prefix is added here, so a version name of 1.2.0 shows as V1.2.0.
        mVersionView.setText("V"+ DensityUtils.getVersionName(mContext));
    }

    @OnClick(R.id.iv_back)
    public void onBackClicked() {
        onBackPressed();

    }

    @Override
    public void onBackPressed() {
        finishWithAnimation(true);
    }
}
