/*
 * Drives a received-coupons page: it loads the user's received coupons by page, loads a
 * guess-you-like list, and deletes a received coupon by its list position. Token-bearing calls
 * read the token from DeviceUtils at call time, while the guess list sends the stored sex
 * preference instead. Received coupons go to the view through appendCouponList, whereas the guess
 * list goes through showCouponList.
 */
package com.renlevio.shengqian.presenter;

import android.content.Context;
import android.util.Log;

import com.renlevio.shengqian.base.BaseObservable;
import com.renlevio.shengqian.base.BasePresenter;
import com.renlevio.shengqian.bean.CommonCouponBean;
import com.renlevio.shengqian.model.net.RetrofitManager;
import com.renlevio.shengqian.util.DeviceUtils;
import com.renlevio.shengqian.util.PreferenceUtils;
import com.renlevio.shengqian.e.CommonCouponPageView;

import java.util.List;

public class CouponReceivePresenter extends BasePresenter<CommonCouponPageView> {
    private static final String TAG = "CouponReceivePresenter";
    private Context context;

    public CouponReceivePresenter(Context context) {
        this.context = context;
    }

    /**
     * pageIndex here is the argument, which shadows the field below; it is sent with the token to
     * getUserReceivedCouponList.
     */
    public void loadReceivedCoupons(int pageIndex) {
        BaseObservable observable = new BaseObservable<CommonCouponBean>(context) {
            @Override
            public void onDataSuccess( CommonCouponBean data) {
                handleReceivedCoupons(data);
            }

            public void handleReceivedCoupons(CommonCouponBean data) {
                // Received coupons reach appendCouponList only when both the payload and its
                // coupons list are non-null; errors are logged and the view is not told.
                if (data == null) {
                    Log.e(TAG, "get selectedBean is null");
                } else {
                    List<CommonCouponBean.DatabodyBean.CouponsBean> coupons =
                            data.getDatabody().getCoupons();
                    if (coupons != null) {
                        getView().appendCouponList(coupons);
                    }
                }
            }

            @Override
            public void onDataError(String message) {
                Log.e(TAG, "get selectedBean fail");
            }
        };
        RetrofitManager.getInstance().getUserReceivedCouponList(pageIndex, DeviceUtils.getToken(context), observable);
    }

    /**
     * Read only by loadGuessYouLikeCoupons; this class never writes it after initialisation, so
     * each guess request asks for page 1.
     */
    private int pageIndex=1;

    public void loadGuessYouLikeCoupons() {


        BaseObservable observable = new BaseObservable<CommonCouponBean>(context) {
            @Override
            public void onDataSuccess( CommonCouponBean data) {
                handleGuessCoupons(data);
            }

            public void handleGuessCoupons(CommonCouponBean data) {
                // Here only the payload is null-checked; the coupons list from its databody goes
                // to showCouponList even when that list is null.
                if (data == null) {
                    Log.e(TAG, "get guessYouLikeBean is null");
                } else {
                    List<CommonCouponBean.DatabodyBean.CouponsBean> coupons =
                            data.getDatabody().getCoupons();
                    getView().showCouponList(coupons);
                }
            }

            @Override
            public void onDataError(String message) {
                Log.e(TAG, "get guessYouLikeBean fail");
            }
        };

        // The sex preference is read on each call, defaulting to "0" when unset.
        String sex = (String) PreferenceUtils.get(context, "sex_key", "0");
        RetrofitManager.getInstance().getGuessYouLike(sex, pageIndex, observable);
    }

    /**
     * position is captured and handed to removeCoupon on success; the response string is ignored.
     */
    public void deleteReceivedCoupon(String itemId, String couponId, int position) {
        BaseObservable observable = new BaseObservable<String>(context) {
            @Override
            public void onDataSuccess( String data) {
                onDeleteSuccess(data);
            }

            public void onDeleteSuccess(String data) {
                Log.e(TAG, "deleteReceiveCoupon sucess");
                getView().removeCoupon(position);
            }

            @Override
            public void onDataError(String message) {
                Log.e(TAG, "deleteReceiveCoupon fail");
            }
        };
        // Deletion goes through receiveCoupon with false as its fourth argument, alongside the
        // item and coupon ids and the current token.
        RetrofitManager.getInstance().receiveCoupon(itemId, couponId,
                DeviceUtils.getToken(context), false, observable);
    }
}
