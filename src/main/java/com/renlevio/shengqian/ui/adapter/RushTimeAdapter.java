/*
 * Lists rush-sale time segments as selectable rows and reports selection and segment end to a
 * listener. setSegments replaces the list, records when it did so and resets the selection to the
 * first row. Each bind labels a segment by comparing its start and end with the clock, and
 * highlights the row at selectedPosition. A tap moves the selection, tells the listener the
 * segment's id, start and end, and rebinds every row so that only one stays highlighted.
 */
package com.renlevio.shengqian.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renlevio.shengqian.R;
import com.renlevio.shengqian.bean.SegmentBean;

import java.util.ArrayList;
import java.util.List;

public class RushTimeAdapter extends RecyclerView.Adapter {

    private OnSegmentSelectedListener listener;
    private List<SegmentBean.DatabodyBean.SegmentsBean> segments;

    /**
     * Index of the highlighted row; it is 0 on a new adapter and after each setSegments.
     */
    private int selectedPosition;
    /**
     * When setSegments was last called.
     */
    private long segmentsTime;

    private Context context;

    public RushTimeAdapter(Context context) {
        this.segments = new ArrayList<>();
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rush_time_item, parent, false);
        return new RushTimeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RushTimeViewHolder viewHolder = (RushTimeViewHolder) holder;
        // Example: the list is set at 1000, a segment ends at 1500, and the bind runs at 2000.
        // Since 1500 <= 2000 and 1500 > 1000, onRushEnd fires. Had the list been set at 1600, the
        // row would bind normally.
        long currentTime = System.currentTimeMillis();
        // For a segment that has ended since the list was set, the listener is told and the rest
        // of this row's binding is skipped. Without a listener, or for a segment that had already
        // ended when the list came (a reload would bring it back again), the row binds normally.
        if (segments.get(position).getEndTime() <= currentTime && segments.get(position).getEndTime() > segmentsTime && null != listener) {
            listener.onRushEnd();
            return;
        }

        // A segment that has not started shows the tomorrow label when its status is -1 and the
        // starting-soon label otherwise; any started segment gets the rushing label.
        if (segments.get(position).getStartTime() > currentTime) {
            if (segments.get(position).getStatus() == -1) {
                viewHolder.progressView.setText(R.string.tomorrow_start);
            } else {
                viewHolder.progressView.setText(R.string.soon_to_start);
            }
        } else {
            viewHolder.progressView.setText(R.string.rushing);
        }

        viewHolder.timeView.setText(segments.get(position).getTime());
        // Colours are set in both branches because a recycled view keeps the look of its previous
        // row.
        if (selectedPosition == position) {
            viewHolder.itemRoot.setBackgroundResource(R.drawable.ic_rush_bg);
            viewHolder.timeView.setTextColor(Color.WHITE);
            viewHolder.progressView.setTextColor(Color.WHITE);
        } else {
            viewHolder.itemRoot.setBackgroundColor(Color.TRANSPARENT);
            viewHolder.timeView.setTextColor(context.getResources().getColor(R.color.color_666666));
            viewHolder.progressView.setTextColor(context.getResources().getColor(R.color.color_999999));
        }

        viewHolder.itemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = position;
                // The listener is optional here; without it the selection still moves and the rows
                // still rebind.
                if (null != listener) {
                    listener.onSegmentSelected(segments.get(position).getSegmentId(), segments.get(position).getStartTime(), segments.get(position).getEndTime());
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return segments.size();
    }

    public class RushTimeViewHolder extends RecyclerView.ViewHolder {

        TextView timeView;
        TextView progressView;
        View itemRoot;
        public RushTimeViewHolder(View itemView) {
            super(itemView);
            itemRoot = itemView;
            timeView = itemView.findViewById(R.id.tv_time);
            progressView = itemView.findViewById(R.id.tv_progress);
        }
    }

    /**
     * Replaces the list reference and stamps segmentsTime, so segments that have already ended by
     * now never trigger onRushEnd.
     */
    public void setSegments(List<SegmentBean.DatabodyBean.SegmentsBean> segments) {
        this.segments = segments;
        segmentsTime = System.currentTimeMillis();
        selectedPosition = 0;
        notifyDataSetChanged();
    }

    public void setOnSegmentSelectedListener(OnSegmentSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnSegmentSelectedListener {
        void onSegmentSelected(long segmentId, long segmentStart, long segmentEnd);

        void onRushEnd();
    }
}
