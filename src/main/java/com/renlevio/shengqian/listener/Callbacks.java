/*
 * Declares the payment outcomes a listener receives, success, failure or cancellation, each as its
 * own method with no arguments.
 */
package com.renlevio.shengqian.listener;

/**
 * Payment outcome, dispatched through AppStateManager.
 */
public interface Callbacks {
    void onPaySuccess();

    /**
     * The payment failed.
     */
    void onPayFailure();

    /**
     * The payment was cancelled.
     */
    void onPayCancel();
}
