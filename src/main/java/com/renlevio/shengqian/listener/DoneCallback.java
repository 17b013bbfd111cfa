/*
 * A single method with no arguments and no result, so the callee learns only that the work
 * finished.
 */
package com.renlevio.shengqian.listener;

/**
 * Tells the owner that a piece of work has finished.
 */
public interface DoneCallback {
    void onDone();
}
