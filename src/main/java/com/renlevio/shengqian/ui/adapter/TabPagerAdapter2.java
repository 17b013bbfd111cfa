/*
 * Serves a FragmentPagerAdapter from a fragment list and a title array matched by index, and takes
 * the page count from the titles. Each setter swaps its value and calls notifyDataSetChanged.
 * getItemPosition is not overridden, so pages that already exist are kept rather than rebuilt.
 */
package com.renlevio.shengqian.ui.adapter;

import android.support.v4.app.Fragment;

import java.util.List;

/**
 * 导航栏adapter
 */
public class TabPagerAdapter2 extends android.support.v4.app.FragmentPagerAdapter {

    private List<android.support.v4.app.Fragment> fragments;
    private String[] titles;

    public TabPagerAdapter2(android.support.v4.app.FragmentManager fm, List<android.support.v4.app.Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    public void setFragments(List<android.support.v4.app.Fragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
        notifyDataSetChanged();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        // The fragments list needs at least titles.length entries; otherwise getItem throws when
        // the pager reaches the extra titles.
        return titles.length;
    }

    @Override
    public android.support.v4.app.Fragment getItem(int position) {
        return fragments.get(position);
    }
}
