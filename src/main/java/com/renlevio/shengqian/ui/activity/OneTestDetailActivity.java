/*
 * Shows one flash-sale item and its participants, and lets a logged-in user go to payment.
 * initView reads the shop id, segment id, start and end times and broadcast tips from the intent.
 * It wraps a refreshable RecyclerView in a StateLayout and stacks a detail adapter above a
 * fragment adapter in a VirtualLayoutManager. ItemOneTestPresenter is then asked for the detail,
 * the first participant page and readItem; its replies land in showOneTestDetail, showError and
 * showOneUsers, which switch the StateLayout, show the bottom bar and fill the tip ticker. The
 * scroll listener fades a title bar in as the detail block scrolls off and brings the overlay bar
 * back at the top.
 */
package com.renlevio.shengqian.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.renlevio.shengqian.R;
import com.renlevio.shengqian.base.BaseActivity;
import com.renlevio.shengqian.bean.ItemOneTestDetailByIdBean;
import com.renlevio.shengqian.bean.OnePartinUserBean;
import com.renlevio.shengqian.e.OneTestDetailView;
import com.renlevio.shengqian.listener.DoneCallback;
import com.renlevio.shengqian.presenter.ItemOneTestPresenter;
import com.renlevio.shengqian.ui.adapter.ItemDetailWebAdapter;
import com.renlevio.shengqian.ui.adapter.ItemOneTestDetailAdapter;
import com.renlevio.shengqian.ui.adapter.OneDetailFragmentAdapter;
import com.renlevio.shengqian.ui.view.StateLayout;
import com.renlevio.shengqian.ui.view.TipView;
import com.renlevio.shengqian.util.DateUtil;
import com.renlevio.shengqian.util.DeviceUtils;
import com.renlevio.shengqian.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 描述：1元购-限时抢购
 * Item detail for a one-yuan flash sale. A RecyclerView stacks a single detail block above a
 * fragment-pager block, and a bottom bar opens payment.
 */
public class OneTestDetailActivity extends BaseActivity implements OneTestDetailView {

    @BindView(R.id.linearLayout_coupon_trade)
    LinearLayout linearLayoutCouponTrade;
    @BindView(R.id.ll_scroll_title)
    LinearLayout llScrollTitle;
    @BindView(R.id.iv_has_bg_back)
    ImageView ivHasBgBack;
    @BindView(R.id.iv_on_back)
    ImageView ivOnBack;
    @BindView(R.id.ll_bottom)
    LinearLayout mLLBottom;
    /**
     * Bar drawn over the top of the detail block; the scroll listener hides it once the title bar
     * has faded in and shows it again at the very top.
     */
    @BindView(R.id.relative_layout_state)
    RelativeLayout mOverlayBar;
    @BindView(R.id.tv_has_coupon_text)
    TextView tvHasCouponText;
    @BindView(R.id.tv_use_coupon_price)
    TextView useCouponPrice;
    @BindView(R.id.state_layout)
    StateLayout stateLayout;
    @BindView(R.id.tip_view)
    TipView mTipView;
    private ItemDetailWebAdapter webAdapter;
    private ItemOneTestDetailAdapter detailAdapter;
    private RecyclerView recyclerView;
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    /**
     * Order matters: DelegateAdapter lays the adapters out in list order, so the detail block
     * comes first and the fragment block sits below it.
     */
    private List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    /**
     * First visible position last seen by the scroll listener; it is -1 before any scroll.
     */
    private int lastFirstVisiblePos = -1;
    private ItemOneTestPresenter detailPresenter;

    private OneDetailFragmentAdapter fragmentAdapter;
    /**
     * Becomes -1 when the extras lack shopId, but stays 0 when there are no extras at all.
     */
    private int shopId;
    private long segmentId;
    /**
     * Sale start and end, compared in updateCountdown against System.currentTimeMillis; both
     * default to 0.
     */
    private long startTime;
    private long endTime;
    private String shareUrl = "http://shop.share.example/#/index.html?itemId=";
    private android.support.v7.app.AlertDialog shareDialog;

    private SmartRefreshLayout refreshLayout;
    /**
     * Fallback tips from the intent, shown when the participant list is empty or missing.
     */
    private List<String> broadcastTips = new ArrayList<>();
    /**
     * Reused for every participant reply and cleared before it is refilled.
     */
    private List<String> tipList = new ArrayList<>();

