/*
 * Shows a paged, pull-to-refresh list of ranking coupons for one category. findViews puts a
 * RankingCouponAdapter in the recycler view, attaches the fragment to a RankingSecondPresenter as
 * its CouponPageView and requests page 1. Results arrive through showCouponList. A refresh resets
 * to page 1, load-more advances the page, and loadingMore tells showCouponList whether to append
 * or replace.
 */
package com.renlevio.shengqian.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.renlevio.shengqian.R;
import com.renlevio.shengqian.base.BaseFragment;
import com.renlevio.shengqian.bean.CommonCouponBean;
import com.renlevio.shengqian.presenter.RankingSecondPresenter;
import com.renlevio.shengqian.ui.adapter.RankingCouponAdapter;
import com.renlevio.shengqian.e.CouponPageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class RankingListFragment extends BaseFragment implements CouponPageView {
    @BindView(R.id.recycleview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshView;

    private RankingSecondPresenter presenter;
    private RankingCouponAdapter adapter;
    // 当前tab类别
    private String category;
    // 当前页
    private int page = 1;
    // 是否是加载更多
    private boolean loadingMore;
    /**
     * The list handed to the adapter. A refresh makes it the list passed to showCouponList, and
     * later load-more pages are appended to that same list.
     */
    private List<CommonCouponBean.DatabodyBean.CouponsBean> coupons = new ArrayList<>();

    public static RankingListFragment newInstance(String category) {
        RankingListFragment fragment = new RankingListFragment();
        fragment.category = category;
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_rankinglist, container, false);
    }

    @Override
    protected void findViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new RankingCouponAdapter(mContext);
        mRecyclerView.setAdapter(adapter);

        presenter = new RankingSecondPresenter(mContext);
        // The view is attached before the first loadData so the presenter has this view to deliver
        // results to.
        presenter.attachView(this);
        loadData();

        mRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                loadingMore = false;
                loadData();
            }
        });
        mRefreshView.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                page++;
                loadingMore = true;
                loadData();
            }
        });
    }

    @Override
    public void showCouponList(List<CommonCouponBean.DatabodyBean.CouponsBean> coupons) {
        // An empty load-more page undoes the increment and keeps the list. For example, if page 3
        // returns nothing, page goes back to 2 and the next pull asks for 3 again.
        if (coupons.size() <= 0 && loadingMore) {
            page--;
            loadingMore = false;
            mRefreshView.finishLoadmore();
        } else {
            if (loadingMore) {
                loadingMore = false;
                mRefreshView.finishLoadmore();
                this.coupons.addAll(coupons);
            } else {
                // A first load or refresh replaces the list and ends the refresh, even when the
                // result is empty.
                mRefreshView.finishRefresh();
                this.coupons = coupons;
            }
            adapter.setCoupons(this.coupons);
        }
    }

    private void loadData() {
        // "0" requests the overall ranking. TextUtils.equals accepts null, so a null category goes
        // to loadCategoryCoupons.
        if (TextUtils.equals(category, "0")) {
            presenter.loadRankingCoupons(page);
        } else {
            presenter.loadCategoryCoupons(category, page);
        }
    }

}
