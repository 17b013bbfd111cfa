// Stand-in for Alibaba Baichuan trade SDK com.alibaba.baichuan.android.trade.page.AlibcPage: a page at a given URL.
package com.alibaba.baichuan.android.trade.page;

public class AlibcPage extends AlibcBasePage {
    private final String url;

    public AlibcPage(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }
}
