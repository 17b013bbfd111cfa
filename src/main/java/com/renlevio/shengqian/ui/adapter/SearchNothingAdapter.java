/*
 * Supplies one vlayout row shown when a search finds nothing, with a retry button whose tap calls
 * OnRetryListener.onRetry. The row has no data of its own and is present whenever this adapter is
 * in the list.
 */
package com.renlevio.shengqian.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.renlevio.shengqian.R;

public class SearchNothingAdapter extends DelegateAdapter.Adapter {

    private LayoutHelper layoutHelper;
    private Context context;
    private LayoutInflater inflater;

    private OnRetryListener listener;

    /**
     * Must be set before the button is tapped, since the click handler calls it without a null
     * check.
     */
    public void setListener(OnRetryListener listener) {
        this.listener = listener;
    }

    public interface OnRetryListener {
        void onRetry();
    }

    public SearchNothingAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NothingViewHolder(inflater.inflate(R.layout.layout_search_nothing_view, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NothingViewHolder nothingViewHolder = (NothingViewHolder) holder;
        // setOnClickListener replaces the handler on each bind rather than adding another, so one
        // tap fires onRetry once.
        nothingViewHolder.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onRetry();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A single fixed row, independent of any search results.
        return 1;
    }

    public class NothingViewHolder extends RecyclerView.ViewHolder {

        private TextView retryButton;

        public NothingViewHolder(View itemView) {
            super(itemView);
            retryButton = itemView.findViewById(R.id.tv_update_button);
        }
    }
}
