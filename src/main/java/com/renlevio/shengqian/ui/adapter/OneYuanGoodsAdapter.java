/*
 * Binds one-yuan purchase goods into the rows of a vlayout DelegateAdapter section. It loads each
 * cover with Glide and switches each row between a not-yet-started look and a rushing look.
 * setGoods supplies the list together with one rushing flag that applies to every row.
 * setActivityTimes and setBroadcastTips store the values that a row click later packs into a
 * Bundle for OneTestDetailActivity. A click opens the detail only while rushing is true, and the
 * hosting context must be a BaseActivity for that call.
 */
package com.renlevio.shengqian.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renlevio.shengqian.GlideApp;
import com.renlevio.shengqian.R;
import com.renlevio.shengqian.base.BaseActivity;
import com.renlevio.shengqian.bean.OneGoodsBean;
import com.renlevio.shengqian.ui.activity.OneTestDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 一元购GoodsAdapter
 */

public class OneYuanGoodsAdapter extends DelegateAdapter.Adapter {

    private LayoutInflater inflater;
    private LayoutHelper layoutHelper;
    private Context context;
    private int pageIndex = 1;
    private List<String> broadcastTips = new ArrayList<>();
    /**
     * Starts empty, so getItemCount returns 0 until setGoods is called. After that it holds the
     * caller's list itself, not a copy.
     */
    private List<OneGoodsBean.DatabodyBean.ListBean> goods = new ArrayList<>();
    /**
     * One flag for the whole list. It chooses the branch in onBindViewHolder and also decides
     * whether a row click does anything.
     */
    private boolean rushing;
    /**
     * These three are static, so every instance of this adapter shares the values from the last
     * setActivityTimes call. They are read when a row is clicked, not when it is bound.
     */
    private static long startTime;
    private static long endTime;
    private static long segmentId;

    public OneYuanGoodsAdapter(Context context, LayoutHelper layoutHelper) {
        this.inflater = LayoutInflater.from(context);
        this.layoutHelper = layoutHelper;
        this.context = context;
    }

