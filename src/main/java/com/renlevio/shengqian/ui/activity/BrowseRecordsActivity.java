/*
 * Lists the coupons the user has browsed, page by page, and lets a long press delete one. initView
 * hooks a linear RecyclerView to BrowseRecordAdapter and asks BrowseRecordsPresenter for page 1.
 * The presenter answers through showBrowseRecords, and through removeRecord after a confirmed
 * delete. records holds what is shown, and pageNum and isLoadingMore decide whether a page
 * replaces it or extends it. showBrowseRecords and removeRecord switch between the list and
 * mEmptyView.
 */
package com.renlevio.shengqian.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlevio.shengqian.R;
import com.renlevio.shengqian.base.BaseActivity;
import com.renlevio.shengqian.bean.BrowseRecordBean;
import com.renlevio.shengqian.presenter.BrowseRecordsPresenter;
import com.renlevio.shengqian.ui.adapter.BrowseRecordAdapter;
import com.renlevio.shengqian.e.BrowseRecordView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * description:浏览记录
 */
public class BrowseRecordsActivity extends BaseActivity implements BrowseRecordView {

    @BindView(R.id.recycleview)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_layout)
    View mEmptyView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshView;
    /**
     * Holds the list handed to the adapter. A first page replaces it and later pages extend it.
     */
    private List<BrowseRecordBean.DatabodyBean.CouponsBean> records = new ArrayList<>();
    private BrowseRecordsPresenter presenter;
    private BrowseRecordAdapter adapter;

    /**
     * Holds the page last asked for. It starts at 1 and never resets, since pull-down refresh is
     * off.
     */
    private int pageNum = 1;
    /**
     * A pull-up sets this and the next result clears it, so each result knows whether to append.
     */
    private boolean isLoadingMore;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_browse_records;
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BrowseRecordAdapter(mContext);
        mRecyclerView.setAdapter(adapter);

        presenter = new BrowseRecordsPresenter(mContext);
        presenter.attachView(this);
        presenter.loadReadCoupons(pageNum);

        adapter.setOnItemLongClickListener(new BrowseRecordAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                // The adapter position is kept unchanged and later indexes records, so the adapter
                // and records must stay in step.
                showDeleteDialog(position);
            }
        });

        mRefreshView.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                pageNum++;
                isLoadingMore = true;
                presenter.loadReadCoupons(pageNum);
            }
        });
        // Pull-down refresh is off, so only a pull-up loads more.
        mRefreshView.setEnableRefresh(false);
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
    public void showBrowseRecords(List<BrowseRecordBean.DatabodyBean.CouponsBean> browseRecords) {
        // A null list and an empty list are handled the same way.
        if (browseRecords != null && browseRecords.size() > 0) {
            mEmptyView.setVisibility(View.GONE);
            mRefreshView.setVisibility(View.VISIBLE);
            if (isLoadingMore) {
                mRefreshView.finishLoadmore();
                isLoadingMore = false;
                records.addAll(browseRecords);
            } else {
                // A first page replaces the list and drops whatever was held before.
                records = browseRecords;
            }
            adapter.setRecords(records);
        } else {
            if (isLoadingMore) {
                isLoadingMore = false;
                // An empty later page steps the page back. For example, after pages 1 and 2, an
                // empty page 3 leaves pageNum at 2, and the next pull-up asks for 3 again.
                pageNum--;
                mRefreshView.finishLoadmore();
            } else {
                mEmptyView.setVisibility(View.VISIBLE);
                mRefreshView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * pos is the position given to deleteRecord; the record there is removed only after the
     * presenter reports back, and the empty view returns once none are left.
     */
    @Override
    public void removeRecord(int pos) {
        // A position at or beyond the current size is ignored, and nothing is removed.
        if(records.size()>pos){
            records.remove(pos);
            if (records.size()<=0) {
                mEmptyView.setVisibility(View.VISIBLE);
                mRefreshView.setVisibility(View.GONE);
            }else {
                adapter.setRecords(records);
            }
        }
    }



    private void showDeleteDialog(final int position) {
        // The positive button is labeled 否 and does nothing. The negative button is labeled 是 and
        // starts the delete.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage("是否要删除此项?")//设置显示的内容
                .setPositiveButton("否", new DialogInterface.OnClickListener() {//"否"按钮，不做处理
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setNegativeButton("是", new DialogInterface.OnClickListener() {//"是"按钮，删除此项
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                      // Nothing is removed here; records changes only in removeRecord, using
                      // this same position.
                      presenter.deleteRecord(records.get(position).getItemId(),position);
                    }
                }).create();
        dialog.show();
        // Dialog buttons exist only after show, so their colours are set afterwards.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(this.getResources().getColor(R.color.color_999999));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(this.getResources().getColor(R.color.color_fef6969));
    }

}
