/*
 * Loads coupon lists for a ranking screen, either the overall ranking or one category, and shows
 * each page through the same showCouponList call on a CouponPageView. The sex value is read once
 * from preferences in the constructor and reused for every request, so a later change to the
 * preference is not picked up by this instance. Both callbacks skip the view when the payload, its
 * databody or its coupons list is null, and errors are only logged.
 */
package com.renlevio.shengqian.presenter;

import android.content.Context;
import android.util.Log;

import com.renlevio.shengqian.base.BaseObservable;
import com.renlevio.shengqian.base.BasePresenter;
import com.renlevio.shengqian.bean.CommonCouponBean;
import com.renlevio.shengqian.model.net.RetrofitManager;
import com.renlevio.shengqian.util.PreferenceUtils;
import com.renlevio.shengqian.e.CouponPageView;

import java.util.List;

public class RankingSecondPresenter extends BasePresenter<CouponPageView> {
    private static final String TAG = "RankingSecondPresenter";
    private Context context;

    /**
     * Receives the context used for both the preference read and every BaseObservable this
     * presenter builds.
     */
    public RankingSecondPresenter(Context context) {
        this.context = context;
        //本地获取性别
        sex = (String) PreferenceUtils.get(context, "sex_key", "0");

    }

    /**
     * Only sex and page are sent; no category id is passed with this request.
     */
    public void loadRankingCoupons(int page) {
        BaseObservable observable = new BaseObservable<CommonCouponBean>(context) {
            @Override
            public void onDataSuccess( CommonCouponBean data) {
                handleCoupons(data);
            }

            public void handleCoupons(CommonCouponBean data) {
                // A null payload, or one without a data body, is only logged.
                if (data == null || data.getDatabody() == null) {
                    Log.e(TAG, "get selectedBean is null");
                } else {
                    List<CommonCouponBean.DatabodyBean.CouponsBean> coupons =
                            data.getDatabody().getCoupons();
                    if (coupons != null) {
                        getView().showCouponList(coupons);
                    }
                }
            }

            @Override
            public void onDataError(String message) {
                Log.e(TAG, "get selectedBean fail");
            }
        };

        RetrofitManager.getInstance().getRankingCouponListByCatId(sex, page, observable);
    }

    /**
     * Set in the constructor before any load method can run; every later load reads this cached
     * value.
     */
    private String sex;

    /**
     * Same null handling as loadRankingCoupons, but failures are logged under the category
     * message, which tells the two requests apart in the log.
     */
    public void loadCategoryCoupons(String category,int page) {
        BaseObservable observable = new BaseObservable<CommonCouponBean>(context) {
            @Override
            public void onDataSuccess( CommonCouponBean data) {
                handleCoupons(data);
            }

            public void handleCoupons(CommonCouponBean data) {
                if (data == null || data.getDatabody() == null) {
                    Log.e(TAG, "get selectedCategoryBean is null");
                } else {
                    List<CommonCouponBean.DatabodyBean.CouponsBean> coupons =
                            data.getDatabody().getCoupons();
                    if (coupons != null) {
                        getView().showCouponList(coupons);
                    }
                }
            }

            @Override
            public void onDataError(String message) {
                Log.e(TAG, "get selectedCategoryBean fail");
            }
        };
        // "2" and the trailing 0 are fixed; page goes in the slot where CategoryPresenter passes
        // its page.
        RetrofitManager.getInstance().getSelectedCategory(category, sex, "2", page, 0, observable);
    }
}
