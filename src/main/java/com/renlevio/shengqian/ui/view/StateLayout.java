/*
 * Keeps the loading, error, empty and success views as children of one FrameLayout and makes
 * exactly one of them visible at a time through showState. The loading and error views are built
 * in the constructor. Callers add the empty and content views with setEmptyView and
 * setSuccessView, and those start hidden. The many show and setup methods are aliases for the four
 * states.
 */
package com.renlevio.shengqian.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows one of four states over the same area: loading, success (the content), empty and error.
 * The error state's retry button calls the OnReloadListener.
 */
public class StateLayout extends FrameLayout {

    private View loadingView;
    private View errorView;
    private View emptyView;
    private View successView;
    /**
     * Set by the caller; until it is set, the retry button does nothing.
     */
    private OnReloadListener onReloadListener;

    public StateLayout(Context context) {
        this(context, null);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingView = new ProgressBar(context);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        LinearLayout error = new LinearLayout(context);
        error.setOrientation(LinearLayout.VERTICAL);
        error.setGravity(Gravity.CENTER);
        TextView tip = new TextView(context);
        // The tip and button texts are fixed strings written in the code, not taken from
        // resources.
        tip.setText("\u52a0\u8f7d\u5931\u8d25");
        error.addView(tip);
        Button retry = new Button(context);
        retry.setText("\u91cd\u8bd5");
        retry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the loading view before calling onReload, so the listener only has to call
                // showSuccess, showEmpty or showError when its reload finishes.
                if (onReloadListener != null) {
                    showLoading();
                    onReloadListener.onReload();
                }
            }
        });
        error.addView(retry);
        errorView = error;
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Starts in the loading state; empty and success views added later are hidden, so loading
        // stays the only visible child.
        showState(loadingView);
    }

    public void setEmptyView(View view) {
        emptyView = replace(emptyView, view);
    }

    public void setSuccessView(View view) {
        successView = replace(successView, view);
    }

    /**
     * Removes the previous view for that state, adds the new one at full size if it has no parent
     * yet, and hides it until its state is shown.
     */
    private View replace(View old, View view) {
        if (old != null) {
            removeView(old);
        }
        if (view.getParent() == null) {
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        view.setVisibility(GONE);
        return view;
    }

    public void setOnReloadListener(OnReloadListener listener) {
        onReloadListener = listener;
    }

    /**
     * setup and its aliases only show the loading view; nothing is built here.
     */
    public void setup() {
        showLoading();
    }

    public void setupViews() {
        setup();
    }

    public void initViews() {
        setup();
    }

    public void initStateViews() {
        setup();
    }

    public void showLoading() {
        showState(loadingView);
    }

    public void showLoadingView() {
        showLoading();
    }

    public void startLoading() {
        showLoading();
    }

    public void showSuccess() {
        showState(successView);
    }

    public void showSuccessView() {
        showSuccess();
    }

    public void showContent() {
        showSuccess();
    }

    public void showEmpty() {
        showState(emptyView);
    }

    public void showEmptyView() {
        showEmpty();
    }

    public void showError() {
        showState(errorView);
    }

    public void showErrorView() {
        showError();
    }

    /**
     * Walks every child, so any view the caller adds also takes part, and only the view passed in
     * stays visible. A state whose view was never set passes null, which matches no child and so
     * hides them all.
     */
    private void showState(View state) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == state ? VISIBLE : GONE);
        }
    }

    /**
     * Called from the retry button after the layout has already switched to loading.
     */
    public interface OnReloadListener {
        void onReload();
    }
}
