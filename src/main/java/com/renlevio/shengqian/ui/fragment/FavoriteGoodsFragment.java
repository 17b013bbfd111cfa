/*
 * Shows the user's Taobao favorites page in a WebView when LoginHelper reports a login. Otherwise
 * it shows a login view whose button starts the Alibaba Baichuan login. A successful login hides
 * that view and loads the page; a failed one shows a toast. onDestroy turns off JavaScript, clears
 * the history and destroys the WebView before the fragment itself is destroyed.
 */
package com.renlevio.shengqian.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.renlevio.shengqian.R;
import com.renlevio.shengqian.base.BaseFragment;
import com.renlevio.shengqian.util.LoginHelper;
import com.renlevio.shengqian.util.ToastUtils;

/**
 * 收藏的商品
 */
public class FavoriteGoodsFragment extends BaseFragment {

    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.white_view)
    View mWhiteView;
    @BindView(R.id.login_view)
    View mLoginView;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_favorite_goods, container, false);
    }

    @Override
    protected void findViews() {
        // The login state is checked once, when the views are set up.
        if (LoginHelper.isLoggedIn()) {
            loadWebPage();
        } else {
            mLoginView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.removeAllViews();
            // Any Throwable from destroy is swallowed so that super.onDestroy still runs.
            try {
                mWebView.destroy();
            } catch (Throwable ignore) {
            }
        }
        super.onDestroy();
    }

    @OnClick(R.id.login_btn)
    public void onLoginViewClicked() {
        login();
    }

    /**
     * 登陆淘宝账号
     */
    private void login() {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int code) {
                mLoginView.setVisibility(View.GONE);
                loadWebPage();
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showToast("授权失败");
            }
        });
    }

    /**
     * Runs either at setup or after a successful login.
     */
    private void loadWebPage() {
        mWebView.getSettings().setJavaScriptEnabled(true);// 开启javascript
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.loadUrl("https://h5.m.taobao.com/fav/index.htm");
        mWebView.setWebViewClient(new WebViewClient() {
            //以下函数处理页面加载请求
            @Override
            public void onPageFinished(WebView webView, String url) {
                // Runs when each page load finishes, including later navigations inside the
                // WebView.
                mWhiteView.setVisibility(View.VISIBLE);
            }
        });
    }
}
