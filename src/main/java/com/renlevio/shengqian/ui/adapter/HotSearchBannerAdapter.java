/*
 * Shows banner images in a vlayout section, one row per banner, from a list set through
 * setBanners. Tapping a banner starts SearchActivity with that banner's keyword in the "keyword"
 * extra.
 */
package com.renlevio.shengqian.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.renlevio.shengqian.GlideApp;
import com.renlevio.shengqian.R;
import com.renlevio.shengqian.bean.FindCouponBean;
import com.renlevio.shengqian.ui.activity.SearchActivity;

import java.util.ArrayList;
import java.util.List;

public class HotSearchBannerAdapter extends DelegateAdapter.Adapter {

    private LayoutInflater inflater;
    private LayoutHelper layoutHelper;
    private Context context;
    /**
     * Starts empty, so there are no rows until setBanners is called.
     */
    private List<FindCouponBean.DatabodyBean.BannerBean> banners = new ArrayList<>();

    public HotSearchBannerAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list reference and rebinds every banner row.
     */
    public void setBanners(List<FindCouponBean.DatabodyBean.BannerBean> banners) {
        this.banners = banners;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(inflater.inflate(R.layout.layout_hot_search_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        BannerViewHolder holder = (BannerViewHolder) viewHolder;
        // The disk-cache strategy is left to Glide's automatic choice for each image source.
        GlideApp.with(context).asDrawable().load(banners.get(position).getImageUrl()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC).into(holder.bannerImage);
        // The listener captures the bound position and reads the keyword when tapped, so after
        // setBanners it uses the banner now at that index.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, SearchActivity.class)
                        .putExtra("keyword", banners.get(position).getKeyword()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return banners.size();
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {

        private ImageView bannerImage;

        public BannerViewHolder(View itemView) {
            super(itemView);
            bannerImage = itemView.findViewById(R.id.iv_hot_search);
        }
    }
}
