/*
 * Builds the featured home screen, which stacks a banner, a one-plus-N entry grid, a countdown
 * header and a paged hot-coupon list as vlayout delegate adapters in one RecyclerView inside a
 * StateLayout. findViews finds the views and attaches a HomePagePresenter. It then shows the
 * loading view and requests the home page and page 1 of hot coupons, using the stored "sex_key"
 * preference with "0" as its default. The presenter answers through showHomePage, which fills the
 * banners and grid items, showHotCoupons, which fills the list pages and the countdown end time,
 * and showEmpty, which shows the error view. page and loadingMore are shared by every request
 * path: each path sets them before calling the presenter, and showHotCoupons reads loadingMore to
 * decide whether a reply replaces or extends the list.
 */
package com.renlevio.shengqian.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.OnePlusNLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.renlevio.shengqian.R;
import com.renlevio.shengqian.base.BaseActivity;
import com.renlevio.shengqian.base.BaseFragment;
import com.renlevio.shengqian.bean.HomePageBean;
import com.renlevio.shengqian.bean.HotCouponBean;
import com.renlevio.shengqian.e.HomePageView;
import com.renlevio.shengqian.presenter.HomePagePresenter;
import com.renlevio.shengqian.ui.activity.BrandActivity;
import com.renlevio.shengqian.ui.activity.BrandDetailActivity;
import com.renlevio.shengqian.ui.activity.CategoryListActivity;
import com.renlevio.shengqian.ui.activity.CouponGuideActivity;
import com.renlevio.shengqian.ui.activity.JKJActivity;
import com.renlevio.shengqian.ui.activity.MainActivity;
import com.renlevio.shengqian.ui.activity.OneYuanActivity;
import com.renlevio.shengqian.ui.activity.RankingListActivity;
import com.renlevio.shengqian.ui.adapter.CountdownHeadAdapter;
import com.renlevio.shengqian.ui.adapter.HotCouponListAdapter;
import com.renlevio.shengqian.ui.adapter.OnePlusNAdapter;
import com.renlevio.shengqian.ui.adapter.SimpleDelegateAdapter;
import com.renlevio.shengqian.ui.view.StateLayout;
import com.renlevio.shengqian.util.GlideImageLoader;
import com.renlevio.shengqian.util.PreferenceUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 精选
 */
public class ChoiceFragment extends BaseFragment implements HomePageView {

    @BindView(R.id.state_layout)
    StateLayout mStateLayout;

