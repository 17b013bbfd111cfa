/*
 * Shows the trial-item header as a single vlayout row: an image banner, the title, the trial
 * price, the struck-through original price, a countdown and participation progress. Callers set
 * the item through setShopDetail and the countdown span through setCountdownTime. Each setter
 * rebinds the row, and binding does nothing until an item has been set. The rules link opens
 * RuleDetailActivity through the hosting BaseActivity.
 */
package com.renlevio.shengqian.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renlevio.shengqian.R;
import com.renlevio.shengqian.base.BaseActivity;
import com.renlevio.shengqian.bean.ItemOneTestDetailByIdBean;
import com.renlevio.shengqian.ui.activity.BusinessActivity;
import com.renlevio.shengqian.ui.activity.RuleDetailActivity;
import com.renlevio.shengqian.util.GlideImageLoader;
import com.youth.banner.Banner;

public class ItemOneTestDetailAdapter extends DelegateAdapter.Adapter implements View.OnClickListener {

    private Context context;
    private LayoutHelper layoutHelper;
    private LayoutInflater inflater;
    /**
     * It is null until setShopDetail is called, and binding skips every view while it is null.
     */
    private ItemOneTestDetailByIdBean.DatabodyBean.ShopDetailBean shopDetail;
    private ItemOneTestClickListener clickListener;
    /**
     * The field starts at 0, so before setCountdownTime is called, statuses 0 and 2 hand a zero
     * span to the countdown.
     */
    private long countdownTime;

    public void setOnItemClickListener(ItemOneTestClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public ItemOneTestDetailAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        inflater = LayoutInflater.from(context);
    }

    public void setShopDetail(ItemOneTestDetailByIdBean.DatabodyBean.ShopDetailBean shopDetail) {
        this.shopDetail = shopDetail;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated with a null root, so the layout_ attributes on its root element
        // are not applied.
        return new ItemDetailHolder(inflater.inflate(R.layout.fragment_one_test_info, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemDetailHolder itemDetailHolder = (ItemDetailHolder) holder;
        if (shopDetail != null) {
            itemDetailHolder.title.setText(shopDetail.getTitle());
            itemDetailHolder.nowPrice.setText(shopDetail.getPrice());
            itemDetailHolder.priceLabel.setText("试用价");
            itemDetailHolder.originPrice.setText("原价 ¥" + shopDetail.getOriginalPrice());
            // The banner is set up only when the icon list exists; otherwise it keeps the images
            // it already had.
            if (shopDetail.getIconList() != null) {
                itemDetailHolder.banner.setImages(shopDetail.getIconList())
                        .setImageLoader(new GlideImageLoader())
                        .start();
            }
            // Statuses 0 and 2 each pass the end time to the countdown. For any other status it is
            // passed only while countdownTime is still 0.
            if (shopDetail.getActivityStatus() == 0) {
                // updateShow displays the span without ticking, whereas the status-2 branch calls
                // start, which runs the countdown.
                itemDetailHolder.countdownView.updateShow(countdownTime);
            } else if (shopDetail.getActivityStatus() == 2) {
                itemDetailHolder.countdownView.start(countdownTime);
            } else {
                // For other statuses a non-zero span is not shown, so the view keeps what an
                // earlier bind put there.
                if (countdownTime == 0) {
                    itemDetailHolder.countdownView.updateShow(countdownTime);
                }
            }

            // The share of joined users out of the total, as a percentage. It stays 0 when the
            // total is 0, which avoids dividing by zero. For example, 45 joined out of 60 gives
            // 75.0.
            float percent = 0f;
            if (shopDetail.getTotalCount() != 0) {
                percent = ((float) shopDetail.getJoinUserCount()) / ((float) shopDetail.getTotalCount()) * 100;
            }
            // The bar uses raw counts, not the percentage; with a total of 0 its maximum is 0.
            itemDetailHolder.progressBar.setMax(shopDetail.getTotalCount());
            itemDetailHolder.progressBar.setProgress(shopDetail.getJoinUserCount());
            // At 100 or above (all places taken, or more joiners than the total), the count text
            // becomes the draw-is-coming notice and the percentage is hidden. A total of 0 keeps
            // percent at 0, so that case shows 0%.
            if (percent < 100) {
                itemDetailHolder.personCount.setText(shopDetail.getJoinUserCount() + "人已参与");
                itemDetailHolder.percentage.setVisibility(View.VISIBLE);
                // "%.0f" rounds to a whole number; for example, 2 joined out of 3 gives 66.67,
                // which is shown as 67%.
                itemDetailHolder.percentage.setText(String.format("%.0f", percent) + "%");
            } else {
                itemDetailHolder.personCount.setText("即将开奖");
                itemDetailHolder.percentage.setVisibility(View.GONE);
            }

            // The cast needs context to be a BaseActivity and throws at tap time otherwise.
            itemDetailHolder.rules.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((BaseActivity) context).openActivityWithAnimation(RuleDetailActivity.class, true);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // There is always exactly one row.
        return 1;
    }

    /**
     * Span in ms handed to the countdown. Setting it rebinds the row, and 0 counts as not set in the
     * status check above.
     */
    public void setCountdownTime(long countdownTime) {
        this.countdownTime = countdownTime;
        notifyDataSetChanged();
    }

    public class ItemDetailHolder extends BaseViewHolder {
        private TextView nowPrice, title, originPrice, priceLabel, rules, personCount, percentage;
        private ImageView shopIcon;
        private Banner banner;
        private ProgressBar progressBar;
        private CountdownView countdownView;

        public ItemDetailHolder(View view) {
            super(view);
            banner = view.findViewById(R.id.banner_goods_item);
            shopIcon = view.findViewById(R.id.iv_shop_from);
            title = view.findViewById(R.id.tv_item_detail_name);
            originPrice = view.findViewById(R.id.tv_origin_price);
            priceLabel = view.findViewById(R.id.tv_coupon_type);
            nowPrice = view.findViewById(R.id.tv_item_now_price);
            // itemView is the same view as the constructor argument once super has run.
            countdownView = itemView.findViewById(R.id.cv_countdownView);
            progressBar = view.findViewById(R.id.progress_down_bar);
            personCount = view.findViewById(R.id.tv_person_num);
            percentage = view.findViewById(R.id.tv_percentage);
            rules = view.findViewById(R.id.tv_rules);
            // The strike-through and anti-alias flags are set once per holder; binding changes
            // only the text.
            originPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }

    }

    @Override
    public void onClick(View view) {
        // Opens BusinessActivity without any extras.
        context.startActivity(new Intent(context, BusinessActivity.class));
    }


    public interface ItemOneTestClickListener {
        void onItemClick(View view);
    }
}
