/*
 * Supplies rows of participating users as one vlayout DelegateAdapter section, laid out by the
 * LayoutHelper given to the constructor. setUsers replaces the list and redraws. Each bind shows
 * the avatar through Glide with a default avatar image, the nickname, the creation time formatted
 * by DateUtil.formatDateTimeWithSeconds, and the participation count. MyViewHolder receives its
 * four view fields from ButterKnife at creation.
 */
package com.renlevio.shengqian.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renlevio.shengqian.GlideApp;
import com.renlevio.shengqian.R;
import com.renlevio.shengqian.bean.OnePartinUserBean;
import com.renlevio.shengqian.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class HorizontalPartinUserAdapter extends DelegateAdapter.Adapter {
    public Context context;
    private LayoutHelper layoutHelper;
    private LayoutInflater inflater;
    /**
     * The list starts empty, so the section has no rows until setUsers runs.
     */
    private List<OnePartinUserBean.DatabodyBean.OneUser> users = new ArrayList<>();

    public HorizontalPartinUserAdapter(Context context, LayoutHelper layoutHelper) {
        this.inflater = LayoutInflater.from(context);
        this.layoutHelper = layoutHelper;
        this.context = context;
    }

    /**
     * Stores the caller's list itself, not a copy, and redraws every row; passing null makes
     * getItemCount throw.
     */
    public void setUsers(List<OnePartinUserBean.DatabodyBean.OneUser> users) {
        this.users = users;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.item_partin_user, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        OnePartinUserBean.DatabodyBean.OneUser oneUser = users.get(position);
        // A null user returns early, so the row keeps its previous contents.
        if (oneUser == null)
            return;
        // Glide runs on the application context, so the load follows the app's lifecycle;
        // ic_user_avatar is shown while loading and on error.
        GlideApp.with(context.getApplicationContext()).load(oneUser.getAvatar()).diskCacheStrategy(DiskCacheStrategy.NONE).onlyRetrieveFromCache(true).
                error(R.drawable.ic_user_avatar).placeholder(R.drawable.ic_user_avatar).dontAnimate()
                .into(viewHolder.ivAvatarView);
        viewHolder.tvPartinName.setText(oneUser.getNickname());
        viewHolder.tvPartinTime.setText(DateUtil.formatDateTimeWithSeconds(oneUser.getCreateTime()));
        // The count gets the suffix "人次", so times 3 shows "3人次".
        viewHolder.tvPartinPerson.setText(oneUser.getTimes()+"人次");
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.avatar_view)
        ImageView ivAvatarView;
        @BindView(R.id.tv_partin_name)
        TextView tvPartinName;
        @BindView(R.id.tv_partin_time)
        TextView tvPartinTime;
        @BindView(R.id.tv_partin_person)
        TextView tvPartinPerson;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor sets all four @BindView fields before onBindViewHolder
            // reads them.
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * item click interface
     */
    public interface OnItemClickListener2 {
        void onItemClick(View view, int position);
    }

    private HorizontalPartinUserAdapter.OnItemClickListener2 itemClickListener;

    public void setOnItemClickListener(HorizontalPartinUserAdapter.OnItemClickListener2 itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * item long click interface
     */
    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    private HorizontalPartinUserAdapter.OnItemLongClickListener itemLongClickListener;

    public void setOnItemLongClickListener(HorizontalPartinUserAdapter.OnItemLongClickListener onItemLongClickListener) {
        this.itemLongClickListener = onItemLongClickListener;
    }
}
