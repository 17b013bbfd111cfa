/*
 * Keeps a coupon list in a VirtualLayoutManager RecyclerView, fetched page by page from a
 * JKJSelectedPresenter. findViews builds the adapters, attaches the presenter and asks for page 1.
 * The refresh listener restarts at page 1 and the load-more listener asks for the next page. Each
 * listener sets isLoadingMore before its request, which tells showCouponList whether to replace
 * the list or append to it. After a page is appended the top_view image appears, and tapping it
 * rebuilds everything from page 1 by running findViews again.
 */
package com.renlevio.shengqian.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.renlevio.shengqian.R;
import com.renlevio.shengqian.base.BaseFragment;
import com.renlevio.shengqian.bean.CommonCouponBean;
import com.renlevio.shengqian.e.CouponListView;
import com.renlevio.shengqian.presenter.JKJSelectedPresenter;
import com.renlevio.shengqian.ui.adapter.ImageUrlBannerAdapter;
import com.renlevio.shengqian.ui.adapter.CommonCouponAdapter3;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Two-column coupon grid, topped by a one-image banner when a banner image URL is given, with
 * pull-to-refresh and paging. Results arrive through showCouponList.
 */
public class JKJSelectedFragment extends BaseFragment implements CouponListView {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshView;
    @BindView(R.id.jkj_recycleview)
    RecyclerView mJKJRecyclerView;
    /**
     * Hidden on a first page or a refresh and shown once a further page has been appended; a tap
     * runs onTopViewClicked.
     */
    @BindView(R.id.top_view)
    ImageView mTopView;

    private JKJSelectedPresenter presenter;
    private DelegateAdapter delegateAdapter;
    /**
     * The grid adapter that showCouponList hands the list to, so findViews must have run before
     * any result arrives; each findViews run replaces it.
     */
    private CommonCouponAdapter3 couponAdapter;
    private String bannerImageUrl;
    /**
     * 1-based page last requested; showCouponList steps it back by one when a load-more page comes
     * back empty.
     */
    private int pageNo = 1;
    private boolean isLoadingMore;
    // 存放所有的adapter
    private List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    private List<CommonCouponBean.DatabodyBean.CouponsBean> coupons = new ArrayList<>();

    /**
     * A null or empty bannerImageUrl leaves the banner adapter out. It goes in the arguments Bundle,
     * which a fragment recreated by the system gets back.
     */
    public static JKJSelectedFragment newInstance(String bannerImageUrl) {
        JKJSelectedFragment fragment = new JKJSelectedFragment();
        Bundle args = new Bundle();
        args.putString("headerText", bannerImageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_9k9_second, container, false);
    }

    @Override
    protected void findViews() {
        // Reads the URL stored by newInstance; arguments are used without a null check, so the
        // fragment is expected to come from newInstance.
        bannerImageUrl = getArguments().getString("headerText");
        presenter = new JKJSelectedPresenter(mContext);
        presenter.attachView(this);

        // findViews runs again from onTopViewClicked, so start from an empty adapter list
        adapters.clear();
        if (!TextUtils.isEmpty(bannerImageUrl)) {
            List<String> topImages = new ArrayList<>();
            topImages.add(bannerImageUrl);
            adapters.add(new ImageUrlBannerAdapter(mContext, new SingleLayoutHelper(), topImages));
        }

        // The same VirtualLayoutManager goes to the RecyclerView and to the DelegateAdapter, which
        // places each sub-adapter through its layout helper.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        mJKJRecyclerView.setLayoutManager(layoutManager);

        delegateAdapter = new DelegateAdapter(layoutManager);

        // Added after the optional banner, so the grid sits below it.
        adapters.add(createCouponAdapter(mContext));
        delegateAdapter.setAdapters(adapters);
        mJKJRecyclerView.setAdapter(delegateAdapter);

        presenter.loadSelectedJKJCoupons(pageNo);

        mRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing isLoadingMore makes showCouponList replace the list instead of
                // appending to it.
                pageNo = 1;
                isLoadingMore = false;
                presenter.loadSelectedJKJCoupons(pageNo);
            }
        });
        mRefreshView.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Advanced before the request; showCouponList undoes it if this page turns out
                // empty.
                pageNo++;
                isLoadingMore = true;
                presenter.loadSelectedJKJCoupons(pageNo);
            }
        });
    }

    @OnClick(R.id.top_view)
    public void onTopViewClicked() {
        pageNo = 1;
        findViews();
        mTopView.setVisibility(View.GONE);
    }

    public CommonCouponAdapter3 createCouponAdapter(Context context) {
        // Two columns with a gap of 20 each way; with auto-expand off a lone card in the last row
        // keeps its one-column width, e.g. 5 coupons fill rows of 2, 2 and 1.
        GridLayoutHelper helper = new GridLayoutHelper(2);
        helper.setVGap(20);
        helper.setHGap(20);
        helper.setAutoExpand(false);
        couponAdapter = new CommonCouponAdapter3(context, helper);
        return couponAdapter;
    }

    @Override
    public void showCouponList(List<CommonCouponBean.DatabodyBean.CouponsBean> coupons) {
        // Empty load-more page: undo the increment so the next pull asks for that page again, e.g.
        // page 3 empty sets pageNo back to 2 and the next load-more requests 3 again; the shown
        // list is left as it was.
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
            mTopView.setVisibility(View.VISIBLE);
        } else {
            mRefreshView.finishRefresh();
            mTopView.setVisibility(View.GONE);
            // The passed-in list becomes the fragment's list, so later pages are added to that
            // same object.
            this.coupons = coupons;
        }
        couponAdapter.setCoupons(this.coupons);
    }

}
