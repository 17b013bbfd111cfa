/*
 * Supplies one vlayout section that shows an icon image for each home-page model item, arranged by
 * whatever LayoutHelper the caller passes in. setItems replaces the list and redraws. The
 * DelegateAdapter asks onCreateLayoutHelper for the arrangement, and each inflated row gets a
 * click handler on its container that reports the tapped view and the holder's position to the
 * listener set through setOnItemClickListener.
 */
package com.renlevio.shengqian.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.renlevio.shengqian.GlideApp;
import com.renlevio.shengqian.R;
import com.renlevio.shengqian.bean.HomePageBean;

import java.util.ArrayList;
import java.util.List;

public class OnePlusNAdapter extends DelegateAdapter.Adapter {
    private LayoutHelper layoutHelper;
    public Context context;
    private LayoutInflater inflater;
    private List<HomePageBean.DatabodyBean.ModelBean> items = new ArrayList<>();
    /**
     * Must be set before the first tap, since the row click handler calls it without a null check.
     */
    private ItemClickListener itemClickListener;

    public OnePlusNAdapter(Context context, LayoutHelper layoutHelper) {
        this.inflater = LayoutInflater.from(context);
        this.layoutHelper = layoutHelper;
        this.context = context;
    }


    public void setItems(List<HomePageBean.DatabodyBean.ModelBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Hands back the helper given to the constructor, so the caller decides how this section
        // is laid out.
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OnePlusNViewHolder(inflater.inflate(R.layout.layout_one_plus_n, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        OnePlusNViewHolder holder = (OnePlusNViewHolder) viewHolder;
        if (items.size() > 0) {
            GlideApp.with(context).asDrawable().load(items.get(position).getIconUrl())
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)
                    .into(holder.imageView);
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class OnePlusNViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        LinearLayout container;

        public OnePlusNViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_one_plus);
            container = itemView.findViewById(R.id.linearLayout_one_plus);
            // The listener is attached once per holder at creation, not per bind, so it reads the
            // position at tap time through getPosition instead of capturing a bound position.
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(view,getPosition());
                }
            });
        }
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
