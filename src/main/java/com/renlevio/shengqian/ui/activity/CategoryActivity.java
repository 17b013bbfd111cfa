/*
 * Shows one category. It reads the category id and name from the launching intent's extras, puts
 * the name in the title bar, and adds a NormalFragment built from the id into the root container.
 * Back leaves with the finish animation, and the search icon opens SearchActivity.
 */
package com.renlevio.shengqian.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlevio.shengqian.R;
import com.renlevio.shengqian.base.BaseActivity;
import com.renlevio.shengqian.ui.fragment.NormalFragment;

public class CategoryActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTitleView;

    private NormalFragment fragment;
    private String categoryId;
    private String categoryName;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_category;
    }

    @Override
    protected void initView() {
        // With no extras, both id and name stay null, so the title gets null text and the fragment
        // receives a null id.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            categoryId = bundle.getString("catId");
            categoryName = bundle.getString("catName");
        }
        mTitleView.setText(categoryName);

        fragment = NormalFragment.newInstance(categoryId);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(R.id.root_container, fragment, "category");
        // commitAllowingStateLoss lets the add go through even after the activity state has been
        // saved; the cost is that the transaction may not survive a restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        finishWithAnimation(true);
    }

    @OnClick(R.id.iv_back)
    public void onBackClicked() {
        // Routed through onBackPressed so the icon and the system back key share the same animated
        // finish.
        onBackPressed();
    }

    @OnClick(R.id.iv_search)
    public void onSearchClicked() {
        startActivity(new Intent(mContext, SearchActivity.class));
        overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
    }
}
