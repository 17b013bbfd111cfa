package com.renlevio.shengqian.presenter;

import android.content.Context;
import android.util.Log;

import com.renlevio.shengqian.base.BaseObservable;
import com.renlevio.shengqian.base.BasePresenter;
import com.renlevio.shengqian.bean.RankingTitleBean;
import com.renlevio.shengqian.model.net.RetrofitManager;
import com.renlevio.shengqian.util.PreferenceUtils;
import com.renlevio.shengqian.e.RankingTitleView;

/**
 * <pre>
 *     desc   : 排行榜列表
 * </pre>
 */
public class RankingPresenter extends BasePresenter<RankingTitleView> {

    private static final String TAG = "RankingPresenter";
    private Context context;

    public RankingPresenter(Context context) {
        this.context = context;
    }

    //获取排行榜的栏目
    public void loadRankingTitles() {
        BaseObservable baseObservable = new BaseObservable(context) {
            @Override
            public void onDataSuccess(Object info) {
                handleRankingTitles((RankingTitleBean) info);
            }

            @Override
            public void onDataError(String s) {
                Log.e(TAG, "get rankingTitleBean fail");
            }

            public void handleRankingTitles(RankingTitleBean rankingTitleBean) {
                // A null bean or one without a data body is only logged, and the category list goes
                // to the view as returned while it is attached. A request error is only logged, and
                // the view is not called.
                if (rankingTitleBean == null || rankingTitleBean.getDatabody() == null) {
                    Log.e(TAG, "get rankingTitleBean is null");
                } else if (isViewAttached()) {
                    getView().showRankingCategories(rankingTitleBean.getDatabody().getCategory());
                }
            }
        };
        // The stored sex preference decides which ranking categories are requested, with "0" used
        // when none is saved. The value is cast to String, so it must have been stored as a
        // String.
        String sex = (String) PreferenceUtils.get(context, "sex_key", "0");
        RetrofitManager.getInstance().getRankingCategoryList(sex, baseObservable);
    }
}
