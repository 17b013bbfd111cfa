/*
 * Shows the coupons the user has received, with a guess-you-like grid below them, and deletes one
 * after a long press and confirmation. initView creates both content adapters and attaches a
 * CouponReceivePresenter. onResume reloads page 1 of received coupons and the guess-like list each
 * time the screen returns. appendCouponList takes received-coupon pages and rebuilds the
 * DelegateAdapter's sections whenever the list turns empty or non-empty. showCouponList fills the
 * guess-like grid, and removeCoupon drops one row by index. page, loadingMore and coupons are
 * shared by these callbacks and the load-more listener.
 */
package com.renlevio.shengqian.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.renlevio.shengqian.R;
import com.renlevio.shengqian.base.BaseActivity;
import com.renlevio.shengqian.bean.CommonCouponBean;
import com.renlevio.shengqian.presenter.CouponReceivePresenter;
import com.renlevio.shengqian.ui.adapter.BrowseRecordAdapter2;
import com.renlevio.shengqian.ui.adapter.CommonCouponAdapter;
import com.renlevio.shengqian.ui.adapter.SimpleDelegateAdapter;
import com.renlevio.shengqian.e.CommonCouponPageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CouponReceiveActivity extends BaseActivity implements CommonCouponPageView {
    @BindView(R.id.recycleview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshView;

    /**
     * Its sections are set only in appendCouponList, so the RecyclerView has no adapter until the
     * first received-coupon reply arrives.
     */
    private DelegateAdapter delegateAdapter;
    /**
     * Section order when built: the received-coupon list or an empty placeholder, then the
     * guess-like header, then the guess-like grid.
     */
    private List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    // 已领优惠券适配器
    private BrowseRecordAdapter2 couponAdapter;
    // 猜你喜欢适配器
    private CommonCouponAdapter guessLikeAdapter;
    private CouponReceivePresenter presenter;
    private boolean loadingMore; // 是否正在加载更多
    /**
     * The received coupons currently shown. Item clicks and deletes index into it, so it must stay
     * in step with what couponAdapter displays.
     */
    private List<CommonCouponBean.DatabodyBean.CouponsBean> coupons = new ArrayList<>();
    private int page = 1;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_coupon_receive;
    }

    @Override
    protected void initView() {
        // Both adapters are created before any load is requested, so the callbacks find
        // couponAdapter and guessLikeAdapter already set.
        createCouponAdapter();
        createGuessLikeAdapter();
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        delegateAdapter = new DelegateAdapter(layoutManager);
        presenter = new CouponReceivePresenter(mContext);
        presenter.attachView(this);
        mRefreshView.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                page++;
                loadingMore = true;
                // page is raised before the request; an empty reply makes appendCouponList step it
                // back.
                presenter.loadReceivedCoupons(page);
            }
        });
        mRefreshView.setEnableRefresh(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The reply replaces the list, so the reload starts again from the first page.
        page = 1;
        presenter.loadReceivedCoupons(page);
        presenter.loadGuessYouLikeCoupons();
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
    public void showCouponList(List<CommonCouponBean.DatabodyBean.CouponsBean> couponsBeans) {
        // Replaces the guess-like grid's contents as a whole; no paging applies to this list.
        if (guessLikeAdapter != null)
            guessLikeAdapter.setCoupons(couponsBeans);
    }

    @Override
    public void appendCouponList(List<CommonCouponBean.DatabodyBean.CouponsBean> couponsBeans) {
        // An empty load-more page ends paging. For example, if page 3 comes back empty, page
        // returns to 2 and load-more is switched off. Any other reply, such as the page-1 reload
        // in onResume, switches it back on.
        if (loadingMore && couponsBeans.size() <= 0) {
            mRefreshView.finishLoadmore();
            page--;
            loadingMore = false;
            mRefreshView.setEnableLoadmore(false);
        } else {
            mRefreshView.setEnableLoadmore(true);
            // 旧列表或新列表为空时重建适配器列表
            if ((coupons.size() <= 0 && couponsBeans.size() > 0) || (coupons.size() > 0 && couponsBeans.size() <= 0)
                    || (coupons.size() <= 0 && couponsBeans.size() <= 0)) {
                // The delegate list changes shape only when emptiness changes. For example, 0 held
                // and 3 arriving swaps the placeholder for the coupon list. 3 held and 0 arriving
                // swaps in the placeholder, and 0 with 0 keeps it; either way coupons takes the
                // new list, so a later page with coupons brings the list back. Both non-empty
                // skips to the update below.
                adapters.clear();
                if (couponsBeans.size() <= 0) {
                    adapters.add(new SimpleDelegateAdapter(mContext, new LinearLayoutHelper(),
                            R.layout.layout_coupon_receive_empty, 1, 1));
                } else {
                    adapters.add(couponAdapter);
                    couponAdapter.setCoupons(couponsBeans);
                }
                // coupons now refers to the list couponAdapter shows, or the empty one behind the
                // placeholder, so positions match the rows.
                coupons = couponsBeans;
                // The guess-like header and grid always follow the first section, so each rebuild
                // adds all three sections.
                adapters.add(new SimpleDelegateAdapter(mContext, new LinearLayoutHelper(),
                        R.layout.layout_guess_like, 1, 1));
                adapters.add(guessLikeAdapter);
                delegateAdapter.setAdapters(adapters);
                // The delegate is reattached after a rebuild, and the return skips the
                // append-or-replace step below, since couponAdapter already has the list.
                mRecyclerView.setAdapter(delegateAdapter);
                return;
            }
            // Reached only when both old and new lists are non-empty: a load-more page is appended
            // to coupons, while a fresh reload replaces it.
            if (loadingMore) {
                mRefreshView.finishLoadmore();
                loadingMore = false;
                coupons.addAll(couponsBeans);
            } else {
                coupons = couponsBeans;
            }
            couponAdapter.setCoupons(coupons);
        }
    }

    @Override
    public void removeCoupon(int index) {
        // An index past the end is ignored. If the removal empties the list, appendCouponList
        // receives that same empty list and, outside a load-more, swaps in the placeholder;
        // otherwise the adapter just gets the shorter list.
        if (coupons.size() > index) {
            coupons.remove(index);
            if (coupons.size() <= 0) appendCouponList(coupons);
            else couponAdapter.setCoupons(coupons);
        }
    }

    public CommonCouponAdapter createGuessLikeAdapter() {
        // Two columns with 20-pixel gaps; with auto expand off, a lone last item keeps
        // single-column width.
        GridLayoutHelper layoutHelper = new GridLayoutHelper(2);
        layoutHelper.setVGap(20);
        layoutHelper.setHGap(20);
        layoutHelper.setAutoExpand(false);
        guessLikeAdapter = new CommonCouponAdapter(mContext, layoutHelper);
        return guessLikeAdapter;
    }

    public BrowseRecordAdapter2 createCouponAdapter() {
        LinearLayoutHelper helper = new LinearLayoutHelper();
        // Received coupons are separated by 5-pixel dividers.
        helper.setDividerHeight(5);
        couponAdapter = new BrowseRecordAdapter2(mContext, helper);
        couponAdapter.setOnItemClickListener(new BrowseRecordAdapter2.OnItemClickListener2() {
            @Override
            public void onItemClick(View v, int position) {
                // position indexes coupons, which is why coupons must hold exactly the list
                // couponAdapter shows.
                startItemDetailActivity(coupons.get(position).getItemId());
            }
        });
        couponAdapter.setOnItemLongClickListener(new BrowseRecordAdapter2.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View v, int position) {
                showDeleteDialog(position);
            }
        });
        return couponAdapter;
    }

    private void showDeleteDialog(int position) {
        // The positive button carries 否 (no) and only closes the dialog; the negative button
        // carries 是 (yes) and sends the delete request.
        AlertDialog dialog = new AlertDialog.Builder(CouponReceiveActivity.this)
                .setMessage("是否要删除此项?")
                .setPositiveButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setNegativeButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // position is read when 是 is tapped and passed along with the item and
                        // coupon ids of that row.
                        presenter.deleteReceivedCoupon(coupons.get(position).getItemId(), coupons.get(position).getCouponId(),
                                position);
                    }
                }).create();
        dialog.show();
        // getButton returns the buttons only once the dialog is shown, so the colours are set
        // after show().
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.color_999999));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.color_fef6969));
    }
}
