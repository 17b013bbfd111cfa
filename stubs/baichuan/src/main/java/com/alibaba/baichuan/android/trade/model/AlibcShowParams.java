// Stand-in for Alibaba Baichuan trade SDK com.alibaba.baichuan.android.trade.model.AlibcShowParams (how a page is shown).
package com.alibaba.baichuan.android.trade.model;

public class AlibcShowParams {
    private final OpenType openType;
    private final boolean clientOpenFlag;

    public AlibcShowParams(OpenType openType, boolean clientOpenFlag) {
        this.openType = openType;
        this.clientOpenFlag = clientOpenFlag;
    }
}
