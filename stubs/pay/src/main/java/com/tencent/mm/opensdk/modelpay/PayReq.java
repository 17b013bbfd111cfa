// Stand-in for the WeChat OpenSDK com.tencent.mm.opensdk.modelpay.PayReq (the one field the app has to send).
package com.tencent.mm.opensdk.modelpay;

public class PayReq {
    /**
     * The SDK's PayReq has more fields, such as appId and sign.
     */
    public String prepayId;
}
