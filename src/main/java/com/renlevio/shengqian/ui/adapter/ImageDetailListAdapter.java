/*
 * Supplies one section of a vlayout DelegateAdapter list. The caller's LayoutHelper decides how
 * the section is laid out, and each item is an image view that Glide fills from the URL at its
 * position. setImageUrls swaps the list and asks for a full redraw.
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
import com.renlevio.shengqian.GlideApp;
import com.renlevio.shengqian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情图片列表: one full-width picture per URL.
 */
public class ImageDetailListAdapter extends DelegateAdapter.Adapter {

    private Context context;
    private LayoutHelper layoutHelper;
    private LayoutInflater inflater;
    private List<String> imageUrls = new ArrayList<>();

    /**
     * The context is kept for Glide requests, and the inflater is created once from it.
     */
    public ImageDetailListAdapter(Context context, LayoutHelper layoutHelper) {
        this.inflater = LayoutInflater.from(context);
        this.layoutHelper = layoutHelper;
        this.context = context;
    }

    /** Keeps the caller's list (null means none) and redraws. */
    public void setImageUrls(List<String> imageUrls) {
        // A null list becomes an empty one, so getItemCount returns 0 instead of failing.
        this.imageUrls = imageUrls == null ? new ArrayList<String>() : imageUrls;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView adds the item view itself.
        return new ImageViewHolder(inflater.inflate(R.layout.item_image_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Glide loads the URL at this position into the holder's image; when a recycled holder is
        // bound again, the new request replaces the one already aimed at that view.
        GlideApp.with(context).load(imageUrls.get(position)).into(((ImageViewHolder) holder).imageView);
    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    /**
     * Looks the image view up once per holder, so binding does no lookups.
     */
    static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_detail_image);
        }
    }
}
