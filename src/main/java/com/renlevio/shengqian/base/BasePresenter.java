/*
 * Base for presenters that is generic in the view type V; it holds at most one view at a time.
 */
package com.renlevio.shengqian.base;

/**
 * Holds the attached view; replies arriving after detachView find no view.
 */
public abstract class BasePresenter<V> {
    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public V getView() {
        return view;
    }

    public boolean isViewAttached() {
        // Check this in asynchronous callbacks before calling getView, which returns null after
        // detachView.
        return view != null;
    }
}
