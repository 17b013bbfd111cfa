/*
 * Lists participating users as a vlayout DelegateAdapter section. Each row shows an avatar, a
 * nickname and an entry count with the 人次 suffix. setUsers swaps in the list and redraws.
 * ButterKnife attaches the holder's views when each holder is built. A click listener can be
 * stored through setOnItemClickListener.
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

import java.util.ArrayList;
import java.util.List;

/**
 * 参与用户的adapter
 */
public class VerticalPartInUserAdapter extends DelegateAdapter.Adapter {
    public Context context;
    private LayoutHelper layoutHelper;
    private LayoutInflater inflater;
    /**
     * Starts empty, so the section shows no rows before setUsers is called.
     */
    private List<OnePartinUserBean.DatabodyBean.OneUser> users = new ArrayList<>();

    public VerticalPartInUserAdapter(Context context, LayoutHelper layoutHelper) {
        inflater = LayoutInflater.from(context);
        this.layoutHelper = layoutHelper;
        this.context = context;
    }

    /**
     * Keeps the caller's list itself and redraws every row.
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
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        OnePartinUserBean.DatabodyBean.OneUser user = users.get(position);
        // A null user sets nothing, so that row keeps what its holder last showed.
        if (user != null) {
            // Avatars come only from Glide's existing cache, because network fetching is disabled.
            // A miss shows ic_user_avatar, which doubles as the placeholder.
            GlideApp.with(context.getApplicationContext())
                    .load(user.getAvatar())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .onlyRetrieveFromCache(true)
                    .error(R.drawable.ic_user_avatar)
                    .placeholder(R.drawable.ic_user_avatar)
                    .dontAnimate()
                    .into(myViewHolder.ivAvatarView);
            myViewHolder.tvPartinName.setText(user.getNickname());
            // The count is concatenated with the suffix. For example, times of 3 reads 3人次.
            myViewHolder.tvPartinPerson.setText(user.getTimes()+"人次");
        }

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
            // Fills the four @BindView fields through the matching _ViewBinding class. A missing
            // id throws here, when the holder is created.
            ButterKnife.bind(this, itemView);
        }

    }


    public interface OnItemClickListener2 {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener2 onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener2 onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
