/*
 * Loads the banner and category data for a sex and hands its databody to the JkjView, using one
 * BaseObservable per call.
 */
package com.renlevio.shengqian.presenter;

import android.content.Context;
import android.util.Log;

import com.renlevio.shengqian.base.BaseObservable;
import com.renlevio.shengqian.base.BasePresenter;
import com.renlevio.shengqian.bean.JKJBean;
import com.renlevio.shengqian.model.net.RetrofitManager;
import com.renlevio.shengqian.e.JkjView;

public class JKJPresenter extends BasePresenter<JkjView> {
    private static final String LOG_TAG = "JKJPresenter";
    private Context context;

    public JKJPresenter(Context context) {
        this.context = context;
    }

    public void loadJKJ(String sex) {
        BaseObservable baseObservable = new BaseObservable(context) {
            @Override
            public void onDataSuccess(Object data) {
                JKJBean jkjBean = (JKJBean) data;
                handleJKJ(jkjBean);
            }

            public void handleJKJ(JKJBean jkjBean) {
                // A null bean is logged and the view gets no call. Otherwise only the databody is
                // passed, not the wrapper bean.
                if (jkjBean == null) {
                    Log.e(LOG_TAG, "get jkjBean is null");
                    return;
                }
                getView().showJkj(jkjBean.getDatabody());

            }

            @Override
            public void onDataError(String s) {
                // Failures are logged with the error text appended, and the view is not told.
                Log.e(LOG_TAG, "get jkjBean fail" + s);
            }
        };
        // The caller supplies sex here, unlike the other JKJ presenters, which read it from
        // preferences.
        RetrofitManager.getInstance().getJKJBannerAndCategory(sex, baseObservable);
    }
}
