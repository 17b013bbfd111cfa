/*
 * Binds each String item into the test_text view of the single layout passed to the constructor; a
 * non-String item fails the cast in convert.
 */
package com.renlevio.shengqian.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renlevio.shengqian.R;

import java.util.List;

public class FlexBoxLayoutAdapter extends BaseQuickAdapter {
    public FlexBoxLayoutAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindTag(helper, (String) item);
    }

    protected void bindTag(BaseViewHolder helper, String item) {
        helper.setText(R.id.test_text, item);
    }
}
