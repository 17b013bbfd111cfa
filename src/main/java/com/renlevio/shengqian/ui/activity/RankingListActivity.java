/*
 * Asks RankingPresenter for the ranking categories while the view is being built. When they arrive
 * through showRankingCategories, it builds one page per category and ties the tab strip to the
 * pager. The presenter is attached before the load and detached in onDestroy.
 */
package com.renlevio.shengqian.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.renlevio.shengqian.R;
import com.renlevio.shengqian.base.BaseActivity;
import com.renlevio.shengqian.base.BaseFragment;
import com.renlevio.shengqian.bean.RankingTitleBean;
import com.renlevio.shengqian.e.RankingTitleView;
import com.renlevio.shengqian.presenter.RankingPresenter;
import com.renlevio.shengqian.ui.adapter.RankingPagerAdapter;
import com.renlevio.shengqian.ui.fragment.RankingListFragment;
import com.renlevio.shengqian.ui.view.ColorTrackTabLayout;
import com.renlevio.shengqian.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜: one tab and one RankingListFragment per ranking category of the stored sex (catId "0" = overall ranking).
 */
public class RankingListActivity extends BaseActivity implements RankingTitleView {
    private ViewPager mViewPager;
    private ColorTrackTabLayout mTabLayout;
    private RankingPresenter presenter;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_ranking_list;
    }

    @Override
    protected void initView() {
        mViewPager = findViewById(R.id.view_pager);
        mTabLayout = findViewById(R.id.tabs);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        presenter = new RankingPresenter(mContext);
        presenter.attachView(this);
        presenter.loadRankingTitles();
    }

    @Override
    public void showRankingCategories(List<RankingTitleBean.DatabodyBean.CategoryBean> categories) {
        // A null list leaves the page without tabs, and a finishing activity is skipped, so no
        // adapter or fragments are set up for a page that is closing.
        if (categories == null || isFinishing()) {
            return;
        }
        // Fragments are built in category order, so page i and category i, both handed to the
        // adapter, describe the same ranking; an empty list gives zero pages.
        List<BaseFragment> fragments = new ArrayList<>();
        for (RankingTitleBean.DatabodyBean.CategoryBean category : categories) {
            fragments.add(RankingListFragment.newInstance(category.getCatId()));
        }
        mViewPager.setAdapter(new RankingPagerAdapter(getSupportFragmentManager(), fragments, categories));
        // setupWithViewPager creates the tabs from the adapter, so the padding call below has to
        // come after it; it only touches tabs that exist at that point.
        mTabLayout.setupWithViewPager(mViewPager);
        // dp2px turns 10 dp into pixels for the current screen density; the result is used for
        // each tab's left and right padding.
        mTabLayout.setTabPadding(DensityUtils.dp2px(10.0f), DensityUtils.dp2px(10.0f));
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        finishWithAnimation(true);
    }
}
