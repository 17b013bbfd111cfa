/*
 * Fetches coupons for one category, sorted and paged as requested, and shows them in a
 * CommonCouponListView. The sex value is read from preferences under sex_key on every call,
 * falling back to "0" when nothing is stored, and is sent with a fixed "3" to getSelectedCategory.
 */
package com.renlevio.shengqian.presenter;

import android.content.Context;
import android.util.Log;

import com.renlevio.shengqian.base.BaseObservable;
import com.renlevio.shengqian.base.BasePresenter;
import com.renlevio.shengqian.bean.CommonCouponBean;
import com.renlevio.shengqian.model.net.RetrofitManager;
import com.renlevio.shengqian.util.PreferenceUtils;
import com.renlevio.shengqian.e.CommonCouponListView;

import java.util.List;

public class CategoryPresenter extends BasePresenter<CommonCouponListView> {
    private static final String TAG = "CategoryPresenter";
    private Context context;

    public CategoryPresenter(Context context) {
        this.context = context;
    }

    /**
     * The argument order differs in the call: page is sent before sort.
     */
    public void loadCategoryCouponList(String categoryId, int sort,int page) {
        BaseObservable observable = new BaseObservable<CommonCouponBean>(context) {
            @Override
            public void onDataSuccess( CommonCouponBean data) {
                handleCoupons(data);
            }

            public void handleCoupons(CommonCouponBean data) {
                // Only a non-null coupons list reaches showCouponList; a null payload or null list
                // leaves the view untouched, and server errors are just logged with their message.
                if (data == null) {
                    Log.e(TAG,"get selectedCategoryBean is null");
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
                Log.e(TAG,"get selectedCategoryBean fail s="+message);
            }
        };
        // Reading here rather than in the constructor means a sex value changed in preferences
        // applies on the next load.
        String sex = (String) PreferenceUtils.get(context, "sex_key", "0");
        RetrofitManager.getInstance().getSelectedCategory(categoryId, sex, "3", page, sort, observable);
    }
}
