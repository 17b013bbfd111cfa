/*
 * Shows one category's sub-category grid, a sticky sort header and a paged two-column coupon grid.
 * findViews creates the coupon and sort adapters, attaches a NormalPresenter and asks for the leaf
 * categories and for page 1 of coupons. The RecyclerView only gets its adapters in
 * showLeafCategories, once the categories arrive. Coupon pages come back through appendCouponList,
 * which replaces the list or appends to it depending on isLoadingMore. Every coupon request
 * repeats categoryId, the selected sort index and pageNo.
 */
package com.renlevio.shengqian.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.renlevio.shengqian.R;
import com.renlevio.shengqian.base.BaseActivity;
import com.renlevio.shengqian.base.BaseFragment;
import com.renlevio.shengqian.bean.CommonCouponBean;
import com.renlevio.shengqian.bean.LeafCategoryBean;
import com.renlevio.shengqian.e.LeafCategoryView;
import com.renlevio.shengqian.presenter.NormalPresenter;
import com.renlevio.shengqian.ui.activity.CategoryListActivity;
import com.renlevio.shengqian.ui.adapter.CommonCouponAdapter;
import com.renlevio.shengqian.ui.adapter.HomeCategoryAdapter;
import com.renlevio.shengqian.ui.adapter.SortHeadAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class NormalFragment extends BaseFragment implements LeafCategoryView {

    @BindView(R.id.rv_normal)
    RecyclerView rvNormal;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshView;

    private NormalPresenter presenter;
    private DelegateAdapter delegateAdapter;
    private SortHeadAdapter stickyAdapter;
    /**
     * Set by newInstance and sent with every presenter request.
     */
    private String categoryId;
    private int pageNo = 1;
    private boolean isLoadingMore;
    private HomeCategoryAdapter categoryAdapter;
    private CommonCouponAdapter couponAdapter;
    // 存放所有的adapter
    final List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    /**
     * Sort index last picked in the sticky header; refresh and load-more reuse it so paging stays
     * in the same order.
     */
    private int selectedIndex = 0;
    private List<CommonCouponBean.DatabodyBean.CouponsBean> coupons = new ArrayList<>();

    public static NormalFragment newInstance(String categoryId) {
        NormalFragment fragment = new NormalFragment();
        fragment.categoryId = categoryId;
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_normal, container, false);
    }

    @Override
    protected void findViews() {
        // init adapters
        createCouponAdapter(mContext);
        StickyLayoutHelper stickyLayoutHelper = new StickyLayoutHelper();
        stickyLayoutHelper.setMarginTop(20);
        stickyAdapter = new SortHeadAdapter(mContext, stickyLayoutHelper);

        // The presenter is attached only after both adapters exist, so a coupon answer always
        // finds couponAdapter set.
        presenter = new NormalPresenter(mContext);
        presenter.attachView(this);

        // load data
        presenter.loadLeafCategories(categoryId);
        // The second argument is always "0" in this class; the first request is page 1 with sort
        // index 0.
        presenter.loadNormalCoupons(categoryId, "0", 0, pageNo);

        stickyAdapter.setListener(new SortHeadAdapter.OnSortSelectedListener() {
            @Override
            public void onSortSelected(View view, int index) {
                // Stores the index for later refreshes and pages, and restarts from page 1.
                selectedIndex = index;
                pageNo = 1;
                presenter.loadNormalCoupons(categoryId, "0", index, pageNo);
            }
        });

        mRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                pageNo = 1;
                // Clearing isLoadingMore makes appendCouponList replace the list rather than add
                // to it.
                isLoadingMore = false;
                presenter.loadNormalCoupons(categoryId, "0", selectedIndex, pageNo);
            }
        });
        mRefreshView.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout layout) {
                // Advanced before the request; appendCouponList steps it back if the page is
                // empty.
                pageNo++;
                isLoadingMore = true;
                presenter.loadNormalCoupons(categoryId, "0", selectedIndex, pageNo);
            }
        });
    }

    public HomeCategoryAdapter createCategoryAdapter(Context context, final List<LeafCategoryBean.DatabodyBean> categories) {
        // Four columns on a white background; auto-expand off keeps a short last row at column
        // width.
        GridLayoutHelper helper = new GridLayoutHelper(4);
        helper.setAutoExpand(false);
        helper.setBgColor(Color.parseColor("#FFFFFF"));
        categoryAdapter = new HomeCategoryAdapter(context, helper, categories);
        categoryAdapter.setListener(new HomeCategoryAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int adapterPosition) {
                Bundle bundle = new Bundle();
                // The position from the listener indexes the categories list captured here; catId
                // and catName go to CategoryListActivity.
                bundle.putString("catId", categories.get(adapterPosition).getCatId());
                bundle.putString("catName", categories.get(adapterPosition).getCatName());
                ((BaseActivity) mContext).openActivityWithAnimation(CategoryListActivity.class, bundle, true);
            }
        });
        return categoryAdapter;
    }

    public CommonCouponAdapter createCouponAdapter(Context context) {
        GridLayoutHelper helper = new GridLayoutHelper(2);
        helper.setVGap(20);
        helper.setHGap(20);
        helper.setAutoExpand(false);
        couponAdapter = new CommonCouponAdapter(context, helper);
        return couponAdapter;
    }

    @Override
    public void showLeafCategories(List<LeafCategoryBean.DatabodyBean> categories) {
        final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        rvNormal.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 10);
        // The order added is the order on screen: category grid, then sort header, then coupons;
        // the sort and coupon adapters already exist from findViews.
        adapters.add(createCategoryAdapter(mContext, categories));
        adapters.add(stickyAdapter);
        adapters.add(couponAdapter);
        // The layout manager goes to both the RecyclerView and the DelegateAdapter built from it.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        rvNormal.setLayoutManager(layoutManager);
        delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        rvNormal.setAdapter(delegateAdapter);
    }

    @Override
    public void appendCouponList(List<CommonCouponBean.DatabodyBean.CouponsBean> coupons) {
        // Empty load-more page: undo the increment and keep the shown list, e.g. page 4 empty sets
        // pageNo back to 3 so the next pull asks for 4 again.
        if (isLoadingMore && coupons.size() <= 0) {
            mRefreshView.finishLoadmore();
            pageNo--;
            isLoadingMore = false;
            return;
        }
        if (isLoadingMore) {
            isLoadingMore = false;
            mRefreshView.finishLoadmore();
            this.coupons.addAll(coupons);
        } else {
            mRefreshView.finishRefresh();
            // The passed list itself becomes the fragment's list, and later pages are appended to
            // it.
            this.coupons = coupons;
        }
        couponAdapter.setCoupons(this.coupons);
    }

}
