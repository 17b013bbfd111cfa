// Stand-in for the WeChat OpenSDK com.tencent.mm.opensdk.openapi.IWXAPI, with the pay answer (in the SDK delivered
// to the app's WXPayEntryActivity) folded into a callback on sendReq.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelpay.PayReq;

public interface IWXAPI {
    /**
     * The SDK keeps these codes in BaseResp.ErrCode instead.
     */
    int ERR_OK = 0;
    int ERR_USER_CANCEL = -2;

    /** False when WeChat cannot take the request; otherwise the answer comes to callback.onResp. */
    boolean sendReq(PayReq req, PayCallback callback);

    interface PayCallback {
        void onResp(int errCode);
    }
}
