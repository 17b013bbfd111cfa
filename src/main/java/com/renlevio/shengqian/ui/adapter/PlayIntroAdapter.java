/*
 * Supplies a single row in a vlayout section that holds a rules link and a TipView of winner
 * messages. setRewardUsers turns each reward user into an HTML-styled line with the phone and
 * product name, appends it to tips and rebinds. onBindViewHolder hands tips to the TipView only
 * once the list has entries. The rules link casts the Context to BaseActivity and opens
 * RuleDetailActivity.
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
import com.renlevio.shengqian.base.BaseActivity;
import com.renlevio.shengqian.bean.RuleBean;
import com.renlevio.shengqian.bean.UserRewardBean;
import com.renlevio.shengqian.ui.activity.RuleDetailActivity;
import com.renlevio.shengqian.ui.view.TipView;

import java.util.ArrayList;
import java.util.List;

public class PlayIntroAdapter extends DelegateAdapter.Adapter {

    private Context context;
    /**
     * Only ever grows: each setRewardUsers call appends its lines, so two calls show both batches
     * together.
     */
    private List<String> tips = new ArrayList<>();
    private List<UserRewardBean.DatabodyBean.RewardUserBean> rewardUsers;
    private LayoutHelper layoutHelper;
    private LayoutInflater inflater;
    private RuleBean rule;

    public PlayIntroAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlayIntroViewHolder(inflater.inflate(R.layout.layout_play_introduce, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PlayIntroViewHolder viewHolder = (PlayIntroViewHolder) holder;

        // With no tips yet, setTipList is skipped and the TipView keeps whatever it showed before.
        if (tips.size() > 0) {
            viewHolder.tipView.setTipList(tips);
        }
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, whether or not any tips or rule have arrived.
        return 1;
    }

    public void setRule(RuleBean rule) {
        this.rule = rule;
        notifyDataSetChanged();
    }

    public void setRewardUsers(List<UserRewardBean.DatabodyBean.RewardUserBean> rewardUsers) {
        this.rewardUsers = rewardUsers;
        for (UserRewardBean.DatabodyBean.RewardUserBean bean : rewardUsers
                ) {
            // Each line wraps the phone and the product name in font tags of one fixed color. For
            // example, phone P and product X give 恭喜用户<font color='…'>P</font>获得<font
            // color='…'>X</font>五年使用权.
            tips.add("恭喜用户" +
                    "<font " +
                    "color='" + "#FF2220" + "'>" +
                    bean.getPhone() +
                    "</font>获得" +
                    "<font " +
                    "color='" + "#FF2220" + "'>" +
                    bean.getProductName() +
                    "</font>五年使用权");
        }

        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so changes the caller makes appear at the next bind.
     */
    public List<String> getTips() {
        return tips;
    }

    public class PlayIntroViewHolder extends RecyclerView.ViewHolder {

        private TextView rulesText;
        private TipView tipView;

        public PlayIntroViewHolder(View itemView) {
            super(itemView);
            rulesText = itemView.findViewById(R.id.tv_see_rules);
            tipView = itemView.findViewById(R.id.tip_view);
            // The click listener is attached once, when the holder is created, because the target
            // screen does not depend on the position.
            rulesText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((BaseActivity) context).openActivityWithAnimation(RuleDetailActivity.class, true);
                }
            });
        }
    }
}
