/*
 * Handles phone login. It requests an SMS code, logs in with the phone number, the code and the
 * stored sex, and logs out. A successful login saves the token, user id, total money and phone
 * number through DeviceUtils. Other presenters read the token back with DeviceUtils.getToken, and
 * logout clears all four values. Only the login success path casts the Context to an Activity, to
 * finish it.
 */
package com.renlevio.shengqian.presenter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.renlevio.shengqian.base.BaseObservable;
import com.renlevio.shengqian.base.BasePresenter;
import com.renlevio.shengqian.bean.UserBean;
import com.renlevio.shengqian.model.net.RetrofitManager;
import com.renlevio.shengqian.util.DeviceUtils;
import com.renlevio.shengqian.util.PreferenceUtils;
import com.renlevio.shengqian.util.ToastUtils;
import com.renlevio.shengqian.e.ErrorView;

public class LoginPresenter extends BasePresenter<ErrorView> {

    private static final String LOG_TAG = "LoginPresenter";
    private Context context;

    public LoginPresenter(Context context) {
        this.context = context;
    }

    /**
     * Success and failure each show a fixed toast, and the reply string is ignored.
     */
    public void sendVerifyCode(String phoneNum) {
        BaseObservable baseObservable = new BaseObservable(context) {
            @Override
            public void onDataSuccess(Object data) {
                String result = (String) data;
                handleSent(result);
            }

            public void handleSent(String result) {
                ToastUtils.showToast("发送成功");
            }

            @Override
            public void onDataError(String s) {
                ToastUtils.showToast("发送失败");
            }
        };
        RetrofitManager.getInstance().sendSmsCode(phoneNum, baseObservable);
    }

    /**
     * phoneNum is final so the success callback can save it, because the phone number is not read
     * from the reply.
     */
    public void login(final String phoneNum, String verifyCode) {
        BaseObservable baseObservable = new BaseObservable(context) {
            @Override
            public void onDataSuccess(Object data) {
                UserBean userBean = (UserBean) data;
                handleUser(userBean);
            }

            public void handleUser(UserBean userBean) {
                if (userBean == null) {
                    // A null reply is only logged, so nothing is saved and the screen stays open.
                    Log.e(LOG_TAG, "get userBean is null");
                    return;
                }
                ToastUtils.showToast("登录成功");
                // Token, user id and total money come from the reply's databody, while the phone
                // number is the one passed by the caller.
                DeviceUtils.setToken(context,userBean.getDatabody().getToken());
                DeviceUtils.setUserId(context,userBean.getDatabody().getUserId());
                DeviceUtils.setTotalMoney(context,userBean.getDatabody().getTotalMoney());
                DeviceUtils.setPhoneNum(context,phoneNum);
                // The cast throws ClassCastException if the presenter was built with a Context
                // that is not an Activity. All four values are saved before finish runs.
                Activity activity=(Activity)context;
                activity.finish();
            }

            @Override
            public void onDataError(String s) {
                ToastUtils.showToast("登录失败");
            }
        };
        // sex is read at call time from "sex_key" and is "0" when unset.
        String sex = (String)PreferenceUtils.get(this.context, "sex_key","0");
        RetrofitManager.getInstance().login(sex, phoneNum, verifyCode, baseObservable);
    }

    public void logout() {
        BaseObservable baseObservable = new BaseObservable(context) {
            @Override
            public void onDataSuccess(Object data) {
                String result = (String) data;
                handleLogout(result);
            }

            public void handleLogout(String result) {
                // Each saved value is overwritten with an empty string before showLoggedOut, so
                // the view is told only after the state is cleared.
                DeviceUtils.setToken(context, "");
                DeviceUtils.setUserId(context, "");
                DeviceUtils.setTotalMoney(context, "");
                DeviceUtils.setPhoneNum(context, "");
                getView().showLoggedOut();
            }

            @Override
            public void onDataError(String s) {
                // On failure nothing is cleared and only a toast is shown, so the stored token and
                // user values remain.
                ToastUtils.showToast("登出失败");
            }
        };
        // The token is read when the request is built, before any clearing happens.
        RetrofitManager.getInstance().logout(DeviceUtils.getToken(context),baseObservable);
    }
}
