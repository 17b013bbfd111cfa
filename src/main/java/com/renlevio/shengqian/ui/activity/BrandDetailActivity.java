/*
 * Shows one brand's coupons in a paged list. initView reads brandId from the intent, sets up a
 * state layout that switches among loading, success, empty and error views, and asks
 * BrandDetailPresenter for page 1. The presenter answers with showBrandDetail, or with showEmpty,
 * which shows the error view. A vlayout DelegateAdapter stacks a single-item brand header above a
 * linear coupon list. pageNum and isLoadingMore are shared by the load-more and reload listeners
 * and decide whether a result replaces the list or extends it.
 */
package com.renlevio.shengqian.ui.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.renlevio.shengqian.R;
import com.renlevio.shengqian.base.BaseActivity;
import com.renlevio.shengqian.bean.BrandDetailBean;
import com.renlevio.shengqian.presenter.BrandDetailPresenter;
import com.renlevio.shengqian.ui.adapter.BrandDetailAdapter;
import com.renlevio.shengqian.ui.adapter.BrandTitleAdapter;
import com.renlevio.shengqian.ui.view.StateLayout;
import com.renlevio.shengqian.util.PreferenceUtils;
import com.renlevio.shengqian.e.BrandDetailView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class BrandDetailActivity extends BaseActivity implements BrandDetailView {

    private BrandDetailPresenter presenter;
    private String brandId;
    private DelegateAdapter delegateAdapter;
    private RecyclerView recyclerView;
    private BrandTitleAdapter headerAdapter;
    private BrandDetailAdapter couponAdapter;
    /**
     * Holds the coupons from all loaded pages. It is cleared only by a non-empty result that
     * arrives while isLoadingMore is false.
     */
    private List<BrandDetailBean.DatabodyBean.CouponsBean> coupons = new ArrayList<>();
    private List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    /**
     * Holds the page last requested. It starts at 1, rises on each pull-up and goes back to 1 on
     * reload.
     */
    private int pageNum = 1;
    private SmartRefreshLayout refreshLayout;
    /**
     * A pull-up sets this, and it tells showBrandDetail to append. Only onReload sets it back to
     * false.
     */
    private boolean isLoadingMore = false;
    @BindView(R.id.iv_brand_detail_back)
    ImageView ivBrandDetailBack;
    @BindView(R.id.tv_brand_detail_title)
    TextView tvBrandDetailTitle;

    @BindView(R.id.state_layout)
    StateLayout mStateLayout;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_brand_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        //从Intent获取brandId
        brandId = getIntent().getStringExtra("brandId");
        // The success view contains the refresh layout and the recycler view, and both must be
        // found before setupAdapters uses recyclerView.
        View view = getsuccessView();
        refreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView = view.findViewById(R.id.rv_public_recyclerview);
        mStateLayout.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.empty_view,null));
        mStateLayout.setSuccessView(view);
        // Called after both the empty view and the success view are set, so the state layout has
        // every view it switches between.
        mStateLayout.setupViews();

        presenter = new BrandDetailPresenter(mContext);
        presenter.attachView(this);
        // The sex_key preference defaults to "0" when unset. It is read again for every request,
        // so a change applies from the next page on.
        presenter.loadBrandDetail(brandId, (String) PreferenceUtils.get(mContext,"sex_key","0"),pageNum);

        // showBrandDetail uses headerAdapter and couponAdapter, and both exist only after this
        // call.
        setupAdapters();
        mStateLayout.showLoadingView();
        // Pull-down refresh is off. Only pull-up paging and the state layout's reload fetch data
        // again.
        refreshLayout.setEnableRefresh(false);
        //上拉加载更多
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // pageNum is raised before the request, so the first pull-up asks for page 2.
                pageNum++;
                isLoadingMore = true;
                presenter.loadBrandDetail(brandId, (String) PreferenceUtils.get(mContext,"sex_key","0"),pageNum);
            }
        });
        mStateLayout.setOnReloadListener(new StateLayout.OnReloadListener() {
            @Override
            public void onReload() {
                // Retry starts over at page 1, so its result replaces the list and the title.
                pageNum = 1;
                isLoadingMore = false;
                presenter.loadBrandDetail(brandId, (String) PreferenceUtils.get(mContext,"sex_key","0"),pageNum);
            }
        });
    }
    /**
     * 初始化Adapter
     */
    private void setupAdapters() {

        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(recycledViewPool);
        // This list's own pool keeps up to 10 recycled views of view type 0.
        recycledViewPool.setMaxRecycledViews(0, 10);
        // The order added here is the order on screen: the header item first, then the coupons.
        adapters.add(createHeaderAdapter(mContext));
        adapters.add(createCouponAdapter(mContext));

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);

        delegateAdapter = new DelegateAdapter(layoutManager);

        delegateAdapter.setAdapters(adapters);

        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    public void showBrandDetail(BrandDetailBean bean) {
        //获取到品牌详情和品牌详情优惠券等数据
        if (bean != null) {
            // getDatabody and getCoupons are called without null checks, so a non-null result must
            // carry both.
            if (bean.getDatabody().getCoupons().size() > 0) {
                if (!isLoadingMore) {
                    coupons.clear();
                    refreshLayout.finishRefresh();
                    if (bean.getDatabody().getBrand()!=null) {
                        tvBrandDetailTitle.setText(bean.getDatabody().getBrand().getName());
                    }
                } else {
                    refreshLayout.finishLoadmore();
                }
                // New coupons are appended to the shared list, and the whole list is then handed
                // to couponAdapter.
                coupons.addAll(bean.getDatabody().getCoupons());
                if (bean.getDatabody().getBrand()!=null) {
                    // The header is updated from every page that carries a brand, not only from
                    // the first page.
                    headerAdapter.setBrand(bean.getDatabody().getBrand());
                }
                couponAdapter.setCoupons(coupons);
                mStateLayout.showSuccessView();
                // Only a page with fewer than 20 coupons, e.g. 19, reaches setEnableLoadmore(false); a full page
                // of 20 does not.
                if (bean.getDatabody().getCoupons().size() < 20) {
                    refreshLayout.setEnableLoadmore(false);
                }
            } else if (isLoadingMore) {
                // An empty later page ends loading and steps the page back; the list stays.
                pageNum--;
                refreshLayout.finishLoadmore();
            } else {
                // An empty first page shows the empty view.
                mStateLayout.showEmptyView();
            }
        } else {
            mStateLayout.showEmptyView();
        }
    }


    @Override
    public void showEmpty() {
        // showEmpty switches to the error view; the empty view is used only from showBrandDetail.
        // A failed pull-up ends its loading, so paging can go on after a retry.
        refreshLayout.finishLoadmore();
        mStateLayout.showErrorView();
    }

    @OnClick(R.id.iv_brand_detail_back)
    public void onBackClicked() {
        // This is a plain finish, without the animated exit that the about and browse screens use.
        finish();
    }

    /**
     * Stores the new adapter in headerAdapter for showBrandDetail and returns it.
     * SingleLayoutHelper lays it out as a single item.
     */
    public BrandTitleAdapter createHeaderAdapter(Context context) {
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        headerAdapter = new BrandTitleAdapter(context, singleLayoutHelper);
        return headerAdapter;
    }

    public BrandDetailAdapter createCouponAdapter(Context context) {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        // Built with mContext rather than the context argument. Both are the same when
        // setupAdapters makes the call.
        couponAdapter = new BrandDetailAdapter(mContext, linearLayoutHelper);
        return couponAdapter;
    }
}
