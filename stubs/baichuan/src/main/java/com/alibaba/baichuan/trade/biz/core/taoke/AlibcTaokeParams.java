// Stand-in for Alibaba Baichuan trade SDK com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams (the affiliate pid).
package com.alibaba.baichuan.trade.biz.core.taoke;

public class AlibcTaokeParams {
    private String pid;

    public void setPid(String pid) {
        this.pid = pid;
    }
}
