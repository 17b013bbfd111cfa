/*
 * Fetches one page of join records and gives the whole UserJoinRecordBean to the
 * UserJoinRecordView. No token is passed with this request from here.
 */
package com.renlevio.shengqian.presenter;

import android.content.Context;
import android.util.Log;

import com.renlevio.shengqian.base.BaseObservable;
import com.renlevio.shengqian.base.BasePresenter;
import com.renlevio.shengqian.bean.UserJoinRecordBean;
import com.renlevio.shengqian.model.net.RetrofitManager;
import com.renlevio.shengqian.e.UserJoinRecordView;

public class JoinRecordPresenter extends BasePresenter<UserJoinRecordView> {
    private static final String LOG_TAG = "JoinRecordPresenter";
    private Context context;

    public JoinRecordPresenter(Context context) {
        this.context = context;
    }

    public void loadUserJoinRecord(int pageNum) {
        BaseObservable baseObservable = new BaseObservable(context) {
            @Override
            public void onDataSuccess(Object data) {
                UserJoinRecordBean userJoinRecordBean = (UserJoinRecordBean) data;
                handleRecords(userJoinRecordBean);

            }

            public void handleRecords(UserJoinRecordBean userJoinRecordBean) {
                // A null bean or a null databody is logged and the view gets no call.
                if (userJoinRecordBean == null || userJoinRecordBean.getDatabody() == null) {
                    Log.e(LOG_TAG, "get getUserJoinRecord is null");
                    return;

                }
                getView().showJoinRecords(userJoinRecordBean);
            }

            @Override
            public void onDataError(String s) {
                Log.e(LOG_TAG, "get getUserJoinRecord fail s=" + s);
                // A failed request does reach the view, through showEmpty, while a null reply does
                // not reach it at all.
                getView().showEmpty();

            }
        };
        // pageNum is sent unchanged, so the caller decides which page to ask for.
        RetrofitManager.getInstance().getUserJoinRecord(pageNum, baseObservable);
    }
}
