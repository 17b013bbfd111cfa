/*
 * Supplies one vlayout header row with four selectable tabs above a horizontal list of the given
 * strings. Tab taps go through this adapter's onClick, which moves the highlight kept in
 * selectedTab. Each bind wires the tabs, resets the highlight to tab1, and builds a fresh
 * horizontal list whose item taps toast the tapped position.
 */
package com.renlevio.shengqian.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.renlevio.shengqian.R;
import com.renlevio.shengqian.util.ToastUtils;

import java.util.List;

public class StickyHeadAdapter extends DelegateAdapter.Adapter implements View.OnClickListener {

    private LayoutInflater inflater;
    private LayoutHelper layoutHelper;

    private List<String> items;
    /**
     * The highlighted tab, kept across binds so the old highlight can be cleared when another tab
     * is chosen.
     */
    private TextView selectedTab;

    public Context context;

    public StickyHeadAdapter(Context context, LayoutHelper layoutHelper, List<String> items) {
        this.inflater = LayoutInflater.from(context);
        this.layoutHelper = layoutHelper;
        this.context = context;
        this.items = items;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StickyHeadViewHolder(inflater.inflate(R.layout.layout_stick_head, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only makes StickyHeadViewHolder.
        StickyHeadViewHolder headViewHolder = (StickyHeadViewHolder) holder;

        // The adapter itself is the click listener, so all four tabs go through onClick.
        headViewHolder.tab1.setOnClickListener(this);
        headViewHolder.tab2.setOnClickListener(this);
        headViewHolder.tab3.setOnClickListener(this);
        headViewHolder.tab4.setOnClickListener(this);
        // Every bind clears the current tab, then marks tab1 selected and makes it the current tab.
        if (null != selectedTab) {
            selectedTab.setSelected(false);
        }
        selectTab(headViewHolder.tab1);

        // A new layout manager and list adapter are made on every bind, so the list shows items as
        // they are at bind time.
        headViewHolder.headRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        ItemHeadAdapter adapter = new ItemHeadAdapter(R.layout.layout_item_head_top, items);

        headViewHolder.headRecycler.setAdapter(adapter);
        // The listener of the holder's last bind is removed first, so one tap toasts once.
        headViewHolder.headRecycler.removeOnItemTouchListener(headViewHolder.itemClickListener);
        headViewHolder.itemClickListener = new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is shown as text, so tapping the third item toasts "2".
                ToastUtils.showToast(position + "");
            }
        };
        headViewHolder.headRecycler.addOnItemTouchListener(headViewHolder.itemClickListener);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * Does not clear the previous tab; onBindViewHolder and onClick both clear it before calling
     * this.
     */
    private void selectTab(TextView tab) {
        tab.setSelected(true);
        selectedTab = tab;
    }

    @Override
    public void onClick(View view) {
        // Only the four tab ids move the highlight; a click from any other view is ignored.
        switch (view.getId()) {
            case R.id.text1:
            case R.id.text2:
            case R.id.text3:
            case R.id.text4:
                if (null != selectedTab) {
                    selectedTab.setSelected(false);
                }

                selectTab((TextView) view);
                break;
            default:
                break;
        }
    }

    public class StickyHeadViewHolder extends RecyclerView.ViewHolder {

        public TextView tab1;
        public TextView tab2;
        public TextView tab3;
        public TextView tab4;
        public RecyclerView headRecycler;
        /**
         * Held per holder because each holder's own RecyclerView carries the touch listener; it is
         * null until the first bind.
         */
        public OnItemClickListener itemClickListener;

        public StickyHeadViewHolder(View itemView) {
            super(itemView);
            tab1 = itemView.findViewById(R.id.text1);
            tab2 = itemView.findViewById(R.id.text2);
            tab3 = itemView.findViewById(R.id.text3);
            tab4 = itemView.findViewById(R.id.text4);
            headRecycler = itemView.findViewById(R.id.rv_item_head);
        }
    }
}
