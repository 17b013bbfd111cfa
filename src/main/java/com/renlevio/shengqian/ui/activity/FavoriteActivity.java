/*
 * Builds a two-page favorites screen. Tab titles and codes come from two parallel string-array
 * resources, and each pair becomes a TitleEntity. The coupon fragment and the goods fragment are
 * handed to a TabPagerAdapter together with those tabs, and the custom tab strip follows the
 * ViewPager. The on-screen back icon and the system back key both end the screen through
 * finishWithAnimation(true).
 */
package com.renlevio.shengqian.ui.activity;

import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlevio.shengqian.R;
import com.renlevio.shengqian.base.BaseActivity;
import com.renlevio.shengqian.base.BaseFragment;
import com.renlevio.shengqian.model.TitleEntity;
import com.renlevio.shengqian.ui.adapter.TabPagerAdapter;
import com.renlevio.shengqian.ui.fragment.FavoriteCouponFragment;
import com.renlevio.shengqian.ui.fragment.FavoriteGoodsFragment;
import com.renlevio.shengqian.ui.view.ColorTrackTabLayout;
import com.renlevio.shengqian.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class FavoriteActivity extends BaseActivity {

    @BindView(R.id.view_pager) ViewPager mViewPager;
    @BindView(R.id.tabs) ColorTrackTabLayout mTabLayout;

    private List<TitleEntity> tabs = new ArrayList<>();
    private List<BaseFragment> fragments;
    private TabPagerAdapter pagerAdapter;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_favorite;
    }

    @Override
    protected void initView() {
        // Must run before the adapter and the offscreen limit below are set, since both read
        // tabs.
        loadTabs();

        fragments = new ArrayList<>();
        fragments.add(new FavoriteCouponFragment());
        fragments.add(new FavoriteGoodsFragment());
        // The fragments and tabs are passed side by side, so position 0 is the coupon fragment and
        // position 1 is the goods fragment, in the order the resource arrays list their titles.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, tabs);
        mViewPager.setAdapter(pagerAdapter);
        // The limit equals the tab count, so with two tabs both fragments stay alive while the
        // user swipes and are not rebuilt.
        mViewPager.setOffscreenPageLimit(tabs.size());
        // Both paddings are 30dp converted to pixels for the current screen density.
        mTabLayout.setTabPadding(DensityUtils.dpToPx(30.0F), DensityUtils.dpToPx(30.0F));
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void onBackPressed() {
        // Replaces the default finish with the animated one; onBackClicked routes here so both
        // exits behave the same.
        finishWithAnimation(true);
    }

    @OnClick(R.id.iv_back)
    public void onBackClicked() {
        onBackPressed();
    }

    private void loadTabs() {
        String[] titles = getResources().getStringArray(R.array.favorite_title);
        String[] codes = getResources().getStringArray(R.array.favorite_code);

        // The loop is driven by codes.length, so titles must have at least as many entries or
        // titles[i] throws; any extra titles are ignored.
        for (int i = 0; i < codes.length; i++) {
            String title = titles[i];
            String code = codes[i];
            TitleEntity titleEntity = new TitleEntity(title, code);
            tabs.add(titleEntity);
        }
    }
}
