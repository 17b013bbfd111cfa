/*
 * Fills a RecyclerView with a user's join records, one row per record, showing cover image, title,
 * participant counts, start time and a status line. setRecords swaps in a whole new list and
 * redraws. onCreateViewHolder inflates a row, and its holder looks up the child views once.
 * onBindViewHolder then fills those views from the record at the given position, showing the
 * winner's nickname and avatar only when the status is 1.
 */
package com.renlevio.shengqian.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlevio.shengqian.GlideApp;
import com.renlevio.shengqian.R;
import com.renlevio.shengqian.bean.UserJoinRecordBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class JoinRecordAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Starts empty, so getItemCount returns 0 before any setRecords call.
     */
    private List<UserJoinRecordBean.DatabodyBean.RecordListBean> records = new ArrayList<>();

    public JoinRecordAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself rather than a copy and redraws every row; the list must be
     * non-null because getItemCount calls size on it.
     */
    public void setRecords(List<UserJoinRecordBean.DatabodyBean.RecordListBean> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new JoinRecordViewHolder(LayoutInflater.from(context).inflate(R.layout.join_record_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        JoinRecordViewHolder holder = (JoinRecordViewHolder) viewHolder;
        UserJoinRecordBean.DatabodyBean.RecordListBean bean = records.get(position);

        GlideApp.with(context).asDrawable().load(bean.getCoverImg())
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)
                .into(holder.coverImage);

        // 已开奖
        if (bean.getStatus() == 1) {
            holder.userInfoLayout.setVisibility(View.VISIBLE);
            holder.nicknameText.setText(bean.getNickname());
            GlideApp.with(context).load(bean.getAvatar()).into(holder.avatarImage);
            holder.statusText.setText("已开奖");
            holder.statusText.setTextColor(context.getResources().getColor(R.color.color_333333));
        } else {
            // Both branches set visibility, text and colour, so a recycled holder last bound to a
            // drawn record doesn't keep its user info or grey status when reused for a pending
            // one.
            holder.userInfoLayout.setVisibility(View.GONE);
            holder.statusText.setText("等待开奖");
            holder.statusText.setTextColor(context.getResources().getColor(R.color.color_ff2220));
        }

        holder.titleText.setText(bean.getTitle());
        // For a joinUserCount of 12 this reads "共12人次参与试用抢购".
        holder.joinTotalCountText.setText("共" + bean.getJoinUserCount() + "人次参与试用抢购");
        holder.joinCountText.setText(bean.getJoinCount() + "人次");
        holder.startTimeText.setText("场次： " + formatTime(bean.getStartTime()));
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    /**
     * Treats ts as milliseconds since the epoch, as Date(long) does, and formats it in the
     * device's default time zone as year.month.day and a 24-hour hour:minute; a new formatter is
     * built on each call, so no formatter state is shared between calls.
     */
    public static String formatTime(long ts) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        return sdf.format(new Date(ts));
    }

    /**
     * Caches the row's child views so binding doesn't search the layout each time.
     */
    public class JoinRecordViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverImage;
        public TextView titleText;
        public TextView statusText;
        public TextView joinTotalCountText;
        public TextView joinCountText;
        public TextView startTimeText;
        public CircleImageView avatarImage;
        public TextView nicknameText;
        public View userInfoLayout;

        public JoinRecordViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.goods_imageview);
            titleText = itemView.findViewById(R.id.goods_title);
            joinTotalCountText = itemView.findViewById(R.id.tv_join_total_count);
            joinCountText = itemView.findViewById(R.id.tv_join_count);
            startTimeText = itemView.findViewById(R.id.tv_start_time);
            statusText = itemView.findViewById(R.id.tv_status);
            avatarImage = itemView.findViewById(R.id.avatar);
            nicknameText = itemView.findViewById(R.id.tv_user_name);
            userInfoLayout = itemView.findViewById(R.id.user_info_layout);
        }
    }
}
