/*
 * Shows the order shares for one shareId as a paged list with pull-to-refresh and load-more. Every
 * request goes through OrderSharePresenter with shareId and pageIndex. isLoadMore is set just
 * before each request and tells appendOrderShares whether to replace the list or append to it.
 * Each resume reloads page 0; an empty first page swaps the list for the empty view, and an empty
 * later page undoes the page step and turns load-more off. Tapping an item opens the detail screen
 * for that share's shop id.
 */
package com.renlevio.shengqian.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.renlevio.shengqian.R;
import com.renlevio.shengqian.base.BaseActivity;
import com.renlevio.shengqian.base.BaseFragment;
import com.renlevio.shengqian.bean.OneOrderShareBean;
import com.renlevio.shengqian.presenter.OrderSharePresenter;
import com.renlevio.shengqian.e.OneOrderShareView;
import com.renlevio.shengqian.ui.adapter.HorizontalOrderShareAdapter;
import com.renlevio.shengqian.ui.adapter.VerticalOrderShareAdapter;
import com.renlevio.shengqian.ui.view.FullyLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class OrderShareFragment extends BaseFragment implements OneOrderShareView {

    @BindView(R.id.recycleview)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_layout)
    View mEmptyView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshView;
    private DelegateAdapter delegateAdapter;
    /**
     * Set by newInstance and sent with every request.
     */
    public String shareId;
    private boolean isLoadMore;
    private List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    private VerticalOrderShareAdapter verticalAdapter;
    private HorizontalOrderShareAdapter horizontalAdapter;
    /**
     * The list the horizontal adapter shows and that item clicks index into: page 0 replaces it
     * and later pages are appended.
     */
    private List<OneOrderShareBean.DatabodyBean.OrderShareBean> orderShares = new ArrayList<>();
    private OrderSharePresenter orderSharePresenter;
    private int pageIndex = 0;

    public static OrderShareFragment newInstance(String shareId) {
        OrderShareFragment fragment = new OrderShareFragment();
        fragment.shareId = shareId;
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        //返回fragment布局
        return inflater.inflate(R.layout.fragment_one_yuan_list, container, false);
    }

    @Override
    protected void findViews() {
        // Creating the adapter first sets horizontalAdapter, which is then attached directly to
        // the RecyclerView with FullyLinearLayoutManager.
        adapters.add(createHorizontalAdapter());

        mRecyclerView.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(horizontalAdapter);
        orderSharePresenter = new OrderSharePresenter(mContext);
        // onResume calls the presenter without a null check, so findViews must have run first.
        orderSharePresenter.attachView(this);
        mRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 0;
                isLoadMore = false;
                orderSharePresenter.loadOrderShare(shareId, pageIndex);
            }
        });
        mRefreshView.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request, and appendOrderShares steps it back if
                // that page comes back empty.
                pageIndex++;
                isLoadMore = true;
                orderSharePresenter.loadOrderShare(shareId, pageIndex);
                //在此处更新数据加载
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 0 on every resume, which replaces the list. reset is called after the
        // request is issued.
        pageIndex = 0;
        orderSharePresenter.loadOrderShare(shareId, pageIndex);
        orderSharePresenter.reset();
    }

    public VerticalOrderShareAdapter createVerticalAdapter() {
        GridLayoutHelper helper = new GridLayoutHelper(2);
        helper.setVGap(20);
        helper.setHGap(20);
        helper.setAutoExpand(false);
        verticalAdapter = new VerticalOrderShareAdapter(mContext, helper);
        return verticalAdapter;
    }

    public HorizontalOrderShareAdapter createHorizontalAdapter() {
        LinearLayoutHelper helper = new LinearLayoutHelper();
        helper.setDividerHeight(5);
        horizontalAdapter = new HorizontalOrderShareAdapter(mContext, helper);
        // position indexes orderShares, which matches the adapter as long as every change to the
        // list is followed by setOrderShares.
        horizontalAdapter.setOnItemClickListener(new HorizontalOrderShareAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(View v, int position) {
                ((BaseActivity) mContext).startItemDetailActivity(orderShares.get(position).getShopId());
            }
        });
        horizontalAdapter.setOnItemLongClickListener(new HorizontalOrderShareAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View v, int position) {

            }
        });
        return horizontalAdapter;
    }


    @Override
    public void showOrderShares(List<OneOrderShareBean.DatabodyBean.OrderShareBean> orderShares) {
        // Forwards only if createVerticalAdapter has been called; the vertical adapter is not
        // attached to the RecyclerView here.
        if (verticalAdapter != null) {
            verticalAdapter.setOrderShares(orderShares);
        }
    }

    @Override
    public void appendOrderShares(List<OneOrderShareBean.DatabodyBean.OrderShareBean> shares) {
        // Example: page 0 with 10 shares replaces the list, and load-more of page 1 with 10 more
        // makes 20. An empty page 2 moves pageIndex back to 1 and disables load-more, while an
        // empty page 0 shows the empty view.
        if (shares != null && shares.size() > 0) {
            mEmptyView.setVisibility(View.GONE);
            mRefreshView.setVisibility(View.VISIBLE);
            if (isLoadMore) {
                mRefreshView.finishLoadmore();
                isLoadMore = false;
                orderShares.addAll(shares);
            } else {
                mRefreshView.finishRefresh();
                // The list reference is taken over, so later pages are added into the list object
                // passed in here.
                orderShares = shares;
            }
            if (horizontalAdapter != null) {
                horizontalAdapter.setOrderShares(orderShares);
            }
            mRefreshView.setEnableLoadmore(true);
        } else {
            if (isLoadMore) {
                mRefreshView.finishLoadmore();
                pageIndex--;
                isLoadMore = false;
                mRefreshView.setEnableLoadmore(false);
            } else {
                mRefreshView.finishRefresh();
                mEmptyView.setVisibility(View.VISIBLE);
                mRefreshView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void removeOrderShare(int position) {
        // A position at or past the end is ignored. Removing the last share shows the empty view
        // without updating the adapter.
        if (orderShares.size() > position) {
            orderShares.remove(position);
            if (orderShares.size() <= 0) {
                mEmptyView.setVisibility(View.VISIBLE);
                mRefreshView.setVisibility(View.GONE);
            } else {
                horizontalAdapter.setOrderShares(orderShares);
            }
        }
    }
}
