/*
 * Loads four parts of the flash-sale home screen, each with its own request and BaseObservable:
 * the rules, the time segments, the daily goods of one segment and the reward list. Every success
 * handler drops a null response or one without a body with a log line. It calls the view only
 * while isViewAttached is true, so a response arriving after the view detaches is ignored. Of the
 * error handlers, only loadOneGoods reports to the view, through showEmpty; the others just log.
 * No state is shared between the calls besides the context, so they can be issued in any order.
 */
package com.renlevio.shengqian.presenter;

import android.content.Context;
import android.util.Log;

import com.renlevio.shengqian.base.BaseObservable;
import com.renlevio.shengqian.base.BasePresenter;
import com.renlevio.shengqian.bean.OneGoodsBean;
import com.renlevio.shengqian.bean.RuleBean;
import com.renlevio.shengqian.bean.SegmentBean;
import com.renlevio.shengqian.bean.UserRewardBean;
import com.renlevio.shengqian.model.net.RetrofitManager;
import com.renlevio.shengqian.e.OneYuanHomeView;

/**
 * <pre>
 *     desc   : 发车抢购链的presenter
 * </pre>
 */
public class OneYuanPresenter extends BasePresenter<OneYuanHomeView> {

    private static final String TAG = "OneYuanPresenter";
    private Context context;

    public OneYuanPresenter(Context context) {
        this.context = context;
    }

    //获取发车抢购的规则
    public void loadRule(String ruleType) {
        // The success value is cast to RuleBean and shown through showRule.
        BaseObservable baseObservable = new BaseObservable(context) {
            @Override
            public void onDataSuccess(Object info) {
                handleRule((RuleBean) info);
            }

            @Override
            public void onDataError(String s) {
                Log.e(TAG, "get ruleBean fail s=" + s);
            }

            public void handleRule(RuleBean ruleBean) {
                if (ruleBean == null || ruleBean.getDatabody() == null) {
                    Log.e(TAG, "get ruleBean is null");
                } else {
                    // The attach check keeps a late response from reaching a view that has gone.
                    if (isViewAttached()) {
                        getView().showRule(ruleBean);
                    }
                }
            }
        };
        // ruleType is passed unchanged to queryRule.
        RetrofitManager.getInstance().queryRule(ruleType, baseObservable);
    }

    /**
     * Takes no arguments and asks for the whole segment list, which goes to showSegment once it
     * has a body.
     */
    public void loadSegment() {
        BaseObservable baseObservable = new BaseObservable(context) {
            @Override
            public void onDataSuccess(Object info) {
                handleSegment((SegmentBean) info);
            }

            @Override
            public void onDataError(String s) {
                // A failed segment request is only logged, so the view keeps its current segments.
                Log.e(TAG, "get segmentBean fail s=" + s);
            }

            public void handleSegment(SegmentBean segmentBean) {
                if (segmentBean == null || segmentBean.getDatabody() == null) {
                    Log.e(TAG, "get segmentBean is null");
                } else {
                    if (isViewAttached()) {
                        getView().showSegment(segmentBean);
                    }
                }
            }
        };
        // The segment request carries no parameters besides the observer.
        RetrofitManager.getInstance().querySegmentList(baseObservable);
    }

    //获取今日上新
    public void loadOneGoods(long segmentId) {
        BaseObservable baseObservable = new BaseObservable(context) {
            @Override
            public void onDataSuccess(Object info) {
                handleOneGoods((OneGoodsBean) info);
            }

            @Override
            public void onDataError(String s) {
                Log.e(TAG, "get OneGoodsBean fail s=" + s);
                // A failed request shows the empty state, but a response with a null body is only
                // logged and leaves the view unchanged.
                if (isViewAttached()) {
                    getView().showEmpty();
                }
            }

            public void handleOneGoods(OneGoodsBean oneGoodsBean) {
                if (oneGoodsBean == null || oneGoodsBean.getDatabody() == null) {
                    Log.e(TAG, "get OneGoodsBean is null");
                } else {
                    if (isViewAttached()) {
                        getView().showOneGoods(oneGoodsBean);
                    }
                }
            }
        };
        // segmentId is passed through unchanged to the daily list request.
        RetrofitManager.getInstance().getShopDailyOneList(segmentId, baseObservable);
    }

    //获取奖励名单
    public void loadUserReward() {
        // The reward list follows the same pattern: a cast to UserRewardBean, a null or body
        // check, then showUserReward while the view is attached.
        BaseObservable baseObservable = new BaseObservable(context) {
            @Override
            public void onDataSuccess(Object info) {
                handleUserReward((UserRewardBean) info);
            }

            @Override
            public void onDataError(String s) {
                // Errors here are only logged, so the reward area keeps its current content.
                Log.e(TAG, "get userRewardBean fail s=" + s);
            }

            public void handleUserReward(UserRewardBean rewardBean) {
                if (rewardBean == null || rewardBean.getDatabody() == null) {
                    Log.e(TAG, "get userRewardBean is null");
                } else {
                    if (isViewAttached()) {
                        getView().showUserReward(rewardBean);
                    }
                }
            }
        };
        // The reward request takes no parameters besides the observer.
        RetrofitManager.getInstance().getListRewardUser(baseObservable);
    }
}
