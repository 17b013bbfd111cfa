/*
 * Fills a two-column grid with twenty placeholder entries and shows a toast with the position of a
 * tapped cell. initView inflates the layout. findViews then uses rvGoodsRecommend, which
 * GoodsRecommendFragment_ViewBinding assigns from that layout, to set up the grid and build the
 * entries. It also attaches a BaseQuickAdapter whose convert binds one entry to each cell.
 */
package com.renlevio.shengqian.ui.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.renlevio.shengqian.R;
import com.renlevio.shengqian.base.BaseFragment;
import com.renlevio.shengqian.bean.SecondCategoryBean;
import com.renlevio.shengqian.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsRecommendFragment extends BaseFragment {
    @BindView(R.id.rv_goods_recommend)
    RecyclerView rvGoodsRecommend;


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_goods_recommend, container, false);
    }

    @Override
    protected void findViews() {
        // Two spans per row, so the twenty entries fill ten rows.
        rvGoodsRecommend.setLayoutManager(new GridLayoutManager(mContext,2));
        List<SecondCategoryBean> items = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            // Every entry shares one drawable, and its label is its index as text, so the eighth
            // entry reads "7".
            items.add(new SecondCategoryBean(R.drawable.ic_user_avatar,""+i));
        }
        // Each cell shows its entry's drawable and label.
        rvGoodsRecommend.setAdapter(new BaseQuickAdapter<SecondCategoryBean, BaseViewHolder>(R.layout.layout_home_category, items) {
            @Override
            protected void convert(BaseViewHolder helper, SecondCategoryBean item) {
                ((ImageView) helper.getView(R.id.icon_category_img)).setImageResource(item.getImageRes());
                helper.setText(R.id.tv_category_text, item.getName());
            }
        });

        rvGoodsRecommend.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Shows the adapter position, so tapping the first cell shows "0".
                ToastUtils.showToast(""+position);
            }
        });
    }

}
