/*
 * Shows the user's favorite coupons as a list, then a "guess you like" header row and a two-column
 * grid of suggested coupons, all in one vlayout RecyclerView inside a SmartRefreshLayout. A
 * FavoriteCouponPresenter feeds the screen: appendCouponList takes pages of favorites,
 * showCouponList fills the grid, and removeCoupon drops a deleted item. The refresh and load-more
 * listeners set page and loadingMore before each request, and appendCouponList reads them to
 * decide whether a reply replaces or extends coupons. Each resume reloads the first page and the
 * suggestions. Long-pressing a favorite asks for confirmation before the presenter deletes it by
 * item id.
 */
package com.renlevio.shengqian.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.renlevio.shengqian.R;
import com.renlevio.shengqian.base.BaseActivity;
import com.renlevio.shengqian.base.BaseFragment;
import com.renlevio.shengqian.bean.CommonCouponBean.DatabodyBean.CouponsBean;
import com.renlevio.shengqian.e.CommonCouponRefreshView;
import com.renlevio.shengqian.presenter.FavoriteCouponPresenter;
import com.renlevio.shengqian.ui.adapter.BrowseRecordAdapter2;
import com.renlevio.shengqian.ui.adapter.CommonCouponAdapter;
import com.renlevio.shengqian.ui.adapter.SimpleDelegateAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 收藏的券
 */
public class FavoriteCouponFragment extends BaseFragment implements CommonCouponRefreshView {

    @BindView(R.id.recycleview)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_layout)
    View mEmptyView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshView;

    /**
     * The order is favorites list, header row, then suggestion grid, which is also the order on
     * screen.
     */
    private List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    private CommonCouponAdapter gridAdapter;
    private DelegateAdapter delegateAdapter;
    private FavoriteCouponPresenter presenter;
    private BrowseRecordAdapter2 listAdapter;
    /**
     * The favorites shown in the list. List positions index into it for click, long-press and
     * delete.
     */
    private List<CouponsBean> coupons = new ArrayList<>();
    /**
     * The 1-based page of favorites last requested. An empty load-more reply steps it back.
     */
    private int page = 1;
    private boolean loadingMore;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_favorite_coupon, container, false);
    }

    @Override
    protected void findViews() {
        adapters.add(createListAdapter());
        // A fixed header row built from the layout_guess_like layout.
        adapters.add(new SimpleDelegateAdapter(mContext, new LinearLayoutHelper(), R.layout.layout_guess_like, 1, 1));
        adapters.add(createGridAdapter());

        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        mRecyclerView.setLayoutManager(virtualLayoutManager);
        delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        delegateAdapter.setAdapters(adapters);
        mRecyclerView.setAdapter(delegateAdapter);
        presenter = new FavoriteCouponPresenter(mContext);
        presenter.attachView(this);

        mRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                loadingMore = false;
                presenter.loadFavoriteCoupons(page);
            }
        });

        mRefreshView.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                loadingMore = true;
                presenter.loadFavoriteCoupons(page);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume; the reply replaces the list, so it starts again from the first page.
        page = 1;
        presenter.loadFavoriteCoupons(page);
        // Suggestions are reloaded on each resume along with the favorites.
        presenter.loadGuessYouLikeCoupons();
    }

    public CommonCouponAdapter createGridAdapter() {
        // Two columns with 20-pixel gaps. Because auto-expand is off, a lone last item keeps its
        // column width.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setVGap(20);
        gridLayoutHelper.setHGap(20);
        gridLayoutHelper.setAutoExpand(false);

        gridAdapter = new CommonCouponAdapter(mContext, gridLayoutHelper);
        return gridAdapter;
    }

    public BrowseRecordAdapter2 createListAdapter() {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setDividerHeight(5);
        listAdapter = new BrowseRecordAdapter2(mContext, linearLayoutHelper);
        listAdapter.setOnItemClickListener(new BrowseRecordAdapter2.OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int position) {
                ((BaseActivity) mContext).startItemDetailActivity(coupons.get(position).getItemId());
            }
        });
        listAdapter.setOnItemLongClickListener(new BrowseRecordAdapter2.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                // Deleting happens only after the dialog is confirmed.
                confirmDelete(position);
            }
        });
        return listAdapter;
    }

    @Override
    public void showCouponList(List<CouponsBean> list) {
        // Each call replaces the whole grid with the given list.
        if (gridAdapter != null) {
            gridAdapter.setCoupons(list);
        }
    }

    @Override
    public void appendCouponList(List<CouponsBean> newCoupons) {
        if (newCoupons != null && newCoupons.size() > 0) {
            mEmptyView.setVisibility(View.GONE);
            mRefreshView.setVisibility(View.VISIBLE);
            if (loadingMore) {
                mRefreshView.finishLoadmore();
                loadingMore = false;
                coupons.addAll(newCoupons);
            } else {
                mRefreshView.finishRefresh();
                coupons = newCoupons;
            }
            if (listAdapter != null) {
                listAdapter.setCoupons(coupons);
            }
            // Load-more is turned back on here after an empty page has turned it off.
            mRefreshView.setEnableLoadmore(true);
        } else {
            // For example, if page 2 comes back empty, page returns to 1 and load-more stays off
            // until the next non-empty reply.
            if (loadingMore) {
                mRefreshView.finishLoadmore();
                --page;
                loadingMore = false;
                mRefreshView.setEnableLoadmore(false);
            } else {
                // An empty first page hides the list and shows the empty layout.
                mEmptyView.setVisibility(View.VISIBLE);
                mRefreshView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void removeCoupon(int position) {
        // position is the index of the item to remove; negative or out-of-range values are ignored.
        // Removing the last item shows the empty layout.
        if (position >= 0 && coupons.size() > position) {
            coupons.remove(position);
            if (coupons.size() <= 0) {
                mEmptyView.setVisibility(View.VISIBLE);
                mRefreshView.setVisibility(View.GONE);
            } else {
                // The adapter is only refreshed while items remain; when none remain, the empty
                // layout takes the list's place.
                listAdapter.setCoupons(coupons);
            }
        }
    }

    /**
     * position is captured when the dialog opens. Pressing the negative button, labelled 是, asks
     * the presenter to delete that item by its id and position. The positive button, labelled 否,
     * only closes the dialog.
     */
    private void confirmDelete(final int position) {
        AlertDialog alertDialog;
        alertDialog = new AlertDialog.Builder(mContext)
                .setMessage("是否要删除此项?")
                .setPositiveButton("否", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setNegativeButton("是", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.deleteFavoriteCoupon(coupons.get(position).getItemId(), position);
                    }
                })
                .create();
        alertDialog.show();
        // The buttons exist only once the dialog has been shown, so their colors are set after
        // show().
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.color_999999));
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.color_fef6969));

    }

}
