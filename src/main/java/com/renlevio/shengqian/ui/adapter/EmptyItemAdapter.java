/*
 * Binds a coupon goods row: the product image, a title led by an IconSpan, the monthly sales and
 * price labels. The wording of the price labels depends on the coupon type and the seller type.
 * Both types are converted with Integer.valueOf and matched against fixed cases.
 */
package com.renlevio.shengqian.ui.adapter;

import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renlevio.shengqian.GlideApp;
import com.renlevio.shengqian.R;
import com.renlevio.shengqian.bean.CommonCouponBean;
import com.renlevio.shengqian.ui.view.IconSpan;

import java.util.List;

public class EmptyItemAdapter extends BaseQuickAdapter {
    public EmptyItemAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindCouponItem(helper, (CommonCouponBean.DatabodyBean.CouponsBean) item);
    }

    protected void bindCouponItem(BaseViewHolder helper, CommonCouponBean.DatabodyBean.CouponsBean item) {
        GlideApp.with(mContext).asDrawable().load(item.getImageUrl()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into((ImageView) helper.getView(R.id.iv_normal_image));
        SpannableStringBuilder builder = new SpannableStringBuilder();
        IconSpan iconSpan = new IconSpan(mContext, R.mipmap.icon_post_packpage);
        // The three spaces keep the spanned "VL" prefix apart from the name. The builder gets
        // exactly these characters, while vl below only serves to find the span's range.
        builder.append("VL" + " " + " " + " " + item.getItemName());
        String vl = "VL"+item.getItemName();
        // vl begins with "VL", so iconStart is always 0 and iconEnd is 2. For a name "Cup" the text
        // is "VL   Cup" and the span covers [0, 2).
        int iconStart = vl.indexOf("VL");
        int iconEnd = iconStart + "VL".length();
        builder.setSpan(iconSpan,
                iconStart,
                iconEnd,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        helper.setText(R.id.tv_goods_name, builder);
        helper.setText(R.id.sale_count_view, "月销  " + item.getSaleCount());
        //券后 折后
        if (item.getCouponType() != null) {
            Integer couponType = Integer.valueOf(item.getCouponType());
            switch (couponType) {
                case 1:
                    helper.setText(R.id.tv_coupon_mode, "券后 ¥");
                    helper.setText(R.id.coupon_price_view, item.getCouponPrice() + "元券");
                    break;
                case 2:
                    helper.setText(R.id.tv_coupon_mode, "折后 ¥");
                    helper.setText(R.id.coupon_price_view, item.getDiscount()+"折");
                    break;
                default:
                    break;
            }
        }
        //淘宝价 天猫价
        if (item.getSellerType() != null) {
            Integer sellerType =  Integer.valueOf(item.getSellerType());
            switch (sellerType) {
                case 0:
                    helper.setText(R.id.origin_price_view, "淘宝价  ¥" + item.getOriginPrice());
                    break;
                case 1:
                    helper.setText(R.id.origin_price_view, "天猫价  ¥" + item.getOriginPrice());
                    break;
                default:
                    break;
            }
        }
    }
}
