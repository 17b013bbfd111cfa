/*
 * Feeds a ViewPager with fragments from a list the caller builds, and takes the page count and
 * titles from a separate category list. The two lists are matched by index, so the fragment list
 * needs at least as many entries as there are categories. Returning POSITION_NONE makes the pager
 * destroy and rebuild every page on each notifyDataSetChanged.
 */
package com.renlevio.shengqian.ui.adapter;

import android.support.v4.app.Fragment;

import com.renlevio.shengqian.base.BaseFragment;
import com.renlevio.shengqian.bean.JKJBean;

import java.util.List;

/**
 * 分类导航栏adapter
 */
public class CategoryPagerAdapter2 extends android.support.v4.app.FragmentStatePagerAdapter {

    private final android.support.v4.app.FragmentManager fragmentManager;
    private List<JKJBean.DatabodyBean.CategoryBean> categories;
    private List<BaseFragment> fragments;

    public CategoryPagerAdapter2(android.support.v4.app.FragmentManager fm, List<BaseFragment> fragments,
                                 List<JKJBean.DatabodyBean.CategoryBean> categories) {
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
        // The count follows categories, not fragments; for example, 5 categories with 4 fragments
        // fails in getItem at position 4.
        return categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories == null ? "" : categories.get(position).getCatName();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }
}
