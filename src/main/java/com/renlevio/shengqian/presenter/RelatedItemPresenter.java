/*
 * Loads one page of a seller's items and gives the response to a RelatedItemPageView. Unlike most
 * presenters here, a server error is forwarded with its message to showError, so the view receives
 * the server's text; success hands the payload over without a null check.
 */
package com.renlevio.shengqian.presenter;

import android.content.Context;

import com.renlevio.shengqian.base.BaseObservable;
import com.renlevio.shengqian.base.BasePresenter;
import com.renlevio.shengqian.bean.RelatedItemListBean;
import com.renlevio.shengqian.model.net.RetrofitManager;
import com.renlevio.shengqian.e.RelatedItemPageView;

public class RelatedItemPresenter extends BasePresenter<RelatedItemPageView> {
    public RelatedItemPresenter(Context context) {
        this.context = context;
    }

    private Context context;

    /**
     * sellerId and page go to getSellerItemList unchanged.
     */
    public void loadRelatedItemList(String sellerId, int page) {
        BaseObservable observable = new BaseObservable<RelatedItemListBean>(context) {
            @Override
            public void onDataSuccess( RelatedItemListBean data) {
                handleRelatedItems(data);
            }

            // Called only from onDataSuccess, which BaseObservable reaches only for a positive
            // response code.
            public void handleRelatedItems(RelatedItemListBean data) {
                getView().showRelatedItems(data);
            }

            @Override
            public void onDataError(String message) {
                getView().showError(message);
            }
        };
        RetrofitManager.getInstance().getSellerItemList(sellerId, page, observable);
    }
}
