/*
 * Binds CategoryListActivity to its layout. It fills mRecommendView, mRecyclerView, mTitleView and
 * mRefreshView, and attaches click listeners to the back icon, the search icon and the three sort
 * tabs. text1 is both a field and a click target, so it is found once, cast to TextView and given
 * a listener. text2 and text3 are click targets only. Each clicked view is kept in a field so
 * unbind can remove its listener after clearing the activity's fields.
 */
package com.renlevio.shengqian.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlevio.shengqian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CategoryListActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null and refuses a second call.
     */
    private CategoryListActivity target;

    /**
     * One field per clicked view, each used only by unbind to detach that view's listener.
     */
    private View text1View;
    private View backView;
    private View searchView;
    private View text2View;
    private View text3View;

    @UiThread
    public CategoryListActivity_ViewBinding(CategoryListActivity target) {
        // The decor view is the lookup root, so views are found anywhere in the activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CategoryListActivity_ViewBinding(final CategoryListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if text1 is absent, and castView throws if it is not a TextView;
        // the quoted text names the field and method in either error.
        view = Utils.findRequiredView(source, R.id.text1, "field 'mRecommendView' and method 'onSortTabClicked'");
        target.mRecommendView = Utils.castView(view, R.id.text1, "field 'mRecommendView'", TextView.class);
        text1View = view;
        // All three tabs share onSortTabClicked and pass the clicked view, which the activity
        // switches on by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSortTabClicked(v);
            }
        });
        // These three are field-only bindings, found and type-checked in one call, with no
        // listener attached.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecyclerView'", RecyclerView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleView'", TextView.class);
        target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshView'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'onSearchClicked'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSearchClicked();
            }
        });
        // text2 and text3 bind only the method, so the activity never holds them as fields and
        // only sees them as the clicked view.
        view = Utils.findRequiredView(source, R.id.text2, "method 'onSortTabClicked'");
        text2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSortTabClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.text3, "method 'onSortTabClicked'");
        text3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSortTabClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CategoryListActivity target = this.target;
        // Fails on a repeated unbind, because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecommendView = null;
        target.mRecyclerView = null;
        target.mTitleView = null;
        target.mRefreshView = null;

        // Each anonymous listener captures target, so removing the listeners stops these views
        // from holding the activity.
        text1View.setOnClickListener(null);
        text1View = null;
        backView.setOnClickListener(null);
        backView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        text2View.setOnClickListener(null);
        text2View = null;
        text3View.setOnClickListener(null);
        text3View = null;
    }
}
