/*
 * Supplies order-share rows as one section of a vlayout DelegateAdapter, placed by the
 * LayoutHelper given to the constructor. setOrderShares swaps in a new list and redraws. Each bind
 * fills the avatar, nickname, shop text and comment. When the share has images, the bind also
 * nests a three-column RecyclerView driven by a new ShareImageAdapter. MyViewHolder receives its
 * view fields from ButterKnife when it is created, so they are set before any bind.
 */
package com.renlevio.shengqian.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renlevio.shengqian.GlideApp;
import com.renlevio.shengqian.R;
import com.renlevio.shengqian.bean.OneOrderShareBean;

import java.util.ArrayList;
import java.util.List;

public class HorizontalOrderShareAdapter extends DelegateAdapter.Adapter {
    public Context context;
    private LayoutHelper layoutHelper;
    private LayoutInflater inflater;
    /**
     * The list starts empty, so getItemCount is 0 before the first setOrderShares.
     */
    private List<OneOrderShareBean.DatabodyBean.OrderShareBean> orderShares = new ArrayList<>();
    private ShareImageAdapter gridAdapter;

    public HorizontalOrderShareAdapter(Context context, LayoutHelper layoutHelper) {
        this.inflater = LayoutInflater.from(context);
        this.layoutHelper = layoutHelper;
        this.context = context;
    }

    /**
     * The list is stored by reference, so later changes to it show only after another notify.
     * Passing null makes getItemCount throw NullPointerException.
     */
    public void setOrderShares(List<OneOrderShareBean.DatabodyBean.OrderShareBean> orderShares) {
        this.orderShares = orderShares;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // DelegateAdapter asks for this helper to lay out this section's items.
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row inflates item_order_share with attachToRoot false, because RecyclerView
        // attaches the view itself.
        return new MyViewHolder(inflater.inflate(R.layout.item_order_share, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        OneOrderShareBean.DatabodyBean.OrderShareBean orderShareBean = orderShares.get(position);
        // A null entry returns before any view is touched, so the holder keeps whatever it showed
        // last.
        if (orderShareBean == null)
            return;
        // The application context ties the Glide request to the app's lifecycle rather than to an
        // activity. ic_user_avatar serves as both placeholder and error image, and dontAnimate
        // shows the result without a transition.
        GlideApp.with(context.getApplicationContext()).load(orderShareBean.getAvatar()).diskCacheStrategy(DiskCacheStrategy.NONE).onlyRetrieveFromCache(true).
                error(R.drawable.ic_user_avatar).placeholder(R.drawable.ic_user_avatar).dontAnimate()
                .into(viewHolder.ivAvatarView);
        viewHolder.tvOrderShareName.setText(orderShareBean.getNickname());
        viewHolder.tvOrderShareShop.setText(orderShareBean.getShopDes());
        viewHolder.tvOrderShareComment.setText(orderShareBean.getContent());
        // When getImgList() is null, rvGridImg is emptied, as a recycled row may show another
        // share's images.
        if (orderShareBean.getImgList() != null) {
            // A new layout manager and adapter are built on every bind, since each share brings
            // its own image list. GridLayoutHelper(3), with auto-expand off and a white
            // background, is handed to ShareImageAdapter.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
            gridLayoutHelper.setAutoExpand(false);
            gridLayoutHelper.setBgColor(Color.parseColor("#FFFFFF"));
            // gridAdapter is overwritten on every bind, so it only ever refers to the adapter of
            // the most recently bound row.
            gridAdapter = new ShareImageAdapter(context, gridLayoutHelper, orderShareBean.getImgList());
            viewHolder.rvGridImg.setLayoutManager(gridLayoutManager);
            viewHolder.rvGridImg.setAdapter(gridAdapter);
        } else {
            viewHolder.rvGridImg.setAdapter(null);
        }
    }

    @Override
    public int getItemCount() {
        return orderShares.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.avatar_view)
        ImageView ivAvatarView;
        @BindView(R.id.tv_order_share_name)
        TextView tvOrderShareName;
        @BindView(R.id.tv_order_share_shop)
        TextView tvOrderShareShop;
        @BindView(R.id.tv_order_share_comment)
        TextView tvOrderShareComment;
        @BindView(R.id.rv_grid_img)
        RecyclerView rvGridImg;

        public MyViewHolder(View itemView) {
            super(itemView);
            // This call fills the five @BindView fields through the matching ViewBinding class
            // before any onBindViewHolder call.
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * item click interface
     *
     */
    public interface OnItemClickListener2 {
        void onItemClick(View view, int position);
    }

    private HorizontalOrderShareAdapter.OnItemClickListener2 itemClickListener;

    public void setOnItemClickListener(HorizontalOrderShareAdapter.OnItemClickListener2 itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * item long click interface
     */
    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    private HorizontalOrderShareAdapter.OnItemLongClickListener itemLongClickListener;

    public void setOnItemLongClickListener(HorizontalOrderShareAdapter.OnItemLongClickListener onItemLongClickListener) {
        this.itemLongClickListener = onItemLongClickListener;
    }
}
