/*
 * Fills a plain RecyclerView with ranked coupon goods. Each row gets a rank image or number taken
 * from its position, a Glide-loaded picture, a price label chosen by seller type, and a coupon
 * label chosen by coupon type. setCoupons swaps in the list and redraws, and the order of that
 * list is the ranking shown. Tapping a row asks the hosting BaseActivity to open the item's detail
 * by its item id.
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

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renlevio.shengqian.GlideApp;
import com.renlevio.shengqian.R;
import com.renlevio.shengqian.base.BaseActivity;
import com.renlevio.shengqian.bean.CommonCouponBean;
import com.renlevio.shengqian.ui.view.RotateTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜商品适配器
 */
public class RankingCouponAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty, so no rows show before setCoupons is called.
     */
    private List<CommonCouponBean.DatabodyBean.CouponsBean> coupons = new ArrayList<>();

    private Context context;

    public RankingCouponAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself. List index maps straight to rank, so index 0 is drawn as
     * first place.
     */
    public void setCoupons(List<CommonCouponBean.DatabodyBean.CouponsBean> coupons) {
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponViewHolder(LayoutInflater.from(context).inflate(R.layout.ranking_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CouponViewHolder couponViewHolder = (CouponViewHolder) holder;
        CommonCouponBean.DatabodyBean.CouponsBean couponsBean = coupons.get(position);

        //设置排行榜图标或数字
        applyRankStyle(couponViewHolder, position);

        GlideApp.with(this.context)
                .asDrawable()
                .load(couponsBean.getImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(couponViewHolder.goodsImage);

        couponViewHolder.goodsTitle.setText(couponsBean.getItemName());
        couponViewHolder.discountPrice.setText("¥" + couponsBean.getPrice());
        // An empty seller type gets the Taobao price label. The type icon is not set in that case.
        if (TextUtils.isEmpty(couponsBean.getSellerType())) {
            couponViewHolder.originalPrice.setText("淘宝价 ¥" + couponsBean.getOriginPrice());
        } else {
            //商品类型(0淘宝/1天猫)，默认为0
            switch (couponsBean.getSellerType()) {
                // Only "0" and "1" are matched. Any other non-empty value sets neither the price
                // label nor the icon.
                case "0":
                    couponViewHolder.originalPrice.setText("淘宝价 ¥" + couponsBean.getOriginPrice());
                    couponViewHolder.goodsTypeView.setImageResource(R.drawable.ic_taobao);

                    break;
                case "1":
                    couponViewHolder.originalPrice.setText("天猫价 ¥" + couponsBean.getOriginPrice());
                    couponViewHolder.goodsTypeView.setImageResource(R.drawable.ic_tianmao);

                    break;
            }

        }
        // An empty coupon type falls back to the cash-coupon label. For example, a coupon price of
        // 10 shows 10元券.
        if (TextUtils.isEmpty(couponsBean.getCouponType())) {
            couponViewHolder.couponView.setText(couponsBean.getCouponPrice() + "元券");
        } else {
            //优惠券类型(1代金券/2折扣券)，默认为1代金券
            switch (couponsBean.getCouponType()) {
                // Only "1" and "2" are matched. Any other non-empty value sets no coupon text.
                case "1":
                    couponViewHolder.couponView.setText(couponsBean.getCouponPrice() + "元券");
                    break;
                case "2":
                    // Discount coupons show the discount field instead of the coupon price. For
                    // example, a discount of 8.5 shows 8.5折.
                    couponViewHolder.couponView.setText(couponsBean.getDiscount() + "折");
                    break;
            }
        }

        couponViewHolder.salesVolume.setText("月销 " + couponsBean.getSaleCount());
        // The tap looks the item up again by the bound position. The context must be a
        // BaseActivity for the cast to succeed.
        couponViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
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

    /**
     * Holds the views of one ranking row. rankTip and rankNum share the rank slot, and
     * applyRankStyle shows one and hides the other.
     */
    public class CouponViewHolder extends RecyclerView.ViewHolder {
        public ImageView rankTip;
        public RotateTextView rankNum;
        public ImageView goodsImage;
        public TextView goodsTitle;
        public TextView discountPrice;
        public TextView originalPrice;
        public TextView couponView;
        public TextView salesVolume;
        public ImageView goodsTypeView;

        public CouponViewHolder(View itemView) {
            super(itemView);
            rankTip = itemView.findViewById(R.id.rank_tip);
            rankNum = itemView.findViewById(R.id.rank_num);
            goodsImage = itemView.findViewById(R.id.goods_imageview);
            goodsTitle = itemView.findViewById(R.id.goods_title);
            discountPrice = itemView.findViewById(R.id.discount_price);
            originalPrice = itemView.findViewById(R.id.original_price);
            couponView = itemView.findViewById(R.id.coupon_view);
            salesVolume = itemView.findViewById(R.id.sales_volume);
            goodsTypeView = itemView.findViewById(R.id.goods_type_view);
        }
    }

    /**
     * 设置排行榜图标
     */
    private void applyRankStyle(CouponViewHolder couponViewHolder, int position) {
        // Positions 0, 1 and 2 each get their own rank image, and the number view is hidden. Every
        // other position hides the image and shows the position plus one, so position 3 reads 4.
        // Both views are set in every case because holders move between ranks as the list scrolls.
        switch (position) {
            case 0:
                couponViewHolder.rankTip.setVisibility(View.VISIBLE);
                couponViewHolder.rankTip.setImageResource(R.drawable.ic_rank_list_one);
                couponViewHolder.rankNum.setVisibility(View.GONE);
                break;
            case 1:
                couponViewHolder.rankTip.setVisibility(View.VISIBLE);
                couponViewHolder.rankTip.setImageResource(R.drawable.ic_rank_list_two);
                couponViewHolder.rankNum.setVisibility(View.GONE);

                break;
            case 2:
                couponViewHolder.rankTip.setVisibility(View.VISIBLE);
                couponViewHolder.rankTip.setImageResource(R.drawable.ic_rank_list_three);
                couponViewHolder.rankNum.setVisibility(View.GONE);

                break;
            default:
                couponViewHolder.rankTip.setImageResource(R.drawable.ic_rank_list_other);
                couponViewHolder.rankTip.setVisibility(View.GONE);
                couponViewHolder.rankNum.setVisibility(View.VISIBLE);
                String rankText = String.valueOf(position + 1);
                couponViewHolder.rankNum.setText(rankText);
                break;
        }
    }


}
