/*
 * Implements the Baichuan trade callback by logging both outcomes under one tag. It changes no
 * state and calls nothing else.
 */
package com.renlevio.shengqian.listener;

import android.util.Log;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;

/**
 * Trade page callback for pages opened only for browsing (orders, cart): results are just logged.
 */
public class TradeCallback implements AlibcTradeCallback {
    private static final String TAG = "TradeCallback";

    @Override
    public void onTradeSuccess(AlibcTradeResult result) {
        Log.d(TAG, "onTradeSuccess");
    }

    @Override
    public void onFailure(int code, String msg) {
        // The code and message go into one error line so that a failure can be traced in the log.
        Log.e(TAG, "onFailure: " + code + " " + msg);
    }
}
