/*
 * Loads one page of selected coupons for the stored sex preference, which is "0" when unset, and
 * passes the list to a CouponListView. A missing coupon list becomes an empty one, so the view is
 * called for every reply that is not null.
 */
package com.renlevio.shengqian.presenter;

import android.content.Context;
import android.util.Log;

import com.renlevio.shengqian.base.BaseObservable;
import com.renlevio.shengqian.base.BasePresenter;
import com.renlevio.shengqian.bean.CommonCouponBean;
import com.renlevio.shengqian.model.net.RetrofitManager;
import com.renlevio.shengqian.util.PreferenceUtils;
import com.renlevio.shengqian.e.CouponListView;

import java.util.ArrayList;
import java.util.List;

public class JKJSelectedPresenter extends BasePresenter<CouponListView> {

    private static final String LOG_TAG = "JKJSelectedPresenter";
    private Context context;

    public JKJSelectedPresenter(Context context) {
        this.context = context;
    }

    /**
     * pageNum goes straight to getJKJSelectedData, so the caller tracks which page comes next.
     */
    public void loadSelectedJKJCoupons(int pageNum) {
        BaseObservable baseObservable = new BaseObservable(context) {
            @Override
            public void onDataSuccess(Object data) {
                CommonCouponBean couponBean = (CommonCouponBean) data;
                handleSelected(couponBean);

            }

            public void handleSelected(CommonCouponBean couponBean) {
                if (couponBean == null) {
                    Log.e(LOG_TAG, "get selectedBean is null");
                    return;
                }
                List<CommonCouponBean.DatabodyBean.CouponsBean> beans = couponBean.getDatabody().getCoupons();
                // A reply without a coupon list counts as an empty page.
                if (beans == null) {
                    beans = new ArrayList<>();
                }
                // This debug line logs the page size. A reply without a coupon list logs "get
                // beans size is 0".
                Log.d(LOG_TAG, "get beans size is " + beans.size());
                getView().showCouponList(beans);
            }

            @Override
            public void onDataError(String s) {
                // Failures are only logged and the view gets no call, unlike a missing list, which
                // still reaches the view as empty.
                Log.e(LOG_TAG, "get selectedBean fail");
            }
        };
        String sex= (String) PreferenceUtils.get(context,"sex_key","0");
        RetrofitManager.getInstance().getJKJSelectedData(sex, pageNum, baseObservable);
    }
}