    /**
     * Replaces the list reference and redraws every row, since notifyDataSetChanged invalidates
     * all bound holders.
     */
    public void setGoods(List<OneGoodsBean.DatabodyBean.ListBean> goods, boolean rushing) {
        this.goods = goods;
        this.rushing = rushing;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper passed to the constructor, so the DelegateAdapter lays this section
        // out the way the caller chose.
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsViewHolder(inflater.inflate(R.layout.layout_one_yuan_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GoodsViewHolder goodsViewHolder = (GoodsViewHolder) holder;
        final OneGoodsBean.DatabodyBean.ListBean bean = goods.get(position);
        GlideApp.with(context)
                .asDrawable()
                .load(bean.getCoverImg())
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(goodsViewHolder.goodsImage);

        // Each branch sets the visibility of every state view it depends on. Holders are reused,
        // so a view left unset would keep the previous row's state.
        if (rushing) {
            goodsViewHolder.soonStartView.setVisibility(View.GONE);
            goodsViewHolder.rushView.setVisibility(View.VISIBLE);
            //判断正在疯抢中还是即将开奖
            if (bean.getJoinUserCount() >= bean.getTotalCount()) {
                // The row counts as full once the joined count reaches or passes the total. For
                // example, 50 joined of 50 hides the progress layout and shows the soon-award
                // view.
                goodsViewHolder.rushingLayout.setVisibility(View.GONE);
                goodsViewHolder.soonAwardView.setVisibility(View.VISIBLE);

            } else {
                goodsViewHolder.rushingLayout.setVisibility(View.VISIBLE);
                goodsViewHolder.joinUserCount.setText(bean.getJoinUserCount() + "人正在疯抢中");
                //抢购比例
                float ratio = (float) bean.getJoinUserCount() / (float) bean.getTotalCount() * 100;
                // The bar uses raw counts, with max set to the total and progress set to the
                // joined count. The label uses the float percentage instead. With 2 joined of 3,
                // the ratio is 66.67 and the label reads 67%.
                goodsViewHolder.progressBar.setMax(bean.getTotalCount());
                goodsViewHolder.progressBar.setProgress(bean.getJoinUserCount());
                //只保留整数
                String ratioResult = String.format("%.0f", ratio);
                // The %.0f format rounds the ratio to a whole number in the default locale before
                // the percent sign is appended.
                goodsViewHolder.joinRatio.setText(ratioResult + "%");
                goodsViewHolder.soonAwardView.setVisibility(View.GONE);

            }


        } else {
            goodsViewHolder.soonStartView.setVisibility(View.VISIBLE);
            goodsViewHolder.rushingLayout.setVisibility(View.GONE);
            goodsViewHolder.soonAwardView.setVisibility(View.GONE);
            goodsViewHolder.rushView.setVisibility(View.GONE);

        }

        // Title and prices are set outside the rushing branch, so every row shows them in either
        // state.
        goodsViewHolder.goodsTitle.setText(bean.getTitle());
        goodsViewHolder.discountPrice.setText("¥" + bean.getPrice());
        goodsViewHolder.originalPrice.setText("原价 " + bean.getOriginalPrice());

        // The listener reads rushing and the static fields when the tap happens. A later setGoods
        // or setActivityTimes therefore changes what an already bound row sends.
        goodsViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rushing) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("shopId", bean.getId());
                    bundle.putLong("start_time", startTime);
                    bundle.putLong("end_time", endTime);
                    // This cast needs setBroadcastTips to have received an ArrayList. The field's
                    // default value already is one.
                    bundle.putStringArrayList("broadcast_tip", (ArrayList<String>) broadcastTips);
                    bundle.putLong("segmentId", segmentId);
                    ((BaseActivity) context).openActivityWithAnimation(OneTestDetailActivity.class, bundle, true);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    public void setActivityTimes(long startTime, long endTime, long segmentId) {
        OneYuanGoodsAdapter.startTime = startTime;
        OneYuanGoodsAdapter.endTime = endTime;
        OneYuanGoodsAdapter.segmentId = segmentId;
    }

    public void setBroadcastTips(List<String> broadcastTips) {
        this.broadcastTips = broadcastTips;
    }

    /**
     * Finds every view once per inflated row, so binding only has to set values. rootView is the
     * whole row and receives the click.
     */
    public class GoodsViewHolder extends RecyclerView.ViewHolder {
        public ImageView goodsImage;
        public TextView goodsTitle;
        public TextView discountPrice;
        public TextView originalPrice;
        public TextView rushView;
        public TextView soonStartView;
        public TextView soonAwardView;
        public TextView joinUserCount;
        public TextView joinRatio;
        public ProgressBar progressBar;
        View rootView;
        View rushingLayout;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;

            goodsImage = itemView.findViewById(R.id.goods_imageview);
            goodsTitle = itemView.findViewById(R.id.goods_title);
            discountPrice = itemView.findViewById(R.id.discount_price);
            originalPrice = itemView.findViewById(R.id.original_price);
            rushView = itemView.findViewById(R.id.rush_view);
            soonStartView = itemView.findViewById(R.id.tv_soon_start);
            rushingLayout = itemView.findViewById(R.id.rushing_layout);
            soonAwardView = itemView.findViewById(R.id.tv_soon_award);
            joinUserCount = itemView.findViewById(R.id.join_user_count);
            joinRatio = itemView.findViewById(R.id.join_ratio);
            progressBar = itemView.findViewById(R.id.progress_bar);


            // setFlags replaces the paint's existing flags with anti-aliasing plus strike-through,
            // so the original price is drawn crossed out.
            originalPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);


        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Each recycled row clears Glide's entire memory cache, not just this row's image. Covers
        // bound afterwards have to come from the disk cache or the network.
        GlideApp.get(context).clearMemory();
    }

}
