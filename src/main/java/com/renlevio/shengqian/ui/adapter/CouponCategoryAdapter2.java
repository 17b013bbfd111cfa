/*
 * Shows coupon categories as one section of a vlayout DelegateAdapter, each row a name and a
 * Glide-loaded image. setCategories swaps the list and rebinds. Tapping a row opens
 * CategoryActivity with an animation, passing that category's id and name in a Bundle under the
 * keys catId and catName.
 */
package com.renlevio.shengqian.ui.adapter;

import android.content.Context;
import android.os.Bundle;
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
import com.renlevio.shengqian.base.BaseActivity;
import com.renlevio.shengqian.bean.FindCouponBean;
import com.renlevio.shengqian.ui.activity.CategoryActivity;

import java.util.ArrayList;
import java.util.List;

public class CouponCategoryAdapter2 extends DelegateAdapter.Adapter {

    private LayoutInflater inflater;
    private LayoutHelper layoutHelper;
    public Context context;

    /**
     * Starts empty, so nothing binds until setCategories supplies data.
     */
    private List<FindCouponBean.DatabodyBean.CategoryBean> categories = new ArrayList<>();

    public CouponCategoryAdapter2(Context context, LayoutHelper layoutHelper) {
        this.inflater = LayoutInflater.from(context);
        this.layoutHelper = layoutHelper;
        this.context = context;
    }

    /**
     * Takes a non-null list, because getItemCount calls size on it. notifyDataSetChanged rebinds
     * every row against the new list.
     */
    public void setCategories(List<FindCouponBean.DatabodyBean.CategoryBean> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponCategoryHolder(inflater.inflate(R.layout.layout_home_category, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CouponCategoryHolder categoryHolder = (CouponCategoryHolder) holder;
        categoryHolder.nameView.setText(categories.get(position).getCatName());
        GlideApp.with(this.context)
                .load(categories.get(position).getImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(categoryHolder.imageView);

        // The listener is rebuilt on each bind and reads the category at the captured position
        // when tapped, so that index must still exist in categories at that moment. The context is
        // cast to BaseActivity, so the adapter needs a BaseActivity host.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // catId and catName are the two values the category screen gets from this tap, and
                // both come from the same list entry.
                Bundle bundle = new Bundle();
                bundle.putString("catId", categories.get(position).getCatId());
                bundle.putString("catName", categories.get(position).getCatName());
                ((BaseActivity) context).openActivityWithAnimation(CategoryActivity.class, bundle, true);
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Holds the name and image views of one row, looked up once per holder.
     */
    private class CouponCategoryHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private ImageView imageView;

        private CouponCategoryHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_category_text);
            imageView = itemView.findViewById(R.id.icon_category_img);
        }
    }
}
