/*
 * Shows coupon beans as rows in one vlayout section, laid out by the LayoutHelper the caller
 * passes in. setCoupons replaces the list and rebinds the whole section. onBindViewHolder reads
 * one bean per position and fills the title, the image, a struck-through original price, the
 * current price, and a coupon label whose form depends on the coupon type. Taps and long presses
 * are passed, with the holder's position, to the listeners given through the two setters; the
 * handlers call those listeners directly, so both should be set before rows can be touched.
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
import com.bumptech.glide.Glide;
import com.renlevio.shengqian.R;
import com.renlevio.shengqian.bean.CommonCouponBean;

import java.util.ArrayList;
import java.util.List;

public class BrowseRecordAdapter2 extends DelegateAdapter.Adapter {
    private OnItemClickListener2 itemClickListener;
    private OnItemLongClickListener longClickListener;
    /**
     * Starts empty, so getItemCount reports 0 until setCoupons is called.
     */
    private List<CommonCouponBean.DatabodyBean.CouponsBean> coupons = new ArrayList<>();
    private LayoutInflater inflater;
    private LayoutHelper layoutHelper;
    public Context context;

    public BrowseRecordAdapter2(Context context, LayoutHelper layoutHelper) {
        inflater = LayoutInflater.from(context);
        this.layoutHelper = layoutHelper;
        this.context = context;
    }

    /**
     * Keeps the caller's list reference itself, so later edits to that list appear on the next
     * bind; notifyDataSetChanged rebinds every row instead of reporting single changes.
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
        // Inflating with the parent but attachToRoot false gives the row layout params from the
        // RecyclerView, and RecyclerView attaches the view itself.
        return new BrowseRecordViewHolder(inflater.inflate(R.layout.browse_record_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        BrowseRecordViewHolder holder = (BrowseRecordViewHolder) viewHolder;
        CommonCouponBean.DatabodyBean.CouponsBean bean = coupons.get(position);
        // A null entry leaves every view showing whatever the recycled holder last displayed.
        if (bean != null) {
            // A null name clears the title.
            holder.titleText.setText(bean.getItemName());
            Glide.with(context).asDrawable().load(bean.getImageUrl()).into(holder.image);
            // String concatenation turns a null price into the text "¥null" rather than throwing.
            holder.originPriceText.setText("¥" + bean.getOriginPrice());
            holder.discountPriceText.setText("¥ " + bean.getPrice());
            // An empty coupon type shows the coupon amount as if it were type "1", with no expiry
            // text. This check also keeps null out of the string switch.
            holder.expiryText.setText("");
            if (TextUtils.isEmpty(bean.getCouponType())) {
                holder.couponPriceText.setText(bean.getCouponPrice() + "元券");
            } else {
                // "1" shows the amount and end date, for example "有效期至: " plus the end time. "2"
                // shows a discount such as "8折" and no expiry text.
                switch (bean.getCouponType()) {
                    // This is the only branch that refills expiryText, which is why the text is
                    // emptied before the type check.
                    case "1":
                        holder.couponPriceText.setText(bean.getCouponPrice() + "元券");
                        holder.expiryText.setText("有效期至: " + bean.getEndTime());
                        break;
                    // A type other than "1" or "2" matches no case and leaves couponPriceText as
                    // the recycled row had it.
                    case "2":
                        holder.couponPriceText.setText(bean.getDiscount() + "折");
                        break;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    /**
     * Looks up the six views once, when the holder is created, so each bind only sets their
     * content.
     */
    public class BrowseRecordViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public ImageView image;
        public TextView originPriceText;
        public TextView expiryText;
        public TextView discountPriceText;
        public TextView couponPriceText;

        public BrowseRecordViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.goods_title);
            image = itemView.findViewById(R.id.goods_imageview);
            originPriceText = itemView.findViewById(R.id.origin_price_view);
            expiryText = itemView.findViewById(R.id.expiry_date);
            discountPriceText = itemView.findViewById(R.id.discount_price_view);
            couponPriceText = itemView.findViewById(R.id.coupon_price_view);
            // setFlags replaces the paint's flags with anti-aliasing plus strike-through, so the
            // original price is always drawn crossed out.
            originPriceText.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            // The listeners are attached once per holder, not on every bind. getPosition is read
            // at click time, so a recycled holder reports the row it shows now.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(view, getPosition());
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Returning true consumes the long press, so no ordinary click is delivered
                    // after it.
                    longClickListener.onItemLongClick(view, getPosition());
                    return true;
                }
            });
        }
    }

    public interface OnItemClickListener2 {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener2 itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    public void setOnItemLongClickListener(OnItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }
}
