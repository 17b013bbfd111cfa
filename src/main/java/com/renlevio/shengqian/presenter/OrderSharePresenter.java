package com.renlevio.shengqian.presenter;

import android.content.Context;
import android.util.Log;

import com.renlevio.shengqian.base.BaseObservable;
import com.renlevio.shengqian.base.BasePresenter;
import com.renlevio.shengqian.bean.OneOrderShareBean;
import com.renlevio.shengqian.model.net.RetrofitManager;
import com.renlevio.shengqian.e.OneOrderShareView;

import java.util.List;

/**
 * <pre>
 *     desc   : 订单分享的presenter
 * </pre>
 */
public class OrderSharePresenter extends BasePresenter<OneOrderShareView> {
    private static final String TAG = "OrderSharePresenter";
    private Context context;
    private int pageNo = 0;

    public OrderSharePresenter(Context context) {
        this.context = context;
    }

    public void reset() {

    }

    public void prefetch(String mId, int pageNo) {

    }

    /**
     * Fetches one page of order shares for goodsId. currentPage goes out as its decimal string, so
     * 3 is sent as "3". Each call ends in one appendOrderShares: the page's list on success, null
     * on a request error or a null response or databody.
     */
    public void loadOrderShare(String goodsId, int currentPage) {

        BaseObservable baseObservable = new BaseObservable(context) {
            @Override
            public void onDataSuccess(Object info) {
                handleOrderShare((OneOrderShareBean) info);
            }

            @Override
            public void onDataError(String s) {
                Log.e(TAG, "get selectedBean fail");
                // Null tells the view the load failed, the same signal as the null-response branch
                // below.
                getView().appendOrderShares(null);
            }

            public void handleOrderShare(OneOrderShareBean sharesBean) {
                if (sharesBean == null || sharesBean.getDatabody() == null) {
                    getView().appendOrderShares(null);
                    Log.e(TAG, "get selectedBean is null");
                } else {
                    List<OneOrderShareBean.DatabodyBean.OrderShareBean> databodyList = sharesBean.getDatabody().getList();
                    getView().appendOrderShares(databodyList);
                }
            }
        };
        RetrofitManager.getInstance().getShopOrderShareList(goodsId, currentPage + "", baseObservable);
    }
}
