/*
 * Shows a single header row for a brand in a vlayout section: the brand's image, name and
 * description. setBrand replaces the bean and redraws the row, and until it is called the row
 * binds a freshly constructed BrandBean.
 */
package com.renlevio.shengqian.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.renlevio.shengqian.GlideApp;
import com.renlevio.shengqian.R;
import com.renlevio.shengqian.bean.BrandDetailBean.DatabodyBean.BrandBean;

public class BrandTitleAdapter extends DelegateAdapter.Adapter {

  private Context context;
  private LayoutHelper layoutHelper;
  private LayoutInflater inflater;
  /**
   * Starts as a new bean rather than null, so the header can bind before setBrand without
   * dereferencing null.
   */
  private BrandBean brand = new BrandBean();

  public BrandTitleAdapter(Context context, LayoutHelper layoutHelper) {
    this.context = context;
    this.layoutHelper = layoutHelper;
    inflater = LayoutInflater.from(context);
  }

  /**
   * The bean must not be null, since onBindViewHolder calls its getters directly.
   */
  public void setBrand(BrandBean brand) {
    this.brand = brand;
    notifyDataSetChanged();
  }

  @Override
  public LayoutHelper onCreateLayoutHelper() {
    return layoutHelper;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = inflater.inflate(R.layout.layout_brand_detail_title, parent, false);
    return new BrandTitleViewHolder(view);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    BrandTitleViewHolder viewHolder = (BrandTitleViewHolder) holder;
    // Glide loads the brand image asynchronously into the header, with AUTOMATIC disk caching.
    GlideApp.with(context).asDrawable().load(brand.getImageUrl())
        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)
        .into(viewHolder.headImageView);
    viewHolder.titleView.setText(brand.getName());
    viewHolder.descView.setText(brand.getDesc());
  }

  @Override
  public int getItemCount() {
    // Always reports one row, even before a brand is set, so the header always takes its place in
    // the section.
    return 1;
  }

  /**
   * Looks up the header's image, title and description views once per created row.
   */
  public class BrandTitleViewHolder extends ViewHolder {
    private ImageView headImageView;
    private TextView titleView;
    private TextView descView;

    public BrandTitleViewHolder(View itemView) {
      super(itemView);
      headImageView = itemView.findViewById(R.id.iv_shop_head);
      titleView = itemView.findViewById(R.id.tv_shop_title);
      descView = itemView.findViewById(R.id.tv_shop_desc);
    }
  }
}
