/*
 * Supplies one header row for a vlayout DelegateAdapter, showing an icon and a title text. The
 * icon is chosen by titleType, and both the type and the title are fixed at construction, since
 * neither has a setter.
 */
package com.renlevio.shengqian.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.renlevio.shengqian.R;

public class SearchTitleAdapter extends DelegateAdapter.Adapter {

    private Context context;
    private LayoutInflater inflater;
    private LayoutHelper layoutHelper;

    /**
     * A value of 1 selects the hot-search icon and 2 the goods-category icon. Any other value
     * leaves the inflated layout's defaults.
     */
    private int titleType;

    private String title;

    public SearchTitleAdapter(Context context, LayoutHelper layoutHelper, int titleType, String title) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.titleType = titleType;
        this.title = title;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchTitleHolder(inflater.inflate(R.layout.layout_find_coupon_head, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchTitleHolder searchTitleHolder = (SearchTitleHolder) holder;
        // Only types 1 and 2 set the title. With titleType 3, neither the icon nor the title text
        // is changed, and the row shows whatever the layout file defines.
        switch (titleType) {
            case 1:
                searchTitleHolder.iconView.setImageResource(R.mipmap.icon_hot_search_image);
                searchTitleHolder.titleView.setText(title);
                break;
            case 2:
                searchTitleHolder.iconView.setImageResource(R.mipmap.icon_goods_category_image);
                searchTitleHolder.titleView.setText(title);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Exactly one header row, whatever the titleType.
        return 1;
    }

    /**
     * Caches the icon and title views of the header row.
     */
    public class SearchTitleHolder extends RecyclerView.ViewHolder {

        private ImageView iconView;
        private TextView titleView;

        public SearchTitleHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_search_title_image);
            titleView = itemView.findViewById(R.id.tv_search_title_text);
        }
    }
}
