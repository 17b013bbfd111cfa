/*
 * Fetches keyword suggestions for typed text and a sex. It passes the whole InPutKeyWordsListBean
 * to the InputKeyWordsView through one BaseObservable per call.
 */
package com.renlevio.shengqian.presenter;

import android.content.Context;

import com.renlevio.shengqian.base.BaseObservable;
import com.renlevio.shengqian.base.BasePresenter;
import com.renlevio.shengqian.bean.InPutKeyWordsListBean;
import com.renlevio.shengqian.model.net.RetrofitManager;
import com.renlevio.shengqian.e.InputKeyWordsView;

public class InputKeyWordsPresenter extends BasePresenter<InputKeyWordsView> {
    
    private Context context;

    public InputKeyWordsPresenter(Context context) {
        this.context = context;
    }

    /**
     * Each call starts its own request, and nothing here cancels an earlier one. Replies reach
     * showInputKeyWords as each observable completes.
     */
    public void searchKeyWords(String sex, String keyword) {
        BaseObservable baseObservable = new BaseObservable(context) {
            @Override
            public void onDataSuccess(Object data) {
                InPutKeyWordsListBean  inPutKeyWordsListBean = (InPutKeyWordsListBean ) data;
                handleKeyWords(inPutKeyWordsListBean );
            }

            public void handleKeyWords(InPutKeyWordsListBean  inPutKeyWordsListBean ) {
                getView().showInputKeyWords(inPutKeyWordsListBean );
            }

            // Failures are dropped entirely: nothing is logged and the view is not told.
            @Override
            public void onDataError(String s) {
            }
        };
        RetrofitManager.getInstance().getInputKeyWordsList(sex, keyword, baseObservable);
    }



}
