/*
 * Builds the brand tab: a paged coupon list whose first header holds a two-row, sideways-scrolling
 * brand grid and whose second header is a static layout. Two presenters load brands and coupons
 * using the value stored under "sex_key" (default "0") and report back through showRecommendBrands
 * and showHotCoupons. Those callbacks fill the lists shared with the adapters, notify them and
 * move StateLayout between loading, success, empty and error. The fields page and loadingMore are
 * shared by the refresh and load-more listeners and showHotCoupons: a refresh requests page 1 and
 * replaces the list, a load-more requests the next page and appends, and an empty later page steps
 * page back.
 */
package com.renlevio.shengqian.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.renlevio.shengqian.R;
import com.renlevio.shengqian.base.BaseActivity;
import com.renlevio.shengqian.base.BaseFragment;
import com.renlevio.shengqian.bean.BrandItemBean;
import com.renlevio.shengqian.bean.HotCouponBean;
import com.renlevio.shengqian.bean.RecommendBrandListBean;
import com.renlevio.shengqian.e.HotCouponView;
import com.renlevio.shengqian.e.RecommendBrandView;
import com.renlevio.shengqian.presenter.HotCouponPresenter;
import com.renlevio.shengqian.presenter.RecommendBrandPresenter;
import com.renlevio.shengqian.ui.activity.BrandDetailActivity;
import com.renlevio.shengqian.ui.activity.SearchActivity;
import com.renlevio.shengqian.ui.adapter.BrandItemAdapter;
import com.renlevio.shengqian.ui.adapter.BrandItemListAdapter;
import com.renlevio.shengqian.ui.view.StateLayout;
import com.renlevio.shengqian.util.PreferenceUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class BrandFragment extends BaseFragment implements HotCouponView, RecommendBrandView {

    @BindView(R.id.iv_brand_page_title)
    ImageView ivBrandPageTitle;
    @BindView(R.id.tv_search_middle)
    TextView mTvSearchMiddle;
    @BindView(R.id.state_layout)
    StateLayout mStateLayout;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private BrandItemListAdapter listAdapter;
    private HotCouponPresenter couponPresenter;
    private RecommendBrandPresenter brandPresenter;

    /**
     * The very list object handed to listAdapter, so clear and addAll here change the adapter's
     * data directly and only need a notify afterwards.
     */
    private List<HotCouponBean.DatabodyBean.CouponsBean> coupons = new ArrayList<>();
    /**
     * Shared the same way with brandAdapter, and indexed directly by the brand grid's click
     * handler.
     */
    private List<BrandItemBean> brands = new ArrayList<>();
    private BrandItemAdapter brandAdapter;
    /**
     * Number of the last requested coupon page; starts at 1.
     */
    private int page = 1;
    /**
     * True when the pending coupon result comes from a load-more, which tells showHotCoupons to
     * append instead of replace and which finish call to make.
     */
    private boolean loadingMore = false;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_brand, container, false);
    }

    @Override
    protected void findViews() {

        // The success view holds the refresh layout and the list, and is given to mStateLayout
        // below as the content shown on success.
        View view = getsuccessView();
        refreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView = view.findViewById(R.id.rv_public_recyclerview);

        mStateLayout.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.empty_view, null));
        mStateLayout.setSuccessView(view);
        mStateLayout.showLoading();

        brandPresenter = new RecommendBrandPresenter(mContext);
        couponPresenter = new HotCouponPresenter(mContext);
        // Both presenters get this fragment attached before the first loads are issued below.
        brandPresenter.attachView(this);
        couponPresenter.attachView(this);

        brandPresenter.loadRecommendBrands((String) PreferenceUtils.get(mContext,"sex_key","0"));
        couponPresenter.loadBrandCoupons((String) PreferenceUtils.get(mContext,"sex_key","0"),page);

        mStateLayout.startLoading();

        //点击重试
        mStateLayout.setOnReloadListener(new StateLayout.OnReloadListener() {
            @Override
            public void onReload() {
                // Retry reuses the current page and loadingMore as they stand; after load-more has
                // moved page to 3, a retry asks for page 3 again.
                brandPresenter.loadRecommendBrands((String) PreferenceUtils.get(mContext,"sex_key","0"));
                couponPresenter.loadBrandCoupons((String) PreferenceUtils.get(mContext,"sex_key","0"),page);
            }
        });

        setupRecyclerViews();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh reloads both brands and coupons from page 1, with loadingMore
                // cleared so the coupon result replaces the list.
                page = 1;
                loadingMore = false;
                brandPresenter.loadRecommendBrands((String) PreferenceUtils.get(mContext,"sex_key","0"));
                couponPresenter.loadBrandCoupons((String) PreferenceUtils.get(mContext,"sex_key","0"), page);
            }
        });
        refreshLayout.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more fetches only coupons, moving page forward before the request, for
                // example from 1 to 2.
                page++;
                loadingMore = true;
                couponPresenter.loadBrandCoupons((String) PreferenceUtils.get(mContext,"sex_key","0"), page);
            }
        });

        //栏目 - 品牌想搜索功能
        mTvSearchMiddle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, SearchActivity.class));
                getActivity().overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
            }
        });

    }

    //处理recyclerview
    private void setupRecyclerViews() {
        //共享ViewHolder
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(recycledViewPool);
        // Keeps up to 10 spare holders of view type 0 in the pool set on the list.
        recycledViewPool.setMaxRecycledViews(0, 10);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);

        listAdapter = new BrandItemListAdapter(R.layout.layout_brand_item_list, coupons);

        //listAdapter的第一个headerview (品牌列表)
        View headView = LayoutInflater.from(mContext).inflate(R.layout.layout_brand_recycler, null);
        RecyclerView brandRecyclerView = headView.findViewById(R.id.rv_brand_view);
        // Two rows laid out horizontally, so brands scroll sideways.
        StaggeredGridLayoutManager brandLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL);
        brandRecyclerView.setLayoutManager(brandLayoutManager);
        brandAdapter = new BrandItemAdapter(brands);
        brandRecyclerView.setAdapter(brandAdapter);
        brandRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes brands, the same list brandAdapter displays.
                mContext.startActivity(new Intent(mContext, BrandDetailActivity.class)
                        .putExtra("brandId", brands.get(position).getId()));
            }
        });
        // Added first, so the brand grid sits above the second header and the coupons.
        listAdapter.addHeaderView(headView);

        //listAdapter的第二个headerview
        listAdapter.addHeaderView(LayoutInflater.from(mContext).inflate(R.layout.layout_choice_brand, null));
        recyclerView.setAdapter(listAdapter);
        // Opens the detail screen for the tapped coupon's item id; mContext must be a BaseActivity
        // for the cast to succeed.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ((BaseActivity) mContext).startItemDetailActivity(coupons.get(position).getItemId());
            }
        });
    }

    @Override
    public void showRecommendBrands(RecommendBrandListBean bean) {
        if (bean!=null) {
            // Assumes the databody and its brand list are non-null whenever the bean itself is.
            List<RecommendBrandListBean.DatabodyBean.BrandsBean> beans = bean.getDatabody().getBrands();
            // Cleared before rebuilding, so each load replaces the brand grid rather than adding
            // to it.
            brands.clear();
            if (beans.size()>0) {
                for (int i = 0; i < beans.size(); i++) {
                    RecommendBrandListBean.DatabodyBean.BrandsBean brandBean = beans.get(i);
                    // Only shapes parsing to 1 or 2 become grid items, carrying that shape; a null
                    // or other shape is skipped. Shapes "1", "3", "2" give two items, and a
                    // non-numeric shape makes Integer.valueOf throw.
                    if (beans.get(i).getShape() != null) {
                        switch (Integer.valueOf(beans.get(i).getShape())) {
                            case 1:
                                brands.add(new BrandItemBean(brandBean.getImageUrl(), brandBean.getId(), brandBean.getBrandUrl(),
                                        brandBean.getDesc(), brandBean.getName(), 1));
                                break;
                            case 2:
                                brands.add(new BrandItemBean(brandBean.getImageUrl(), brandBean.getId(), brandBean.getBrandUrl(),
                                        brandBean.getDesc(), brandBean.getName(), 2));
                                break;
                        }
                    }
                }
                // The page switches to success even if every brand was skipped by shape, because
                // the check above looks at the received list, not at brands.
                brandAdapter.notifyDataSetChanged();
                mStateLayout.showSuccess();
            }else{
                // An empty brand list empties the brand grid; the page shows the empty state only
                // while no coupons have loaded.
                brandAdapter.notifyDataSetChanged();
                if (coupons.isEmpty()) {
                    mStateLayout.showEmpty();
                }
            }
        }else{
            // A null result shows the empty state regardless of any coupons already loaded.
            mStateLayout.showEmpty();
        }
    }


    @Override
    public void showEmpty() {
        // This view callback switches the layout to its error state, not its empty one.
        mStateLayout.showError();
    }

    @Override
    public void showHotCoupons(HotCouponBean bean) {
        if (bean != null) {
            // Assumes a non-null bean carries a non-null databody and coupon list.
            if (bean.getDatabody().getCoupons().size() > 0) {
                // A first load or refresh replaces the list and ends with finishRefresh(). A load-more appends
                // and ends with finishLoadmore().
                if (!loadingMore) {
                    coupons.clear();
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadmore();
                }
                // After a replace this is the whole list; on load-more it appends, so a second
                // page of 10 after 20 coupons gives 30.
                coupons.addAll(bean.getDatabody().getCoupons());
                mStateLayout.showSuccess();
                listAdapter.notifyDataSetChanged();
            }else if (loadingMore) {
                // An empty later page ends loading and steps the page back; the list stays.
                page--;
                // Cleared so a following result isn't treated as another load-more.
                loadingMore = false;
                refreshLayout.finishLoadmore();
            }else{
                // An empty first page ends a refresh and switches the page to the empty state.
                refreshLayout.finishRefresh();
                mStateLayout.showEmpty();
            }
        }else{
            // Ends both kinds of loading, since a null result may answer either a refresh or a
            // load-more.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
            mStateLayout.showEmpty();
        }
    }

}
