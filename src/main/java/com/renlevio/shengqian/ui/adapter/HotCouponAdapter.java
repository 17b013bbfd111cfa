/*
 * Feeds a vlayout section of hot coupons, one layout_brand_item_list row each. setCoupons swaps
 * the list and redraws the section. Each bind loads the image with Glide and writes the coupon
 * title, item name, price and optional description. It also sets a tap that opens the item detail
 * screen through the host BaseActivity.
 */
package com.renlevio.shengqian.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView.ViewHolder;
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
import com.renlevio.shengqian.bean.HotCouponBean;

import java.util.ArrayList;
import java.util.List;

public class HotCouponAdapter extends DelegateAdapter.Adapter {

  private Context context;
  private LayoutHelper layoutHelper;
  private LayoutInflater inflater;
  /**
   * Empty until setCoupons, giving the section zero rows.
   */
  private List<HotCouponBean.DatabodyBean.CouponsBean> coupons = new ArrayList<>();

  public HotCouponAdapter(Context context, LayoutHelper layoutHelper) {
    this.context = context;
    this.layoutHelper = layoutHelper;
    inflater = LayoutInflater.from(context);
  }

  /**
   * Stored without copying, and it must not be null because getItemCount calls size on it.
   */
  public void setCoupons(List<HotCouponBean.DatabodyBean.CouponsBean> coupons) {
    this.coupons = coupons;
    notifyDataSetChanged();
  }

  @Override
  public LayoutHelper onCreateLayoutHelper() {
    return layoutHelper;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = inflater.inflate(R.layout.layout_brand_item_list, parent, false);
    return new HotCouponViewHolder(view);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, final int position) {
    HotCouponViewHolder viewHolder = (HotCouponViewHolder) holder;
    GlideApp.with(context).asDrawable().load(coupons.get(position).getImageUrl())
        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)
        .into(viewHolder.imageView);
    // The coupon title text comes straight from the bean, with no prefix or suffix added.
    viewHolder.couponView.setText(coupons.get(position).getCouponTitle());
    viewHolder.titleView.setText(coupons.get(position).getItemName());
    // The price gets a yuan sign and a space in front, so a price of 19.9 shows "¥ 19.9".
    viewHolder.priceView.setText("¥ " + coupons.get(position).getPrice());
    // The subtitle shows desc when it is non-empty. Otherwise it is cleared, so a reused row
    // shows none.
    if (!TextUtils.isEmpty(coupons.get(position).getDesc())) {
      viewHolder.subtitleView.setText(coupons.get(position).getDesc());
    } else {
      viewHolder.subtitleView.setText("");
    }
    // The listener is replaced on every bind, so a recycled row opens the item it now shows. The
    // context must be a BaseActivity for the cast in onClick.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ((BaseActivity)context).startItemDetailActivity(coupons.get(position).getItemId());
      }
    });
  }

  @Override
  public int getItemCount() {
    return coupons.size();
  }

  /**
   * Resolves the image and four text views once per created row.
   */
  public class HotCouponViewHolder extends ViewHolder {
    private ImageView imageView;
    private TextView titleView;
    private TextView subtitleView;
    private TextView couponView;
    private TextView priceView;

    public HotCouponViewHolder(View itemView) {
      super(itemView);
      imageView = itemView.findViewById(R.id.iv_item_brand_image);
      titleView = itemView.findViewById(R.id.tv_item_brand_title);
      subtitleView = itemView.findViewById(R.id.tv_item_brand_subtitle);
      couponView = itemView.findViewById(R.id.tv_item_brand_coupon);
      priceView = itemView.findViewById(R.id.tv_item_brand_price);
    }
  }
}
