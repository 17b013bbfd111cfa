/*
 * Lists browsing-history coupons in a plain RecyclerView, grouped under day headers. setRecords
 * swaps the list and redraws it. Each bind compares the coupon's end time, parsed by DateUtil,
 * with the current clock. An expired coupon is greyed out and loses its coupon tag and tap action,
 * while a live one shows its coupon or discount and opens the item detail screen through the host
 * BaseActivity. A day header appears where a record's formatted read time differs from the one
 * above it, and a long press reports the row's position to the registered listener.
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

import com.renlevio.shengqian.GlideApp;
import com.renlevio.shengqian.R;
import com.renlevio.shengqian.base.BaseActivity;
import com.renlevio.shengqian.bean.BrowseRecordBean;
import com.renlevio.shengqian.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class BrowseRecordAdapter extends RecyclerView.Adapter {

  private Context context;

  private List<BrowseRecordBean.DatabodyBean.CouponsBean> records = new ArrayList<>();
  /**
   * Receives long presses from every row, expired or live. It must be set before any row is
   * long-pressed, because onLongClick calls it directly.
   */
  private OnItemLongClickListener listener;

  public void setOnItemLongClickListener(OnItemLongClickListener listener) {
    this.listener = listener;
  }

  public BrowseRecordAdapter(Context context) {
    this.context = context;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.browse_record_item, parent, false);
    return new BrowseRecordViewHolder(view);
  }

  /**
   * Stored without copying, and it must not be null because getItemCount calls size on it.
   */
  public void setRecords(List<BrowseRecordBean.DatabodyBean.CouponsBean> records) {
    this.records = records;
    notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

    BrowseRecordViewHolder viewHolder = (BrowseRecordViewHolder) holder;

    BrowseRecordBean.DatabodyBean.CouponsBean bean = records.get(position);

    viewHolder.titleView.setText(bean.getItemName());
    GlideApp.with(context).asDrawable().load(bean.getImageUrl())
        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)
        .into(viewHolder.imageView);
    viewHolder.originPriceView.setText("¥" + bean.getOriginPrice());
    viewHolder.discountPriceView.setText("¥" + bean.getPrice());
    // The parsed end time is compared with System.currentTimeMillis, so it is read as epoch
    // milliseconds. A coupon whose end time equals the current moment still counts as live.
    if (System.currentTimeMillis() > DateUtil.parseDate(bean.getEndTime())) {
      viewHolder.expiryView.setText("已过期");
      viewHolder.couponPriceView.setVisibility(View.GONE);
      // Both branches set the price colour, the overlay visibility and the click listener, so a
      // recycled row never keeps the state of the other branch.
      viewHolder.discountPriceView.setTextColor(context.getResources().getColor(R.color.color_999999));
      viewHolder.expireBgView.setVisibility(View.VISIBLE);
      // A recycled row drops the click listener an earlier bind attached, so the tap opens nothing.
      viewHolder.itemView.setOnClickListener(null);
    } else {
      // Shown again here because the expired branch may have hidden it on an earlier bind of this
      // row.
      viewHolder.couponPriceView.setVisibility(View.VISIBLE);
      // A null or empty coupon type shows the coupon amount. The "有效期至" expiry line is written
      // only for type "1"; other types clear what an earlier bind wrote there.
      viewHolder.expiryView.setText("");
      if (TextUtils.isEmpty(bean.getCouponType())) {
        viewHolder.couponPriceView.setText(bean.getCouponPrice() + "元券");
      } else {
        switch (bean.getCouponType()) {
          case "1":
            viewHolder.couponPriceView.setText(bean.getCouponPrice() + "元券");
            viewHolder.expiryView.setText("有效期至: " + bean.getEndTime());
            break;
          case "2":
            viewHolder.couponPriceView.setText(bean.getDiscount() + "折");
            break;
        }
      }
      // Restores the red price colour that the expired branch may have greyed out on this recycled
      // row.
      viewHolder.discountPriceView.setTextColor(context.getResources().getColor(R.color.color_ef422d));
      viewHolder.expireBgView.setVisibility(View.GONE);
      viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          ((BaseActivity)context).startItemDetailActivity(records.get(position).getItemId());
        }
      });
    }
    // the date header is shown only on the first record of each day
    String formatDate = DateUtil.formatDate(context, bean.getReadTime());
    // The first row always gets a header. For example, with read times formatting as today, today
    // and yesterday, rows 0 and 2 show a header and row 1 hides it.
    if(position == 0) {
      viewHolder.dateView.setVisibility(View.VISIBLE);
    } else if (TextUtils.equals(formatDate, DateUtil.formatDate(context, records.get(position - 1).getReadTime()))) {
      viewHolder.dateView.setVisibility(View.GONE);
    } else {
      viewHolder.dateView.setVisibility(View.VISIBLE);
    }
    viewHolder.dateView.setText(formatDate);
    // Returning true consumes the long press, so the row's click listener does not also fire.
    viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        listener.onItemLongClick(v, position);
        return true;
      }
    });
  }

  @Override
  public int getItemCount() {
    return records.size();
  }

  public class BrowseRecordViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public ImageView imageView;
    public TextView originPriceView;
    public TextView expiryView;
    public TextView discountPriceView;
    public TextView dateView;
    public TextView couponPriceView;
    public ImageView expireBgView;

    public BrowseRecordViewHolder(View itemView) {
      super(itemView);
      titleView = itemView.findViewById(R.id.goods_title);
      imageView = itemView.findViewById(R.id.goods_imageview);
      originPriceView = itemView.findViewById(R.id.origin_price_view);
      expiryView = itemView.findViewById(R.id.expiry_date);
      discountPriceView = itemView.findViewById(R.id.discount_price_view);
      dateView = itemView.findViewById(R.id.date_textview);
      couponPriceView = itemView.findViewById(R.id.coupon_price_view);
      expireBgView = itemView.findViewById(R.id.goods_expire_bg);
      // Strikes through the original price. ANTI_ALIAS_FLAG is included because setFlags replaces
      // every existing paint flag.
      originPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
  }

  /**
   * Long-press callback; position is the adapter position captured when the row was bound.
   */
  public interface OnItemLongClickListener{
    void onItemLongClick(View view, int position);
  }
}
