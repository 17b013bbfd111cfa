/*
 * Tabbed screen whose pages come from the JKJPresenter. findViews creates the presenter and reads
 * the stored "sex_key" value, onActivityCreated requests data for it, and the presenter answers
 * through showJkj. showJkj builds one page per category, the first showing the first banner's
 * image and each later one a single category, then links the tab strip to the pager. onResume
 * requests again when the stored value no longer matches.
 */
package com.renlevio.shengqian.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.renlevio.shengqian.R;
import com.renlevio.shengqian.base.BaseFragment;
import com.renlevio.shengqian.bean.JKJBean;
import com.renlevio.shengqian.presenter.JKJPresenter;
import com.renlevio.shengqian.ui.adapter.CategoryPagerAdapter2;
import com.renlevio.shengqian.ui.view.ColorTrackTabLayout;
import com.renlevio.shengqian.util.DensityUtils;
import com.renlevio.shengqian.util.PreferenceUtils;
import com.renlevio.shengqian.e.JkjView;

import java.util.ArrayList;
import java.util.List;

public class JKJFragment extends BaseFragment implements JkjView{
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tabs)
    ColorTrackTabLayout mTabLayout;
    // 分页Fragment
    private List<BaseFragment> fragments;

    private List<JKJBean.DatabodyBean.CategoryBean> categories = new ArrayList<>();

    private CategoryPagerAdapter2 pagerAdapter; //Tabs分页适配器

    private JKJPresenter presenter;

    private String sex;  // 性别

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_9k9, container, false);
    }

    @Override
    protected void findViews() {
        presenter = new JKJPresenter(mContext);
        presenter.attachView(this);
        // Defaults to "0" when nothing is stored, as HomeFragment does.
        sex = (String) PreferenceUtils.get(mContext, "sex_key", "0");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter.loadJKJ(sex);
    }

    @Override
    public void onResume() {
        super.onResume();
        String currentSex = (String) PreferenceUtils.get(mContext, "sex_key", "0");
        // HomeFragment's toggle writes this key, so a change made there is picked up here on the
        // next resume. sex is assigned after the request, so later resumes compare against the new
        // value.
        if (!TextUtils.equals(sex, currentSex)) {
            presenter.loadJKJ(currentSex);
            sex = currentSex;
        }
    }

    @Override
    public void showJkj(JKJBean.DatabodyBean databodyBean) {
        categories = databodyBean.getCategory();
        List<JKJBean.DatabodyBean.BannerBean> bannerBeanList = databodyBean.getBanner();
        String url = "";
        // url stays empty when the banner list is null or has no entries.
        if (bannerBeanList != null && bannerBeanList.size() > 0) {
            url = bannerBeanList.get(0).getImageUrl();
        }
        fragments = new ArrayList<>();
        // With four categories this gives one JKJSelectedFragment and three JKJSecondFragments,
        // each later page with its own catId.
        for (int i = 0; i < categories.size(); i++) {
            BaseFragment fragment;
            if (i == 0) {
                fragment = JKJSelectedFragment.newInstance(url);
            } else {
                fragment = JKJSecondFragment.newInstance(categories.get(i).getCatId());
            }
            fragments.add(fragment);
        }
        pagerAdapter = new CategoryPagerAdapter2(getChildFragmentManager(), fragments, categories);
        mViewPager.setAdapter(pagerAdapter);
        // Keeps every page retained while swiping between tabs.
        mViewPager.setOffscreenPageLimit(categories.size());
        mTabLayout.setTabPadding(DensityUtils.dp2px(10.0f), DensityUtils.dp2px(10.0f));
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
