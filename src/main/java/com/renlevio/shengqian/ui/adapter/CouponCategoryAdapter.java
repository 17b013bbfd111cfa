/*
 * Binds each coupon category cell from the layout given to the constructor: Glide loads the
 * category image by URL with AUTOMATIC disk caching, and the category name goes into
 * tv_category_text.
 */
package com.renlevio.shengqian.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renlevio.shengqian.GlideApp;
import com.renlevio.shengqian.R;
import com.renlevio.shengqian.bean.FindCouponBean;

import java.util.List;

public class CouponCategoryAdapter extends BaseQuickAdapter {
    public CouponCategoryAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be FindCouponBean.DatabodyBean.CategoryBean; any other type fails this cast.
        bindCategory(helper, (FindCouponBean.DatabodyBean.CategoryBean) item);
    }

    protected void bindCategory(BaseViewHolder helper, FindCouponBean.DatabodyBean.CategoryBean item) {
        GlideApp.with(mContext).asDrawable().load(item.getImageUrl()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into((ImageView) helper.getView(R.id.icon_category_img));
        helper.setText(R.id.tv_category_text, item.getCatName());
    }
}
