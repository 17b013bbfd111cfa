/*
 * Supplies ranking category pages to a ViewPager through a FragmentStatePagerAdapter. The page
 * count and titles come from the category list. Each page's fragment comes from the fragment list
 * at the same index, so the two lists must line up and the fragment list must be at least as long
 * as the category list.
 */
package com.renlevio.shengqian.ui.adapter;

import android.support.v4.app.Fragment;

import com.renlevio.shengqian.base.BaseFragment;
import com.renlevio.shengqian.bean.RankingTitleBean;

import java.util.List;

/**
 * 排行榜ViewPager适配器
 */

public class RankingPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

    private List<BaseFragment> fragments;
    private List<RankingTitleBean.DatabodyBean.CategoryBean> categories;
    private final android.support.v4.app.FragmentManager fragmentManager;

    public RankingPagerAdapter(android.support.v4.app.FragmentManager fm, List<BaseFragment> fragmentList, List<RankingTitleBean.DatabodyBean.CategoryBean> categoryList) {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = fragmentList;
        this.categories = categoryList;
    }

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    public BaseFragment getFragment(int position) {
            return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from categories, not fragments. A position here must also be valid in
        // the fragment list.
        return categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (categories == null) return "";
        return categories.get(position).getCatName();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the ViewPager drop and request every page again on
        // notifyDataSetChanged. This is how replaced fragments or titles take effect.
        return POSITION_NONE;
    }
}
