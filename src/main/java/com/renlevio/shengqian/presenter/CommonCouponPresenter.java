/*
 * Requests the items related to one item id and hands the whole response to a CommonCouponView.
 * The callback adds no checks: the payload goes to showCommonCoupons as received, even when null,
 * and a server error is ignored.
 */
package com.renlevio.shengqian.presenter;

import android.content.Context;

import com.renlevio.shengqian.base.BaseObservable;
import com.renlevio.shengqian.base.BasePresenter;
import com.renlevio.shengqian.bean.CommonCouponBean;
import com.renlevio.shengqian.model.net.RetrofitManager;
import com.renlevio.shengqian.e.CommonCouponView;

public class CommonCouponPresenter extends BasePresenter<CommonCouponView> {
    public CommonCouponPresenter(Context context) {
        this.context = context;
    }

    private Context context;

    public void loadCommonCoupons(String itemId) {
        BaseObservable observable = new BaseObservable<CommonCouponBean>(context) {
            @Override
            public void onDataSuccess( CommonCouponBean data) {
                handleCoupons(data);
            }

            public void handleCoupons(CommonCouponBean data) {
                getView().showCommonCoupons(data);
            }

            @Override
            public void onDataError(String message) {
            }
        };
        // Unlike other presenters here, no token or sex value is sent, only the item id.
        RetrofitManager.getInstance().getRelatedItemList(itemId, observable);
    }
}
