/*
 * Shows a vertical list of images whose URL strings come in through the arguments set by
 * newInstance. onCreateView lets BaseFragment build the view and then binds the annotated fields
 * onto it with ButterKnife, and onDestroyView unbinds them. findViews reads those bound views, so
 * it can only work after onCreateView has bound them. When the list is non-empty, findViews turns
 * off refresh and load-more and attaches an ImageDetailListAdapter. When the list is empty,
 * nothing is attached.
 */
package com.renlevio.shengqian.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.renlevio.shengqian.R;
import com.renlevio.shengqian.base.BaseFragment;
import com.renlevio.shengqian.ui.adapter.ImageDetailListAdapter;
import com.renlevio.shengqian.ui.view.FullyLinearLayoutManager;
import com.renlevio.shengqian.ui.view.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ItemShopDetailFragment extends BaseFragment {

    @BindView(R.id.empty_view)
    ImageView emptyView;
    @BindView(R.id.empty_layout)
    RelativeLayout emptyLayout;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Starts as an empty list, but findViews replaces it with the argument value, which may be
     * null.
     */
    private List<String> imageUrls = new ArrayList<>();
    private ImageDetailListAdapter adapter;

    /**
     * Stores a copy of the list in the arguments Bundle, which a fragment recreated by the system
     * gets back. Passing null stores null, which findViews treats as no images.
     */
    public static ItemShopDetailFragment newInstance(List<String> imageUrls) {
        ItemShopDetailFragment fragment = new ItemShopDetailFragment();
        Bundle args = new Bundle();
        args.putStringArrayList("imageUrls", imageUrls == null ? null : new ArrayList<>(imageUrls));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_one_yuan_list, container, false);
    }

    @Override
    protected void findViews() {
        // Arguments are null only when the fragment was built without newInstance; imageUrls then
        // stays the empty list, so no list is shown.
        if (getArguments() != null) {
            imageUrls = getArguments().getStringArrayList("imageUrls");
        }
        // With a null or empty list, no adapter is attached and the refresh layout keeps the
        // visibility set in the layout file.
        if (imageUrls != null && imageUrls.size() > 0) {
            refreshLayout.setVisibility(View.VISIBLE);
            // Pull-to-refresh and load-more are both switched off because the URL list is fixed
            // when the fragment is created.
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadmore(false);
            LinearLayoutHelper helper = new LinearLayoutHelper();
            adapter = new ImageDetailListAdapter(mContext, helper);
            adapter.setImageUrls(imageUrls);
            recyclerView.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Set in onCreateView and used in onDestroyView to clear the bound view fields.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the superclass has torn down the view, so the fields stop pointing at the
        // destroyed hierarchy; a second unbind throws IllegalStateException.
        unbinder.unbind();
    }
}
