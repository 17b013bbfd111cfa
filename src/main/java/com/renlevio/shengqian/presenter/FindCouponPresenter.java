package com.renlevio.shengqian.presenter;

import android.content.Context;

import com.renlevio.shengqian.base.BaseObservable;
import com.renlevio.shengqian.base.BasePresenter;
import com.renlevio.shengqian.bean.FindCouponBean;
import com.renlevio.shengqian.model.net.RetrofitManager;
import com.renlevio.shengqian.e.FindCouponView;

/**
 * Presenter that looks up the coupons to find for the given sex and passes the whole bean to the view.
 */
public class FindCouponPresenter extends BasePresenter<FindCouponView> {
    private Context context;

    public FindCouponPresenter(Context context) {
        this.context = context;
    }

    public void findCoupons(String sex) {
        BaseObservable baseObservable = new BaseObservable(context) {
            @Override
            public void onDataSuccess(Object data) {
                FindCouponBean findCouponBean = (FindCouponBean) data;
                handleFind(findCouponBean);

            }

            public void handleFind(FindCouponBean findCouponBean) {
                // The bean reaches the view as it arrived, so a null one reaches it too.
                getView().showFindCoupon(findCouponBean);
            }

            @Override
            public void onDataError(String s) {
                // Errors go to showFindCouponError with the message text.
                getView().showFindCouponError(s);
            }
        };
        RetrofitManager.getInstance().getFindCoupon(sex, baseObservable);
    }
}
