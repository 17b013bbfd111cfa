/*
 * Renders a list of coupon goods as one section of a vlayout DelegateAdapter, and setCoupons
 * replaces the list and triggers a rebind. onBindViewHolder fills each row with the image, a title
 * led by an icon, sales and price. It also sets the coupon or discount text chosen by couponType
 * and the origin price labelled by sellerType. Tapping a row hands that coupon's item id to the
 * hosting BaseActivity.
 */
package com.renlevio.shengqian.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renlevio.shengqian.GlideApp;
import com.renlevio.shengqian.R;
import com.renlevio.shengqian.base.BaseActivity;
import com.renlevio.shengqian.bean.CommonCouponBean;
import com.renlevio.shengqian.ui.view.IconSpan;

import java.util.ArrayList;
import java.util.List;

public class CommonCouponAdapter2 extends DelegateAdapter.Adapter {

    private Context context;
    private LayoutInflater inflater;
    private LayoutHelper layoutHelper;

    /**
     * Starts empty, so getItemCount is zero and nothing binds before setCoupons.
     */
    private List<CommonCouponBean.DatabodyBean.CouponsBean> coupons = new ArrayList<>();

    public CommonCouponAdapter2(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Takes a non-null list, because getItemCount calls size on it. The list is held as given
     * rather than copied.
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
        return new CommonCouponHolder(inflater.inflate(R.layout.layout_scategory_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CommonCouponHolder commonCouponHolder = (CommonCouponHolder) holder;
        GlideApp.with(this.context)
                .asDrawable()
                .load(coupons.get(position).getImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(commonCouponHolder.imageView);

        SpannableStringBuilder builder = new SpannableStringBuilder();

        // The first two characters of the title text, the placeholder VL, are covered by an
        // IconSpan so they draw as the icon. The three spaces after them keep the icon apart from
        // the name.
        IconSpan iconSpan = new IconSpan(this.context, R.mipmap.icon_post_packpage);
        builder.append("VL   " + coupons.get(position).getItemName());
        // The searched string begins with VL, so indexOf returns 0 and the span covers indices 0
        // to 2. For an item named Shoes the text is "VL   Shoes" and the icon replaces VL.
        int start = ("VL" + coupons.get(position).getItemName()).indexOf("VL");
        // SPAN_EXCLUSIVE_INCLUSIVE means text inserted at the span's end would join the span,
        // while text inserted before it would not.
        builder.setSpan(iconSpan, start, start + 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        commonCouponHolder.titleView.setText(builder);
        // The sales count is prefixed with 月销 and two spaces, so a count of 120 shows as "月销
        // 120".
        commonCouponHolder.saleCountView.setText("月销  " + coupons.get(position).getSaleCount());
        // Concatenating with an empty string gives setText a String, whatever type getPrice
        // returns.
        commonCouponHolder.priceView.setText("" + coupons.get(position).getPrice());
        if (!TextUtils.isEmpty(coupons.get(position).getCouponType())) {
            // couponType is numeric text. "1" shows the coupon amount (5 gives "5元券") and "2" the
            // discount. Other numbers, and a null or empty type, set nothing; other non-numeric text
            // throws NumberFormatException.
            switch (Integer.valueOf(coupons.get(position).getCouponType())) {
                case 1:
                    commonCouponHolder.couponModeView.setText("券后 ¥");
                    commonCouponHolder.couponPriceView.setText(coupons.get(position).getCouponPrice() + "元券");
                    break;
                case 2:
                    commonCouponHolder.couponModeView.setText("折后 ¥");
                    commonCouponHolder.couponPriceView.setText(coupons.get(position).getDiscount() + "折");
                    break;
                default:
                    break;
            }
        }

        if (!TextUtils.isEmpty(coupons.get(position).getSellerType())) {
            // sellerType "0" labels the origin price 淘宝价 and "1" labels it 天猫价. Other numbers, and
            // a null or empty type, set nothing; other non-numeric text throws NumberFormatException.
            switch (Integer.valueOf(coupons.get(position).getSellerType())) {
                case 0:
                    commonCouponHolder.originPriceView.setText("淘宝价  ¥" + coupons.get(position).getOriginPrice());
                    break;
                case 1:
                    commonCouponHolder.originPriceView.setText("天猫价  ¥" + coupons.get(position).getOriginPrice());
                    break;
                default:
                    break;
            }
        }
        // The listener captures the position of this bind and looks the coupon up when the row is
        // tapped. The cast requires context to be a BaseActivity.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) context).startItemDetailActivity(coupons.get(position).getItemId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the list, so an empty list shows no rows.
        return coupons.size();
    }

    /**
     * Caches the seven child views of one coupon row, looked up once when the holder is created.
     */
    public class CommonCouponHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView titleView;
        private TextView originPriceView;
        private TextView saleCountView;
        private TextView couponModeView;
        private TextView priceView;
        private TextView couponPriceView;

        public CommonCouponHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_normal_image);
            titleView = itemView.findViewById(R.id.tv_goods_name);
            originPriceView = itemView.findViewById(R.id.origin_price_view);
            saleCountView = itemView.findViewById(R.id.sale_count_view);
            couponModeView = itemView.findViewById(R.id.tv_coupon_mode);
            priceView = itemView.findViewById(R.id.price_view);
            couponPriceView = itemView.findViewById(R.id.coupon_price_view);
        }
    }
}
