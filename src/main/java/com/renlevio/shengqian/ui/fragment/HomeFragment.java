/*
 * Home screen: a tab strip over a ViewPager of category pages, plus a search entry, a cart button,
 * a category grid dialog and a two-state toggle stored under the preference key "sex_key".
 * findViews wires the listeners, creates the HomePresenter and syncs the toggle with the stored
 * value. onActivityCreated then requests the home page, and the presenter answers through
 * showCategories, which builds one page per category. onResume requests again when the stored
 * value changed while this fragment was not resumed. The categories field feeds both the pager and
 * the dialog, so a dialog position equals a tab index.
 */
package com.renlevio.shengqian.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlevio.shengqian.R;
import com.renlevio.shengqian.base.BaseFragment;
import com.renlevio.shengqian.bean.HomePageBean;
import com.renlevio.shengqian.presenter.HomePresenter;
import com.renlevio.shengqian.ui.activity.SearchActivity;
import com.renlevio.shengqian.ui.adapter.CategoryMenuAdapter;
import com.renlevio.shengqian.ui.adapter.CategoryPagerAdapter;
import com.renlevio.shengqian.ui.view.ColorTrackTabLayout;
import com.renlevio.shengqian.util.DensityUtils;
import com.renlevio.shengqian.util.PreferenceUtils;
import com.renlevio.shengqian.e.HomeCategoryView;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.GridHolder;
import com.orhanobut.dialogplus.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements HomeCategoryView {

    @BindView(R.id.search_hint)
    TextView mSearchHint;
    @BindView(R.id.icon_category)
    ImageView mCategoryView;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tabs)
    ColorTrackTabLayout mTabLayout;
    @BindView(R.id.home_page_title)
    LinearLayout mTitleLayout;
    @BindView(R.id.boy_girl_btn)
    ToggleButton mBoyGirlBtn;
    // 分页Fragment
    private List<BaseFragment> fragments;

    // 分类信息
    public List<HomePageBean.DatabodyBean.CategoryBean> categories = new ArrayList<>();

    /**
     * Replaced on every showCategories call.
     */
    private CategoryPagerAdapter pagerAdapter; //Tabs分页适配器

    // 分类Dialog
    private DialogPlus dialog;

    /**
     * Created in findViews; every load and the cart action go through it.
     */
    private HomePresenter presenter; // 首页Presenter

    /**
     * "0" while the toggle is checked, "1" while it is unchecked.
     */
    private String sex; // 性别
    /**
     * Set in onAttach and used to launch the search screen and set its transition.
     */
    private Activity activity;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }




    @Override
    protected void findViews() {
        mSearchHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, SearchActivity.class));
                // Applies the fade animations to the transition that startActivity just began.
                activity.overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
            }

        });

        mBoyGirlBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both branches write the preference before reloading, so onResume here and in
                // JKJFragment compare against the new value.
                if (isChecked) {
                    PreferenceUtils.put(mContext, "sex_key", "0");
                    sex = "0";
                    presenter.loadHomePage("0");
                } else {
                    PreferenceUtils.put(mContext, "sex_key", "1");
                    sex = "1";
                    presenter.loadHomePage("1");
                }
            }
        });
        // The presenter has to exist before updateSexToggle below. setChecked fires the listener
        // above when the checked state changes, and that listener calls presenter.
        presenter = new HomePresenter(mContext);
        presenter.attachView(this);

        // With nothing stored, the default "0" leaves the toggle checked.
        sex = (String) PreferenceUtils.get(mContext, "sex_key", "0");
        updateSexToggle(sex);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads for the value read in findViews; the result comes back through showCategories.
        presenter.loadHomePage(sex);
    }

    @Override
    public void onResume() {
        super.onResume();
        String currentSex = (String) PreferenceUtils.get(mContext, "sex_key", "0");
        // sex is assigned last so that later resumes compare against the value just loaded.
        if (!TextUtils.equals(sex, currentSex)) {
            updateSexToggle(currentSex);
            presenter.loadHomePage(currentSex);
            sex = currentSex;
        }
    }

    @OnClick(R.id.shopping_cart_view)
    public void onShoppingCartClicked() {
        // The cart action is handled wholly by the presenter.
        presenter.openMyCarts();
    }


    @OnClick(R.id.icon_category)
    public void onCategoryIconClicked() {
        // Header view for the dialog, inflated with no parent; its dismiss icon closes the dialog.
        View view = getLayoutInflater().inflate(R.layout.layout_dialog_head, null);
        ImageView dismissIcon = view.findViewById(R.id.iv_dialog_dismss);

        showCategoryDialog(view);
        // Set after showCategoryDialog, so the dialog field already holds the new dialog by the
        // time the icon can be tapped.
        dismissIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

    }

    private void showCategoryDialog(View view) {
        // Each call replaces the dialog field with a new dialog. The adapter gets the selected tab
        // so it can mark the current category. GridHolder(4) lays out four items per row, and a
        // top margin equal to the title bar's height places the dialog just below that bar.
        dialog = DialogPlus.newDialog(mContext)
                .setAdapter(new CategoryMenuAdapter(mContext, categories, mTabLayout.getSelectedTabPosition()))
                .setContentHolder(new GridHolder(4))
                .setCancelable(true)
                .setGravity(Gravity.TOP)
                .setHeader(view)
                .setOutMostMargin(0, mTitleLayout.getHeight(), 0, 0)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {

                        // Dialog positions match tab indexes because both come from categories, so
                        // tapping the third item selects tab 2.
                        mTabLayout.setCurrentItem(position);
                        if (HomeFragment.this.dialog != null) {
                            HomeFragment.this.dialog.dismiss();
                        }
                    }
                })
                .create();
        dialog.show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the context is not an Activity.
        activity = (Activity) context;
    }

    /**
     *显示分类信息
     */
    @Override
    public void showCategories(List<HomePageBean.DatabodyBean.CategoryBean> categories) {
        this.categories = categories;
        fragments = new ArrayList<>();
        // The first category always gets a ChoiceFragment and each later one a NormalFragment for
        // its catId. With five categories that gives one ChoiceFragment and four NormalFragments;
        // an empty list gives no pages.
        for (int i = 0; i < this.categories.size(); i++) {
            BaseFragment fragment;
            if (i == 0) {
                fragment = new ChoiceFragment();
            } else {
                fragment = NormalFragment.newInstance(this.categories.get(i).getCatId());
            }
            fragments.add(fragment);
        }
        // The child fragment manager owns the pages because they are nested inside this fragment.
        pagerAdapter = new CategoryPagerAdapter(getChildFragmentManager(), fragments, categories);
        mViewPager.setAdapter(pagerAdapter);
        // A limit equal to the category count keeps every page retained while swiping.
        mViewPager.setOffscreenPageLimit(this.categories.size());
        mTabLayout.setTabPadding(DensityUtils.dp2px(10.0f), DensityUtils.dp2px(10.0f));
        mTabLayout.setupWithViewPager(mViewPager);

        // Posted so it runs after layout, when the tab strip (the tab layout's first child) has a
        // measured width; its minimum width is then pinned to that width.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup tabStrip = (ViewGroup) mTabLayout.getChildAt(0);
                tabStrip.setMinimumWidth(tabStrip.getMeasuredWidth());
            }
        });
    }

    /**
     * 更新Toggle状态
     */
    private void updateSexToggle(String sex) {
        // TextUtils.equals treats null as unequal to "0", so a null value unchecks the toggle.
        if (TextUtils.equals("0", sex)) {
            mBoyGirlBtn.setChecked(true);
        } else {
            mBoyGirlBtn.setChecked(false);
        }
    }
}
