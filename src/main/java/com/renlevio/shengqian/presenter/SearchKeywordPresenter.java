/*
 * Loads the keyword list for a sex value and hands the SearchKeywordBean response whole to a
 * KeywordResultView through showKeywordResults. Server error codes are ignored here and the view
 * is not told; network errors reach only BaseObservable's log.
 */
package com.renlevio.shengqian.presenter;

import android.content.Context;

import com.renlevio.shengqian.base.BaseObservable;
import com.renlevio.shengqian.base.BasePresenter;
import com.renlevio.shengqian.bean.SearchKeywordBean;
import com.renlevio.shengqian.model.net.RetrofitManager;
import com.renlevio.shengqian.e.KeywordResultView;

public class SearchKeywordPresenter extends BasePresenter<KeywordResultView> {
    public SearchKeywordPresenter(Context context) {
        this.context = context;
    }

    private Context context;

    public void loadSearchKeywords(String sex) {
        BaseObservable observable = new BaseObservable<SearchKeywordBean>(context) {
            @Override
            public void onDataSuccess( SearchKeywordBean data) {
                handleKeywords(data);
            }

            // No null check, so a null payload from a positive-code response is passed to the view
            // as is.
            public void handleKeywords(SearchKeywordBean data) {
                getView().showKeywordResults(data);
            }

            @Override
            public void onDataError(String message) {
            }
        };
        RetrofitManager.getInstance().getSearchKeywordList(sex, observable);
    }
}
