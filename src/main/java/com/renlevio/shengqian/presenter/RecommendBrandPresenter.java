/*
 * Requests the recommended brand list for a sex value and gives the whole payload to a
 * RecommendBrandView. A server error code calls showEmpty, while a success passes the payload
 * through without checking it for null.
 */
package com.renlevio.shengqian.presenter;

import android.content.Context;

import com.renlevio.shengqian.base.BaseObservable;
import com.renlevio.shengqian.base.BasePresenter;
import com.renlevio.shengqian.bean.RecommendBrandListBean;
import com.renlevio.shengqian.model.net.RetrofitManager;
import com.renlevio.shengqian.e.RecommendBrandView;

public class RecommendBrandPresenter extends BasePresenter<RecommendBrandView> {

    public RecommendBrandPresenter(Context context) {
        this.context = context;
    }

    private Context context;

    public void loadRecommendBrands(String sex) {
        BaseObservable observable = new BaseObservable<RecommendBrandListBean>(context) {
            @Override
            public void onDataSuccess( RecommendBrandListBean data) {
                handleBrands(data);
            }

            public void handleBrands(RecommendBrandListBean data) {
                getView().showRecommendBrands(data);
            }

            @Override
            public void onDataError(String message) {
                getView().showEmpty();
            }
        };
        // No page or token is sent; each call issues a new request with just sex.
        RetrofitManager.getInstance().getRecommendBrandList(sex, observable);
    }
}
