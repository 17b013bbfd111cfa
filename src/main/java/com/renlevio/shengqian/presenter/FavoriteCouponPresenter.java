/*
 * Drives the favorites screen's list. It pages through the user's collected coupons, fetches a
 * guess-you-like list and deletes a favorite. Each method builds its own BaseObservable, and its
 * success callback casts the reply, takes the coupon list out of its databody and hands it to the
 * CommonCouponRefreshView. Failures are only logged, so the view is never told about them.
 * Favorites and deletes send the token read from DeviceUtils, while guesses send the stored sex
 * preference instead.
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
import com.renlevio.shengqian.e.CommonCouponRefreshView;

import java.util.List;

public class FavoriteCouponPresenter extends BasePresenter<CommonCouponRefreshView> {


    private static final String LOG_TAG = "FavoriteCouponPresenter";
    private Context context;
    /**
     * No method here changes pageNum, so loadGuessYouLikeCoupons always asks for page 1.
     */
    private int pageNum = 1;

    public FavoriteCouponPresenter(Context context) {
        this.context = context;
    }

    /**
     * Fetches one page of favorites and appends it, so the caller owns paging. For example,
     * calling with page 1 and then page 2 adds the second reply below the first instead of
     * replacing it.
     */
    public void loadFavoriteCoupons(int page) {
        BaseObservable baseObservable = new BaseObservable(context) {
            @Override
            public void onDataSuccess(Object data) {
                CommonCouponBean favoritesBean = (CommonCouponBean) data;
                handleFavorites(favoritesBean);

            }

            public void handleFavorites(CommonCouponBean favoritesBean) {
                // A null bean is logged and the view gets no call for this page.
                if (favoritesBean == null) {
                    Log.e(LOG_TAG, "get selectedBean is null");
                    return;
                }
                List<CommonCouponBean.DatabodyBean.CouponsBean> beans=favoritesBean.getDatabody().getCoupons();
               getView().appendCouponList(beans);
            }

            @Override
            public void onDataError(String s) {
                Log.e(LOG_TAG, "get selectedBean fail");
            }
        };
        RetrofitManager.getInstance().getUserCollectCouponList(page, DeviceUtils.getToken(context), baseObservable);
    }


    /**
     * Unlike the favorites load, this result replaces the shown list through showCouponList
     * instead of appending to it.
     */
    public void loadGuessYouLikeCoupons() {
        BaseObservable baseObservable = new BaseObservable(context) {
            @Override
            public void onDataSuccess(Object data) {
                CommonCouponBean guessBean = (CommonCouponBean) data;
                handleGuessYouLike(guessBean);
            }

            public void handleGuessYouLike(CommonCouponBean guessBean) {
                if (guessBean == null) {
                    Log.e(LOG_TAG, "get guessYouLikeBean is null");
                    return;
                }
                List<CommonCouponBean.DatabodyBean.CouponsBean> beans =guessBean.getDatabody().getCoupons();
                getView().showCouponList(beans);
            }

            @Override
            public void onDataError(String s) {
                Log.e(LOG_TAG, "get guessYouLikeBean fail");
            }
        };
        // The sex comes from the "sex_key" preference and is "0" when none is stored.
        String sex = (String) PreferenceUtils.get(context, "sex_key", "0");
        RetrofitManager.getInstance().getGuessYouLike(sex, pageNum, baseObservable);
    }


    /**
     * position is final so the anonymous observer can capture it and hand it back through
     * removeCoupon once the delete succeeds.
     */
    public void deleteFavoriteCoupon(String itemId,final int position) {
        BaseObservable baseObservable = new BaseObservable(context) {
            @Override
            public void onDataSuccess(Object data) {
                String result = (String) data;
                handleDeleted(result);
            }

            public void handleDeleted(String result) {
                Log.e(LOG_TAG, "deleteFavoriteCoupon sucess");
                // The view drops the row at the position captured when the delete was requested.
                // The reply string is ignored.
                getView().removeCoupon(position);
            }

            @Override
            public void onDataError(String s) {
                // A failed delete is only logged, so removeCoupon is not called and the row stays
                // in the view.
                Log.e(LOG_TAG, "deleteFavoriteCoupon fail");
            }
        };
        // Sends collectCoupon with false for this item, the same call ItemDetailPresenter uses to
        // toggle a favorite.
        RetrofitManager.getInstance().collectCoupon(itemId, DeviceUtils.getToken(context), false, baseObservable);
    }


}
