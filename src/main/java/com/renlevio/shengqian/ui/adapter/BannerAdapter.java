/*
 * Supplies one row to a vlayout DelegateAdapter that plays a carousel of banner images. The layout
 * helper given to the constructor is returned as is, and the row is inflated from the banner
 * layout. Each bind takes every bean's image URL, in list order, and starts the Banner with them
 * through a GlideImageLoader.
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
import com.renlevio.shengqian.bean.HomePageBean;
import com.renlevio.shengqian.util.GlideImageLoader;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends DelegateAdapter.Adapter {

    /**
     * Built once from the constructor's context and reused for every inflate.
     */
    private LayoutInflater inflater;

    /**
     * Read on every bind, so changes to this list show up the next time the row is bound.
     */
    private List<HomePageBean.DatabodyBean.BannerBean> banners;
    private LayoutHelper layoutHelper;

    public Context context;

    public BannerAdapter(Context context, LayoutHelper layoutHelper, List<HomePageBean.DatabodyBean.BannerBean> banners) {
        this.inflater = LayoutInflater.from(context);
        this.layoutHelper = layoutHelper;
        this.context = context;
        this.banners = banners;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(inflater.inflate(R.layout.layout_rv_banner, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only makes BannerViewHolder.
        BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
        // The URL list is rebuilt on every bind, in banners order. An empty list gives the Banner no
        // images.
        imageUrls = new ArrayList<>();
        for (int i = 0; i < banners.size(); i++) {
            imageUrls.add(banners.get(i).getImageUrl());
        }
        // Images and loader are set first because start begins playback with whatever has been
        // set.
        bannerViewHolder.banner
                .setImages(imageUrls)
                .setImageLoader(new GlideImageLoader())
                .start();
    }

    @Override
    public int getItemCount(){
        // Always one row, even when banners is empty.
        return 1;
    }

    /**
     * Holds the URLs from the most recent bind; each bind replaces it rather than appending to it.
     */
    private List<String> imageUrls;

    public class BannerViewHolder extends RecyclerView.ViewHolder {

        private Banner banner;

        public BannerViewHolder(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.rv_banner);
        }
    }


}
