/*
 * Backs a category page. It loads the leaf categories under a category and pages through that
 * category's coupons with a type and a sort. Both requests send the stored sex preference. Results
 * go to the LeafCategoryView: leaf lists through showLeafCategories and coupons through
 * appendCouponList. Failures in either request are only logged.
 */
package com.renlevio.shengqian.presenter;

import android.content.Context;
import android.util.Log;

import com.renlevio.shengqian.base.BaseObservable;
import com.renlevio.shengqian.base.BasePresenter;
import com.renlevio.shengqian.bean.CommonCouponBean;
import com.renlevio.shengqian.bean.LeafCategoryBean;
import com.renlevio.shengqian.model.net.RetrofitManager;
import com.renlevio.shengqian.util.PreferenceUtils;
import com.renlevio.shengqian.e.LeafCategoryView;

import java.util.List;

public class NormalPresenter  extends BasePresenter<LeafCategoryView>{

    private static final String LOG_TAG ="NormalPresenter";
    private Context context;

    public NormalPresenter(Context context) {
        this.context = context;
    }

    /**
     * Leaf categories arrive as a list of databody entries, which is passed to the view as is.
     */
    public void loadLeafCategories(String categoryId){
        BaseObservable baseObservable = new BaseObservable(context) {
            @Override
            public void onDataSuccess(Object data) {
                LeafCategoryBean leafCategoryBean=(LeafCategoryBean) data;
                handleLeaf(leafCategoryBean);
            }

            public void handleLeaf(LeafCategoryBean leafCategoryBean) {
                // A null bean is logged and the view gets no call.
                if (leafCategoryBean==null){
                    Log.e(LOG_TAG, "get leafCategoryBean is null");
                    return;
                }
                List<LeafCategoryBean .DatabodyBean> list=leafCategoryBean.getDatabody();
                getView().showLeafCategories(list);
            }


            @Override
            public void onDataError(String s) {
                // A failed load is only logged, so the view is not told.
                Log.e(LOG_TAG, "get leafCategoryBean fail");
            }
        };
        // sex is the stored preference, with "0" as the default. It is sent first and the
        // caller's categoryId second, so both reach getLeafCatList.
        String sex= (String) PreferenceUtils.get(context,"sex_key","0");
        RetrofitManager.getInstance().getLeafCatList(sex,categoryId,baseObservable);
    }

    /**
     * type, sort and page go straight to getSelectedCategory. page and sort are passed in the opposite
     * order to how they are declared here.
     */
    public void loadNormalCoupons(String categoryId, String type, int sort, int page) {

        // Each reply is appended through appendCouponList and never replaces the list, so the
        // order of pages shown follows the order of calls.
        BaseObservable baseObservable = new BaseObservable(context) {
            @Override
            public void onDataSuccess(Object data) {
                CommonCouponBean selectedCategoryBean = (CommonCouponBean) data;
                handleCoupons(selectedCategoryBean);

            }

            public void handleCoupons(CommonCouponBean selectedCategoryBean) {
                // A null bean is logged and skipped. A null coupon list is still passed on, unlike
                // JKJSecondPresenter, which drops it.
                if (selectedCategoryBean == null) {
                    Log.e(LOG_TAG, "get selectedCategoryBean is null");
                    return;
                }
                List<CommonCouponBean.DatabodyBean.CouponsBean> beans = selectedCategoryBean.getDatabody().getCoupons();
                getView().appendCouponList(beans);
            }

            @Override
            public void onDataError(String s) {
                // Failures are only logged, and the view gets no call for that page.
                Log.e(LOG_TAG, "get selectedCategoryBean fail");
            }
        };
        // sex is read on every call, so a changed preference applies from the next page requested.
        String sex= (String) PreferenceUtils.get(context,"sex_key","0");
        RetrofitManager.getInstance().getSelectedCategory(categoryId, sex, type, page, sort, baseObservable);
    }
}
