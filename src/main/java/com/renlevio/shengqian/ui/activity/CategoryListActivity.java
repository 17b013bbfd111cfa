/*
 * Lists the coupons of one category in a two-column grid, with three sort tabs and paged loading.
 * initView reads the category id and name from the intent, wraps a single CommonCouponAdapter in a
 * vlayout DelegateAdapter, attaches a CategoryPresenter and requests page 1 in sort mode 0. A tab
 * click restarts at page 1 with mode 0, 1 or 2, and pulling up requests the next page.
 * showCouponList then either replaces coupons or appends to it. The fields page, sortMode and
 * loadingMore are shared between the request side and that callback.
 */
package com.renlevio.shengqian.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.renlevio.shengqian.R;
import com.renlevio.shengqian.base.BaseActivity;
import com.renlevio.shengqian.bean.CommonCouponBean;
import com.renlevio.shengqian.presenter.CategoryPresenter;
import com.renlevio.shengqian.ui.adapter.CommonCouponAdapter;
import com.renlevio.shengqian.e.CommonCouponListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CategoryListActivity extends BaseActivity implements CommonCouponListView {
    @BindView(R.id.text1)
    TextView mRecommendView; // 推荐
    @BindView(R.id.recycleview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshView;
    @BindView(R.id.tv_title)
    TextView mTitleView; // 分类名称

    /**
     * Holds the highlighted tab so the next tab click can unselect it first.
     */
    private TextView selectedTab; // 当前选择的tab
    private DelegateAdapter delegateAdapter;
    private CommonCouponAdapter adapter;
    private List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    private String categoryId;
    private String categoryName;
    private CategoryPresenter presenter;
    /**
     * Rows handed to adapter; replaced on a fresh load and extended on load-more.
     */
    private List<CommonCouponBean.DatabodyBean.CouponsBean> coupons = new ArrayList<>();
    /**
     * Set just before a load-more request and cleared in showCouponList, which uses it to tell an
     * appended page from a fresh list.
     */
    private boolean loadingMore; // 是否正在加载更多
    /**
     * 1-based page index sent with every request; load-more raises it before asking.
     */
    private int page = 1; // 加载页
    private int sortMode = 0; // 排序方式，0=推荐

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_categorylist;
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            categoryId = bundle.getString("catId");
            categoryName = bundle.getString("catName");
        }
        mTitleView.setText(categoryName);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);

        delegateAdapter = new DelegateAdapter(layoutManager);
        // The grid adapter is the only delegate, and createAdapter also stores it in adapter for
        // showCouponList to fill.
        adapters.add(createAdapter());
        delegateAdapter.setAdapters(adapters);
        mRecyclerView.setAdapter(delegateAdapter);

        mRecommendView.setSelected(true); // 默认推荐tab选中
        selectedTab = mRecommendView;

        presenter = new CategoryPresenter(mContext);
        presenter.attachView(this);
        // The first load passes a literal 0, which matches sortMode's initial value and the
        // preselected recommend tab.
        presenter.loadCategoryCouponList(categoryId, 0, page);
        mRefreshView.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Raised before the request; if that page comes back empty, showCouponList steps
                // it back, so the next pull asks for the same page again.
                page++;
                loadingMore = true;
                presenter.loadCategoryCouponList(categoryId, sortMode, page);
            }
        });
        // Pull-down refresh is off; only pull-up load-more is used.
        mRefreshView.setEnableRefresh(false);
    }

    @Override
    public void onBackPressed() {
        finishWithAnimation(true);
    }

    @OnClick(R.id.iv_back)
    public void onBackClicked() {
        onBackPressed();
    }

    @OnClick(R.id.iv_search)
    public void onSearchClicked() {
        startActivity(new Intent(mContext, SearchActivity.class));
        overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
    }

    @OnClick({R.id.text2, R.id.text1, R.id.text3})
    public void onSortTabClicked(View view) {
        if (selectedTab != null) selectedTab.setSelected(false);
        // A tab change starts the list over under the new sort, so paging restarts at 1.
        page = 1;
        selectTab((TextView) view);
        // Each tab maps to a sort code: text1 (recommend) is 0, text2 is 1 and text3 is 2, and
        // each case sends the request with page 1.
        switch (view.getId()) {
            case R.id.text1: // 推荐
                sortMode = 0;
                presenter.loadCategoryCouponList(categoryId, sortMode, page);
                break;
            case R.id.text2:
                sortMode = 1;
                presenter.loadCategoryCouponList(categoryId, sortMode, page);
                break;
            case R.id.text3:
                sortMode = 2;
                presenter.loadCategoryCouponList(categoryId, sortMode, page);
                break;
        }
    }

    private void selectTab(TextView tab) {
        tab.setSelected(true);
        this.selectedTab = tab;
    }

    public CommonCouponAdapter createAdapter() {
        // Two columns with 20-pixel gaps both ways; with auto expand off, a short last row is not
        // stretched to fill the width.
        GridLayoutHelper layoutHelper = new GridLayoutHelper(2);
        layoutHelper.setVGap(20);
        layoutHelper.setHGap(20);
        layoutHelper.setAutoExpand(false);
        adapter = new CommonCouponAdapter(mContext, layoutHelper);
        return adapter;
    }

    @Override
    public void showCouponList(List<CommonCouponBean.DatabodyBean.CouponsBean> couponsBeans) {
        // An empty page during load-more marks the end of the list. For example, if page 3 comes
        // back empty, page returns to 2 and the shown list is left unchanged.
        if (couponsBeans.size() <= 0 && loadingMore) {
            page--;
            loadingMore = false;
            // 没有更多数据了
            mRefreshView.finishLoadmore();
        } else {
            if (loadingMore) {
                loadingMore = false;
                mRefreshView.finishLoadmore();
                coupons.addAll(couponsBeans);
            } else {
                // A fresh load keeps the returned list object itself, so later appends go into
                // that same list.
                coupons = couponsBeans;
            }
            // Runs for both fresh and appended results; an empty fresh result gives the adapter an
            // empty list.
            adapter.setCoupons(coupons);
        }
    }
}
