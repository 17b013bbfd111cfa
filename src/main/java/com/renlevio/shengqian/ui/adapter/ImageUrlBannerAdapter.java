/*
 * Supplies one vlayout row that plays a carousel from a ready-made list of image URLs. Nothing is
 * mapped on bind. The list given to the constructor goes straight to the Banner with a
 * GlideImageLoader, and the row is shown whatever the list holds.
 */
package com.renlevio.shengqian.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.renlevio.shengqian.R;
import com.renlevio.shengqian.util.GlideImageLoader;
import com.youth.banner.Banner;

import java.util.List;

public class ImageUrlBannerAdapter extends DelegateAdapter.Adapter {

    private LayoutInflater inflater;
    private LayoutHelper layoutHelper;

    /**
     * Handed to the Banner as is on every bind, so what it holds at bind time is what is shown.
     */
    private List<String> imageUrls;

    public Context context;

    public ImageUrlBannerAdapter(Context context, LayoutHelper layoutHelper, List<String> imageUrls) {
        this.inflater = LayoutInflater.from(context);
        this.layoutHelper = layoutHelper;
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UrlBannerViewHolder(inflater.inflate(R.layout.layout_rv_banner, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because this adapter only creates UrlBannerViewHolder.
        UrlBannerViewHolder bannerViewHolder = (UrlBannerViewHolder) holder;
        bannerViewHolder.banner
                .setImages(imageUrls)
                .setImageLoader(new GlideImageLoader())
                .start();
    }

    @Override
    public int getItemCount(){
        // One row even when the URL list is empty.
        return 1;
    }

    public class UrlBannerViewHolder extends RecyclerView.ViewHolder {

        private Banner banner;

        public UrlBannerViewHolder(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.rv_banner);
        }
    }


}