    /**
     * Image URLs for the banner, kept in the same order as banners so that a clicked banner
     * position indexes both lists alike.
     */
    private List<String> bannerImages = new ArrayList<>();
    private RecyclerView recyclerView;
    private DelegateAdapter delegateAdapter;
    /**
     * Holds the banner, grid, countdown and list adapters in that order. showHomePage relies on
     * index 0 being the banner row.
     */
    private List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    private HomePagePresenter presenter;
    private OnePlusNAdapter gridAdapter;
    private CountdownHeadAdapter countdownAdapter;
    private HotCouponListAdapter listAdapter;
    /**
     * All coupon pages loaded since the last first-page reply. The list adapter is always given
     * this whole list.
     */
    private List<HotCouponBean.DatabodyBean.CouponsBean> coupons = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    private List<HomePageBean.DatabodyBean.BannerBean> banners = new ArrayList<>();
    /**
     * The 1-based page sent to loadHomeHotCoupons. Load-more raises it, every refresh path resets
     * it to 1, and an empty load-more reply steps it back.
     */
    private int page = 1;
    /**
     * True while the outstanding coupon request is a load-more, so that its reply is appended and
     * not used as a replacement.
     */
    private boolean loadingMore = false;
    /**
     * Countdown end time from the last first-page response. It keeps its old value when a response has no
     * timestamp, and stays null until one arrives.
     */
    private Long timestamp;
    /**
     * Set only by the countdown header's refresh callback. It is cleared by the next non-empty
     * coupon reply, which then restarts the countdown.
     */
    private boolean refreshPending = false;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_choice, container, false);
    }

    @Override
    protected void findViews() {
        // The content layout that holds the refresh and recycler views; it is handed to the
        // StateLayout as its success view.
        View successView = getsuccessView();
        refreshLayout = successView.findViewById(R.id.refresh_layout);
        recyclerView = successView.findViewById(R.id.rv_public_recyclerview);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view, null);
        mStateLayout.setEmptyView(emptyView);
        mStateLayout.setSuccessView(successView);
        // Runs after both the empty and success views are set on the StateLayout.
        mStateLayout.setup();

        presenter = new HomePagePresenter(mContext);
        presenter.attachView(this);
        // The loading view stays up until showHotCoupons or showEmpty switches the state.
        mStateLayout.showLoadingView();
        presenter.loadHomePage((String) PreferenceUtils.get(mContext, "sex_key", "0"));
        presenter.loadHomeHotCoupons((String) PreferenceUtils.get(mContext, "sex_key", "0"), page);
        // Retrying from the error view resets paging and reloads both the home page and the first
        // coupon page.
        mStateLayout.setOnReloadListener(new StateLayout.OnReloadListener() {
            @Override
            public void onReload() {
                page = 1;
                loadingMore = false;
                presenter.loadHomePage((String) PreferenceUtils.get(mContext, "sex_key", "0"));
                presenter.loadHomeHotCoupons((String) PreferenceUtils.get(mContext, "sex_key", "0"), page);
            }
        });
        // Creates gridAdapter, countdownAdapter and listAdapter, which the show callbacks write into.
        setupAdapters();

        // Pull-to-refresh reloads only the first coupon page; the banners and grid keep what they
        // last showed.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                loadingMore = false;
                presenter.loadHomeHotCoupons((String) PreferenceUtils.get(mContext, "sex_key", "0"), page);
            }
        });

        // page is raised before the request, so the reply's handling can undo the increment if
        // that page comes back empty.
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                loadingMore = true;
                presenter.loadHomeHotCoupons((String) PreferenceUtils.get(mContext, "sex_key", "0"), page);
            }
        });
    }

    private void setupAdapters() {
        // One pool is shared by all delegate adapters, and it keeps up to 10 recycled views of
        // view type 0.
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(recycledViewPool);
        recycledViewPool.setMaxRecycledViews(0, 10);
        adapters.add(new SimpleDelegateAdapter(mContext, new LinearLayoutHelper(), R.layout.layout_rv_banner, 1, 0) {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Each bind hands the current bannerImages list to the banner and restarts it, so
                // a rebind picks up new images.
                super.onBindViewHolder(holder, position);
                Banner banner = holder.itemView.findViewById(R.id.rv_banner);
                banner.setImages(bannerImages)
                        .setImageLoader(new GlideImageLoader())
                        .start();
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // position indexes banners, which showHomePage fills in the same order as
                        // bannerImages.
                        Uri uri = Uri.parse(banners.get(position).getBannerUrl());
                        // "Changxiang" links open in-app pages by host: itemList goes to the
                        // category list with catId, brand goes to brand detail with brandId.
                        // "https" links open in CouponGuideActivity. Any other scheme or host, or a
                        // link without one, does nothing.
                        switch (String.valueOf(uri.getScheme())) {
                            case "Changxiang":
                                if ("itemList".equals(uri.getHost())) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("catId", uri.getQueryParameter("catId"));
                                    ((BaseActivity) ChoiceFragment.this.mContext).openActivityWithAnimation(CategoryListActivity.class, bundle, true);
                                } else if ("brand".equals(uri.getHost())) {
                                    startActivity(new Intent(ChoiceFragment.this.mContext, BrandDetailActivity.class)
                                            .putExtra("brandId", uri.getQueryParameter("brandId")));
                                }
                                break;
                            case "https":
                                startActivity(new Intent(ChoiceFragment.this.mContext, CouponGuideActivity.class)
                                        .putExtra("webUrl", banners.get(position).getBannerUrl()));
                                break;
                        }

                    }
                });
            }
        });
        // The order of these adds sets the row order on screen and the indexes used in adapters.
        adapters.add(createGridAdapter(mContext));
        adapters.add(createCountdownAdapter(mContext));
        adapters.add(createListAdapter(mContext));

        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);
        delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);
    }

    private OnePlusNAdapter createGridAdapter(Context context) {
        // The weights split the grid between the one large cell and the smaller cells.
        OnePlusNLayoutHelper gridLayoutHelper = new OnePlusNLayoutHelper();
        gridLayoutHelper.setColWeights(new float[]{37.1f});//根据占比来设定
        gridLayoutHelper.setRowWeight(55.5f);

        gridAdapter = new OnePlusNAdapter(context, gridLayoutHelper);
        gridAdapter.setOnItemClickListener(new OnePlusNAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions 1 to 3 open pages. Any other position, including 0, does nothing.
                switch (position) {
                    case 1:
                        ((BaseActivity) mContext).openActivityWithAnimation(JKJActivity.class, true);
                        break;
                    case 2:
                        // Position 2 opens OneYuanActivity when MainActivity.oneYuanTabShown is set,
                        // otherwise BrandActivity.
                        if (MainActivity.oneYuanTabShown) {
                            ((BaseActivity) mContext).openActivityWithAnimation(OneYuanActivity.class, true);
                        } else {
                            ((BaseActivity) mContext).openActivityWithAnimation(BrandActivity.class, true);
                        }
                        break;
                    case 3:
                        ((BaseActivity) mContext).openActivityWithAnimation(RankingListActivity.class, true);
                        break;

                }
            }
        });
        return gridAdapter;
    }

    @Override
    public void showHotCoupons(HotCouponBean bean) {
        // A null reply shows the empty view no matter which request it answers.
        if (bean == null) {
            mStateLayout.showEmptyView();
            return;
        }
        // An empty first page shows the empty view; an empty load-more page ends loading and steps
        // the page back, as the other coupon lists do.
        if (bean.getDatabody().getCoupons().size() > 0) {
            if (!loadingMore) {
                // The timestamp is only replaced by a non-empty value. A non-numeric string makes
                // Long.valueOf throw a NumberFormatException.
                if (bean.getTimestamp() != null && !bean.getTimestamp().equals("")) {
                    timestamp = Long.valueOf(bean.getTimestamp());
                }
                // Clearing before the addAll below makes a first-page reply replace the list. For
                // example, with 20 items per page, load-more takes the list to 40 items, and a
                // refresh brings it back to 20.
                coupons.clear();
                // This passes the previous timestamp, or null, when the reply had none.
                countdownAdapter.setEndTime(timestamp);
                refreshLayout.finishRefresh();

            } else {
                refreshLayout.finishLoadmore();
            }
            mStateLayout.showSuccessView();
            coupons.addAll(bean.getDatabody().getCoupons());
            listAdapter.setCoupons(coupons);

            // The countdown restarts only after a refresh that the countdown header itself asked
            // for.
            if (countdownAdapter != null && refreshPending) {
                refreshPending = false;
                countdownAdapter.startCountdown(timestamp);
            }

        } else if (loadingMore) {
            page--;
            loadingMore = false;
            refreshLayout.finishLoadmore();
        } else {
            mStateLayout.showEmptyView();
        }
    }

    @Override
    public void showHomePage(HomePageBean bean) {
        // A null reply leaves the banners and grid as they were.
        if (bean == null) return;
        // A null banner list keeps the old banners; a non-null list replaces both lists.
        if (bean.getDatabody().getBanner() != null) {
            banners.clear();
            bannerImages.clear();
            banners.addAll(bean.getDatabody().getBanner());
            for (int i = 0; i < bean.getDatabody().getBanner().size(); i++) {
                bannerImages.add(bean.getDatabody().getBanner().get(i).getImageUrl());
            }
        }

        // Grid items are replaced only when the reply carries a model list.
        if (bean.getDatabody().getModel() != null) {
            gridAdapter.setItems(bean.getDatabody().getModel());
        }

        // The banner row (the first adapter) is rebound, so it starts again with the new images.
        adapters.get(0).notifyDataSetChanged();
        // Requests a new layout pass after the banner row is rebound.
        recyclerView.requestLayout();
    }

    @Override
    public void showEmpty() {
        // Maps to the error view, whose reload listener re-requests both the home page and page 1.
        // A failed refresh or load-more is ended first, so the list can be pulled again after it.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        mStateLayout.showErrorView();
    }

    /**
     * Builds the countdown row with a top margin of 20. Its refresh callback resets paging, marks
     * refreshPending and reloads the home page and the first coupon page.
     */
    public CountdownHeadAdapter createCountdownAdapter(Context context) {
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        singleLayoutHelper.setMarginTop(20);
        countdownAdapter = new CountdownHeadAdapter(context, singleLayoutHelper);
        countdownAdapter.setListener(new CountdownHeadAdapter.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadingMore = false;
                refreshPending = true;
                presenter.loadHomePage((String) PreferenceUtils.get(mContext, "sex_key", "0"));
                presenter.loadHomeHotCoupons((String) PreferenceUtils.get(mContext, "sex_key", "0"), page);
            }
        });
        return countdownAdapter;
    }

    /**
     * Builds the hot-coupon list row; showHotCoupons sets its data.
     */
    public HotCouponListAdapter createListAdapter(Context context) {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        listAdapter = new HotCouponListAdapter(context, linearLayoutHelper);
        return listAdapter;
    }

}
