/*
 * Shows time segments in a horizontal strip and, below them in a refreshable list, a reward
 * section, a countdown and the goods of the chosen segment. findViews builds both lists and the
 * presenter, which loads segments and reward users. showSegment makes the first segment current,
 * loads its goods, sets the time range and queues segment reloads for its start and end. Picking
 * another segment in the strip loads its goods and resets the time range the same way.
 * updateTimeRange sets isOngoing, which showOneGoods passes along with every goods list, and
 * mStateLayout moves from loading to success or empty once segments arrive.
 */
package com.renlevio.shengqian.ui.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.renlevio.shengqian.R;
import com.renlevio.shengqian.base.BaseActivity;
import com.renlevio.shengqian.base.BaseFragment;
import com.renlevio.shengqian.bean.OneGoodsBean;
import com.renlevio.shengqian.bean.RuleBean;
import com.renlevio.shengqian.bean.SegmentBean;
import com.renlevio.shengqian.bean.UserRewardBean;
import com.renlevio.shengqian.presenter.OneYuanPresenter;
import com.renlevio.shengqian.util.DeviceUtils;
import com.renlevio.shengqian.e.OneYuanHomeView;
import com.renlevio.shengqian.ui.activity.LoginActivity;
import com.renlevio.shengqian.ui.activity.OneYuanJoinRecordActivity;
import com.renlevio.shengqian.ui.adapter.OneYuanGoodsAdapter;
import com.renlevio.shengqian.ui.adapter.RushTimeAdapter;
import com.renlevio.shengqian.ui.adapter.DrawingTimeAdapter;
import com.renlevio.shengqian.ui.adapter.PlayIntroAdapter;
import com.renlevio.shengqian.ui.view.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.LinkedList;
import java.util.List;

public class OneYuanFragment extends BaseFragment implements OneYuanHomeView {

