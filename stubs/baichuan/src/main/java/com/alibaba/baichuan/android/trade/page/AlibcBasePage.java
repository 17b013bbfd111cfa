// Stand-in for Alibaba Baichuan trade SDK com.alibaba.baichuan.android.trade.page.AlibcBasePage: a page, by its URL.
package com.alibaba.baichuan.android.trade.page;

public abstract class AlibcBasePage {
    public abstract String getUrl();
}
