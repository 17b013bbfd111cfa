/*
 * Supplies a vlayout section with one row per second-level category and reports taps on those rows
 * to a listener. The row count follows the list given to the constructor, and a null list gives
 * zero rows. Each row's click handler passes the tapped view and the holder's position to
 * OnCategoryClickListener.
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
import com.renlevio.shengqian.bean.SecondCategoryBean;

import java.util.List;

public class CategoryAdapter extends DelegateAdapter.Adapter {

    private LayoutInflater inflater;
    private LayoutHelper layoutHelper;

    private List<SecondCategoryBean> categories;
    private OnCategoryClickListener listener;

    public Context context;

    public CategoryAdapter(Context context, LayoutHelper layoutHelper, List<SecondCategoryBean> categories) {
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
        return new CategoryViewHolder(inflater.inflate(R.layout.layout_scategory_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount(){
        // Example: a list of 8 categories gives 8 rows, while a null list gives 0 instead of
        // throwing.
        return null == categories ? 0 : categories.size();
    }

    /**
     * Must be set before any row is tapped, as the click handler calls the listener without a null
     * check.
     */
    public void setListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }

    public interface OnCategoryClickListener {
        void onItemClick(View view, int position);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public CategoryViewHolder(View itemView) {
            super(itemView);

            // The handler is attached once per holder and reads the position at tap time, so a
            // recycled holder reports the row it is showing now.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(view, getPosition());
                }
            });
        }
    }


}
