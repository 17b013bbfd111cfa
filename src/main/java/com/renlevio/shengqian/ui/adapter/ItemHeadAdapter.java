/*
 * Lists plain strings with BaseQuickAdapter, writing each one into the tv_item_head view of the
 * row layout passed to the constructor. convert delegates to bindHeadText, so a subclass can
 * change only the binding.
 */
package com.renlevio.shengqian.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renlevio.shengqian.R;

import java.util.List;

public class ItemHeadAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    /**
     * The row layout must contain a view with the id tv_item_head.
     */
    public ItemHeadAdapter(int layoutResId, @android.support.annotation.Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String text) {
        bindHeadText(baseViewHolder, text);

    }

    protected void bindHeadText(BaseViewHolder baseViewHolder, String text){
        baseViewHolder.setText(R.id.tv_item_head, text);
    }
}
