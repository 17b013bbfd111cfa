/*
 * Supplies a single brand header row, an image and a name, as one section of a vlayout
 * DelegateAdapter. The caller passes the LayoutHelper that places the section. Once brand data
 * arrives, the caller calls setBrand, which swaps the bean and triggers a rebind. onBindViewHolder
 * then loads the image through Glide and sets the name.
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
import com.renlevio.shengqian.bean.BrandDetailBean;

public class BrandHeaderAdapter extends DelegateAdapter.Adapter {

    private Context context;
    private LayoutInflater inflater;
    private LayoutHelper layoutHelper;

    /**
     * Starts as an empty bean, so a bind before setBrand reads its fields instead of a null
     * reference.
     */
    private BrandDetailBean.DatabodyBean.BrandBean brand = new BrandDetailBean.DatabodyBean.BrandBean();

    public BrandHeaderAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Takes a non-null brand, because onBindViewHolder calls its getters without a null check.
     * notifyDataSetChanged makes the header rebind with the new image and name.
     */
    public void setBrand(BrandDetailBean.DatabodyBean.BrandBean brand) {
        this.brand = brand;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BrandHeaderHolder(inflater.inflate(R.layout.layout_business_header, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BrandHeaderHolder brandHeaderHolder = (BrandHeaderHolder) holder;
        GlideApp.with(context)
                .load(brand.getImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(brandHeaderHolder.imageView);
        brandHeaderHolder.nameView.setText(brand.getName());
    }

    @Override
    public int getItemCount() {
        // The header is always exactly one row, even before setBrand supplies data.
        return 1;
    }

    public class BrandHeaderHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView nameView;

        public BrandHeaderHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_shop_item_head_image);
            nameView = itemView.findViewById(R.id.tv_shop_item_name);
        }
    }
}
