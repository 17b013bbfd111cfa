/*
 * Shows hot-coupon beans in a vlayout section using layout_rv_item rows; the list is given at
 * construction. Each bind fills the image, name, description tag, price and monthly sales. It then
 * clears and refills the original-price label from the seller type, and the price-type and coupon
 * labels from the coupon type. The list reference is never replaced, so data changes are made in
 * the caller's list and followed by a notify call. Taps go to the listener set through
 * setOnItemClickListener, with the position captured at bind time.
 */
package com.renlevio.shengqian.ui.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.renlevio.shengqian.R;
import com.renlevio.shengqian.bean.HotCouponBean;

import java.util.List;

/**
 * 热门推荐
 */
public class HotCouponAdapter2 extends DelegateAdapter.Adapter {

    /**
     * Comes from the constructor and may be null, in which case getItemCount reports 0.
     */
    private List<HotCouponBean.DatabodyBean.CouponsBean> coupons;
    private OnItemClickListener2 listener;
    private LayoutInflater inflater;
    private LayoutHelper layoutHelper;
    public Context context;

    public HotCouponAdapter2(Context context, LayoutHelper layoutHelper, List<HotCouponBean.DatabodyBean.CouponsBean> coupons) {
        inflater = LayoutInflater.from(context);
        this.layoutHelper = layoutHelper;
        this.context = context;
        this.coupons = coupons;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HotCouponViewHolder(inflater.inflate(R.layout.layout_rv_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Builds a fresh holder over the recycled item view, so the view lookups run again on each
        // bind instead of reusing the given holder's fields.
        HotCouponViewHolder holder = new HotCouponViewHolder(viewHolder.itemView);
        Glide.with(context).load(coupons.get(position).getImageUrl()).into(holder.thingImage);
        holder.describeText.setText(coupons.get(position).getItemName());
        holder.tagText.setText(coupons.get(position).getDesc());

        holder.priceModeText.setText("¥ " + coupons.get(position).getPrice());
        holder.sellCountText.setText("月销 " + coupons.get(position).getSaleCount());

        // A reused row first drops the labels of the coupon it showed before.
        holder.originPriceText.setText("");
        holder.priceTypeText.setText("");
        holder.couponText.setText("");
        // The seller type is a numeric string or empty. "0" labels the original price 淘宝价 and
        // "1" labels it 天猫价. Empty or any other number leaves originPriceText blank.
        if (!TextUtils.isEmpty(coupons.get(position).getSellerType())) {
            // Integer.valueOf parses the string, so a non-numeric seller type throws
            // NumberFormatException; numbers other than 0 and 1 keep the blank text set above.
            switch (Integer.valueOf(coupons.get(position).getSellerType())) {
                case 0:
                    holder.originPriceText.setText("淘宝价 ¥" + coupons.get(position).getOriginPrice());
                    break;
                case 1:
                    holder.originPriceText.setText("天猫价 ¥" + coupons.get(position).getOriginPrice());
                    break;
            }
        }
        // Coupon type "1" shows the coupon amount, for example 5 becomes "5元券". "2" shows the
        // discount, for example 8 becomes "8折". Empty or other numbers leave both texts blank.
        if (!TextUtils.isEmpty(coupons.get(position).getCouponType())) {
            // Parsed the same way as the seller type; a non-numeric coupon type throws
            // NumberFormatException.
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
        // The listener goes on itemLayout, not on the whole itemView, and it reports the position
        // captured when the row was bound.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Guards the null list from the constructor by reporting no rows.
        return coupons == null ? 0 : coupons.size();
    }

    public class HotCouponViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout itemLayout;
        ImageView thingImage;
        ImageView newGoodsImage;
        TextView describeText;
        TextView tagText;
        TextView originPriceText;
        TextView sellCountText;
        TextView priceTypeText;
        TextView priceModeText;
        TextView couponText;

        HotCouponViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.layout_click_item);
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

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener2 {
        void onItemClick(View view, int position);
    }
}
