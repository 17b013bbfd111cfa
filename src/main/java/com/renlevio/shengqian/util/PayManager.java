/*
 * Holds the last activity passed to init weakly and uses it to start payments. pay routes by
 * channel, maps each SDK's result to success, cancel or failure, and hands it to AppStateManager's
 * listeners. init must be called before pay, or pay does nothing.
 */
package com.renlevio.shengqian.util;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

/**
 * Starts a WeChat (channel 1, with the prepay id) or Alipay (channel 2, with the signed order body) payment for
 * the activity given to init, and reports the outcome through AppStateManager.
 */
public class PayManager {
    public static final int CHANNEL_WECHAT = 1;
    public static final int CHANNEL_ALI = 2;
    private static WeakReference<Activity> activityRef = new WeakReference<>(null);

    public static void init(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public static void pay(int channel, String payInfo) {
        Activity activity = activityRef.get();
        // The activity was never set or has been collected, and no outcome is dispatched in that
        // case.
        if (activity == null) {
            return;
        }
        final AppStateManager state = AppStateManager.getInstance(activity);
        // Empty pay info fails at once for either channel.
        if (TextUtils.isEmpty(payInfo)) {
            state.dispatchPayFailure();
        } else if (channel == CHANNEL_WECHAT) {
            PayReq req = new PayReq();
            req.prepayId = payInfo;
            boolean sent = WXAPIFactory.createWXAPI(activity).sendReq(req, new IWXAPI.PayCallback() {
                @Override
                public void onResp(int errCode) {
                    if (errCode == IWXAPI.ERR_OK) {
                        state.dispatchPaySuccess();
                    } else if (errCode == IWXAPI.ERR_USER_CANCEL) {
                        state.dispatchPayCancel();
                    } else {
                        state.dispatchPayFailure();
                    }
                }
            });
            // WeChat missing or refusing the request is a failure.
            if (!sent) {
                state.dispatchPayFailure();
            }
        } else if (channel == CHANNEL_ALI) {
            // payV2 returns only when the Alipay flow ends, so this branch waits on its thread
            // until then. The true argument asks the SDK to show its loading UI.
            String status = new PayTask(activity).payV2(payInfo, true).get("resultStatus");
            // The code treats resultStatus 9000 as success and 6001 as cancel. Anything else,
            // including a missing status, counts as failure.
            if ("9000".equals(status)) {
                state.dispatchPaySuccess();
            } else if ("6001".equals(status)) {
                state.dispatchPayCancel();
            } else {
                state.dispatchPayFailure();
            }
        }
    }
}
