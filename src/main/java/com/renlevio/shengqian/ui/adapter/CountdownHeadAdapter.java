/*
 * Shows one header row with a countdown to an end time, and swaps it for a refresh text once the
 * time runs out. setEndTime stores the target and rebinds. The bind compares that target with the
 * end time kept in preferences under "countdown" to decide whether to start counting or to show
 * the refresh text. The last bound holder is kept so startCountdown can restart the timer outside
 * a bind, and tapping the refresh text calls OnRefreshListener.
 */
package com.renlevio.shengqian.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.renlevio.shengqian.R;
import com.renlevio.shengqian.util.PreferenceUtils;

public class CountdownHeadAdapter extends DelegateAdapter.Adapter {

    private LayoutInflater inflater;
    private LayoutHelper layoutHelper;

    private OnRefreshListener listener;
    /**
     * Set on each bind, so startCountdown needs at least one bind to have happened, or this is
     * still null.
     */
    private CountdownViewHolder viewHolder;

    /**
     * While null or zero, a bind sets up no countdown and only wires the click and end listeners.
     */
    private Long endTime;
    private Context context;

    public CountdownHeadAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.inflater = LayoutInflater.from(context);
    }

    public void setListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * notifyDataSetChanged makes the single row rebind, so the new end time takes effect there.
     */
    public void setEndTime(Long endTime) {
        this.endTime = endTime;
        notifyDataSetChanged();
    }

    public void startCountdown(Long endTime) {
        // Remaining milliseconds: an end time 90000 ms after now starts the view at 1 minute 30
        // seconds.
        long remainTime = endTime - System.currentTimeMillis();
        viewHolder.countdownView.start(remainTime);
        // Stored so that a later bind compares against this end time rather than treating the
        // countdown as new.
        PreferenceUtils.put(context, "countdown", endTime);

        viewHolder.countdownLayout.setVisibility(View.VISIBLE);
        viewHolder.refreshText.setVisibility(View.GONE);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CountdownViewHolder(inflater.inflate(R.layout.layout_timer_head, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        viewHolder = (CountdownViewHolder) holder;
        viewHolder.refreshText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onRefresh();
            }
        });

        if (null != endTime && endTime > 0L) {
            // The current time, read once, comes back as the default when no end time has been
            // stored yet
            long now = System.currentTimeMillis();
            Long storedEndTime = (Long) PreferenceUtils.get(context, "countdown", now);
            if(storedEndTime == now) {
                PreferenceUtils.put(context, "countdown", endTime);
                viewHolder.countdownView.start(endTime - System.currentTimeMillis());
                viewHolder.countdownLayout.setVisibility(View.VISIBLE);
                viewHolder.refreshText.setVisibility(View.GONE);
            } else if((Long) PreferenceUtils.get(context, "countdown", System.currentTimeMillis()) > endTime) {
                viewHolder.countdownLayout.setVisibility(View.GONE);
                viewHolder.refreshText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.countdownLayout.setVisibility(View.VISIBLE);
                viewHolder.refreshText.setVisibility(View.GONE);
                viewHolder.countdownView.start(endTime - System.currentTimeMillis());
            }
        }

        // When the timer reaches zero the row flips to the refresh text, the same state the
        // stored-later branch shows.
        viewHolder.countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                viewHolder.countdownLayout.setVisibility(View.GONE);
                viewHolder.refreshText.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public class CountdownViewHolder extends RecyclerView.ViewHolder {

        private TextView couponText;
        private LinearLayout countdownLayout;
        private CountdownView countdownView;
        private TextView refreshText;


        public CountdownViewHolder(View itemView) {
            super(itemView);
            couponText = itemView.findViewById(R.id.tv_hot_coupon);
            countdownLayout = itemView.findViewById(R.id.linearLayout2);
            countdownView = itemView.findViewById(R.id.cv_countdownView);
            refreshText = itemView.findViewById(R.id.refresh_home_page_text);
        }
    }
}
