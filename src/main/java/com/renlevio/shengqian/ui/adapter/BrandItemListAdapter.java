/*
 * Binds each hot-coupon row from the single layout passed to the constructor. It loads the item
 * image by URL, shows the name as the title, prefixes the price with "¥ " and fills an optional
 * subtitle from the description.
 */
package com.renlevio.shengqian.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renlevio.shengqian.GlideApp;
import com.renlevio.shengqian.R;
import com.renlevio.shengqian.bean.HotCouponBean;

import java.util.List;

public class BrandItemListAdapter extends BaseQuickAdapter {
    public BrandItemListAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be HotCouponBean.DatabodyBean.CouponsBean, or this cast throws
        // ClassCastException.
        bindBrandListItem(helper, (HotCouponBean.DatabodyBean.CouponsBean) item);
    }

    protected void bindBrandListItem(BaseViewHolder helper, HotCouponBean.DatabodyBean.CouponsBean item) {
        GlideApp.with(mContext).asDrawable().load(item.getImageUrl()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into((ImageView) helper.getView(R.id.iv_item_brand_image));
        helper.setText(R.id.tv_item_brand_title, item.getItemName());
        // For a price of 9.9 the text reads "¥ 9.9".
        helper.setText(R.id.tv_item_brand_price, "¥ " + item.getPrice());
        // With a null or empty description the subtitle is cleared, so a reused row shows none.
        if (!TextUtils.isEmpty(item.getDesc()))
            helper.setText(R.id.tv_item_brand_subtitle, item.getDesc());
        else
            helper.setText(R.id.tv_item_brand_subtitle, "");
    }
}
