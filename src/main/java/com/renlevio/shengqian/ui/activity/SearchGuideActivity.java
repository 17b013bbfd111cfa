/*
 * Loads an HTML page stored as a string resource into a WebView under the guide title, and tears
 * that WebView down when the activity is destroyed.
 */
package com.renlevio.shengqian.ui.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlevio.shengqian.R;
import com.renlevio.shengqian.base.BaseActivity;

/**
 * The Tmall coupon guide opened from the search tab: a page shipped with the app, shown in the guide web view.
 */
public class SearchGuideActivity extends BaseActivity {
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
        mTitle.setText(getString(R.string.search_guide));
        mWebView.setWebChromeClient(new WebChromeClient());
        // With a WebViewClient set, links tapped in the page load inside this WebView instead of
        // being handed to another app.
        mWebView.setWebViewClient(new WebViewClient());
        // The markup is passed as text/html in UTF-8 with no base URL, so the page has to be
        // complete in itself.
        mWebView.loadDataWithBaseURL(null, getString(R.string.search_guide_html), "text/html", "utf-8", null);
    }

    @Override
    protected void onDestroy() {
        // As in CouponGuideActivity: history cleared before destroy(), and an error from destroy() is swallowed so
        // super.onDestroy() still runs.
        if (mWebView != null) {
            mWebView.clearHistory();
            // Child views are removed before destroy() so the WebView holds none when it is torn
            // down.
            mWebView.removeAllViews();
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
