/*
 * Supplies one countdown row as a section of a vlayout DelegateAdapter, placed by the LayoutHelper
 * given at construction. The owner pushes new values through setCountdown, which stores them and
 * triggers a rebind. onBindViewHolder then hands the stored time to the row's CountdownView.
 */
package com.renlevio.shengqian.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.renlevio.shengqian.R;

/**
 * Single-row countdown for a drawing, driven by a time in ms and a stopped flag that setCountdown
 * supplies.
 */
public class DrawingTimeAdapter extends DelegateAdapter.Adapter {

    private Context context;
    private LayoutInflater inflater;
    private LayoutHelper layoutHelper;

    /**
     * countdownTime stays 0 and stopped stays false until setCountdown runs, so a bind before then
     * calls start with 0.
     */
    private long countdownTime;
    private boolean stopped;

    public DrawingTimeAdapter(Context context, LayoutHelper layoutHelper) {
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
        return new DrawingTimeHolder(inflater.inflate(R.layout.layout_drawing_time, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DrawingTimeHolder drawingTimeHolder = (DrawingTimeHolder) holder;
        // The stopped flag chooses which of the two countdown calls receives countdownTime. Both
        // receive the same value.
        if (stopped) {
            drawingTimeHolder.countdownView.updateShow(countdownTime);
        } else {
            drawingTimeHolder.countdownView.start(countdownTime);
        }
    }

    @Override
    public int getItemCount() {
        // Always one row, even before any countdown is set.
        return 1;
    }

    /**
     * Both values are stored before notifyDataSetChanged, so the rebind it triggers reads the new
     * pair. For example, setCountdown(60000, true) leads to updateShow(60000).
     */
    public void setCountdown(long countdownTime, boolean stopped) {
        this.countdownTime = countdownTime;
        this.stopped = stopped;
        notifyDataSetChanged();
    }

    /**
     * Caches the CountdownView found in the inflated row.
     */
    public class DrawingTimeHolder extends RecyclerView.ViewHolder {

        private CountdownView countdownView;

        public DrawingTimeHolder(View itemView) {
            super(itemView);
            countdownView = itemView.findViewById(R.id.cv_countdownView);
        }
    }
}
