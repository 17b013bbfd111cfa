/*
 * Binds CouponGuideActivity to its layout. The title TextView and the WebView go into mTitle and
 * mWebView, and the back icon's clicks call onBackClicked. unbind clears both fields, removes the
 * listener and may run only once.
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

public class CouponGuideActivity_ViewBinding implements Unbinder {
    private CouponGuideActivity target;

    /**
     * Kept only so unbind can detach the back icon's listener.
     */
    private View backView;

    @UiThread
    public CouponGuideActivity_ViewBinding(CouponGuideActivity target) {
        // Looks views up from the window's decor view, so ids anywhere in the activity layout are
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CouponGuideActivity_ViewBinding(final CouponGuideActivity target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
        // Throws if web_view is missing or is not a WebView; the quoted text names the field in
        // that error.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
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
        CouponGuideActivity target = this.target;
        // A second unbind throws here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mWebView = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
