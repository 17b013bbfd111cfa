/*
 * Binds related-item coupon beans into list rows with BaseQuickAdapter. Each row gets the product
 * image, the name with a leading icon, monthly sales, the coupon or discount text, and the
 * original price labelled by seller. convert delegates to bindItem, which a subclass can override.
 * The coupon and seller types arrive as strings and are parsed to ints before each switch.
 */
package com.renlevio.shengqian.ui.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renlevio.shengqian.R;
import com.renlevio.shengqian.bean.RelatedItemListBean;
import com.renlevio.shengqian.ui.view.IconSpan;

import java.util.List;

public class NormalItemAdapter extends BaseQuickAdapter<RelatedItemListBean.DatabodyBean.CouponsBean, BaseViewHolder> {


    public NormalItemAdapter(int layoutResId, @android.support.annotation.Nullable List<RelatedItemListBean.DatabodyBean.CouponsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RelatedItemListBean.DatabodyBean.CouponsBean couponsBean) {
        bindItem(baseViewHolder, couponsBean);
    }

    protected void bindItem(BaseViewHolder baseViewHolder, RelatedItemListBean.DatabodyBean.CouponsBean couponsBean) {
        // mContext is the context held by BaseQuickAdapter; the image load is tied to it.
        Glide.with(mContext).asDrawable().load(couponsBean.getImageUrl()).into((ImageView) baseViewHolder.getView(R.id.iv_normal_image));

        //左边加小图标的设置
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        IconSpan icon = new IconSpan(mContext, R.mipmap.icon_post_packpage);
        // The text starts with the placeholder "VL" followed by three spaces. The span below draws
        // the icon over those two characters, and the spaces separate the icon from the name.
        spannable.append("VL" + "   " + couponsBean.getItemName());
        // The string passed to indexOf begins with "VL", so the span always runs from 0 to 2,
        // exactly the placeholder. SPAN_EXCLUSIVE_INCLUSIVE means text inserted at the end of the
        // span joins it.
        spannable.setSpan(icon, ("VL" + couponsBean.getItemName()).indexOf("VL"), ("VL" + couponsBean.getItemName()).indexOf("VL")+2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        baseViewHolder.setText(R.id.tv_goods_name, spannable)
                .setText(R.id.sale_count_view, "月销  " + couponsBean.getSaleCount());

        // A null type skips this block, and a non-numeric string makes Integer.valueOf throw
        // NumberFormatException. Types other than 1 and 2 leave the mode and price texts
        // unchanged.
        if (couponsBean.getCouponType() != null) {
            switch (Integer.valueOf(couponsBean.getCouponType())) {
                case 1:
                    baseViewHolder.setText(R.id.tv_coupon_mode, "券后 ¥").setText(R.id.coupon_price_view, couponsBean.getCouponPrice() + "元券");
                    break;
                case 2:
                    baseViewHolder.setText(R.id.tv_coupon_mode, "折后 ¥").setText(R.id.coupon_price_view, couponsBean.getDiscount() + "折");
                    break;
            }
        }

        // Seller 0 is labelled Taobao and seller 1 Tmall. Any other value, or null, leaves the
        // original-price text as the row already had it.
        if (couponsBean.getSellerType() != null) {
            switch (Integer.valueOf(couponsBean.getSellerType())) {
                case 0:
                    baseViewHolder.setText(R.id.origin_price_view, "淘宝价" + "  ¥" + couponsBean.getOriginPrice());
                    break;
                case 1:
                    baseViewHolder.setText(R.id.origin_price_view, "天猫价" + "  ¥" + couponsBean.getOriginPrice());
                    break;
            }
        }
    }
}
