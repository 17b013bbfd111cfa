/*
 * Supplies one vlayout header row of sort tabs and reports the chosen sort as an integer code. The
 * three plain tabs send codes 0, 1 and 2. The price tab cycles between codes 3 and 4 and updates
 * its arrow icon to match. selectedTab and sortState live on the adapter rather than the holder,
 * so whichever holder is bound shares the tab highlight and price state. A plain tab tap returns
 * sortState to 0.
 */
package com.renlevio.shengqian.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.renlevio.shengqian.R;

public class SortHeadAdapter extends DelegateAdapter.Adapter implements View.OnClickListener {

    private LayoutInflater inflater;
    private LayoutHelper layoutHelper;

    /**
     * The one highlighted tab: each holder constructor sets it to tab1, and selectTab moves it.
     */
    private TextView selectedTab;

    /**
     * 0 after any plain tab, and 1 or 2 for the two price states; updatePriceIcon picks the price
     * icon from it.
     */
    private int sortState = 0;
    private OnSortSelectedListener listener;

    public Context context;

    public SortHeadAdapter(Context context, LayoutHelper layoutHelper) {
        this.inflater = LayoutInflater.from(context);
        this.layoutHelper = layoutHelper;
        this.context = context;
    }

    /**
     * Must be set before any tab is tapped, as the click handlers call it without a null check.
     */
    public void setListener(OnSortSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnSortSelectedListener {
        void onSortSelected(View view, int sortCode);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SortHeadViewHolder(inflater.inflate(R.layout.layout_sort_head, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SortHeadViewHolder vh = (SortHeadViewHolder) holder;

        vh.tab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(vh.tab1);
                // Resetting to 0 before the icon update returns the price arrow to its default and
                // makes the next price tap start again at code 3.
                sortState = 0;
                listener.onSortSelected(v, 0);
                updatePriceIcon(vh.priceIcon);
            }
        });
        vh.tab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(vh.tab2);
                sortState = 0;
                listener.onSortSelected(v, 1);
                updatePriceIcon(vh.priceIcon);
            }
        });
        vh.tab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(vh.tab3);
                sortState = 0;
                listener.onSortSelected(v, 2);
                updatePriceIcon(vh.priceIcon);
            }
        });
        vh.priceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tab4 is highlighted even though the click lands on its enclosing price layout.
                selectTab(vh.tab4);
                // Repeated clicks on the price tab alternate between states 1 and 2
                sortState++;
                // Trace from a plain tab: state 0 becomes 1, giving code 3 and the low icon. The
                // next tap gives state 2, code 4 and the high icon. The tap after that reaches 3,
                // which wraps to 1 with code 3 and the low icon.
                if (sortState > 2) {
                    sortState = 1;
                    listener.onSortSelected(v, 3);
                } else if (sortState == 2) {
                    listener.onSortSelected(v, 4);
                } else {
                    listener.onSortSelected(v, 3);
                }
                updatePriceIcon(vh.priceIcon);
            }
        });

    }

    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * Clears the old highlight first, so only one tab is selected at a time; the null check covers
     * the case where no tab has been set yet.
     */
    private void selectTab(TextView tab) {
        if (null != selectedTab) {
            selectedTab.setSelected(false);
        }

        tab.setSelected(true);
        selectedTab = tab;
    }

    @Override
    public void onClick(View view) {
    }

    private void updatePriceIcon(ImageView imageView) {
        // Any state outside 0 to 2 leaves the icon as it was.
        switch (sortState) {
            case 0:
                imageView.setImageResource(R.drawable.ic_price_default);
                break;
            case 1:
                imageView.setImageResource(R.drawable.ic_price_low);
                break;
            case 2:
                imageView.setImageResource(R.drawable.ic_price_high);
                break;
            default:
                break;
        }
    }

    public class SortHeadViewHolder extends RecyclerView.ViewHolder {

        public TextView tab1;
        public TextView tab2;
        public TextView tab3;
        public TextView tab4;

        public ImageView priceIcon;
        public View priceLayout;

        public SortHeadViewHolder(View itemView) {
            super(itemView);
            tab1 = itemView.findViewById(R.id.text1);
            tab2 = itemView.findViewById(R.id.text2);
            tab3 = itemView.findViewById(R.id.text3);
            tab4 = itemView.findViewById(R.id.text4);

            priceIcon = itemView.findViewById(R.id.price_view);
            priceLayout = itemView.findViewById(R.id.text4_layout);

            // Each new holder starts with tab1 highlighted and overwrites the adapter's current
            // tab.
            tab1.setSelected(true);
            selectedTab = tab1;
        }
    }
}
