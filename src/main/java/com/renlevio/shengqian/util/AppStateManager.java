/*
 * A process-wide singleton that fans payment results out to every registered Callbacks. PayManager
 * calls the dispatch methods, and listeners added with addListener stay until removeListener is
 * called.
 */
package com.renlevio.shengqian.util;

import android.content.Context;

import com.renlevio.shengqian.listener.Callbacks;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the registered payment listeners and hands each payment outcome to all of them.
 */
public class AppStateManager {
    private static AppStateManager instance;
    private final List<Callbacks> listeners = new ArrayList<>();

    public static synchronized AppStateManager getInstance(Context context) {
        if (instance == null) {
            instance = new AppStateManager();
        }
        return instance;
    }

    public void addListener(Callbacks listener) {
        // Duplicates are judged by equals, so adding the same listener twice still gives one
        // callback per outcome.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Callbacks listener) {
        listeners.remove(listener);
    }

    public void dispatchPaySuccess() {
        // Iterates a copy so a listener may remove itself inside its callback without a
        // ConcurrentModificationException.
        for (Callbacks listener : new ArrayList<>(listeners)) {
            listener.onPaySuccess();
        }
    }

    public void dispatchPayFailure() {
        for (Callbacks listener : new ArrayList<>(listeners)) {
            listener.onPayFailure();
        }
    }

    public void dispatchPayCancel() {
        for (Callbacks listener : new ArrayList<>(listeners)) {
            listener.onPayCancel();
        }
    }
}
