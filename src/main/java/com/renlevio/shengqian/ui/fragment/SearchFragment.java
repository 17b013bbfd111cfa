/*
 * Builds the search tab. A StateLayout wraps a pull-to-refresh list with these sections: a
 * hot-search banner grid, a coupon category grid and a paged guess-you-like coupon grid. findViews
 * prepares the state views, attaches the fragment to two presenters, starts both loads with the
 * stored sex_key preference (default "0") and builds the sections. Results come back through the
 * FindCouponView and CommonCouponDetailView callbacks. showFindCoupon fills the coupon count,
 * banners and categories, and showCommonCoupon fills the coupon grid. page and loadingMore are
 * shared by the refresh and load-more listeners and by the callbacks, which use them to replace or
 * append and to step back a page.
 */
package com.renlevio.shengqian.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.renlevio.shengqian.R;
import com.renlevio.shengqian.base.BaseActivity;
import com.renlevio.shengqian.base.BaseFragment;
import com.renlevio.shengqian.bean.CommonCouponBean;
import com.renlevio.shengqian.bean.FindCouponBean;
import com.renlevio.shengqian.presenter.CouponSearchPresenter;
import com.renlevio.shengqian.presenter.FindCouponPresenter;
import com.renlevio.shengqian.ui.activity.SearchActivity;
import com.renlevio.shengqian.ui.activity.SearchGuideActivity;
import com.renlevio.shengqian.ui.adapter.CommonCouponAdapter2;
import com.renlevio.shengqian.ui.adapter.CouponCategoryAdapter2;
import com.renlevio.shengqian.ui.adapter.HotSearchBannerAdapter;
import com.renlevio.shengqian.ui.adapter.SearchTitleAdapter;
import com.renlevio.shengqian.ui.adapter.SimpleDelegateAdapter;
import com.renlevio.shengqian.ui.view.StateLayout;
import com.renlevio.shengqian.util.PreferenceUtils;
import com.renlevio.shengqian.e.CommonCouponDetailView;
import com.renlevio.shengqian.e.FindCouponView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SearchFragment extends BaseFragment implements FindCouponView, CommonCouponDetailView {
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.tv_tmall_coupon)
    TextView tvTmallCoupon;
    @BindView(R.id.jump_to_search)
    LinearLayout jumpToSearch;
    @BindView(R.id.state_layout)
    StateLayout stateLayout;
    //vLayout 基础控件
    private DelegateAdapter delegateAdapter;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshView;
    private CommonCouponAdapter2 couponAdapter;
    private HotSearchBannerAdapter bannerAdapter;
    private CouponCategoryAdapter2 categoryAdapter;
    private FindCouponPresenter findCouponPresenter;
    private CouponSearchPresenter couponSearchPresenter;
    /**
     * Section adapters in display order. setupRecyclerView fills this list and hands it to the
     * DelegateAdapter.
     */
    private List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    // 优惠券列表数据
    private List<CommonCouponBean.DatabodyBean.CouponsBean> coupons = new ArrayList<>();
    /**
     * The guess-you-like page most recently requested, starting at 1.
     */
    private int page = 1;
    /**
     * True while a load-more request is pending. showCommonCoupon and showError read it to decide
     * between appending and replacing, or between stepping back and showing the error view.
     */
    private boolean loadingMore = false;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_search_layout, container, false);
    }

    @Override
    protected void findViews() {
        // refresh_layout and rv_public_recyclerview are found inside this view, which then becomes
        // the StateLayout's success view. initViews runs only after both the empty view and the
        // success view are set.
        View view = getsuccessView();
        refreshView = view.findViewById(R.id.refresh_layout);
        recyclerView = view.findViewById(R.id.rv_public_recyclerview);
        stateLayout.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.empty_view, null));
        stateLayout.setSuccessView(view);
        stateLayout.initViews();

        findCouponPresenter = new FindCouponPresenter(mContext);
        couponSearchPresenter = new CouponSearchPresenter(mContext);
        findCouponPresenter.attachView(this);
        couponSearchPresenter.attachView(this);
        // Both feeds read sex_key as a String, with "0" as the default when the preference is
        // unset.
        findCouponPresenter.findCoupons((String) PreferenceUtils.get(mContext, "sex_key", "0"));
        couponSearchPresenter.loadGuessYouLike((String) PreferenceUtils.get(mContext, "sex_key", "0"), page);
        stateLayout.showLoadingView();

        setupRecyclerView();
        // A refresh reloads both feeds from page 1. Load-more below fetches only the next coupon
        // page and leaves the banners and categories as they are.
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                loadingMore = false;
                findCouponPresenter.findCoupons((String) PreferenceUtils.get(mContext, "sex_key", "0"));
                couponSearchPresenter.loadGuessYouLike((String) PreferenceUtils.get(mContext, "sex_key", "0"), page);
            }
        });
        refreshView.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                page++;
                loadingMore = true;
                couponSearchPresenter.loadGuessYouLike((String) PreferenceUtils.get(mContext, "sex_key", "0"), page);
            }
        });
    }

    private void setupRecyclerView() {
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Up to 10 recycled views of view type 0 are kept in the pool set on this recycler view.
        viewPool.setMaxRecycledViews(0, 10);
        // 模块化添加效果
        adapters.add(createTitleAdapter(mContext, 1, "正在热搜"));
        // The create methods also store their adapter in a field, and showFindCoupon and
        // showCommonCoupon write data through those fields.
        adapters.add(createBannerAdapter(mContext));
        adapters.add(createTitleAdapter(mContext, 2, "商品分类"));
        adapters.add(createCategoryAdapter(mContext));
        adapters.add(new SimpleDelegateAdapter(mContext, new LinearLayoutHelper(), R.layout.layout_guess_like, 1, 1));
        adapters.add(createCouponAdapter(mContext));
        // setup
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);
        delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);
    }

    @OnClick({R.id.tv_tmall_coupon, R.id.jump_to_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The cast requires the host context to be a BaseActivity. Otherwise this case throws
            // ClassCastException.
            case R.id.tv_tmall_coupon:
                ((BaseActivity) mContext).openActivityWithAnimation(SearchGuideActivity.class, true);
                break;
            case R.id.jump_to_search:
                startActivity(new Intent(mContext, SearchActivity.class));
                // Replaces the transition of the activity just started with the fade animations.
                getActivity().overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                break;
        }
    }

    @Override
    public void showFindCoupon(FindCouponBean bean) {
        if (bean != null) {
            //获取顶部banner
            if (bean.getDatabody().getBanner().size() > 0) {
                // The count is turned into a String because setText with an int would treat it as
                // a string resource id.
                tvCoupon.setText(bean.getDatabody().getCouponCount() + "");
                bannerAdapter.setBanners(bean.getDatabody().getBanner());
                categoryAdapter.setCategories(bean.getDatabody().getCategory());
            } else {
                // An empty banner list shows the empty view, even if categories came back.
                stateLayout.showEmptyView();
            }
        } else {
            stateLayout.showEmptyView();
        }
    }

    @Override
    public void showFindCouponError(String message) {
        stateLayout.showErrorView();
    }

    @Override
    public void showCommonCoupon(CommonCouponBean bean) {
        if (bean != null) {
            // An empty first page shows the empty view; an empty load-more page ends loading and
            // steps the page back, keeping the list.
            if (bean.getDatabody().getCoupons().size() > 0) {
                // For example, a refresh that returns 10 coupons clears the list and leaves 10,
                // and a following load-more of 10 appends them for 20. The same list instance goes
                // to the adapter each time.
                if (!loadingMore) {
                    coupons.clear();
                    refreshView.finishRefresh();
                } else {
                    refreshView.finishLoadmore();
                }
                coupons.addAll(bean.getDatabody().getCoupons());
                couponAdapter.setCoupons(coupons);
                stateLayout.showSuccessView();
            } else if (loadingMore) {
                page--;
                loadingMore = false;
                refreshView.finishLoadmore();
            } else {
                stateLayout.showEmptyView();
            }
        } else {
            stateLayout.showEmptyView();
        }

    }

    @Override
    public void showError(String message) {
        // A failed load-more ends loading and steps the page back, keeping the list, so the next
        // pull asks for the same page. A failed first page or refresh ends the refresh and
        // replaces the whole screen with the error view.
        if (loadingMore) {
            page--;
            loadingMore = false;
            refreshView.finishLoadmore();
        } else {
            refreshView.finishRefresh();
            stateLayout.showErrorView();
        }
    }


    public CommonCouponAdapter2 createCouponAdapter(Context context) {
        // Two columns with gaps of 20 in both directions. With auto-expand off, a lone item in the
        // last row keeps single-column width.
        GridLayoutHelper layoutHelper = new GridLayoutHelper(2);
        layoutHelper.setVGap(20);
        layoutHelper.setHGap(20);
        layoutHelper.setAutoExpand(false);
        couponAdapter = new CommonCouponAdapter2(context, layoutHelper);
        return couponAdapter;
    }

    public SearchTitleAdapter createTitleAdapter(Context context, int type, String title) {
        // Each title section is a single item, and the type and text are passed through to
        // SearchTitleAdapter.
        SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
        return new SearchTitleAdapter(context, layoutHelper, type, title);
    }

    public HotSearchBannerAdapter createBannerAdapter(Context context) {
        // Three columns with gaps of 20, padding of 20 on the sides and bottom, and a bottom
        // margin of 20 before the next section.
        GridLayoutHelper layoutHelper = new GridLayoutHelper(3);
        layoutHelper.setMargin(0, 0, 0, 20);
        layoutHelper.setPadding(20, 0, 20, 20);
        layoutHelper.setHGap(20);
        layoutHelper.setVGap(20);
        layoutHelper.setAutoExpand(false);
        bannerAdapter = new HotSearchBannerAdapter(context, layoutHelper);
        return bannerAdapter;
    }

    public CouponCategoryAdapter2 createCategoryAdapter(Context context) {
        GridLayoutHelper layoutHelper = new GridLayoutHelper(4);
        layoutHelper.setAutoExpand(false);
        // Four columns of categories on a white background.
        layoutHelper.setBgColor(Color.parseColor("#ffffff"));
        categoryAdapter = new CouponCategoryAdapter2(context, layoutHelper);
        return categoryAdapter;
    }

}
