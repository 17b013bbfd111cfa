/*
 * Binds coupon beans to layout_9k9_item rows in a vlayout section. Each row shows the name, the
 * image, a struck-through original price labelled by seller type, the monthly sales and the price.
 * setCoupons swaps the list and rebinds the section. A tap casts the Context to BaseActivity and
 * opens the item's detail screen by item id, so the adapter has to be built with a BaseActivity.
 */
package com.renlevio.shengqian.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.renlevio.shengqian.GlideApp;
import com.renlevio.shengqian.R;
import com.renlevio.shengqian.base.BaseActivity;
import com.renlevio.shengqian.bean.CommonCouponBean;

import java.util.ArrayList;
import java.util.List;

public class CommonCouponAdapter3 extends DelegateAdapter.Adapter {
    /**
     * Starts empty, so the section has no rows until setCoupons is called.
     */
    private List<CommonCouponBean.DatabodyBean.CouponsBean> coupons = new ArrayList<>();
    private OnItemClickListener2 listener;
    private LayoutInflater inflater;
    private LayoutHelper layoutHelper;
    public Context context;

    public CommonCouponAdapter3(Context context, LayoutHelper layoutHelper) {
        inflater = LayoutInflater.from(context);
        this.layoutHelper = layoutHelper;
        this.context = context;
    }

    /**
     * Stores the caller's list reference and rebinds every row.
     */
    public void setCoupons(List<CommonCouponBean.DatabodyBean.CouponsBean> coupons) {
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommonCouponViewHolder(inflater.inflate(R.layout.layout_9k9_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        CommonCouponViewHolder holder = (CommonCouponViewHolder) viewHolder;
        CommonCouponBean.DatabodyBean.CouponsBean bean = coupons.get(position);
        holder.titleText.setText(bean.getItemName());
        // The disk-cache strategy is left to Glide's automatic choice for each image source.
        GlideApp.with(context).asDrawable().load(bean.getImageUrl()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC).into(holder.image);
        // An empty seller type is labelled 淘宝价, the same as "0". This check also keeps null out of
        // the string switch, which would throw a NullPointerException.
        if (TextUtils.isEmpty(bean.getSellerType())) {
            holder.originPriceText.setText("淘宝价 ¥" + bean.getOriginPrice());
        } else {
            switch (bean.getSellerType()) {
                case "0":
                    holder.originPriceText.setText("淘宝价 ¥" + bean.getOriginPrice());
                    break;
                // Any other seller type matches no case and leaves originPriceText holding the
                // previous row's text.
                case "1":
                    holder.originPriceText.setText("天猫价 ¥" + bean.getOriginPrice());
                    break;
            }
        }
        holder.salesText.setText("月销 " + bean.getSaleCount());
        holder.priceText.setText("¥ " + bean.getPrice());

        // A new listener is set on every bind. It captures the position as bound and reads the
        // item id from the list when the row is tapped, so it uses whichever bean sits at that
        // index at that moment.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) context).startItemDetailActivity(coupons.get(position).getItemId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    public class CommonCouponViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public ImageView image;
        public TextView originPriceText;
        public TextView salesText;
        public TextView priceText;

        public CommonCouponViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_goods_name);
            image = itemView.findViewById(R.id.iv_normal_image);
            originPriceText = itemView.findViewById(R.id.origin_price_view);
            salesText = itemView.findViewById(R.id.sale_count_view);
            priceText = itemView.findViewById(R.id.price_view);
            // setFlags replaces the paint flags, so the original price is always drawn with a
            // strike-through line.
            originPriceText.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener2 {
        void onItemClick(View view, int position);
    }
}
