/*
 * Supplies a fragment base whose root view is built once by the subclass's initView and then
 * reused on later onCreateView calls. onCreate stores the hosting activity as mContext before any
 * view work, and onViewCreated binds ButterKnife to the view before calling findViews, so
 * findViews can rely on bound fields.
 */
package com.renlevio.shengqian.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.renlevio.shengqian.R;

public abstract class BaseFragment extends Fragment {
    protected View mRootView;
    protected Context mContext;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning the cached view keeps initView from running again for this fragment instance,
        // so the same view object is handed back each time.
        if (mRootView != null) {
            return mRootView;
        } else {
            mRootView = initView(inflater, container);
            return mRootView;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        findViews();
    }

    public View getsuccessView() {
        return View.inflate(mContext, R.layout.layout_smart_refresh_layout, null);
    }

    protected abstract View initView(LayoutInflater inflater, ViewGroup container);

    protected abstract void findViews();

}
