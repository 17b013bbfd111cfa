/*
 * Lists a fixed number of rows built from the category_item layout in a RecyclerView. Tapping any
 * row opens ItemDetailActivity with an animation.
 */
package com.renlevio.shengqian.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renlevio.shengqian.R;
import com.renlevio.shengqian.base.BaseActivity;
import com.renlevio.shengqian.ui.activity.ItemDetailActivity;

public class CategoryItemAdapter extends RecyclerView.Adapter {

    private Context context;

    public CategoryItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryItemHolder(LayoutInflater.from(context).inflate(R.layout.category_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // The row count is constant at ten and does not depend on any data.
        return 10;
    }

    public class CategoryItemHolder extends RecyclerView.ViewHolder {

        public CategoryItemHolder(View itemView) {
            super(itemView);
            // The click listener is set once per holder here rather than in onBindViewHolder. It
            // casts context to BaseActivity, so the adapter must be built with a BaseActivity or a
            // tap throws ClassCastException.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity) context).openActivityWithAnimation(ItemDetailActivity.class, true);
                }
            });
        }
    }
}
