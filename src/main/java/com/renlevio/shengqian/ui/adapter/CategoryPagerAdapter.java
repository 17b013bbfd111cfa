/*
 * Backs a ViewPager whose pages are supplied fragments, one per category, with each page titled by
 * its category name.
 */
package com.renlevio.shengqian.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.renlevio.shengqian.base.BaseFragment;
import com.renlevio.shengqian.bean.HomePageBean;

import java.util.List;

public class CategoryPagerAdapter extends FragmentStatePagerAdapter {

    private final FragmentManager fragmentManager;

    private List<BaseFragment> fragments;
    private List<HomePageBean.DatabodyBean.CategoryBean> categories;

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    /**
     * fragments and categories must line up by index. The page count comes from categories but
     * each page comes from fragments, so fragments needs at least as many entries.
     */
    public CategoryPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, List<HomePageBean.DatabodyBean.CategoryBean> categories) {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = fragments;
        this.categories = categories;
    }

    public BaseFragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories == null ? "" : categories.get(position).getCatName();
    }

    /**
     * Returning POSITION_NONE makes the pager treat every existing page as gone on
     * notifyDataSetChanged, so all pages are rebuilt from the current lists.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
