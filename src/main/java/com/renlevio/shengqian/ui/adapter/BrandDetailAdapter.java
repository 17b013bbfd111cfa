/*
 * Binds a list of coupon beans to a vlayout DelegateAdapter section, with one layout_rv_item row
 * per coupon. The caller supplies the LayoutHelper that places the rows, then passes data through
 * setCoupons, which swaps the list and redraws the section. Each bind loads the image through
 * Glide and writes the name, description, price and monthly sales. It then fills the seller-type
 * and coupon-type labels from numeric codes, and a tap opens the item detail screen through the
 * host BaseActivity.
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
import com.renlevio.shengqian.bean.BrandDetailBean;

import java.util.ArrayList;
import java.util.List;

public class BrandDetailAdapter extends DelegateAdapter.Adapter {

  private Context context;
  private LayoutHelper layoutHelper;
  private LayoutInflater inflater;
  /**
   * Starts empty, so getItemCount returns 0 and the section has no rows until setCoupons is
   * called.
   */
  private List<BrandDetailBean.DatabodyBean.CouponsBean> coupons = new ArrayList<>();

  public BrandDetailAdapter(Context context, LayoutHelper layoutHelper) {
    this.context = context;
    this.layoutHelper = layoutHelper;
    inflater = LayoutInflater.from(context);
  }

  /**
   * The list is stored as given rather than copied, and it must not be null because getItemCount
   * calls size on it. notifyDataSetChanged rebinds every row, so each click listener picks up the
   * new position-to-item mapping.
   */
  public void setCoupons(List<BrandDetailBean.DatabodyBean.CouponsBean> coupons) {
    this.coupons = coupons;
    notifyDataSetChanged();
  }

  @Override
  public LayoutHelper onCreateLayoutHelper() {
    // Returns the helper passed to the constructor, so the caller decides how this section lays
    // out its rows.
    return layoutHelper;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false because the RecyclerView attaches the row itself. parent is still
    // passed so the row's layout params are resolved against it.
    View view = inflater.inflate(R.layout.layout_rv_item, parent, false);
    return new BrandDetailViewHolder(view);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, final int position) {
    BrandDetailViewHolder viewHolder = (BrandDetailViewHolder) holder;
    // AUTOMATIC lets Glide choose which cache to keep based on where the image comes from.
    GlideApp.with(context).asDrawable().load(coupons.get(position).getImageUrl())
        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)
        .into(viewHolder.imageView);
    viewHolder.describeView.setText(coupons.get(position).getItemName());
    viewHolder.tagView.setText(coupons.get(position).getDesc());
    viewHolder.priceModeView.setText("¥ " + coupons.get(position).getPrice());
    viewHolder.sellCountView.setText("月销 " + coupons.get(position).getSaleCount());
    // A reused row first drops the labels of the item it showed before.
    viewHolder.originPriceView.setText("");
    viewHolder.priceTypeView.setText("");
    viewHolder.nowCouponView.setText("");
    // Seller type must be a decimal integer string. Any other non-empty text makes Integer.valueOf
    // throw NumberFormatException. Empty skips the label, and values other than 0 and 1 leave it
    // blank.
    if (!TextUtils.isEmpty(coupons.get(position).getSellerType())) {
      switch (Integer.valueOf(coupons.get(position).getSellerType())) {

        case 0:
          viewHolder.originPriceView.setText("淘宝价 ¥" + coupons.get(position).getOriginPrice());
          break;
        case 1:
          viewHolder.originPriceView.setText("天猫价 ¥" + coupons.get(position).getOriginPrice());
          break;
      }
    }
    // Type 1 labels the price 券后价 and shows the coupon amount. Type 2 labels it 折后价 and shows the
    // discount. Other numbers leave both blank, and non-numeric text throws as above.
    if (!TextUtils.isEmpty(coupons.get(position).getCouponType())) {
      switch (Integer.valueOf(coupons.get(position).getCouponType())) {
        case 1:
          viewHolder.priceTypeView.setText("券后价");
          viewHolder.nowCouponView.setText(coupons.get(position).getCouponPrice() + "元券");
          break;
        case 2:
          viewHolder.priceTypeView.setText("折后价");
          viewHolder.nowCouponView.setText(coupons.get(position).getDiscount() + "折");
          break;
      }
    }
    // The listener is replaced on every bind and captures position at that moment, so a recycled
    // row opens the item it now shows. The context must be a BaseActivity, or the cast fails when
    // the row is tapped.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ((BaseActivity)context).startItemDetailActivity(coupons.get(position).getItemId());
      }
    });
  }

  @Override
  public int getItemCount() {
    // One row per coupon, so the count is 0 for an empty list.
    return coupons.size();
  }

  /**
   * Holds the row's views so each bind skips the findViewById lookups. Every view is resolved once
   * when the row is created.
   */
  public class BrandDetailViewHolder extends ViewHolder {
    private TextView describeView;
    private TextView tagView;
    private TextView originPriceView;
    private TextView priceModeView;
    private ImageView imageView;
    private TextView priceTypeView;
    private TextView nowCouponView;
    private ImageView newGoodsIcon;
    private TextView sellCountView;

    public BrandDetailViewHolder(View itemView) {
      super(itemView);
      imageView = itemView.findViewById(R.id.iv_thing_img);
      newGoodsIcon = itemView.findViewById(R.id.iv_new_goods);
      describeView = itemView.findViewById(R.id.tv_thing_describe);
      tagView = itemView.findViewById(R.id.tv_thing_tag);
      originPriceView = itemView.findViewById(R.id.tv_tmall_price);
      sellCountView = itemView.findViewById(R.id.tv_sell_count);
      priceTypeView = itemView.findViewById(R.id.tv_price_tpye);
      priceModeView = itemView.findViewById(R.id.tv_price_mode);
      nowCouponView = itemView.findViewById(R.id.tv_now_coupon);
    }
  }
}