    private static final String TAG = "OneYuanFragment";
    /**
     * Message code that delayHandler turns into a reload of the segment list.
     */
    private static final int MSG_DELAYED_RELOAD = 100;

    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.state_layout)
    StateLayout mStateLayout;
    private DelegateAdapter delegateAdapter;
    private RecyclerView publicRecyclerView;
    private SmartRefreshLayout refreshLayout;
    private PlayIntroAdapter rewardUserAdapter;
    private DrawingTimeAdapter countDownAdapter;
    private OneYuanGoodsAdapter goodsAdapter;
    /**
     * Tells showOneGoods whether to finish a load-more or a refresh.
     */
    private boolean isLoadMore = false;
    /**
     * Page counter: refresh and reload set it to 1, and load-more raises it.
     */
    private int pageIndex = 1;
    private List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    private OneYuanPresenter presenter;
    private RushTimeAdapter segmentAdapter;
    /**
     * -1 means no segment has been chosen yet, and onResume then skips reloading goods.
     */
    private long segmentId = -1;
    private long startTime;
    /**
     * True while now lies in [startTime, endTime); only updateTimeRange sets it.
     */
    private boolean isOngoing;
    private long endTime;
    /**
     * Queues the delayed segment reloads; onDestroy nulls it, and after that scheduleReload does
     * nothing.
     */
    private Handler delayHandler;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_one_yuan, container, false);
    }

    @Override
    protected void findViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        segmentAdapter = new RushTimeAdapter(mContext);
        segmentAdapter.setOnSegmentSelectedListener(new RushTimeAdapter.OnSegmentSelectedListener() {
            @Override
            public void onSegmentSelected(long segmentId, long startTime, long endTime) {
                Log.d(TAG, " item selected " + segmentId);
                // OneYuanFragment.this is needed because the parameter shadows the field. It is
                // set before updateTimeRange, which passes the field on to goodsAdapter.
                OneYuanFragment.this.segmentId = segmentId;
                presenter.loadOneGoods(segmentId);
                updateTimeRange(startTime, endTime);
            }

            @Override
            public void onRushEnd() {
                // When the current rush ends, the whole segment list is fetched again, and
                // showSegment then reselects the first segment.
                loadData();
            }
        });
        mRecyclerView.setAdapter(segmentAdapter);
        // The refresh layout and goods list are found in the success view before mStateLayout
        // takes it over.
        View successView = getsuccessView();
        refreshLayout = successView.findViewById(R.id.refresh_layout);
        publicRecyclerView = successView.findViewById(R.id.rv_public_recyclerview);

        mStateLayout.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.empty_view, null));
        mStateLayout.setSuccessView(successView);
        // setupViews runs after the empty and success views are set; the loading view then shows
        // until showSegment picks success or empty.
        mStateLayout.setupViews();
        mStateLayout.showLoadingView();
        mStateLayout.setOnReloadListener(new StateLayout.OnReloadListener() {
            @Override
            public void onReload() {
                // Reload only resets the paging state; it sends no request itself.
                pageIndex = 1;
                isLoadMore = false;
            }
        });
        initRecycler();

        // The presenter is made after initRecycler because its results go to rewardUserAdapter,
        // countDownAdapter and goodsAdapter, which initRecycler creates.
        initPresenter();

        refreshLayout.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                pageIndex++;
                isLoadMore = true;
                if (presenter != null) {
                    presenter.loadOneGoods(segmentId);
                }
            }
        });
        // Load-more starts disabled, and this class never turns it on.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //在此处更新数据加载
                pageIndex = 1;
                isLoadMore = false;
                if (presenter != null) {
                    presenter.loadOneGoods(segmentId);
                }
            }
        });


        // new Handler() binds to the looper of the thread running findViews. The reload runs only
        // while the host, cast to BaseActivity, is not finishing.
        delayHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_DELAYED_RELOAD) {
                    if (mContext != null && !((BaseActivity) mContext).isFinishing()) {
                        presenter.loadSegment();
                    }
                }
            }
        };
    }

    private void initPresenter() {
        presenter = new OneYuanPresenter(mContext);
        presenter.attachView(this);
        presenter.loadSegment();
        presenter.loadUserReward();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Once a segment is known, coming back reloads its goods and recomputes isOngoing and the
        // countdown from the stored times, since time has passed in the meantime.
        if (presenter != null && segmentId != -1) {
            presenter.loadOneGoods(segmentId);
            updateTimeRange(startTime, endTime);
        }
    }

    @Override
    public void onDestroy() {
        // The null token removes every pending message, so no queued reload reaches the presenter
        // after destroy; nulling the handler also stops scheduleReload from queueing more.
        presenter.detachView();
        delayHandler.removeCallbacksAndMessages(null);
        delayHandler = null;
        super.onDestroy();
    }

    private void initRecycler() {
        final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        publicRecyclerView.setRecycledViewPool(viewPool);
        // The shared pool keeps up to 10 recycled views of view type 0.
        viewPool.setMaxRecycledViews(0, 10);

        // The order added is the order the sections appear: reward section, countdown, then goods.
        adapters.add(createRewardUserAdapter(mContext));
        adapters.add(createCountDownAdapter(mContext));
        adapters.add(createGoodsAdapter(mContext));

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        publicRecyclerView.setLayoutManager(layoutManager);
        // DelegateAdapter takes the same VirtualLayoutManager the RecyclerView uses, so each
        // section's layout helper can place its items.
        delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        publicRecyclerView.setAdapter(delegateAdapter);
    }

    public PlayIntroAdapter createRewardUserAdapter(Context context) {
        // SingleLayoutHelper lays this section out as a single item.
        SingleLayoutHelper helper = new SingleLayoutHelper();
        rewardUserAdapter = new PlayIntroAdapter(context, helper);
        return rewardUserAdapter;
    }

    public DrawingTimeAdapter createCountDownAdapter(Context context) {
        SingleLayoutHelper helper = new SingleLayoutHelper();
        countDownAdapter = new DrawingTimeAdapter(context, helper);
        return countDownAdapter;
    }

    public OneYuanGoodsAdapter createGoodsAdapter(Context context) {
        // LinearLayoutHelper stacks the goods one per row.
        LinearLayoutHelper helper = new LinearLayoutHelper();
        goodsAdapter = new OneYuanGoodsAdapter(context, helper);
        return goodsAdapter;
    }

    @Override
    public void showRule(RuleBean ruleBean) {
        rewardUserAdapter.setRule(ruleBean);
    }

    @Override
    public void showSegment(SegmentBean segmentBean) {
        // An empty segment list shows the empty view and schedules no reload.
        if (segmentBean.getDatabody().getSegments().size() > 0) {
            mStateLayout.showSuccessView();

            segmentAdapter.setSegments(segmentBean.getDatabody().getSegments());
            // The first segment in the list becomes current, replacing any earlier choice made in
            // the strip.
            segmentId = segmentBean.getDatabody().getSegments().get(0).getSegmentId();
            presenter.loadOneGoods(segmentId);

            long startTime = segmentBean.getDatabody().getSegments().get(0).getStartTime();
            long endTime = segmentBean.getDatabody().getSegments().get(0).getEndTime();
            updateTimeRange(startTime, endTime);

            // Up to two reloads are queued. Example: start 600000 ms ahead and end 4200000 ms
            // ahead queues reloads at both delays. An end already passed queues none, as a reload
            // would only bring back the same list.
            long now = System.currentTimeMillis();
            if (startTime > now) {
                //未开始，启动定时器，自动加载数据
                scheduleReload(startTime - now);
            }

            // When the end reload arrives, showSegment runs again with the fresh list and
            // recomputes the first segment's times.
            if (endTime > now) {
                scheduleReload(endTime - now);
            }
        } else {
            mStateLayout.showEmptyView();
        }
    }

    @Override
    public void showOneGoods(OneGoodsBean goodsBean) {
        // setGoods gets the whole page together with isOngoing as last set by updateTimeRange, and
        // isLoadMore picks which animation to stop.
        goodsAdapter.setGoods(goodsBean.getDatabody().getList(), isOngoing);
        if (!isLoadMore) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showEmpty() {
        // Only the refresh animation stops; the goods shown stay as they were.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showUserReward(UserRewardBean userRewardBean) {
        // A null or empty reward list leaves the reward section as it was. Otherwise the tips the
        // reward adapter now holds go to the goods adapter, so these two calls must stay in this
        // order.
        if (userRewardBean.getDatabody().getRewardUser() != null && userRewardBean.getDatabody().getRewardUser().size() > 0) {
            rewardUserAdapter.setRewardUsers(userRewardBean.getDatabody().getRewardUser());
            goodsAdapter.setBroadcastTips(rewardUserAdapter.getTips());
        }
    }

    /**
     * Reloads the segment list; onRushEnd uses it, and it does nothing before the presenter
     * exists.
     */
    public void loadData() {
        if (presenter != null) {
            presenter.loadSegment();
        }
    }

    /**
     * Example: start = now - 60000 and end = now + 540000 is ongoing, so the countdown gets 540000
     * with false. start = now + 600000 and end = now + 4200000 is not ongoing, so it gets the full
     * 3600000 with true. An ended segment also gets its duration with true.
     */
    private void updateTimeRange(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        long now = System.currentTimeMillis();
        long duration = endTime - startTime;
        // A start equal to now counts as ongoing; an end equal to now does not.
        if (startTime <= now && endTime > now) {
            //ongoing
            isOngoing = true;
            countDownAdapter.setCountdown(endTime - now, false);
        } else {
            // not started yet, or already ended
            isOngoing = false;
            countDownAdapter.setCountdown(duration, true);
        }
        // Every caller sets segmentId before this runs, so the goods adapter gets the id that
        // matches these times.
        goodsAdapter.setActivityTimes(startTime, endTime, segmentId);
    }

    @OnClick(R.id.iv_join_record)
    public void onJoinRecordClicked() {
        // Logged-in users go to the join record screen and others go to login; both calls assume
        // mContext is a BaseActivity.
        if (DeviceUtils.isLoggedIn(mContext)) {
            ((BaseActivity) mContext).openActivityWithAnimation(OneYuanJoinRecordActivity.class, true);
        } else {
            ((BaseActivity) mContext).openActivityWithAnimation(LoginActivity.class, false);
        }
    }

    /**
     * delay is in milliseconds from now; once onDestroy has nulled the handler, nothing is queued.
     */
    private void scheduleReload(long delay) {
        if (delayHandler != null) {
            delayHandler.sendEmptyMessageDelayed(MSG_DELAYED_RELOAD, delay);
        }
    }
}
