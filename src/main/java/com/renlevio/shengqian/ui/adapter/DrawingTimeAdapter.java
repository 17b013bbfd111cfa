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
 * Single-row countdown for a drawing, driven by an end time and an ended flag that setCountdown
 * supplies.
 */
public class DrawingTimeAdapter extends DelegateAdapter.Adapter {

    private Context context;
    private LayoutInflater inflater;
    private LayoutHelper layoutHelper;

    /**
     * These stay at 0 and false until setCountdown is called, and the row binds with those
     * defaults.
     */
    private long endTime;
    private boolean ended;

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
        // The ended flag chooses which of the two countdown calls receives endTime. Both receive
        // the same value.
        if (ended) {
            drawingTimeHolder.countdownView.updateShow(endTime);
        } else {
            drawingTimeHolder.countdownView.start(endTime);
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public void setCountdown(long endTime, boolean ended) {
        this.endTime = endTime;
        this.ended = ended;
        // Rebinds the single row so the new values reach the countdown view.
        notifyDataSetChanged();
    }

    public class DrawingTimeHolder extends RecyclerView.ViewHolder {

        private CountdownView countdownView;

        public DrawingTimeHolder(View itemView) {
            super(itemView);
            countdownView = itemView.findViewById(R.id.cv_countdownView);
        }
    }
}
