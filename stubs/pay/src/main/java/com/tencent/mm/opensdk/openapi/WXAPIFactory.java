// Stand-in for the WeChat OpenSDK com.tencent.mm.opensdk.openapi.WXAPIFactory: no WeChat here, so sendReq answers
// as a phone without it (false, nothing sent) unless a test's own call sets paid (setPaidForTest), which answers ERR_OK.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;

public class WXAPIFactory {
    private static boolean paidForTest;

    /** Test-only: whether later payments succeed. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /**
     * The SDK's createWXAPI also takes an appId; sendReq here never reads req.
     */
    public static IWXAPI createWXAPI(Context context) {
        return new IWXAPI() {
            @Override
            public boolean sendReq(PayReq req, PayCallback callback) {
                if (!paidForTest) {
                    return false;
                }
                callback.onResp(ERR_OK);
                return true;
            }
        };
    }
}
