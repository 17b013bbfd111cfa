/*
 * Shows a list of image URLs as a vlayout DelegateAdapter section, with one ImageView per URL
 * loaded through Glide using automatic disk caching. The URL list and layout helper come from the
 * constructor and are never replaced. The row count is therefore the size of that list at each
 * layout pass. A click listener can be stored through setOnItemClickListener.
 */
package com.renlevio.shengqian.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renlevio.shengqian.GlideApp;
import com.renlevio.shengqian.R;

import java.util.List;

/**
 * 分享商品图片适配器
 */

public class ShareImageAdapter extends DelegateAdapter.Adapter {

    public Context context;
    private LayoutHelper layoutHelper;
    private LayoutInflater inflater;
    /**
     * The caller's list is kept as given. It must not be null, because getItemCount reads its
     * size.
     */
    private List<String> imageUrls;

    public ShareImageAdapter(Context context, LayoutHelper layoutHelper, List<String> images) {
        this.inflater = LayoutInflater.from(context);
        this.layoutHelper = layoutHelper;
        this.context = context;
        this.imageUrls = images;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(inflater.inflate(R.layout.item_share_img, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        // Row n loads the URL at index n. Glide ties each request to its target view, so a
        // recycled row's earlier load is replaced by this one.
        GlideApp.with(context)
                .asDrawable()
                .load(imageUrls.get(position))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imageViewHolder.imageView);
    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            // The image is looked up by the icon_category_img id inside the item_share_img layout.
            imageView = itemView.findViewById(R.id.icon_category_img);
        }
    }

    public interface OnItemClickListener2 {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener2 onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener2 onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
