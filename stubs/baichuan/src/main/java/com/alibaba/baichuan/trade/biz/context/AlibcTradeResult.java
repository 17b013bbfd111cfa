// Stand-in for Alibaba Baichuan trade SDK com.alibaba.baichuan.trade.biz.context.AlibcTradeResult (never produced here).
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
}
