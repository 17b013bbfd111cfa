/*
 * Runs a search for a keyword, filtered by sex and ordered by a sort string, and shows one page of
 * results in a RelatedItemListView. The payload goes to showRelatedItems unchecked, and server
 * errors are dropped without logging or notifying the view.
 */
package com.renlevio.shengqian.presenter;

import android.content.Context;

import com.renlevio.shengqian.base.BaseObservable;
import com.renlevio.shengqian.base.BasePresenter;
import com.renlevio.shengqian.bean.RelatedItemListBean;
import com.renlevio.shengqian.model.net.RetrofitManager;
import com.renlevio.shengqian.e.RelatedItemListView;

public class RelatedItemSearchPresenter extends BasePresenter<RelatedItemListView> {

    private Context context;

    public RelatedItemSearchPresenter(Context context) {
        this.context = context;
    }

    public void loadRelatedItems(String sex, String keyword, String sort, int page) {
        BaseObservable observable = new BaseObservable<RelatedItemListBean>(context) {
            @Override
            public void onDataSuccess( RelatedItemListBean data) {
                handleRelatedItems(data);
            }

            public void handleRelatedItems(RelatedItemListBean data) {
                getView().showRelatedItems(data);
            }

            @Override
            public void onDataError(String message) {
            }
        };
        // All four arguments are forwarded in the order sex, keyword, sort, page.
        RetrofitManager.getInstance().getSearchResult(sex, keyword, sort, page, observable);
    }
}
