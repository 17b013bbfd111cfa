/*
 * Loads one page of a brand's goods and hands the result to the attached BrandDetailView: a
 * successful response goes to showBrandDetail, and a failed request goes to showEmpty.
 */
package com.renlevio.shengqian.presenter;

import android.content.Context;

import com.renlevio.shengqian.base.BaseObservable;
import com.renlevio.shengqian.base.BasePresenter;
import com.renlevio.shengqian.bean.BrandDetailBean;
import com.renlevio.shengqian.model.net.RetrofitManager;
import com.renlevio.shengqian.e.BrandDetailView;

/**
 * desc  : 品牌详情页的Presenter
 */
public class BrandDetailPresenter extends BasePresenter<BrandDetailView> {

    private Context context;

    public BrandDetailPresenter(Context context) {
        this.context = context;
    }

    //根据品牌的id获取品牌的商品详情
    public void loadBrandDetail(String brandId,String sex,int currentPage) {
        // The anonymous BaseObservable is built with the stored context and receives the response.
        // onDataSuccess casts it to BrandDetailBean, so this request must yield that type.
        RetrofitManager.getInstance().getQueryItemListByBrandId(brandId,sex,currentPage,new BaseObservable(context) {
            @Override
            public void onDataSuccess(Object info) {
                handleBrandDetail((BrandDetailBean) info);
            }

            @Override
            public void onDataError(String s) {
                // The error message s is dropped; the view only switches to its empty state.
                getView().showEmpty();
            }
            
            public void handleBrandDetail(BrandDetailBean brandDetail) {
                getView().showBrandDetail(brandDetail);
            }
        });
    }
}
