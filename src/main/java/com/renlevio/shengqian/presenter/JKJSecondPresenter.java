/*
 * Loads one page of coupons for a category, using the stored sex preference, and shows them in a
 * CouponListView. The callback drops replies with no bean or no coupon list, so the view is only
 * called with a non-null list.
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

import java.util.List;

public class JKJSecondPresenter extends BasePresenter<CouponListView> {


    private static final String LOG_TAG = "JKJSecondPresenter";
    private Context context;

    public JKJSecondPresenter(Context context) {
        this.context = context;
    }

    /**
     * page is passed through unchanged. The stored sex preference is read inside, with "0" as the
     * default.
     */
    public void loadCategoryCoupons(String categoryId, int page) {
        BaseObservable baseObservable = new BaseObservable(context) {
            @Override
            public void onDataSuccess(Object data) {
                CommonCouponBean selectedCategoryBean = (CommonCouponBean) data;
                handleCoupons(selectedCategoryBean);

            }

            public void handleCoupons(CommonCouponBean selectedCategoryBean) {
                // There are two early returns: a null bean is logged, and a null coupon list
                // returns without a log. In both cases the view gets no call.
                if (selectedCategoryBean == null) {
                    Log.e(LOG_TAG, "get selectedCategoryBean is null");
                    return;
                }
                List<CommonCouponBean.DatabodyBean.CouponsBean> beans = selectedCategoryBean.getDatabody().getCoupons();
                if (beans == null) {
                    return;
                }
                // The list goes through showCouponList, the same view method JKJSelectedPresenter
                // uses.
                getView().showCouponList(beans);
            }

            @Override
            public void onDataError(String s) {
                // Failures are only logged and the view gets no call, so a caller paging by number
                // sees nothing for the failed page.
                Log.e(LOG_TAG, "get selectedCategoryBean fail");
            }
        };
        String sex= (String) PreferenceUtils.get(context,"sex_key","0");
        // Only categoryId and page vary here; "1" and 0 are always the same.
        RetrofitManager.getInstance().getSelectedCategory(categoryId, sex, "1", page, 0, baseObservable);
    }


}
