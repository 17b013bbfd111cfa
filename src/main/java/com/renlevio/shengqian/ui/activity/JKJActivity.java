/*
 * Hosts a single JKJFragment in the shared fragment layout and finishes with an animation both on
 * the system back key and on a tap of iv_back.
 */
package com.renlevio.shengqian.ui.activity;

import android.support.v4.app.FragmentTransaction;

import butterknife.OnClick;

import com.renlevio.shengqian.R;
import com.renlevio.shengqian.base.BaseActivity;
import com.renlevio.shengqian.ui.fragment.JKJFragment;

public class JKJActivity extends BaseActivity {

    private JKJFragment fragment;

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
        // A recreated activity gets its JKJFragment back from the fragment manager.
        if (getSupportFragmentManager().findFragmentByTag("9k9") != null) {
            return;
        }
        // The field is set only when a fragment is created here; when the activity is recreated,
        // it stays null and the fragment manager's copy is used.
        fragment = new JKJFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.root_container, fragment, "9k9");
        // commitAllowingStateLoss lets the add go ahead even after the activity state was saved,
        // at the cost that this add may be missing on restore.
        transaction.commitAllowingStateLoss();
    }



}
