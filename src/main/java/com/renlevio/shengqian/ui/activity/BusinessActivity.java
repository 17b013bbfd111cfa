/*
 * Shows one shop's related items as a two-column grid under a header made from the shop image and
 * name passed in the intent. initView reads the extras, sets up the state layout, asks
 * RelatedItemPresenter for page 1 and builds a vlayout DelegateAdapter with the header above the
 * grid. Pull-down refresh and the state layout's reload both start over at page 1, while a pull-up
 * raises pageNum and sets isLoadingMore. The presenter answers with showRelatedItems, which
 * replaces or extends coupons, or with showError, which shows the error view and ends any pending
 * pull.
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
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.renlevio.shengqian.R;
import com.renlevio.shengqian.base.BaseActivity;
import com.renlevio.shengqian.bean.BrandDetailBean;
import com.renlevio.shengqian.bean.RelatedItemListBean;
import com.renlevio.shengqian.presenter.RelatedItemPresenter;
import com.renlevio.shengqian.ui.adapter.BrandHeaderAdapter;
import com.renlevio.shengqian.ui.adapter.RelatedItemAdapter;
import com.renlevio.shengqian.ui.view.StateLayout;
import com.renlevio.shengqian.e.RelatedItemPageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class BusinessActivity extends BaseActivity implements RelatedItemPageView {
    private RelatedItemPresenter presenter;
    private String sellId;
    private DelegateAdapter delegateAdapter;
    private RecyclerView recyclerView;
    private BrandHeaderAdapter headerAdapter;
    private RelatedItemAdapter gridAdapter;
    /**
     * Holds the items from all loaded pages, shown by the grid adapter. Any non-empty result that
     * arrives while not loading more clears it first.
     */
    private List<RelatedItemListBean.DatabodyBean.CouponsBean> coupons = new ArrayList<>();
    private List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    private int pageNum = 1;
    private SmartRefreshLayout refreshLayout;
    /**
     * The refresh, load-more and reload listeners share pageNum and this flag. In
     * showRelatedItems, the flag chooses between appending and replacing.
     */
    private boolean isLoadingMore = false;
    @BindView(R.id.iv_business_back)
    ImageView ivBusinessBack;
    @BindView(R.id.tv_businesstitle)
    TextView tvBusinesstitle;

    @BindView(R.id.state_layout)
    StateLayout mStateLayout;
    private String shopImage;
    private String shopName;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_business;
    }

    @Override
    protected void initView() {
        super.initView();
        //从Intent获取sellId
        sellId = getIntent().getStringExtra("sellid");
        // shopImage and shopName must be read before setupAdapters, because createHeaderAdapter
        // builds the header from them.
        shopImage = getIntent().getStringExtra("shopImage");
        shopName = getIntent().getStringExtra("shopName");

        View view = getsuccessView();
        refreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView = view.findViewById(R.id.rv_public_recyclerview);
        mStateLayout.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.empty_view, null));
        mStateLayout.setSuccessView(view);
        mStateLayout.setupViews();
        presenter = new RelatedItemPresenter(mContext);
        presenter.attachView(this);
        // The first request goes out before setupAdapters. showRelatedItems uses gridAdapter, so
        // the adapters must exist by the time it runs.
        presenter.loadRelatedItemList(sellId, pageNum);
        setupAdapters();
        mStateLayout.showLoadingView();
        mStateLayout.setOnReloadListener(new StateLayout.OnReloadListener() {
            @Override
            public void onReload() {
                // Starts over at page 1, as a refresh does, also after a failed load-more.
                pageNum = 1;
                isLoadingMore = false;
                presenter.loadRelatedItemList(sellId, 1);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                isLoadingMore = false;
                presenter.loadRelatedItemList(sellId, pageNum);
            }
        });
        //上拉加载更多
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // pageNum is raised before the request, so the first pull-up asks for page 2.
                pageNum++;
                isLoadingMore = true;
                presenter.loadRelatedItemList(sellId, pageNum);
            }
        });
    }

    /**
     * 初始化Adapter
     */
    private void setupAdapters() {

        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(recycledViewPool);
        // This list's own pool keeps up to 10 recycled views of type 0.
        recycledViewPool.setMaxRecycledViews(0, 10);
        // The header is added before the grid, which is also their order on screen.
        adapters.add(createHeaderAdapter(mContext));
        adapters.add(createGridAdapter(mContext));
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    public void showRelatedItems(RelatedItemListBean bean) {
        if (bean != null) {
            // getDatabody and getCoupons are used without null checks, so a non-null result must
            // carry both.
            if (bean.getDatabody().getCoupons().size() > 0) {
                // When not loading more, the result comes from a refresh, a reload or the first
                // load, and it replaces the list.
                if (!isLoadingMore) {
                    coupons.clear();
                    refreshLayout.finishRefresh();
                } else {
                    // isLoadingMore stays true after a non-empty pull-up page. Only a refresh, a
                    // reload or an empty page clears it.
                    refreshLayout.finishLoadmore();
                }
                coupons.addAll(bean.getDatabody().getCoupons());
                gridAdapter.setCoupons(coupons);
                mStateLayout.showSuccessView();
                // A page under 20 items, e.g. 19, turns load-more off; a full page of 20 turns it on
                // again, so a refresh after a short last page can load the next pages.
                refreshLayout.setEnableLoadmore(bean.getDatabody().getCoupons().size() >= 20);
            } else if (isLoadingMore) {
                // An empty later page ends the load-more and steps the page back; the list stays.
                pageNum--;
                isLoadingMore = false;
                refreshLayout.finishLoadmore();
            } else {
                // An empty first page shows the empty view.
                mStateLayout.showEmptyView();
            }
        } else {
            // A null result is treated like an empty first page.
            mStateLayout.showEmptyView();
        }
    }

    @Override
    public void showError(String errorMsg) {
        mStateLayout.showErrorView();
        // Ends a pending pull so the list can be pulled again after the retry.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @OnClick(R.id.iv_business_back)
    public void onBackClicked() {
        finish();
    }

    /**
     * The header comes from intent values, not from any request: a BrandBean is filled with
     * shopImage and shopName and handed to BrandHeaderAdapter.
     */
    public BrandHeaderAdapter createHeaderAdapter(Context context) {
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        headerAdapter = new BrandHeaderAdapter(context, singleLayoutHelper);

        BrandDetailBean.DatabodyBean.BrandBean brand = new BrandDetailBean.DatabodyBean.BrandBean();
        brand.setImageUrl(shopImage);
        brand.setName(shopName);
        headerAdapter.setBrand(brand);
        return headerAdapter;
    }

    public RelatedItemAdapter createGridAdapter(Context context) {
        // Two columns with gaps of 20 between rows and between columns. setAutoExpand(false) stops
        // items in a part-filled row from stretching to fill it.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setVGap(20);
        gridLayoutHelper.setHGap(20);
        gridLayoutHelper.setAutoExpand(false);
        // Kept in gridAdapter so that showRelatedItems can hand it the coupons.
        gridAdapter = new RelatedItemAdapter(context, gridLayoutHelper);
        return gridAdapter;
    }

}
