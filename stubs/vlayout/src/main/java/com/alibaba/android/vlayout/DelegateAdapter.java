// Stand-in for vlayout 1.2.x com.alibaba.android.vlayout.DelegateAdapter: one RecyclerView adapter made of
// sub-adapters in list order (global positions), each section laid out by its sub-adapter's LayoutHelper;
// the view types of different sub-adapters are kept apart.
package com.alibaba.android.vlayout;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final List<Adapter> mAdapters = new ArrayList<>();
    final List<LayoutHelper> mHelpers = new ArrayList<>();
    /** mStarts[i] = global position of section i's first item; the last entry is the total count. */
    int[] mStarts = {0};
    private final List<RecyclerView.AdapterDataObserver> mObservers = new ArrayList<>();
    private final List<Adapter> mTypeOwners = new ArrayList<>();
    private final List<Integer> mTypeValues = new ArrayList<>();

    public DelegateAdapter(VirtualLayoutManager layoutManager) {
        layoutManager.mDelegate = this;
    }

    /** Replaces all sections. */
    public void setAdapters(@Nullable List<Adapter> adapters) {
        for (int i = 0; i < mAdapters.size(); i++) mAdapters.get(i).unregisterAdapterDataObserver(mObservers.get(i));
        mAdapters.clear();
        mHelpers.clear();
        mObservers.clear();
        addAdapters(adapters);
    }

    /** Appends sections after the present ones. */
    public void addAdapters(@Nullable List<Adapter> adapters) {
        if (adapters != null) {
            for (Adapter adapter : adapters) {
                RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
                    @Override public void onChanged() { update(); }
                    @Override public void onItemRangeChanged(int start, int count) { update(); }
                    @Override public void onItemRangeInserted(int start, int count) { update(); }
                    @Override public void onItemRangeRemoved(int start, int count) { update(); }
                    @Override public void onItemRangeMoved(int from, int to, int count) { update(); }
                };
                adapter.registerAdapterDataObserver(observer);
                mAdapters.add(adapter);
                mHelpers.add(adapter.onCreateLayoutHelper());
                mObservers.add(observer);
            }
        }
        update();
    }

    /**
     * Any change in a sub-adapter rebuilds all starts and reports the whole list as changed, so
     * item animations are lost; vlayout's DelegateAdapter passes ranged inserts, removes and moves
     * on, shifted by the section's start.
     */
    private void update() {
        int[] starts = new int[mAdapters.size() + 1];
        for (int i = 0; i < mAdapters.size(); i++) {
            int count = mAdapters.get(i).getItemCount();
            LayoutHelper helper = mHelpers.get(i);
            starts[i + 1] = starts[i] + (helper == null ? count : helper.clampCount(count));
        }
        mStarts = starts;
        notifyDataSetChanged();
    }

    int sectionOf(int position) {
        for (int i = 0; i < mAdapters.size(); i++) if (position < mStarts[i + 1]) return i;
        return mAdapters.size() - 1;
    }

    @Override
    public int getItemCount() {
        return mStarts[mStarts.length - 1];
    }

    @Override
    public int getItemViewType(int position) {
        int s = sectionOf(position);
        Adapter adapter = mAdapters.get(s);
        int type = adapter.getItemViewType(position - mStarts[s]);
        for (int i = 0; i < mTypeOwners.size(); i++) {
            if (mTypeOwners.get(i) == adapter && mTypeValues.get(i) == type) return i;
        }
        mTypeOwners.add(adapter);
        mTypeValues.add(type);
        return mTypeOwners.size() - 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mTypeOwners.get(viewType).onCreateViewHolder(parent, mTypeValues.get(viewType));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int s = sectionOf(position);
        mAdapters.get(s).onBindViewHolder(holder, position - mStarts[s]);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        int type = holder.getItemViewType();
        if (type >= 0 && type < mTypeOwners.size()) mTypeOwners.get(type).onViewRecycled(holder);
    }

    /** A section's adapter; its positions are local, the holders' getPosition() global. */
    public static abstract class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract LayoutHelper onCreateLayoutHelper();
    }
}
