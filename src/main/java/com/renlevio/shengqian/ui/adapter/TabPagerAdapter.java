/*
 * Backs a ViewPager with supplied fragments, titling each page from the matching TitleEntity's
 * title field.
 */
package com.renlevio.shengqian.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.renlevio.shengqian.base.BaseFragment;
import com.renlevio.shengqian.model.TitleEntity;

import java.util.List;

public class TabPagerAdapter extends FragmentStatePagerAdapter {

    private final FragmentManager fragmentManager;

    private List<BaseFragment> fragments;
    private List<TitleEntity> tabs;

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    /**
     * The page count comes from tabs but each page comes from fragments, so fragments needs at
     * least tabs.size() entries, matched by index.
     */
    public TabPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, List<TitleEntity> tabs) {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = fragments;
        this.tabs = tabs;
    }

    public BaseFragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs == null ? "" : tabs.get(position).title;
    }

    /**
     * POSITION_NONE makes every existing page count as removed on notifyDataSetChanged, so the
     * pager rebuilds them all.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
