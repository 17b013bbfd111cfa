/*
 * Shows a single row holding a WebView that loads the URL given through setUrl, as one section of
 * a vlayout list. Each bind enables JavaScript, installs default Chrome and WebView clients and
 * calls loadUrl, so calling setUrl reloads the page through notifyDataSetChanged.
 */
package com.renlevio.shengqian.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renlevio.shengqian.R;

public class ItemDetailWebAdapter extends DelegateAdapter.Adapter {

    private Context context;
    private LayoutHelper layoutHelper;
    private LayoutInflater inflater;
    private String url;
    /**
     * The WebView from the most recent bind; each bind overwrites it.
     */
    private WebView webView;

    public ItemDetailWebAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        inflater = LayoutInflater.from(context);
    }

    public void setUrl(String url) {
        this.url = url;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated with a null root, so the layout_ attributes on its root element
        // are not applied.
        return new WebHolder(inflater.inflate(R.layout.fragment_web_detail, null, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WebHolder webHolder = (WebHolder) holder;
        webView = webHolder.webView;
        webView.getSettings().setJavaScriptEnabled(true);
        //允许WebView使用javascript
        //设置WebView属性，能够执行Javascript脚本
        webView.setWebChromeClient(new WebChromeClient());
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        // Runs on every bind, so any rebind loads the page again with whatever value setUrl last
        // stored.
        webView.loadUrl(url);
    }

    @Override
    public int getItemCount() {
        // There is always exactly one row.
        return 1;
    }

    public class WebHolder extends BaseViewHolder {
        private WebView webView;

        public WebHolder(View view) {
            super(view);
            webView = view.findViewById(R.id.web_view_detail);
        }
    }

}
