/*
 * Serves a screen that needs two independent pieces of data: the Android download information and
 * the common info holding the saved-money total and app version. Each request has its own
 * observer; a non-null payload goes to showUpdate or showSaveMoney on the SaveMoneyUpdateView,
 * while null payloads and server errors are only logged with the error message appended.
 */
package com.renlevio.shengqian.presenter;

import android.content.Context;
import android.util.Log;

import com.renlevio.shengqian.base.BaseObservable;
import com.renlevio.shengqian.base.BasePresenter;
import com.renlevio.shengqian.bean.SaveMoneyBean;
import com.renlevio.shengqian.bean.UpdateBean;
import com.renlevio.shengqian.model.net.RetrofitManager;
import com.renlevio.shengqian.util.DeviceUtils;
import com.renlevio.shengqian.e.SaveMoneyUpdateView;

public class UpdatePresenter extends BasePresenter<SaveMoneyUpdateView> {
    private static final String TAG = "UpdatePresenter";
    private Context context;

    public UpdatePresenter(Context context) {
        this.context = context;
    }

    /**
     * No token is sent with this request, unlike loadCommonInfo.
     */
    public void getDownloadUrl() {
        BaseObservable observable = new BaseObservable<UpdateBean>(context) {
            @Override
            public void onDataSuccess( UpdateBean data) {
                handleUpdate(data);
            }

            public void handleUpdate(UpdateBean data) {
                if (data == null) {
                    Log.e(TAG,"getAndroidDownloadUrl is null");
                } else {
                    getView().showUpdate(data);
                }
            }

            @Override
            public void onDataError(String message) {
                // The message is appended without a separator, so the log line runs the two texts
                // together.
                Log.e(TAG,"getAndroidDownloadUrl fail"+message);
            }
        };
        RetrofitManager.getInstance().getAndroidDownloadUrl(observable);
    }

    /**
     * The token is read from DeviceUtils at call time; after any response with code -403,
     * BaseObservable will have stored an empty string there.
     */
    public void loadCommonInfo() {
        BaseObservable observable = new BaseObservable<SaveMoneyBean>(context) {
            @Override
            public void onDataSuccess( SaveMoneyBean data) {
                handleSaveMoney(data);
            }

            public void handleSaveMoney(SaveMoneyBean data) {
                if (data == null) {
                    Log.e(TAG,"getCommonInfo is null");
                } else {
                    getView().showSaveMoney(data);
                }
            }

            @Override
            public void onDataError(String message) {
                Log.e(TAG,"getCommonInfo fail"+message);
            }
        };
        RetrofitManager.getInstance().getCommonInfo(DeviceUtils.getToken(context), observable);
    }
}
