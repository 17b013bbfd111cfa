/*
 * Shows a given list of leaf categories as one section of a vlayout DelegateAdapter, each row a
 * name and a Glide-loaded image. Clicks do not act here. Each row reports its view and position to
 * the OnItemClickListener2 registered through setListener, and the owner decides what happens.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renlevio.shengqian.GlideApp;
import com.renlevio.shengqian.R;
import com.renlevio.shengqian.bean.LeafCategoryBean;

import java.util.List;

public class HomeCategoryAdapter extends DelegateAdapter.Adapter {

    public Context context;
    private LayoutInflater inflater;
    private LayoutHelper layoutHelper;
    private OnItemClickListener2 listener;

    /**
     * Held as passed to the constructor with no setter, so it must be non-null. getItemCount and
     * onBindViewHolder read it directly.
     */
    private List<LeafCategoryBean.DatabodyBean> categories;

    public HomeCategoryAdapter(Context context, LayoutHelper layoutHelper, List<LeafCategoryBean.DatabodyBean> categories) {
        this.inflater = LayoutInflater.from(context);
        this.layoutHelper = layoutHelper;
        this.context = context;
        this.categories = categories;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeCategoryHolder(inflater.inflate(R.layout.layout_home_category, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomeCategoryHolder categoryHolder = (HomeCategoryHolder) holder;
        categoryHolder.nameView.setText(categories.get(position).getCatName());
        GlideApp.with(context)
                .asDrawable()
                .load(categories.get(position).getImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(categoryHolder.imageView);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Must be called before any row is tapped, because the click handler calls listener without a
     * null check.
     */
    public void setListener(OnItemClickListener2 listener) {
        this.listener = listener;
    }

    public class HomeCategoryHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public ImageView imageView;


        public HomeCategoryHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_category_text);
            imageView = itemView.findViewById(R.id.icon_category_img);
            // The listener is attached once per holder, and getPosition is read at tap time. A
            // recycled holder therefore reports the position it currently shows rather than the
            // one it first bound.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v, getPosition());
                }
            });
        }
    }

    /**
     * Receives the tapped row view and the value of the holder's getPosition at that moment.
     */
    public interface OnItemClickListener2 {

        void onItemClick(View view, int position);
    }
}
