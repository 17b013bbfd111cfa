/*
 * Backs the home tab. It loads the category list for a sex, requests hot coupons and opens the
 * shopping cart page through the Alibc trade SDK. The two network loads each build a
 * BaseObservable for RetrofitManager, but only the home-page load reaches the HomeCategoryView,
 * through showCategories. The cart method needs the Context given to the constructor to be an
 * Activity.
 */
package com.renlevio.shengqian.presenter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcMyCartsPage;
import com.renlevio.shengqian.base.BaseObservable;
import com.renlevio.shengqian.base.BasePresenter;
import com.renlevio.shengqian.bean.HomePageBean;
import com.renlevio.shengqian.bean.HotCouponBean;
import com.renlevio.shengqian.listener.TradeCallback;
import com.renlevio.shengqian.model.net.RetrofitManager;
import com.renlevio.shengqian.util.ToastUtils;
import com.renlevio.shengqian.e.HomeCategoryView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePresenter extends BasePresenter<HomeCategoryView> {

    private static final String LOG_TAG = "HomePresenter";
    private Context context;
    /**
     * pageNum is never changed here, so every hot-coupon request asks for page 1.
     */
    private int pageNum = 1;

    public HomePresenter(Context context) {
        this.context = context;
    }

    public void loadHomePage(String sex) {
        BaseObservable baseObservable = new BaseObservable(context) {
            @Override
            public void onDataSuccess(Object data) {
                HomePageBean homePageBean = (HomePageBean) data;
                handleHome(homePageBean);
            }

            public void handleHome(HomePageBean homePageBean) {
                // A null bean is logged and the view gets no call. Otherwise the category list
                // under databody is passed on as is.
                if (homePageBean == null) {
                    Log.e(LOG_TAG, "get homePageBean is null");
                    return;
                }
                List<HomePageBean.DatabodyBean.CategoryBean> list = homePageBean.getDatabody().getCategory();
                getView().showCategories(list);
            }

            @Override
            public void onDataError(String s) {
                // A failed load is only logged, and the view keeps whatever categories it already
                // had.
                Log.e(LOG_TAG, "get homePageBean fail");
            }
        };
        RetrofitManager.getInstance().getHomePageData(sex, baseObservable);
    }

    /**
     * The reply only reaches a toast and the view is never called. Success shows a fixed toast,
     * and failure shows a toast with the error text appended.
     */
    public void loadHotCoupons(String sex) {
        BaseObservable baseObservable = new BaseObservable(context) {
            @Override
            public void onDataSuccess(Object data) {
                HotCouponBean hotCouponBean = (HotCouponBean) data;
                handleHot(hotCouponBean);
            }

            public void handleHot(HotCouponBean hotCouponBean) {
                ToastUtils.showToast("成功:");
            }

            @Override
            public void onDataError(String s) {
                ToastUtils.showToast("失败:" + s);
            }
        };
        RetrofitManager.getInstance().getHotCouponList(sex, pageNum, baseObservable);
    }

    public void openMyCarts() {
        // The extra params map carries one fixed isv_code entry into AlibcTrade.show.
        Map<String, String> exParams = new HashMap<>();
        exParams.put("isv_code", "appisvcode");

        AlibcMyCartsPage alibcPage = new AlibcMyCartsPage();

        // The cast throws ClassCastException if the presenter was built with a Context that is not
        // an Activity. Trade results go to a new TradeCallback.
        AlibcTrade.show((Activity) context, alibcPage, new AlibcShowParams(OpenType.Auto, false), null, exParams, new TradeCallback());
    }
}
