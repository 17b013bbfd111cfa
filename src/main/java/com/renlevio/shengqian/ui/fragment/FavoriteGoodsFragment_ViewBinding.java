/*
 * Binds FavoriteGoodsFragment's web_view, white_view and login_view fields and routes clicks on
 * login_btn to onLoginViewClicked through Butter Knife's DebouncingOnClickListener, which ignores
 * rapid repeat clicks. unbind nulls the fields, removes the click listener and clears the target,
 * and a second call throws IllegalStateException.
 */
package com.renlevio.shengqian.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlevio.shengqian.R;

public class FavoriteGoodsFragment_ViewBinding implements Unbinder {
  private FavoriteGoodsFragment target;

  /**
   * Kept so that unbind can detach the click listener it set.
   */
  private View loginButton;

  @UiThread
  public FavoriteGoodsFragment_ViewBinding(final FavoriteGoodsFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mWhiteView = Utils.findRequiredView(source, R.id.white_view, "field 'mWhiteView'");
    target.mLoginView = Utils.findRequiredView(source, R.id.login_view, "field 'mLoginView'");
    View view;
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'onLoginViewClicked'");
    loginButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteGoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mWhiteView = null;
    target.mLoginView = null;

    // Removing the listener stops further clicks from reaching a fragment whose bindings are gone.
    loginButton.setOnClickListener(null);
    loginButton = null;
  }
}
