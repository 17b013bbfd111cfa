/*
 * Binds SerachItemActivity's search view, cart icon and search container into its fields and sets
 * no click listeners. The one-argument constructor searches the window's decor view. unbind()
 * nulls the same three fields and throws if called again.
 */
package com.renlevio.shengqian.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevio.shengqian.R;

public class SerachItemActivity_ViewBinding implements Unbinder {
  private SerachItemActivity target;

  @UiThread
  public SerachItemActivity_ViewBinding(SerachItemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SerachItemActivity_ViewBinding(SerachItemActivity target, View source) {
    this.target = target;

    target.mySearchView = Utils.findRequiredViewAsType(source, R.id.my_search_view, "field 'mySearchView'", SearchView.class);
    target.shoppingCartView = Utils.findRequiredViewAsType(source, R.id.shopping_cart_view, "field 'shoppingCartView'", ImageView.class);
    target.searchLinearlayout = Utils.findRequiredViewAsType(source, R.id.search_linearlayout, "field 'searchLinearlayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SerachItemActivity target = this.target;
    // Because target is cleared next, a repeated unbind() always fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mySearchView = null;
    target.shoppingCartView = null;
    target.searchLinearlayout = null;
  }
}
