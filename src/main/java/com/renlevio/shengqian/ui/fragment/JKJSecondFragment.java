/*
 * Paged, two-column coupon list for one category. newInstance stores the category id in the
 * arguments. findViews reads it, builds a VirtualLayoutManager with a DelegateAdapter holding one
 * grid section, requests page 1, and wires pull-to-refresh and load-more. The presenter returns
 * each page through showCouponList, which replaces or appends according to isLoadingMore. Tapping
 * the top view hides it and rebuilds everything through findViews.
 */
package com.renlevio.shengqian.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.renlevio.shengqian.R;
import com.renlevio.shengqian.base.BaseFragment;
import com.renlevio.shengqian.bean.CommonCouponBean;
import com.renlevio.shengqian.presenter.JKJSecondPresenter;
import com.renlevio.shengqian.ui.adapter.CommonCouponAdapter3;
import com.renlevio.shengqian.e.CouponListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class JKJSecondFragment extends BaseFragment implements CouponListView {
    @BindView(R.id.jkj_recycleview)
    RecyclerView mJKJRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshView;
    @BindView(R.id.top_view)
    ImageView mTopView;
    private JKJSecondPresenter presenter;
    /**
     * Page of the latest request: refresh sets it to 1, load-more raises it, and an empty
     * load-more result lowers it again.
     */
    private int pageNo = 1; // 页码
    private String categoryId;   // 类目ID
    /**
     * True from a load-more request until its result arrives; it decides whether showCouponList
     * appends or replaces.
     */
    private boolean isLoadingMore; // 是否正在加载更多
    private DelegateAdapter delegateAdapter;
    private List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    /**
     * All coupons shown so far, handed whole to couponAdapter after each result.
     */
    private List<CommonCouponBean.DatabodyBean.CouponsBean> coupons = new ArrayList<>();
    private CommonCouponAdapter3 couponAdapter;
    public static JKJSecondFragment newInstance(String categoryId) {
        JKJSecondFragment fragment = new JKJSecondFragment();
        // categoryId goes in the arguments Bundle, which a fragment recreated by the system gets back.
        Bundle args = new Bundle();
        args.putString("categoryId", categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_9k9_second, container, false);
    }

    @Override
    protected void findViews() {
        // Throws if there are no arguments, so the fragment has to be made through newInstance.
        categoryId = getArguments().getString("categoryId");
        presenter = new JKJSecondPresenter(mContext);
        presenter.attachView(this);

        // VirtualLayoutManager lets the DelegateAdapter give each section its own layout helper;
        // here the one section is a grid.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        mJKJRecyclerView.setLayoutManager(layoutManager);

        delegateAdapter = new DelegateAdapter(layoutManager);
        // This is the delegate adapter's only section. The call also assigns couponAdapter, which
        // showCouponList writes into. findViews runs again from onTopViewClicked, so start from an empty list.
        adapters.clear();
        adapters.add(createCouponAdapter(mContext));
        delegateAdapter.setAdapters(adapters);

        mJKJRecyclerView.setAdapter(delegateAdapter);
        // 加载类目数据
        presenter.loadCategoryCoupons(categoryId,pageNo);
        mRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //刷新数据
                pageNo = 1;
                isLoadingMore = false;
                presenter.loadCategoryCoupons(categoryId,pageNo);
            }
        });
        mRefreshView.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                //加载更多
                pageNo++;
                isLoadingMore = true;
                presenter.loadCategoryCoupons(categoryId,pageNo);
            }
        });

    }

    @OnClick(R.id.top_view)
    public void onTopViewClicked() {
        // findViews then creates a new presenter and coupon adapter and requests page 1, so the
        // list starts over from the top.
        pageNo = 1;
        mTopView.setVisibility(View.GONE);
        findViews();
    }

    @Override
    public void showCouponList(List<CommonCouponBean.DatabodyBean.CouponsBean> coupons) {
        // There are three cases. A refresh or first load replaces the list, even with an empty
        // result. A load-more with coupons appends them and shows the top view. A load-more with
        // none only stops the footer and undoes the page increment: if page 3 comes back empty,
        // pageNo returns to 2, so the next load-more asks for page 3 again.
        if (!isLoadingMore || coupons.size() > 0){
            if (isLoadingMore){
                isLoadingMore = false;
                mRefreshView.finishLoadmore();
                this.coupons.addAll(coupons);
                mTopView.setVisibility(View.VISIBLE);
            }else{
                mRefreshView.finishRefresh();
                this.coupons = coupons;
                mTopView.setVisibility(View.GONE);
            }
            // The adapter gets the full accumulated list, not just the new page.
            couponAdapter.setCoupons(this.coupons);
        }else {
            mRefreshView.finishLoadmore();
            pageNo--;
            isLoadingMore = false;
        }
    }

    public CommonCouponAdapter3 createCouponAdapter(Context context) {
        // Two columns, with a gap of 20 between rows and between columns.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setVGap(20);
        gridLayoutHelper.setHGap(20);
        gridLayoutHelper.setAutoExpand(false);    //是否自动填充空白区域

        // Also stored in couponAdapter, the adapter that showCouponList updates.
        couponAdapter = new CommonCouponAdapter3(context, gridLayoutHelper);
        return couponAdapter;
    }
}
