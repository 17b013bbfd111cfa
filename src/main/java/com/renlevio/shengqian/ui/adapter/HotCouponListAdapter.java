/*
 * Binds hot-coupon beans to layout_rv_item rows in a vlayout section; the list is replaced through
 * setCoupons. Each bind fills the image, name, tag, price and sales, labels the original price by
 * seller type, and sets the price-type and coupon texts by coupon type. A tap casts the Context to
 * BaseActivity and opens the item detail screen for the item id. Every time a row is recycled,
 * Glide's memory cache for the whole context is cleared.
 */
package com.renlevio.shengqian.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.renlevio.shengqian.GlideApp;
import com.renlevio.shengqian.R;
import com.renlevio.shengqian.base.BaseActivity;
import com.renlevio.shengqian.bean.HotCouponBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门推荐-列表
 */
public class HotCouponListAdapter extends DelegateAdapter.Adapter {

    private int page = 1;
    private Context context;
    private List<HotCouponBean.DatabodyBean.CouponsBean> coupons = new ArrayList<>();
    private LayoutInflater inflater;
    private LayoutHelper layoutHelper;

    public HotCouponListAdapter(Context context, LayoutHelper layoutHelper) {
        inflater = LayoutInflater.from(context);
        this.layoutHelper = layoutHelper;
        this.context = context;
    }

    /**
     * Stores the caller's list reference and rebinds every row.
     */
    public void setCoupons(List<HotCouponBean.DatabodyBean.CouponsBean> coupons) {
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HotCouponListViewHolder(inflater.inflate(R.layout.layout_rv_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        HotCouponListViewHolder holder = (HotCouponListViewHolder) viewHolder;
        // The disk-cache strategy is left to Glide's automatic choice for each image source.
        GlideApp.with(context).asDrawable().load(coupons.get(position).getImageUrl()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC).into(holder.thingImage);
        holder.describeText.setText(coupons.get(position).getItemName());
        holder.tagText.setText(coupons.get(position).getDesc());

        holder.priceModeText.setText("¥ " + coupons.get(position).getPrice());
        holder.sellCountText.setText("月销 " + coupons.get(position).getSaleCount());
        // An empty seller type leaves originPriceText as the holder last showed it. Otherwise the
        // string is parsed, so a non-numeric value throws NumberFormatException; numbers other
        // than 0 and 1 also leave the text unchanged.
        if (!TextUtils.isEmpty(coupons.get(position).getSellerType())) {
            switch (Integer.valueOf(coupons.get(position).getSellerType())) {
                case 0:
                    holder.originPriceText.setText("淘宝价 ¥" + coupons.get(position).getOriginPrice());
                    break;
                case 1:
                    holder.originPriceText.setText("天猫价 ¥" + coupons.get(position).getOriginPrice());
                    break;
            }
        }

        // Type 1 labels the price 券后价 and shows a coupon price of 10 as "10元券"; type 2 labels it
        // 折后价 and shows a discount of 9 as "9折". Empty or other types leave both texts as they
        // were.
        if (!TextUtils.isEmpty(coupons.get(position).getCouponType())) {
            switch (Integer.valueOf(coupons.get(position).getCouponType())) {

                case 1:
                    holder.priceTypeText.setText("券后价");
                    holder.couponText.setText(coupons.get(position).getCouponPrice() + "元券");
                    break;
                case 2:
                    holder.priceTypeText.setText("折后价");
                    holder.couponText.setText(coupons.get(position).getDiscount() + "折");
                    break;
            }
        }

        // The listener is set on each bind and reads the item id from the list at tap time, using
        // the position captured here.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) context).startItemDetailActivity(coupons.get(position).getItemId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        GlideApp.get(context).clearMemory();
    }

    public class HotCouponListViewHolder extends RecyclerView.ViewHolder {
        private ImageView thingImage;
        private ImageView newGoodsImage;
        private TextView describeText;
        private TextView tagText;
        private TextView originPriceText;
        private TextView sellCountText;
        private TextView priceTypeText;
        private TextView priceModeText;
        private TextView couponText;

        public HotCouponListViewHolder(View itemView) {
            super(itemView);
            thingImage = itemView.findViewById(R.id.iv_thing_img);
            newGoodsImage = itemView.findViewById(R.id.iv_new_goods);
            describeText = itemView.findViewById(R.id.tv_thing_describe);
            tagText = itemView.findViewById(R.id.tv_thing_tag);
            originPriceText = itemView.findViewById(R.id.tv_tmall_price);
            sellCountText = itemView.findViewById(R.id.tv_sell_count);

            priceTypeText = itemView.findViewById(R.id.tv_price_tpye);
            priceModeText = itemView.findViewById(R.id.tv_price_mode);
            couponText = itemView.findViewById(R.id.tv_now_coupon);
        }
    }
}
