// Stand-in for Alibaba Baichuan trade SDK com.alibaba.baichuan.android.trade.model.OpenType (the values the app passes).
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    Auto, Native
}
