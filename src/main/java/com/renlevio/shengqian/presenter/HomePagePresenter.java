/*
 * Loads the two parts of the home screen, the page data and the hot coupon list, each keyed by the
 * caller's sex value, and passes each payload whole to a HomePageView. Both requests share one
 * failure rule: a server-side error code makes the view show its empty state, while network errors
 * only reach BaseObservable's logging.
 */
package com.renlevio.shengqian.presenter;

import android.content.Context;

import com.renlevio.shengqian.base.BaseObservable;
import com.renlevio.shengqian.base.BasePresenter;
import com.renlevio.shengqian.bean.HomePageBean;
import com.renlevio.shengqian.bean.HotCouponBean;
import com.renlevio.shengqian.model.net.RetrofitManager;
import com.renlevio.shengqian.e.HomePageView;

public class HomePagePresenter extends BasePresenter<HomePageView> {
    private Context context;

    public HomePagePresenter(Context context) {
        this.context = context;
    }



    public void loadHomeHotCoupons(String sex, int page) {
        BaseObservable observable = new BaseObservable<HotCouponBean>(context) {
            @Override
            public void onDataSuccess( HotCouponBean data) {
                handleHotCoupons(data);
            }

            // There is no null check here, so a null payload from a successful response reaches
            // showHotCoupons.
            public void handleHotCoupons(HotCouponBean data) {
                getView().showHotCoupons(data);
            }

            @Override
            public void onDataError(String message) {
                getView().showEmpty();
            }
        };
        // sex and page are forwarded unchanged.
        RetrofitManager.getInstance().getHotCouponList(sex, page, observable);
    }

    /**
     * Takes only sex; no page is sent, and the result goes to showHomePage unchecked, null
     * included.
     */
    public void loadHomePage(String sex) {
        BaseObservable observable = new BaseObservable<HomePageBean>(context) {
            @Override
            public void onDataSuccess( HomePageBean data) {
                handleHomePage(data);
            }

            public void handleHomePage(HomePageBean data) {
                getView().showHomePage(data);
            }

            @Override
            public void onDataError(String message) {
                getView().showEmpty();
            }
        };
        RetrofitManager.getInstance().getHomePageData(sex, observable);
    }
}
