/*
 * Fetches keyword suggestions for the given text and passes each SearchKeywordBean response whole
 * to a KeywordHintView through showKeywordHints. Server error codes are swallowed and the view is
 * not told; network errors are only logged by BaseObservable.
 */
package com.renlevio.shengqian.presenter;

import android.content.Context;

import com.renlevio.shengqian.base.BaseObservable;
import com.renlevio.shengqian.base.BasePresenter;
import com.renlevio.shengqian.bean.SearchKeywordBean;
import com.renlevio.shengqian.model.net.RetrofitManager;
import com.renlevio.shengqian.e.KeywordHintView;

public class SearchKeywordDetailPresenter extends BasePresenter<KeywordHintView> {
    public SearchKeywordDetailPresenter(Context context) {
        this.context = context;
    }

    private Context context;

    /**
     * sex is forwarded unchanged along with the keyword.
     */
    public void loadSearchKeywordDetail(String sex,String keyword) {
        BaseObservable observable = new BaseObservable<SearchKeywordBean>(context) {
            @Override
            public void onDataSuccess( SearchKeywordBean data) {
                handleKeywordHints(data);
            }

            public void handleKeywordHints(SearchKeywordBean data) {
                getView().showKeywordHints(data);
            }

            @Override
            public void onDataError(String message) {
            }
        };
        // The request carries no token, only sex and the keyword text.
        RetrofitManager.getInstance().getKeywordSuggestions(sex, keyword, observable);
    }
}
