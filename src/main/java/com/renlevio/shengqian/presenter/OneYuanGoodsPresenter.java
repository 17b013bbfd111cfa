/*
 * Fetches the daily one-yuan goods list for one segment and shows it through OneGoodsView. A
 * response with a body goes to showOneGoods. A null response, a missing body or a request error is
 * only logged, so the view keeps whatever it showed before.
 */
package com.renlevio.shengqian.presenter;

import android.content.Context;
import android.util.Log;

import com.renlevio.shengqian.base.BaseObservable;
import com.renlevio.shengqian.base.BasePresenter;
import com.renlevio.shengqian.bean.OneGoodsBean;
import com.renlevio.shengqian.model.net.RetrofitManager;
import com.renlevio.shengqian.e.OneGoodsView;

/**
 * <pre>
 *     desc   : 一元购的presenter
 * </pre>
 */
public class OneYuanGoodsPresenter extends BasePresenter<OneGoodsView> {

    private static final String TAG = "OneYuanGoodsPresenter";
    private Context context;

    public OneYuanGoodsPresenter(Context context) {
        this.context = context;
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
                // Only the message is logged here; the view is not told about the failure.
                Log.e(TAG, "get OneGoodsBean fail s="+s);
            }

            public void handleOneGoods(OneGoodsBean oneGoodsBean) {
                // Both the bean and its databody must be non-null before the view is called.
                if (oneGoodsBean == null || oneGoodsBean.getDatabody() == null) {
                    Log.e(TAG, "get OneGoodsBean is null");
                } else {
                    getView().showOneGoods(oneGoodsBean);
                }
            }
        };
        // segmentId is passed unchanged to the daily list request.
        RetrofitManager.getInstance().getShopDailyOneList(segmentId, baseObservable);
    }
}
