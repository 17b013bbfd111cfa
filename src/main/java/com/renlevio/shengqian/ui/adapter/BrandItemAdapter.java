/*
 * Binds brand rows of two view types. Type 1 inflates the text layout and shows an image plus the
 * description; type 2 inflates the image layout and shows only the image.
 */
package com.renlevio.shengqian.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renlevio.shengqian.GlideApp;
import com.renlevio.shengqian.R;
import com.renlevio.shengqian.bean.BrandItemBean;

import java.util.List;

public class BrandItemAdapter extends BaseMultiItemQuickAdapter {

    public BrandItemAdapter(List data) {
        super(data);
        addItemType(1, R.layout.layout_brand_text_item);
        addItemType(2, R.layout.layout_brand_img_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be a BrandItemBean; any other object fails this cast with
        // ClassCastException.
        bindBrandItem(helper, (BrandItemBean) item);
    }

    protected void bindBrandItem(BaseViewHolder helper, BrandItemBean item) {
        // View types other than 1 and 2 match no case and bind nothing. Glide's AUTOMATIC strategy
        // decides what goes into the disk cache.
        switch (helper.getItemViewType()) {
            case 1:
                GlideApp.with(mContext).asDrawable().load(item.getImageUrl()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into((ImageView) helper.getView(R.id.iv_brang_item_text));
                helper.setText(R.id.tv_brand_item_text, item.getDesc());
                break;
            case 2:
                GlideApp.with(mContext).asDrawable().load(item.getImageUrl()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into((ImageView) helper.getView(R.id.iv_brand_item_image));
                break;
        }
    }


}
