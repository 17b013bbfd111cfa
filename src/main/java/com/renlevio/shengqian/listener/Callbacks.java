package com.renlevio.shengqian.listener;

/**
 * Payment outcome, dispatched through AppStateManager.
 */
public interface Callbacks {
    void onPaySuccess();

    /**
     * The payment failed.
     */
    void onFinish();

    /**
     * The payment was cancelled.
     */
    void onError();
}
