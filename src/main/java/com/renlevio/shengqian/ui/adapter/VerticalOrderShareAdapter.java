/*
 * Lists order-share posts as a vlayout DelegateAdapter section. Each row shows an avatar, a
 * nickname, a shop description and the comment text. setOrderShares swaps in the list and redraws.
 * ButterKnife attaches each holder's views when the holder is built. A click listener can be
 * stored through setOnItemClickListener.
 */
package com.renlevio.shengqian.ui.adapter;

import android.content.Context;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renlevio.shengqian.GlideApp;
import com.renlevio.shengqian.R;
import com.renlevio.shengqian.bean.OneOrderShareBean;

import java.util.ArrayList;
import java.util.List;

public class VerticalOrderShareAdapter extends DelegateAdapter.Adapter {
    public Context context;
    private LayoutHelper layoutHelper;
    private LayoutInflater inflater;
    /**
     * Starts empty, so the section has no rows until setOrderShares is called.
     */
    private List<OneOrderShareBean.DatabodyBean.OrderShareBean> orderShares = new ArrayList<>();

    public VerticalOrderShareAdapter(Context context, LayoutHelper layoutHelper) {
        inflater = LayoutInflater.from(context);
        this.layoutHelper = layoutHelper;
        this.context = context;
    }

    /**
     * Keeps the caller's list itself. Later changes to that list appear only after another notify
     * call.
     */
    public void setOrderShares(List<OneOrderShareBean.DatabodyBean.OrderShareBean> orderShares) {
        this.orderShares = orderShares;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.item_order_share, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        OneOrderShareBean.DatabodyBean.OrderShareBean orderShare = orderShares.get(position);
        // A null entry sets nothing, so that row keeps whatever its holder last displayed.
        if (orderShare != null) {
            // The application context ties the request to the app's lifecycle instead of the
            // activity's. With onlyRetrieveFromCache set, Glide makes no network fetch. An avatar
            // that is not already cached fails to load and shows ic_user_avatar, which is also the
            // placeholder. dontAnimate keeps the image from fading in.
            GlideApp.with(context.getApplicationContext())
                    .load(orderShare.getAvatar())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .onlyRetrieveFromCache(true)
                    .error(R.drawable.ic_user_avatar)
                    .placeholder(R.drawable.ic_user_avatar)
                    .dontAnimate()
                    .into(myViewHolder.ivAvatarView);
            myViewHolder.tvOrderShareName.setText(orderShare.getNickname());
            myViewHolder.tvOrderShareShop.setText(orderShare.getShopDes());
            myViewHolder.tvOrderShareComment.setText(orderShare.getContent());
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

        public MyViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields from itemView through the matching
            // _ViewBinding class.
            ButterKnife.bind(this, itemView);
        }

    }


    public interface OnItemClickListener2 {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener2 onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener2 onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
