/*
 * Lists the signed-in user's join records page by page, using pull-to-refresh and pull-up
 * load-more on a RecyclerView inside a StateLayout. The listeners set page and loadingMore, then
 * ask JoinRecordPresenter for that page. The presenter answers through showJoinRecords or
 * showEmpty, which read the same two fields to decide whether to replace or append the list and
 * which refresh animation to finish. Both callbacks assume that only one request is in flight at a
 * time, since one pair of fields holds the state for whichever request is pending.
 */
package com.renlevio.shengqian.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlevio.shengqian.R;
import com.renlevio.shengqian.base.BaseActivity;
import com.renlevio.shengqian.bean.UserJoinRecordBean;
import com.renlevio.shengqian.presenter.JoinRecordPresenter;
import com.renlevio.shengqian.e.UserJoinRecordView;
import com.renlevio.shengqian.ui.adapter.JoinRecordAdapter;
import com.renlevio.shengqian.ui.view.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class OneYuanJoinRecordActivity extends BaseActivity implements UserJoinRecordView {
    /**
     * Looked up inside the success view instead of bound by Butter Knife, because that view comes
     * from getsuccessView and is handed to the StateLayout.
     */
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    //页码
    private int page = 1;
    private JoinRecordPresenter presenter;
    private JoinRecordAdapter adapter;
    @BindView(R.id.state_layout)
    StateLayout mStateLayout;
    /**
     * True only from a load-more request until its callback. It picks append over replace and
     * finishLoadmore over finishRefresh.
     */
    private boolean loadingMore = false;
    /**
     * The list the adapter shows. A page-1 result replaces it and a load-more result is appended
     * to it.
     */
    private List<UserJoinRecordBean.DatabodyBean.RecordListBean> recordList = new ArrayList<>();

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_user_join_record;
    }

    @Override
    public void onBackPressed() {
        finishWithAnimation(true);
    }

    @OnClick(R.id.iv_back)
    public void onBackClicked() {
        onBackPressed();
    }

    @Override
    protected void initView() {
        View successView = getsuccessView();
        refreshLayout = successView.findViewById(R.id.refresh_layout);
        recyclerView = successView.findViewById(R.id.rv_public_recyclerview);
        // 设置空布局
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.join_record_empty_view, null);
        mStateLayout.setEmptyView(emptyView);
        mStateLayout.setSuccessView(successView);
        mStateLayout.initStateViews();
        // The loading view stays up until the first callback switches to the empty, success or
        // error view.
        mStateLayout.showLoadingView();
        // 添加重试点击事件
        mStateLayout.setOnReloadListener(new StateLayout.OnReloadListener() {
            @Override
            public void onReload() {
                // Resets paging and loads the first page again.
                page = 1;
                loadingMore = false;
                presenter.loadUserJoinRecord(page);
            }
        });
        // The adapter has to exist before initPresenter starts the first request, because
        // showJoinRecords calls adapter.setRecords.
        setupRecyclerView();
        initPresenter();
        //上拉加载更多
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page number goes up before the request. An empty result rolls it back in
                // showJoinRecords, a failure in showEmpty.
                page++;
                loadingMore = true;
                presenter.loadUserJoinRecord(page);
            }
        });
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page 1. Clearing loadingMore makes the result replace
                // recordList instead of extending it.
                page = 1;
                loadingMore = false;
                presenter.loadUserJoinRecord(page);
            }
        });
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new JoinRecordAdapter(mContext);
        recyclerView.setAdapter(adapter);
    }

    private void initPresenter() {
        presenter = new JoinRecordPresenter(mContext);
        presenter.attachView(this);
        // The first request uses the field's starting value, page 1.
        presenter.loadUserJoinRecord(page);
    }

    @Override
    public void showJoinRecords(UserJoinRecordBean userJoinRecordBean) {
        // An empty first page shows the empty view. An empty later page keeps the existing list.
        if (userJoinRecordBean.getDatabody().getRecordList().size() <= 0 && page == 1) {
            // 设置空布局
            mStateLayout.showEmptyView();
            refreshLayout.finishRefresh();
        } else {
            mStateLayout.showSuccessView();
            // Example: with page 1 loaded, load-more raises page to 2. If page 2 comes back empty,
            // page drops back to 1, so the next pull asks for page 2 again.
            if (userJoinRecordBean.getDatabody().getRecordList().size() <= 0 && loadingMore == true) {
                page--;
                loadingMore = false;
                refreshLayout.finishLoadmore();
            } else {
                if (loadingMore) {
                    loadingMore = false;
                    refreshLayout.finishLoadmore();
                    recordList.addAll(userJoinRecordBean.getDatabody().getRecordList());
                } else {
                    refreshLayout.finishRefresh();
                    // Keeps the bean's own list object, so later load-more results are added into
                    // that same list.
                    recordList = userJoinRecordBean.getDatabody().getRecordList();
                }
                // The adapter is given the same list reference after each change.
                adapter.setRecords(recordList);
            }
        }
    }

    @Override
    public void showEmpty() {
        // The error view appears only when nothing has been loaded. Otherwise the existing records
        // stay visible. A failed load-more gives its page back, so the next attempt asks for it
        // again.
        if (recordList.size() <= 0) {
            mStateLayout.showErrorView();
        }
        if (loadingMore) {
            page--;
            loadingMore = false;
            refreshLayout.finishLoadmore();
        } else {
            refreshLayout.finishRefresh();
        }
    }
}
