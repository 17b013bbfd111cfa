/*
 * Requests pages through PartinUserPresenter and shows them in HorizontalPartinUserAdapter.
 * loadPage and the load-more listener set pageIndex and isLoadMore before each request.
 * showOneUsers reads them to choose between replacing and appending, and to decide when to call
 * callback.onDone. Load-more stays off until a first page returns users, and an empty later page
 * turns it off again.
 */
package com.renlevio.shengqian.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.renlevio.shengqian.R;
import com.renlevio.shengqian.base.BaseFragment;
import com.renlevio.shengqian.bean.OnePartinUserBean;
import com.renlevio.shengqian.presenter.PartinUserPresenter;
import com.renlevio.shengqian.e.OnePartinUserView;
import com.renlevio.shengqian.listener.DoneCallback;
import com.renlevio.shengqian.ui.adapter.HorizontalPartinUserAdapter;
import com.renlevio.shengqian.ui.view.FullyLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Participant list for one activityId. The first page loads on resume; later pages come from
 * loadPage or load-more, and callback.onDone reports a last page.
 */
public class PartInUserFragment extends BaseFragment implements OnePartinUserView {

    @BindView(R.id.recycleview)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_layout)
    View mEmptyView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshView;
    public String activityId;
    private boolean isLoadMore;
    private List<OnePartinUserBean.DatabodyBean.OneUser> users = new ArrayList<>();
    private HorizontalPartinUserAdapter partInAdapter;
    private PartinUserPresenter partInPresenter;
    /**
     * -1 until the first loadPage(0); load-more and loadPage with a non-zero page each add one to
     * it.
     */
    private int pageIndex = -1;
    private DoneCallback callback;

    public static PartInUserFragment newInstance(String activityId, DoneCallback callback) {
        PartInUserFragment fragment = new PartInUserFragment();
        fragment.activityId = activityId;
        fragment.callback = callback;
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        //返回fragment布局
        return inflater.inflate(R.layout.fragment_one_yuan_list, container, false);
    }

    @Override
    protected void findViews() {
        mRecyclerView.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(createAdapter());
        partInPresenter = new PartinUserPresenter(mContext);
        partInPresenter.attachView(this);
        // Stays off until showOneUsers gets a non-empty first page.
        mRefreshView.setEnableLoadmore(false);
        mRefreshView.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                pageIndex++;
                isLoadMore = true;
                partInPresenter.loadPartinUsers(activityId, pageIndex);
                //在此处更新数据加载
            }
        });
    }

    /**
     * Only page 0 is taken as given; any other value just moves one page forward. Example: after
     * loadPage(0), loadPage(5) requests page 1.
     */
    public void loadPage(int page) {
        if (page == 0) {
            pageIndex = 0;
            isLoadMore = false;
        } else {
            pageIndex++;
            isLoadMore = true;
        }
        partInPresenter.loadPartinUsers(activityId, pageIndex);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume requests the first page again, which replaces the list shown.
        loadPage(0);
    }

    public HorizontalPartinUserAdapter createAdapter() {
        LinearLayoutHelper helper = new LinearLayoutHelper();
        helper.setDividerHeight(5);
        partInAdapter = new HorizontalPartinUserAdapter(mContext, helper);
        partInAdapter.setOnItemClickListener(new HorizontalPartinUserAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(View v, int position) {

            }
        });
        partInAdapter.setOnItemLongClickListener(new HorizontalPartinUserAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View v, int position) {

            }
        });
        return partInAdapter;
    }

    @Override
    public void showOneUsers(List<OnePartinUserBean.DatabodyBean.OneUser> oneUsers) {
        if (oneUsers != null && oneUsers.size() > 0) {
            // Example: a page of 12 users, or page index 4 with a full 20, calls onDone; page
            // index 2 with 20 users does not. The users are shown either way.
            if (pageIndex > 3 || oneUsers.size() < 20) {
                callback.onDone();
            }
            mEmptyView.setVisibility(View.GONE);
            mRefreshView.setVisibility(View.VISIBLE);
            if (isLoadMore) {
                mRefreshView.finishLoadmore();
                isLoadMore = false;
                users.addAll(oneUsers);
            } else {
                mRefreshView.finishRefresh();
                // The received list becomes users itself, so later pages are added into it.
                users = oneUsers;
                mRefreshView.setEnableLoadmore(true);
            }
            if (partInAdapter != null) {
                partInAdapter.setUsers(users);
            }
        } else {
            if (isLoadMore) {
                mRefreshView.finishLoadmore();
                // An empty load-more page undoes the page step and turns load-more off; an empty
                // first page shows the empty view instead of the list.
                pageIndex--;
                isLoadMore = false;
                mRefreshView.setEnableLoadmore(false);
            } else {
                mEmptyView.setVisibility(View.VISIBLE);
                mRefreshView.setVisibility(View.GONE);
            }
        }
    }
}
