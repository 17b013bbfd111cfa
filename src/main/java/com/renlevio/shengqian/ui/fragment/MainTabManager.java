/*
 * Keeps one manager per process that adds five main-tab fragments to a container once, then
 * switches tabs by hiding every tab and showing one. The first getInstance call builds the tab
 * list from the one-yuan flag passed in that call, and reset drops the instance so the next call
 * builds a fresh set. Tab positions run 0 to 4 in this order: Home, JKJ, OneYuan or Brand, Search,
 * Me. selectTab and getFragment index into that list.
 */
package com.renlevio.shengqian.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;

/**
 * 主Tab Fragment管理类
 */
public class MainTabManager {

    private static MainTabManager instance;
    private static boolean oneYuanMode;

    /**
     * The flag is stored on every call but is read only while the instance is being built. A later
     * call with a different flag keeps the existing tab set until reset has run.
     */
    public static MainTabManager getInstance(FragmentActivity activity, int containerId, boolean isOneYuanMode) {
        oneYuanMode = isOneYuanMode;
        if (instance == null) {
            instance = new MainTabManager(activity, containerId);
        }
        return instance;
    }

    public static void reset() {
        instance = null;
    }

    private FragmentManager fragmentManager;
    private int containerId;
    private ArrayList<Fragment> tabFragments;

    private MainTabManager(FragmentActivity activity, int containerId) {
        this.containerId = containerId;
        fragmentManager = activity.getSupportFragmentManager();
        initFragments();
    }

    // 初始化主Tab
    private void initFragments() {
        tabFragments = new ArrayList<>();
        // 主界面
        tabFragments.add(new HomeFragment());
        tabFragments.add(new JKJFragment());
        // 是否为一元模式
        if (oneYuanMode) {
            tabFragments.add(new OneYuanFragment());
        } else {
            tabFragments.add(new BrandFragment());
        }
        // 搜索
        tabFragments.add(new SearchFragment());
        // 我的
        tabFragments.add(new MeFragment());

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < tabFragments.size(); i++) {
            // Each fragment is tagged with its list index as a string, for example "2" for the
            // third tab.
            transaction.add(containerId, tabFragments.get(i), "" + i);
        }
        transaction.commit();
    }

    // 切换主Tab
    public void selectTab(int position) {
        // Everything is hidden in one commit and the chosen tab is shown in a second commit, so
        // only that tab stays visible. A position outside 0 to 4 throws IndexOutOfBoundsException
        // after the tabs are already hidden.
        hideAllFragments();
        Fragment fragment = tabFragments.get(position);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.show(fragment);
        transaction.commitAllowingStateLoss();
    }

    public void hideAllFragments() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : tabFragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    public Fragment getFragment(int position) {
        return tabFragments.get(position);
    }

}
