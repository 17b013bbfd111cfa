/*
 * Serves an item detail screen. It loads the item, toggles its favorite state, claims its coupon
 * and reports that the item was read. Every request carries the user token from DeviceUtils, and
 * each method builds its own BaseObservable for RetrofitManager. Only loading and favoriting reach
 * the ItemDetailView, while claiming and read reports only write logs, so the screen learns
 * nothing of their outcome.
 */
package com.renlevio.shengqian.presenter;

import android.content.Context;
import android.util.Log;

import com.renlevio.shengqian.base.BaseObservable;
import com.renlevio.shengqian.base.BasePresenter;
import com.renlevio.shengqian.bean.ItemDetailByIdBean;
import com.renlevio.shengqian.model.net.RetrofitManager;
import com.renlevio.shengqian.util.DeviceUtils;
import com.renlevio.shengqian.e.ItemDetailView;

public class ItemDetailPresenter extends BasePresenter<ItemDetailView> {

    private static final String LOG_TAG = "ItemDetailPresenter";
    private Context context;

    public ItemDetailPresenter(Context context) {
        this.context = context;
    }

    /**
     * The whole bean goes to showItemDetail, and errors go to showError with the message text.
     */
    public void loadItemDetail(String itemId) {
        BaseObservable baseObservable = new BaseObservable(context) {
            @Override
            public void onDataSuccess(Object data) {
                ItemDetailByIdBean itemDetailByIdBean = (ItemDetailByIdBean) data;
                handleDetail(itemDetailByIdBean);
            }

            public void handleDetail(ItemDetailByIdBean itemDetailByIdBean) {
                getView().showItemDetail(itemDetailByIdBean);
            }

            @Override
            public void onDataError(String s) {
                getView().showError(s);
            }
        };
        RetrofitManager.getInstance().getItemDetailById(itemId, DeviceUtils.getToken(context), baseObservable);
    }

    /**
     * favorite is a boxed Boolean and is final so the observer can capture it. It goes to both
     * collectCoupon and showCollected.
     */
    public void favoriteCoupon(String itemId, final Boolean favorite) {
        BaseObservable baseObservable = new BaseObservable(context) {
            @Override
            public void onDataSuccess(Object data) {
                String result = (String) data;
                handleFavorite(result);

            }

            public void handleFavorite(String result) {
                // The view gets the same favorite value that was sent, not one read from the
                // reply. The reply String is ignored.
                getView().showCollected(favorite);
            }

            @Override
            public void onDataError(String s) {
                // A failed toggle is only logged, so showCollected is not called and the view
                // keeps what it showed before.
                Log.e(LOG_TAG, "favoriteCoupon fail");
            }
        };
        RetrofitManager.getInstance().collectCoupon(itemId, DeviceUtils.getToken(context), favorite, baseObservable);
    }

    /**
     * Both ids and the token go to receiveCoupon with a fixed true. The reply string is ignored,
     * and success or failure is only logged.
     */
    public void receiveCoupon(String itemId,String couponId) {
        BaseObservable baseObservable = new BaseObservable(context) {
            @Override
            public void onDataSuccess(Object data) {
                String result = (String) data;
                handleReceive(result);
            }

            public void handleReceive(String result) {
                Log.e(LOG_TAG, "receiveCoupon sucess");
            }

            @Override
            public void onDataError(String s) {
                Log.e(LOG_TAG, "receiveCoupon fail");
            }
        };
        RetrofitManager.getInstance().receiveCoupon(itemId, couponId, DeviceUtils.getToken(context), true, baseObservable);
    }


    /**
     * The result only reaches the log, so callers get nothing back. The flag passed to readItem is
     * always true.
     */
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
        RetrofitManager.getInstance().readItem(itemId, DeviceUtils.getToken(context),true, baseObservable);
    }
}
