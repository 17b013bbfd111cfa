/*
 * Lists related items in a vlayout section using the layout_scategory_item row. setCoupons swaps
 * the list and redraws the section. Each bind loads the image, builds a title led by an IconSpan
 * icon and writes sales and price. It then turns the coupon-type and seller-type strings into
 * integers to choose the price mode, coupon tag and original-price label. A tap opens the item
 * detail screen through the host BaseActivity.
 */
package com.renlevio.shengqian.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.renlevio.shengqian.R;
import com.renlevio.shengqian.base.BaseActivity;
import com.renlevio.shengqian.bean.RelatedItemListBean;
import com.renlevio.shengqian.ui.view.IconSpan;

import java.util.ArrayList;
import java.util.List;

public class RelatedItemAdapter extends DelegateAdapter.Adapter {

  private Context context;
  private LayoutHelper layoutHelper;
  private LayoutInflater inflater;
  /**
   * Empty until setCoupons, giving the section zero rows.
   */
  private List<RelatedItemListBean.DatabodyBean.CouponsBean> coupons = new ArrayList<>();

  public RelatedItemAdapter(Context context, LayoutHelper layoutHelper) {
    this.context = context;
    this.layoutHelper = layoutHelper;
    inflater = LayoutInflater.from(context);
  }

  /**
   * Stored without copying, and it must not be null because getItemCount calls size on it.
   */
  public void setCoupons(List<RelatedItemListBean.DatabodyBean.CouponsBean> coupons) {
    this.coupons = coupons;
    notifyDataSetChanged();
  }

  @Override
  public LayoutHelper onCreateLayoutHelper() {
    return layoutHelper;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = inflater.inflate(R.layout.layout_scategory_item, parent, false);
    return new RelatedItemViewHolder(view);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, final int position) {
    RelatedItemViewHolder viewHolder = (RelatedItemViewHolder) holder;
    // Goes through Glide directly with its default caching, instead of GlideApp with AUTOMATIC as
    // the sibling adapters do.
    Glide.with(context).asDrawable().load(coupons.get(position).getImageUrl())
        .into(viewHolder.imageView);
    SpannableStringBuilder builder = new SpannableStringBuilder();
    IconSpan span = new IconSpan(context, R.mipmap.icon_post_packpage);
    // the "VL" placeholder at the start of the title is drawn as an icon
    String title = "VL   " + coupons.get(position).getItemName();
    builder.append(title);
    // index is always 0 because vl begins with "VL". The icon covers the first two characters of
    // title, and three spaces remain before the name.
    String vl = "VL" + coupons.get(position).getItemName();
    int index = vl.indexOf("VL");
    builder.setSpan(span, index, index + 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    viewHolder.titleView.setText(builder);
    // Two spaces separate the label from the count, so 120 sales shows "月销  120".
    viewHolder.saleCountView.setText("月销  " + coupons.get(position).getSaleCount());

    // Appending an empty string makes the argument a String whatever type getPrice returns.
    // setText therefore never treats a numeric price as a resource id.
    viewHolder.priceView.setText(coupons.get(position).getPrice() + "");
    // Only null skips the switch; an empty or non-numeric string makes Integer.valueOf throw
    // NumberFormatException. Type 1 shows 券后 ¥ with the coupon amount, type 2 shows 折后 ¥ with the
    // discount, and any other number sets nothing.
    if(coupons.get(position).getCouponType() != null) {
      switch (Integer.valueOf(coupons.get(position).getCouponType())) {
        case 1:
          viewHolder.couponModeView.setText("券后 ¥");
          viewHolder.couponPriceView.setText(coupons.get(position).getCouponPrice() + "元券");
          break;
        case 2:
          viewHolder.couponModeView.setText("折后 ¥");
          viewHolder.couponPriceView.setText(coupons.get(position).getDiscount() + "折");
          break;
      }
    }
    // Seller type 0 gives 淘宝价 and 1 gives 天猫价, each with two spaces before the yuan sign. Null
    // skips the label, and the same parsing rule as the coupon type applies.
    if(coupons.get(position).getSellerType() != null) {
      switch (Integer.valueOf(coupons.get(position).getSellerType())) {

        case 0:
          viewHolder.originPriceView.setText("淘宝价  ¥" + coupons.get(position).getOriginPrice());
          break;
        case 1:
          viewHolder.originPriceView.setText("天猫价  ¥" + coupons.get(position).getOriginPrice());
          break;
      }
    }
    // position is captured at bind time. The context must be a BaseActivity for the cast in
    // onClick.
    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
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
   * Resolves the row's image and six text views once per created row.
   */
  public class RelatedItemViewHolder extends ViewHolder {
    private ImageView imageView;
    private TextView titleView;
    private TextView originPriceView;
    private TextView saleCountView;
    private TextView couponModeView;
    private TextView priceView;
    private TextView couponPriceView;

    public RelatedItemViewHolder(View itemView) {
      super(itemView);
      imageView = itemView.findViewById(R.id.iv_normal_image);
      titleView = itemView.findViewById(R.id.tv_goods_name);
      originPriceView = itemView.findViewById(R.id.origin_price_view);
      saleCountView = itemView.findViewById(R.id.sale_count_view);
      couponModeView = itemView.findViewById(R.id.tv_coupon_mode);
      priceView = itemView.findViewById(R.id.price_view);
      couponPriceView = itemView.findViewById(R.id.coupon_price_view);

    }
  }
}
