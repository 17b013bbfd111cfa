/*
 * Binds general coupon items to a vlayout section using the common_coupon_item row. setCoupons
 * swaps the list and redraws the section. Each bind builds a title whose first two characters are
 * drawn as an IconSpan image and loads the picture with Glide. The original-price label comes from
 * the seller-type code, and the price mode and coupon tag come from the coupon-type code, with
 * both codes compared as strings. A tap opens the item detail screen through the host
 * BaseActivity.
 */
package com.renlevio.shengqian.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.renlevio.shengqian.bean.CommonCouponBean;
import com.renlevio.shengqian.ui.view.IconSpan;

import java.util.ArrayList;
import java.util.List;

public class CommonCouponAdapter extends DelegateAdapter.Adapter{
    public Context context;
    /**
     * Empty until setCoupons, giving the section zero rows.
     */
    private List<CommonCouponBean.DatabodyBean.CouponsBean> coupons = new ArrayList<>();
    private LayoutHelper layoutHelper;
    private LayoutInflater inflater;
    private OnItemClickListener2 listener;
    public CommonCouponAdapter(Context context, LayoutHelper layoutHelper) {
        inflater = LayoutInflater.from(context);
        this.layoutHelper = layoutHelper;
        this.context = context;
    }

    /**
     * Stored without copying, and it must not be null because getItemCount calls size on it.
     */
    public void setCoupons(List<CommonCouponBean.DatabodyBean.CouponsBean> coupons) {
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.common_coupon_item, parent, false);
        return new CommonCouponViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        CommonCouponViewHolder viewHolder = (CommonCouponViewHolder) holder;
        CommonCouponBean.DatabodyBean.CouponsBean bean = coupons.get(position);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        IconSpan span = new IconSpan(context, R.mipmap.icon_post_packpage);
        // the "VL" placeholder at the start of the title is drawn as an icon
        String title = "VL  " + bean.getItemName();
        builder.append(title);
        // vl starts with "VL", so index is always 0. The span covers characters 0 to 2 of title,
        // which is the "VL" text, and the two spaces after it stay as a gap before the name.
        String vl = "VL" + bean.getItemName();
        int index = vl.indexOf("VL");
        // EXCLUSIVE_INCLUSIVE would also cover text inserted at the span's end. The builder is not
        // edited afterwards, so only the range 0 to 2 matters.
        builder.setSpan(span, index, index + 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        viewHolder.titleView.setText(builder);
        GlideApp.with(context).asDrawable().load(bean.getImageUrl()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC).into(viewHolder.imageView);
        // An empty seller type gets the 淘宝价 label, the same as code "0". Codes other than "0" and
        // "1" set no text here.
        if (TextUtils.isEmpty(bean.getSellerType())) {
            viewHolder.originPriceView.setText("淘宝价 ¥" + bean.getOriginPrice());
        } else {
            switch (bean.getSellerType()) {
                case "0":
                    viewHolder.originPriceView.setText("淘宝价 ¥" + bean.getOriginPrice());
                    break;
                case "1":
                    viewHolder.originPriceView.setText("天猫价 ¥" + bean.getOriginPrice());
                    break;
            }
        }
        // An empty coupon type is treated like "1": the price mode 券后¥ plus the coupon amount.
        // Type "2" shows 折后¥ and the discount, so a discount of 8.5 reads "8.5折".
        if (TextUtils.isEmpty(bean.getCouponType())) {
            viewHolder.couponModeView.setText("券后¥");
            viewHolder.couponPriceView.setText(bean.getCouponPrice() + "元券");
        } else {
            switch (bean.getCouponType()) {
                case "1":
                    viewHolder.couponModeView.setText("券后¥");
                    viewHolder.couponPriceView.setText(bean.getCouponPrice() + "元券");
                    break;
                case "2":
                    viewHolder.couponModeView.setText("折后¥");
                    viewHolder.couponPriceView.setText(bean.getDiscount() + "折");
                    break;
            }
        }
        viewHolder.saleCountView.setText("月销 " + bean.getSaleCount());
        // No currency sign is added because couponModeView already ends with ¥.
        viewHolder.priceView.setText(bean.getPrice());
        // position is captured at bind time and refreshed when setCoupons rebinds every row. The
        // context must be a BaseActivity for the cast in onClick.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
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
     * Resolves the row's title, image, price, sales and coupon views once per created row.
     */
    public class CommonCouponViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView imageView;
        public TextView originPriceView;
        public TextView couponModeView;
        public TextView couponPriceView;
        public TextView saleCountView;
        public TextView priceView;

        public CommonCouponViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_goods_name);
            imageView = itemView.findViewById(R.id.iv_normal_image);
            originPriceView = itemView.findViewById(R.id.origin_price_view);
            saleCountView = itemView.findViewById(R.id.sale_count_view);
            priceView = itemView.findViewById(R.id.price_view);
            couponPriceView = itemView.findViewById(R.id.coupon_price_view);
            couponModeView = itemView.findViewById(R.id.tv_coupon_mode);
        }
    }

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.listener = listener;
    }

    /**
     * Click callback that takes the row view and its adapter position.
     */
    public interface OnItemClickListener2 {
        void onItemClick(View view, int position);
    }
}
