/*
 * Binds SearchGuideActivity's title and web view into its fields and routes taps on the back icon
 * to onBackClicked. The back icon is not stored in the activity, only in backView, so that
 * unbind() can later remove its listener. unbind() nulls the activity's fields and throws if it is
 * called a second time.
 */
package com.renlevio.shengqian.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlevio.shengqian.R;

public class SearchGuideActivity_ViewBinding implements Unbinder {
  private SearchGuideActivity target;

  private View backView;

  @UiThread
  public SearchGuideActivity_ViewBinding(SearchGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchGuideActivity_ViewBinding(final SearchGuideActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    View view;
    // The message names only the method because the view is bound to no activity field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchGuideActivity target = this.target;
    // target is nulled right after this check, so the check catches any repeated unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mWebView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
