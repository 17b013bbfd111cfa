// Stand-in for Alibaba Baichuan trade SDK com.alibaba.baichuan.android.trade.page.AlibcMyCartsPage: the Taobao cart page.
package com.alibaba.baichuan.android.trade.page;

public class AlibcMyCartsPage extends AlibcBasePage {
    @Override
    public String getUrl() {
        return "https://h5.m.taobao.com/mlapp/cart.html";
    }
}
