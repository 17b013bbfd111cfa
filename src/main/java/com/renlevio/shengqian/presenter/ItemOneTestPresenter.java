/*
 * Drives a detail screen keyed by shop and segment. It loads the detail, pages through the users
 * who took part, and reports that an item was read. Detail and users go to the OneTestDetailView,
 * and the read report only logs. Only readItem sends the DeviceUtils token; the two loads go out
 * without it.
 */
package com.renlevio.shengqian.presenter;

import android.content.Context;
import android.util.Log;

import com.renlevio.shengqian.base.BaseObservable;
import com.renlevio.shengqian.base.BasePresenter;
import com.renlevio.shengqian.bean.ItemOneTestDetailByIdBean;
import com.renlevio.shengqian.bean.OnePartinUserBean;
import com.renlevio.shengqian.model.net.RetrofitManager;
import com.renlevio.shengqian.util.DeviceUtils;
import com.renlevio.shengqian.e.OneTestDetailView;

import java.util.List;

public class ItemOneTestPresenter extends BasePresenter<OneTestDetailView> {

    /**
     * Log lines from this class carry the tag "ItemDetailPresenter", so a logcat filter on that
     * tag shows both presenters.
     */
    private static final String LOG_TAG = "ItemDetailPresenter";
    private Context context;

    public ItemOneTestPresenter(Context context) {
        this.context = context;
    }

    public void loadItemOneTestDetail(String shopId, String segmentId) {
        BaseObservable baseObservable = new BaseObservable(context) {
            @Override
            public void onDataSuccess(Object data) {
                ItemOneTestDetailByIdBean result = (ItemOneTestDetailByIdBean) data;
                handleDetail(result);
            }

            public void handleDetail(ItemOneTestDetailByIdBean result) {
                // The whole detail bean goes to the view unchecked.
                getView().showOneTestDetail(result);
            }

            @Override
            public void onDataError(String s) {
                // Errors go to showError with the message text.
                getView().showError(s);
            }
        };
        RetrofitManager.getInstance().getOneTestItemDetailById(shopId, segmentId, baseObservable);
    }


    /**
     * Fetches one page of participants. The view gets only the user list from databody, not the
     * wrapper.
     */
    public void loadOnePartinUsers(String shopId, int page) {
        BaseObservable baseObservable = new BaseObservable(context) {
            @Override
            public void onDataSuccess(Object data) {
                OnePartinUserBean usersBean = (OnePartinUserBean) data;
                handleUsers(usersBean);

            }

            public void handleUsers(OnePartinUserBean usersBean) {
                // A null response or databody is only logged and the view gets no call.
                if (usersBean == null || usersBean.getDatabody() == null) {
                    Log.e(LOG_TAG, "get selectedBean is null");
                    return;
                }
                List<OnePartinUserBean.DatabodyBean.OneUser> beans = usersBean.getDatabody().getUsers();
                getView().showOneUsers(beans);
            }

            @Override
            public void onDataError(String s) {
                Log.e(LOG_TAG, "get selectedBean fail");
                // On failure the view gets null instead of a list, so showOneUsers must accept
                // null. This differs from the null-reply case, where the view is not called at
                // all.
                getView().showOneUsers(null);
            }
        };
        // The page is sent as a string built by concatenation, so page 2 goes out as "2".
        RetrofitManager.getInstance().getShopPartinUsers(shopId, "" + page, baseObservable);
    }

    public void readItem(String itemId) {
        BaseObservable baseObservable = new BaseObservable(context) {
            @Override
            public void onDataSuccess(Object data) {
                String result = (String) data;
                handleRead(result);
            }

            public void handleRead(String result) {
                Log.e(LOG_TAG, "readItem sucess");
            }

            @Override
            public void onDataError(String s) {
                Log.e(LOG_TAG, "readItem fail");
            }
        };
        // This is the same read report as ItemDetailPresenter.readItem: the token comes from
        // DeviceUtils, the flag is true, and the result is only logged.
        RetrofitManager.getInstance().readItem(itemId, DeviceUtils.getToken(context), true, baseObservable);
    }

}
