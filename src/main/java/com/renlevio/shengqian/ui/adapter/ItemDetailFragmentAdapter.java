/*
 * A single-row section for a vlayout DelegateAdapter that shows product detail images by hosting a
 * fragment instead of drawing them itself. A caller hands over the URL list through setImageUrls,
 * and that rebinds the row. Each bind puts a new ItemShopDetailFragment built from that list into
 * the fl_framelayout_detail container in place of whatever was there. The Context given to the
 * constructor must be a FragmentActivity, because binding casts it to reach the support fragment
 * manager.
 */
package com.renlevio.shengqian.ui.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renlevio.shengqian.R;
import com.renlevio.shengqian.ui.fragment.ItemShopDetailFragment;

import java.util.List;

public class ItemDetailFragmentAdapter extends DelegateAdapter.Adapter {
    private Context context;

    private List<String> imageUrls;

    private LayoutHelper layoutHelper;

    private android.support.v4.app.FragmentManager fragmentManager;
    private android.support.v4.app.FragmentTransaction fragmentTransaction;
    private ItemShopDetailFragment detailFragment;

    private LayoutInflater inflater;

    /**
     * layoutHelper is kept as given and handed back by onCreateLayoutHelper, so it decides how
     * this section is placed among the other VirtualLayout sections.
     */
    public ItemDetailFragmentAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        inflater = LayoutInflater.from(context);

    }

    /**
     * Because the section always has one row, notifyDataSetChanged causes a rebind, and the bind
     * is what swaps in a fragment carrying the new list.
     */
    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every holder wraps the fragment_image_detail layout; viewType is ignored since the
        // section has a single kind of row.
        return new WebHolder(inflater.inflate(R.layout.fragment_image_detail,null,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast throws ClassCastException when the adapter was built with a Context that is
        // not a FragmentActivity.
        fragmentManager = ((FragmentActivity)context).getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // Every bind creates a new fragment with the current imageUrls, in place of the one an
        // earlier bind put in the frame.
        detailFragment = ItemShopDetailFragment.newInstance(imageUrls);
        fragmentTransaction.replace(R.id.fl_framelayout_detail, detailFragment).commit();
        fragmentTransaction.show(detailFragment);

    }

    @Override
    public int getItemCount() {
        // The row is reported even while imageUrls is still null, so the fragment is created
        // before any URLs arrive and receives null.
        return 1;
    }


    /**
     * Keeps a reference to the web_view_detail view found in the inflated row layout.
     */
    public class WebHolder extends BaseViewHolder {
        private WebView webView;

        public WebHolder(View view) {
            super(view);
            webView = view.findViewById(R.id.web_view_detail);

        }

    }
}
