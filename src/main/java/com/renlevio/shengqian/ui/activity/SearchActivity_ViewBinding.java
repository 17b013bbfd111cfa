/*
 * Binds SearchActivity's layout views into the activity's fields and routes clicks on four sort
 * labels to its single onViewClicked handler. The one-argument constructor uses the window's decor
 * view as the root. The two-argument constructor looks up each id under that root and throws if a
 * required view is missing or has the wrong type. The four sort views are also kept in this
 * object's own fields. That lets unbind() remove their listeners after it has nulled the
 * activity's fields. unbind() works once, and a second call throws.
 */
package com.renlevio.shengqian.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlevio.shengqian.R;
import com.renlevio.shengqian.ui.view.StateLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Holds the same view as target.tvSortColligate, but unbind() nulls the activity field first and
   * still needs this reference to detach the listener.
   */
  private View sortColligateView;

  private View sortSalesView;

  private View sortPriceView;

  private View sortAvourableView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Using the decor view as the search root means any id in the whole window, not just the
    // content area, can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    // The description string is only used in the exception message when the id is missing or the
    // view is not a SearchView.
    target.mySearchView = Utils.findRequiredViewAsType(source, R.id.my_search_view, "field 'mySearchView'", SearchView.class);
    target.searchLinearlayout = Utils.findRequiredViewAsType(source, R.id.search_linearlayout, "field 'searchLinearlayout'", LinearLayout.class);
    target.lvSearchView = Utils.findRequiredViewAsType(source, R.id.lv_search_view, "field 'lvSearchView'", ListView.class);
    target.linearSearch = Utils.findRequiredViewAsType(source, R.id.linear_search, "field 'linearSearch'", LinearLayout.class);
    target.flexRecyclerview = Utils.findRequiredViewAsType(source, R.id.flex_recyclerview, "field 'flexRecyclerview'", RecyclerView.class);
    target.flexboxRecyclerview = Utils.findRequiredViewAsType(source, R.id.flexbox_recyclerview, "field 'flexboxRecyclerview'", RecyclerView.class);
    target.linearSerachHistory = Utils.findRequiredViewAsType(source, R.id.linear_serach_history, "field 'linearSerachHistory'", LinearLayout.class);
    target.deleteHistory = Utils.findRequiredViewAsType(source, R.id.delete_history, "field 'deleteHistory'", ImageView.class);
    View view;
    // Each sort label is fetched once, cast into the activity field, stored for unbind(), and
    // given a listener. That is why the message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_sort_colligate, "field 'tvSortColligate' and method 'onViewClicked'");
    target.tvSortColligate = Utils.castView(view, R.id.tv_sort_colligate, "field 'tvSortColligate'", TextView.class);
    sortColligateView = view;
    // Butterknife's debouncing listener ignores a further click that arrives before the main
    // thread re-enables clicks, so a quick double tap reaches doClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view, which is the only way the shared handler can tell which of the
        // four sort labels was tapped.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort_sales, "field 'tvSortSales' and method 'onViewClicked'");
    target.tvSortSales = Utils.castView(view, R.id.tv_sort_sales, "field 'tvSortSales'", TextView.class);
    sortSalesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort_price, "field 'tvSortPrice' and method 'onViewClicked'");
    target.tvSortPrice = Utils.castView(view, R.id.tv_sort_price, "field 'tvSortPrice'", TextView.class);
    sortPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort_avourable, "field 'tvSortAvourable' and method 'onViewClicked'");
    target.tvSortAvourable = Utils.castView(view, R.id.tv_sort_avourable, "field 'tvSortAvourable'", TextView.class);
    sortAvourableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvItemHead = Utils.findRequiredViewAsType(source, R.id.rv_item_head, "field 'rvItemHead'", RecyclerView.class);
    target.layoutSortHead = Utils.findRequiredViewAsType(source, R.id.layout_sort_head, "field 'layoutSortHead'", LinearLayout.class);
    target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'mStateLayout'", StateLayout.class);
    target.tvSearchButton = Utils.findRequiredViewAsType(source, R.id.tv_search_button, "field 'tvSearchButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied and cleared before any other work, so a second call finds null and
    // throws instead of clearing twice.
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mySearchView = null;
    target.searchLinearlayout = null;
    target.lvSearchView = null;
    target.linearSearch = null;
    target.flexRecyclerview = null;
    target.flexboxRecyclerview = null;
    target.linearSerachHistory = null;
    target.deleteHistory = null;
    target.tvSortColligate = null;
    target.tvSortSales = null;
    target.tvSortPrice = null;
    target.tvSortAvourable = null;
    target.rvItemHead = null;
    target.layoutSortHead = null;
    target.mStateLayout = null;
    target.tvSearchButton = null;

    // The anonymous listeners capture target. Removing them stops the views from keeping the
    // activity reachable after unbinding.
    sortColligateView.setOnClickListener(null);
    sortColligateView = null;
    sortSalesView.setOnClickListener(null);
    sortSalesView = null;
    sortPriceView.setOnClickListener(null);
    sortPriceView = null;
    sortAvourableView.setOnClickListener(null);
    sortAvourableView = null;
  }
}
