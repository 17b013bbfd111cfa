/*
 * Shows a web page in a WebView under a title bar. The URL comes from the intent's webUrl extra.
 * When that extra is missing or empty, a fixed guide page loads and the title is set to the coupon
 * guide string. onDestroy shuts the WebView down before the activity itself is destroyed.
 */
package com.renlevio.shengqian.ui.activity;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlevio.shengqian.R;
import com.renlevio.shengqian.base.BaseActivity;

public class CouponGuideActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.web_view)
    WebView mWebView;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {
        String url = getIntent().getStringExtra("webUrl");
        // JavaScript and both clients are set before loadUrl, so the first page already uses them;
        // a plain WebViewClient keeps link navigation inside this WebView.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient());
        if (TextUtils.isEmpty(url)) {
            mTitle.setText(getString(R.string.coupon_guide));
            mWebView.loadUrl("http://m.shop.example/ticket/");
        } else {
            mWebView.loadUrl(url);
        }
        // Prefers cached content, even if stale, and goes to the network only when nothing is
        // cached.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // JavaScript is switched off and history and child views are cleared before destroy is
            // called.
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.removeAllViews();
            // Any error thrown by destroy is swallowed so that super.onDestroy still runs.
            try {
                mWebView.destroy();
            } catch (Throwable ex) {
            }
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        finishWithAnimation(true);
    }

    @OnClick(R.id.iv_back)
    public void onBackClicked() {
        onBackPressed();
    }
}
