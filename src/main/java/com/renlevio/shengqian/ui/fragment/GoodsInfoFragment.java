/*
 * Inflates fragment_goods_info as this fragment's view for BaseFragment. findViews is empty, so
 * the layout is shown as inflated, with no views looked up and no data loaded.
 */
package com.renlevio.shengqian.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renlevio.shengqian.R;
import com.renlevio.shengqian.base.BaseFragment;

public class GoodsInfoFragment extends BaseFragment {

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_goods_info, container, false);
    }

    @Override
    protected void findViews() {
    }

}