    /**
     * Filled from the most recent successful detail reply.
     */
    private String itemId;
    private String itemName;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_one_test_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            shopId = bundle.getInt("shopId", -1);
            startTime = bundle.getLong("start_time", 0);
            endTime = bundle.getLong("end_time", 0);
            // getStringArrayList returns null for a missing key, so the value is replaced below
            // with an empty list, which the size checks in showOneUsers rely on.
            broadcastTips = bundle.getStringArrayList("broadcast_tip");
            if (broadcastTips == null) {
                broadcastTips = new ArrayList<>();
            }
            segmentId = bundle.getLong("segmentId", 0);
        }

        View successView = getsuccessView();
        // The refresh layout and the RecyclerView live inside the success view, which the
        // StateLayout shows only after a detail reply.
        refreshLayout = successView.findViewById(R.id.refresh_layout);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);

        recyclerView = successView.findViewById(R.id.rv_public_recyclerview);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view, null);
        stateLayout.setEmptyView(emptyView);
        stateLayout.setSuccessView(successView);

        // setup runs only after both the empty view and the success view have been set.
        stateLayout.setup();

        detailPresenter = new ItemOneTestPresenter(mContext);
        detailPresenter.attachView(this);
        // Both adapters must exist before any load starts, because the replies and the refresh
        // listener use detailAdapter and fragmentAdapter.
        initRecyclerView();

        // Ids are sent as strings, so a missing shopId goes out as "-1".
        detailPresenter.loadItemOneTestDetail(shopId + "", segmentId + "");
        // The bottom bar stays hidden until a detail reply arrives, so payment cannot be opened
        // for an item that has not loaded.
        mLLBottom.setVisibility(View.GONE);

        // Reloads the detail, and participant page 0 both here and in the participants tab.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                detailPresenter.loadItemOneTestDetail(shopId + "", segmentId + "");
                detailPresenter.loadOnePartinUsers(shopId + "", 0);
                fragmentAdapter.loadParticipantsPage(0);
            }
        });

        refreshLayout.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout layout) {
                // The load-more indicator closes at once; the fragment adapter then loads
                // participant page 1 by itself, and lastPageCallback is how it can later turn
                // load-more off.
                refreshLayout.finishLoadmore();
                fragmentAdapter.loadParticipantsPage(1);
            }
        });

        // The loading view stays until showOneTestDetail or showError switches the state.
        stateLayout.showLoadingView();
        stateLayout.setOnReloadListener(new StateLayout.OnReloadListener() {
            @Override
            public void onReload() {
                // A retry from the error view reloads only the detail, not the participants.
                detailPresenter.loadItemOneTestDetail(shopId + "", segmentId + "");
            }
        });


        // readItem and the first participant page are requested together with the detail.
        detailPresenter.readItem(shopId + "");
        detailPresenter.loadOnePartinUsers(shopId + "", 0);
    }


    private void initRecyclerView() {
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(recycledViewPool);
        // Up to 10 recycled views of view type 0 are kept in the pool.
        recycledViewPool.setMaxRecycledViews(0, 10);

        adapters.add(createDetailAdapter(mContext));
        adapters.add(createFragmentAdapter(mContext));

        layoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);

        delegateAdapter = new DelegateAdapter(layoutManager);
        // The delegate adapter maps each overall position to one of the two child adapters, so
        // position 0 is the detail block.
        delegateAdapter.addAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 根据第一项的滚动距离切换标题栏的透明度与显示
                if (layoutManager.findFirstVisibleItemPosition() == 0) {
                    if (layoutManager.getChildAt(0).getTop() < 0 && (layoutManager.getChildAt(0).getTop() > -2000)) {
                        // Alpha is the scrolled-off distance divided by 1000, so a top of -300
                        // gives 0.3 and a top of -1000 gives 1.
                        llScrollTitle.setAlpha(Math.abs(layoutManager.getChildAt(0).getTop() / 1000.0f));
                        if (llScrollTitle.getVisibility() == View.GONE) {
                            llScrollTitle.setVisibility(View.VISIBLE);
                        }
                        // The overlay bar is hidden once alpha passes 0.01, which happens from a
                        // top of -11 downward.
                        if (llScrollTitle.getAlpha() > 0.01f && mOverlayBar.getVisibility() == View.VISIBLE) {
                            mOverlayBar.setVisibility(View.GONE);
                        }
                    }
                    // Back at the very top, the title bar is hidden and the overlay bar is
                    // restored.
                    if (layoutManager.getChildAt(0).getTop() == 0) {
                        llScrollTitle.setAlpha(0);
                        llScrollTitle.setVisibility(View.GONE);
                        if (mOverlayBar.getVisibility() == View.GONE) {
                            mOverlayBar.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Recorded only when the first visible position changes.
                if (lastFirstVisiblePos != layoutManager.findFirstVisibleItemPosition()) {
                    lastFirstVisiblePos = layoutManager.findFirstVisibleItemPosition();
                }
            }
        });
    }


    @OnClick({R.id.linearLayout_coupon_trade, R.id.iv_has_bg_back, R.id.iv_on_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linearLayout_coupon_trade:
                // Payment needs a login; otherwise LoginActivity opens, and the user has to tap
                // again after coming back.
                if (DeviceUtils.isLoggedIn(this)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("shopId", shopId);
                    bundle.putLong("segmentId", segmentId);
                    // The pay screen gets the same shop and segment ids this screen loaded.
                    openActivityWithAnimation(OneYuanPayActivity.class, bundle, true);
                } else {
                    openActivityWithAnimation(LoginActivity.class, false);
                }
                break;
            case R.id.iv_has_bg_back:
                finish();
                break;
            case R.id.iv_on_back:
                finish();
                break;
        }
    }

    @Override
    public void showOneTestDetail(ItemOneTestDetailByIdBean item) {
        if (item != null) {
            refreshLayout.setEnableLoadmore(true); //成功时再打开

            if (detailAdapter != null) {
                detailAdapter.setShopDetail(item.getDatabody().getShopDetail());
            }

            // The countdown comes from the intent's start and end times, not from the reply.
            updateCountdown(startTime, endTime);
            useCouponPrice.setText(item.getDatabody().getShopDetail().getPrice());

            // Name and id are kept in fields, and the bottom bar then becomes visible so payment
            // can be opened.
            itemName = item.getDatabody().getShopDetail().getName();
            itemId = item.getDatabody().getShopDetail().getId();
            mLLBottom.setVisibility(View.VISIBLE);
            fragmentAdapter.setShopDetail(item.getDatabody().getShopDetail());

            // The callback is handed over on each successful reply, so the fragment adapter can
            // switch load-more off through it.
            fragmentAdapter.setDoneCallback(lastPageCallback);

            stateLayout.showSuccessView();
        } else {
            // A null reply shows the empty view and keeps payment hidden.
            stateLayout.showEmptyView();
            mLLBottom.setVisibility(View.GONE);
        }
        if (refreshLayout != null) {
            // Ends the pull-down indicator for both non-null and null replies.
            refreshLayout.finishRefresh();
        }
    }

    //由fragmentAdapter回调
    DoneCallback lastPageCallback = new DoneCallback() {
        @Override
        public void onDone() {
            // Load-more stays off until the next non-null detail reply turns it back on.
            refreshLayout.setEnableLoadmore(false);
        }
    };


    @Override
    public void showError(String msg) {
        // The error view comes up with the bottom and overlay bars hidden; a retry from it goes
        // through the reload listener set in initView.
        stateLayout.showErrorView();
        mLLBottom.setVisibility(View.GONE);
        mOverlayBar.setVisibility(View.GONE);
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }


    @Override
    public void showOneUsers(List<OnePartinUserBean.DatabodyBean.OneUser> items) {
        if (items != null) {
            // Each reply is page 0 (on opening and on pull down), so it replaces the entries.
            tipList.clear();
            for (OnePartinUserBean.DatabodyBean.OneUser item : items) {
                // Each line is an HTML font tag around the nickname, followed by the relative time
                // from DateUtil.formatTimeAgo and a fixed suffix.
                tipList.add("<font color='#FFC000'>" + item.getNickname() + "</font>" + DateUtil.formatTimeAgo(item.getCreateTime()) + "参与了此商品的抢购");
            }
            // Participants take precedence over broadcast tips; when both are empty, the TipView
            // is left as it was.
            if (tipList.size() > 0) {
                mTipView.setVisibility(View.VISIBLE);
                mTipView.reset();
                mTipView.setTipList(tipList);
            } else if (broadcastTips.size() > 0) {
                mTipView.setVisibility(View.VISIBLE);
                mTipView.reset();
                mTipView.setTipList(broadcastTips);
            }
        } else {
            // A null list falls back to the broadcast tips in the same way.
            if (broadcastTips.size() > 0) {
                mTipView.setVisibility(View.VISIBLE);
                mTipView.reset();
                mTipView.setTipList(broadcastTips);
            }
        }
    }

    @Override
    public void showCollected(Boolean collected) {

    }


    /**
     * Shows a toast for the outcome of a share; the start of a share does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showToast("失败" + t.getMessage());

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showToast("取消分享");
        }
    };


    public ItemOneTestDetailAdapter createDetailAdapter(Context context) {
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        // Besides being returned, the adapter is stored in detailAdapter, which showOneTestDetail
        // and updateCountdown write to.
        detailAdapter = new ItemOneTestDetailAdapter(context, singleLayoutHelper);
        detailAdapter.setOnItemClickListener(new ItemOneTestDetailAdapter.ItemOneTestClickListener() {
            @Override
            public void onItemClick(View view) {

            }
        });
        return detailAdapter;
    }


    private void updateCountdown(long startTime, long endTime) {
        long now = System.currentTimeMillis();
        // Inside [start, end) this is the remaining time, before start the full span, and from the
        // end on 0. For example, start 1000 and end 5000 give 2000 at now 3000, 4000 before start
        // and 0 after end. Missing extras (0, 0) give 0.
        long remainingTime = (startTime <= now && endTime > now) ? (endTime - now)
                : endTime > now ? (endTime - startTime) : 0;

        // The adapter receives a remaining duration in milliseconds, not an end time.
        detailAdapter.setCountdownTime(remainingTime);

    }

    public OneDetailFragmentAdapter createFragmentAdapter(Context context) {
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        // Stored in fragmentAdapter, which the refresh and load-more listeners and
        // showOneTestDetail use.
        fragmentAdapter = new OneDetailFragmentAdapter(context, singleLayoutHelper);
        return fragmentAdapter;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //分享回调
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The share API is released after the activity's own teardown.
        UMShareAPI.get(mContext).release();
    }
}
