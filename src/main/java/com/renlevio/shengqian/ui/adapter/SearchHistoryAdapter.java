/*
 * Lists search history beans with BaseQuickAdapter, writing each entry's search text into the
 * test_text view of the row layout given to the constructor. convert delegates to bindItem, so a
 * subclass can override only the binding.
 */
package com.renlevio.shengqian.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renlevio.shengqian.R;
import com.renlevio.shengqian.bean.SearchHistoryBean;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter<SearchHistoryBean, BaseViewHolder> {

    /**
     * The row layout must contain a view with the id test_text.
     */
    public SearchHistoryAdapter(int layoutResId, @android.support.annotation.Nullable List<SearchHistoryBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SearchHistoryBean item) {
        bindItem(baseViewHolder, item);
    }

    protected void bindItem(BaseViewHolder baseViewHolder, SearchHistoryBean bean) {
        baseViewHolder.setText(R.id.test_text, bean.getSearch_item());
    }
}
