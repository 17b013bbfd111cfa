/*
 * Drives the item detail screen of the test shopping chain through four RetrofitManager requests,
 * each answered by its own BaseObservable built with the stored context. loadItemDetail shows the
 * detail, or the error text through showError. createOrder and payOrder form a chain: the order id
 * returned by creation becomes the argument of payment, and payment's bean, or null on failure,
 * goes to showPayResult. readItem reports a viewed item together with the device token and only
 * logs the outcome, so the view never hears of it.
 */
package com.renlevio.shengqian.presenter;

import android.content.Context;
import android.util.Log;

import com.renlevio.shengqian.base.BaseObservable;
import com.renlevio.shengqian.base.BasePresenter;
import com.renlevio.shengqian.bean.ItemOneTestDetailByIdBean;
import com.renlevio.shengqian.bean.OneYuanPayBean;
import com.renlevio.shengqian.bean.OrderIdBean;
import com.renlevio.shengqian.model.net.RetrofitManager;
import com.renlevio.shengqian.util.DeviceUtils;
import com.renlevio.shengqian.e.OneYuanPayView;

/**
 * <pre>
 *     desc   : 测试购物链的presenter
 * </pre>
 */
public class ItemDetailPresenter2 extends BasePresenter<OneYuanPayView> {

    /**
     * The tag is shared by every log line of this class, including the create, pay and read
     * messages.
     */
    private static final String TAG = "ItemDetailPresenter";
    private Context context;

    public ItemDetailPresenter2(Context context) {
        this.context = context;
    }

    //加载商品详情
    public void loadItemDetail(String shopId, String segmentId) {
        BaseObservable baseObservable = new BaseObservable(context) {
            @Override
            public void onDataSuccess(Object info) {
                handleItemDetail((ItemOneTestDetailByIdBean) info);
            }

            @Override
            public void onDataError(String s) {
                getView().showError(s);
            }

            public void handleItemDetail(ItemOneTestDetailByIdBean detailBean) {
                getView().showOneTestDetail(detailBean);
            }
        };
        // shopId and segmentId are passed through unchanged; a success is cast to
        // ItemOneTestDetailByIdBean and shown as returned.
        RetrofitManager.getInstance().getOneTestItemDetailById(shopId, segmentId, baseObservable);
    }

    //提交测试购物链订单领取
    public void createOrder(String shopId, String amount, String channel) {
        // This is the first of two steps: create the order, then pay it with the returned order
        // id. A failed create or a null response stops here, so showPayResult is not called for
        // that attempt; a failed create shows its error text through showError.
        BaseObservable baseObservable = new BaseObservable(context) {
            @Override
            public void onDataSuccess(Object info) {
                handleOrderId((OrderIdBean) info);
            }

            @Override
            public void onDataError(String s) {
                Log.e(TAG, "createOrder fail");
                getView().showError(s);
            }

            public void handleOrderId(OrderIdBean orderIdBean) {
                if (orderIdBean != null) {
                    // The new order id becomes orderId for the pay request, so payment starts
                    // only after creation returned a bean.
                    payOrder(orderIdBean.getDatabody().getOrderId());
                }
            }
        };
        // shopId, amount and channel go out as given; only the success path continues to payOrder.
        RetrofitManager.getInstance().createOneYuanOrder(shopId, amount, channel, baseObservable);

    }

    //测试购物链领取优惠券
    public void payOrder(String orderId) {
        BaseObservable baseObservable = new BaseObservable(context) {
            @Override
            public void onDataSuccess(Object info) {
                handlePayResult((OneYuanPayBean) info);
            }

            @Override
            public void onDataError(String s) {
                Log.e(TAG, "payOrder fail");
                // A failed payment still reaches the view, as showPayResult(null), so the view has
                // to read null as a failed payment.
                getView().showPayResult(null);
            }

            public void handlePayResult(OneYuanPayBean payBean) {
                Log.e(TAG, "payOrder sucess");
                // A successful bean is passed as returned, without a null or body check here.
                getView().showPayResult(payBean);
            }
        };
        // payOrder can also be called directly with a known order id, not only from createOrder.
        RetrofitManager.getInstance().payOneYuanOrder(orderId, baseObservable);
    }

    //上报查看过的商品
    public void readItem(String itemId) {
        BaseObservable baseObservable = new BaseObservable(context) {
            @Override
            public void onDataSuccess(Object info) {
                // The success value is cast to String but never shown; only a fixed message is
                // logged.
                logReadResult((String) info);
            }

            @Override
            public void onDataError(String s) {
                Log.e(TAG, "readItem fail");
            }

            public void logReadResult(String s) {
                Log.e(TAG, "readItem sucess");
            }
        };
        // The token is read from DeviceUtils for the stored context and sent with true as the
        // third argument; neither outcome reaches the view.
        RetrofitManager.getInstance().readItem(itemId, DeviceUtils.getToken(context), true, baseObservable);
    }
}
