/*
 * Loads one page of brand coupons for a sex value and shows the response in a HotCouponView
 * through showHotCoupons, the same view method HomePagePresenter uses for hot coupons. A
 * server-side error code switches the view to showEmpty; network failures are only logged by
 * BaseObservable.
 */
package com.renlevio.shengqian.presenter;

import android.content.Context;

import com.renlevio.shengqian.base.BaseObservable;
import com.renlevio.shengqian.base.BasePresenter;
import com.renlevio.shengqian.bean.HotCouponBean;
import com.renlevio.shengqian.model.net.RetrofitManager;
import com.renlevio.shengqian.e.HotCouponView;

public class HotCouponPresenter extends BasePresenter<HotCouponView> {

    public HotCouponPresenter(Context context) {
        this.context = context;
    }

    private Context context;

    public void loadBrandCoupons(String sex, int pageIndex) {
        BaseObservable observable = new BaseObservable<HotCouponBean>(context) {
            @Override
            public void onDataSuccess( HotCouponBean data) {
                handleBrandCoupons(data);
            }

            public void handleBrandCoupons(HotCouponBean data) {
                getView().showHotCoupons(data);
            }

            @Override
            public void onDataError(String message) {
                getView().showEmpty();
            }
        };
        // sex and pageIndex go to getBrandItemCouponList unchanged.
        RetrofitManager.getInstance().getBrandItemCouponList(sex, pageIndex, observable);
    }
}
