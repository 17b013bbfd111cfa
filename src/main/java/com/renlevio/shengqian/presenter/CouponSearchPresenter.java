package com.renlevio.shengqian.presenter;

import android.content.Context;

import com.renlevio.shengqian.base.BaseObservable;
import com.renlevio.shengqian.base.BasePresenter;
import com.renlevio.shengqian.bean.CommonCouponBean;
import com.renlevio.shengqian.model.net.RetrofitManager;
import com.renlevio.shengqian.e.CommonCouponDetailView;

/**
 * Presenter for the guess-you-like coupons of the stored sex (the Search tab's list and the search
 * screen's guesses). Each call fetches one page and gives the whole bean to the view.
 */
public class CouponSearchPresenter extends BasePresenter<CommonCouponDetailView> {

    private Context context;

    public CouponSearchPresenter(Context context) {
        this.context = context;
    }

    public void loadGuessYouLike(String sex, int page) {
        BaseObservable baseObservable = new BaseObservable(context) {
            @Override
            public void onDataSuccess(Object data) {
                CommonCouponBean commonCouponBean = (CommonCouponBean) data;
                handleResult(commonCouponBean);

            }

            public void handleResult(CommonCouponBean commonCouponBean) {
                // No null check: the view receives the bean as it arrived.
                getView().showCommonCoupon(commonCouponBean);
            }

            @Override
            public void onDataError(String s) {
                getView().showError(s);
            }
        };
        // Callers pass the stored "sex_key" preference, along with their page.
        RetrofitManager.getInstance().getGuessYouLike(sex, page, baseObservable);
    }

}
