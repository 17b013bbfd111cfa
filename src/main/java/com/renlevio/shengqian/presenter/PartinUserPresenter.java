package com.renlevio.shengqian.presenter;

import android.content.Context;
import android.util.Log;

import com.renlevio.shengqian.base.BaseObservable;
import com.renlevio.shengqian.base.BasePresenter;
import com.renlevio.shengqian.bean.OnePartinUserBean;
import com.renlevio.shengqian.model.net.RetrofitManager;
import com.renlevio.shengqian.e.OnePartinUserView;

import java.util.List;

/**
 * <pre>
 *     desc   : 参与购买的用户
 * </pre>
 */
public class PartinUserPresenter extends BasePresenter<OnePartinUserView> {
    private static final String TAG = "PartinUserPresenter";
    private Context context;
    private int pageNo = 0;

    public PartinUserPresenter(Context context) {
        this.context = context;
    }

    /**
     * Fetches one page of users who joined the purchase for goodsId. currentPage is sent as a
     * decimal string, e.g. 1 becomes "1". The view gets one showOneUsers call per request: the
     * users list on success, null on error or a null response or databody.
     */
    public void loadPartinUsers(String goodsId, int currentPage) {
        BaseObservable baseObservable = new BaseObservable(context) {
            @Override
            public void onDataSuccess(Object info) {
                handlePartinUsers((OnePartinUserBean) info);
            }

            @Override
            public void onDataError(String s) {
                Log.e(TAG, "get selectedBean fail");
                // Null is the failure signal, matching the null-response branch.
                getView().showOneUsers(null);
            }

            public void handlePartinUsers(OnePartinUserBean usersBean) {
                if (usersBean == null || usersBean.getDatabody() == null) {
                    getView().showOneUsers(null);
                    Log.e(TAG, "get selectedBean is null");
                } else {
                    List<OnePartinUserBean.DatabodyBean.OneUser> databodyList = usersBean.getDatabody().getUsers();
                    getView().showOneUsers(databodyList);
                }
            }
        };
        RetrofitManager.getInstance().getShopPartinUsers(goodsId, currentPage + "", baseObservable);
    }
}
