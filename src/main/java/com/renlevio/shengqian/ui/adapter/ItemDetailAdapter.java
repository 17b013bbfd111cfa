/*
 * Shows one product-detail block as a single row in a vlayout DelegateAdapter. The caller passes a
 * coupon bean to setCoupon, which rebinds the row. onBindViewHolder fills in the shop image, the
 * item name, the prices, the monthly sales, the coupon panel and the image banner from that bean,
 * and does nothing until a bean is set. A tap on the shop area opens BusinessActivity with the
 * current coupon's seller id, shop image and seller title. A tap on the coupon panel goes to the
 * listener given through setOnItemClickListener.
 */
package com.renlevio.shengqian.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renlevio.shengqian.GlideApp;
import com.renlevio.shengqian.R;
import com.renlevio.shengqian.SQApplication;
import com.renlevio.shengqian.bean.ItemDetailByIdBean;
import com.renlevio.shengqian.ui.activity.BusinessActivity;
import com.renlevio.shengqian.util.GlideImageLoader;
import com.youth.banner.Banner;

public class ItemDetailAdapter extends DelegateAdapter.Adapter implements View.OnClickListener {

    private Context context;
    private LayoutHelper layoutHelper;
    private LayoutInflater inflater;
    /**
     * The current item. It is null until setCoupon is called, and binding skips every view while
     * it is null.
     */
    private ItemDetailByIdBean.DatabodyBean.CouponBean coupon;
    /**
     * Receives taps on the coupon panel. It must be set before the panel can be tapped, because
     * the holder's click handler calls it directly.
     */
    private ItemDetailClickListener clickListener;

    public void setOnItemClickListener(ItemDetailClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public ItemDetailAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the bean and calls notifyDataSetChanged so the single row is bound again with the
     * new values.
     */
    public void setCoupon(ItemDetailByIdBean.DatabodyBean.CouponBean coupon) {
        this.coupon = coupon;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated with a null root, so the layout_ attributes on the layout's root
        // element are not applied.
        return new ItemDetailHolder(inflater.inflate(R.layout.fragment_goods_info, null, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemDetailHolder itemDetailHolder = (ItemDetailHolder) holder;
        // Until a coupon is set, the row binds nothing and keeps whatever the inflated layout
        // shows.
        if (coupon != null) {

            // Glide is tied to the application object, so this load follows the application's
            // lifecycle rather than the activity's.
            GlideApp.with(SQApplication.getInstance()).asDrawable().load(coupon.getShopImage())
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)
                    .into(itemDetailHolder.shopHeadImage);
            itemDetailHolder.itemName.setText(coupon.getItemName());
            itemDetailHolder.nowPrice.setText(coupon.getPrice());
            itemDetailHolder.sellCount.setText("月销 " + coupon.getSaleCount());
            itemDetailHolder.shopItemName.setText(coupon.getSellerTitle());

            // Coupon type 1 shows the coupon panel with its amount and validity span. Type 2 hides
            // the panel and labels the price as a discounted price. Any other type leaves the
            // panel and the label as they were.
            switch (coupon.getCouponType()) {
                case 1:
                    itemDetailHolder.couponLayout.setVisibility(View.VISIBLE);
                    itemDetailHolder.couponTypeLabel.setText("券后价");
                    itemDetailHolder.couponAmount.setText(coupon.getCouponPrice() + "元优惠券");
                    itemDetailHolder.couponPeriod.setText("使用期限:" + coupon.getStartTime() + " - " + coupon.getEndTime());
                    break;

                case 2:
                    itemDetailHolder.couponLayout.setVisibility(View.GONE);
                    itemDetailHolder.couponTypeLabel.setText("折后价");
                    break;
            }

            // Seller type 0 labels the shop and the original price as Taobao, and type 1 as Tmall.
            // Other values leave both text views unchanged.
            switch (coupon.getSellerType()) {
                case 0:
                    itemDetailHolder.shopFrom.setText("淘宝");
                    itemDetailHolder.originPrice.setText("淘宝价 ¥" + coupon.getOriginPrice());
                    break;
                case 1:
                    itemDetailHolder.shopFrom.setText("天猫");
                    itemDetailHolder.originPrice.setText("天猫价 ¥" + coupon.getOriginPrice());
                    break;
            }
            // Each bind sets the banner's images again and restarts it, with a new
            // GlideImageLoader every time.
            itemDetailHolder.banner.setImages(coupon.getImages())
                    .setImageLoader(new GlideImageLoader())
                    .start();
            // The listener is the adapter itself, so onClick reads the coupon that is current when
            // the tap happens, not the one from bind time.
            itemDetailHolder.shopLayout.setOnClickListener(this);
        }
    }

    @Override
    public int getItemCount() {
        // There is always exactly one row, and it forms one section of a multi-section vlayout
        // list.
        return 1;
    }

    /**
     * Looks up each view once by id. The coupon panel's click handler is attached here, once per
     * holder, while the shop area's handler is attached in onBindViewHolder.
     */
    public class ItemDetailHolder extends BaseViewHolder {
        private ImageView shopHeadImage;
        private TextView shopItemName, couponPeriod, couponAmount, sellCount, nowPrice, itemName, couponTypeLabel, originPrice, shopFrom;
        private LinearLayout couponLayout;
        private Banner banner;
        private ConstraintLayout shopLayout;

        public ItemDetailHolder(View view) {
            super(view);
            banner = view.findViewById(R.id.banner_goods_item);
            shopFrom = view.findViewById(R.id.tv_shop_from);
            itemName = view.findViewById(R.id.tv_item_detail_name);
            originPrice = view.findViewById(R.id.tv_origin_price);
            couponTypeLabel = view.findViewById(R.id.tv_coupon_type);
            nowPrice = view.findViewById(R.id.tv_item_now_price);
            sellCount = view.findViewById(R.id.tv_item_detail_sell_count);
            couponAmount = view.findViewById(R.id.tv_coupon_much);
            couponPeriod = view.findViewById(R.id.tv_coupon_start_time);
            shopItemName = view.findViewById(R.id.tv_shop_item_name);
            shopHeadImage = view.findViewById(R.id.iv_shop_item_head_image);
            couponLayout = view.findViewById(R.id.ll_coupon_item);
            shopLayout = view.findViewById(R.id.constraintLayout_to_shop);

            couponLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onItemClick(view);
                }
            });

        }
    }


    @Override
    public void onClick(View view) {
        // The seller id is passed as a String by appending an empty string to it. The coupon is
        // non-null here because this listener is attached only inside the coupon != null branch of
        // the bind.
        context.startActivity(new Intent(context, BusinessActivity.class)
                .putExtra("sellid", coupon.getSellerId() + "").putExtra("shopImage", coupon.getShopImage())
                .putExtra("shopName", coupon.getSellerTitle()));
    }

    /**
     * Callback for taps on the coupon panel; it receives the tapped view.
     */
    public interface ItemDetailClickListener {
        void onItemClick(View view);
    }
}
