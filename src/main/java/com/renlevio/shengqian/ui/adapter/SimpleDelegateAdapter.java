/*
 * Provides a fixed number of rows of one static layout to a vlayout DelegateAdapter, with no data
 * binding. Each row is inflated from the given resource into a BaseViewHolder. Every position
 * reports the same view type, and the row count stays as passed to the constructor.
 */
package com.renlevio.shengqian.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;

public class SimpleDelegateAdapter<VH extends RecyclerView.ViewHolder> extends DelegateAdapter.Adapter<VH>{

    private int layoutResId = -1;
    private int viewType = -1;
    private LayoutHelper layoutHelper;
    /**
     * Holds the count passed to the constructor. For example, a count of 1 adds a single
     * header-style row.
     */
    private int itemCount = -1;
    private Context context;

    /**
     * @param resId 布局Id
     * @param count 布局中item数量
     */
    public SimpleDelegateAdapter(Context context, LayoutHelper layoutHelper,int resId,int count,int viewType){
        this.context =context;
        this.itemCount = count;
        this.layoutHelper=layoutHelper;
        this.layoutResId=resId;
        this.viewType =viewType;
    }
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The BaseViewHolder is cast to VH without a check, so VH must be BaseViewHolder or one of
        // its supertypes.
        return (VH) new BaseViewHolder(LayoutInflater.from(context).inflate(layoutResId,parent,false));
    }

    /**
     * Nothing is bound, so the inflated layout is shown exactly as its resource defines it.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns the viewType passed to the constructor, so all rows of this
        // adapter share one type.
        return viewType;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }
}
