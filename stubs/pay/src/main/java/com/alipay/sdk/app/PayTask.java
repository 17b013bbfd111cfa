// Stand-in for the Alipay SDK com.alipay.sdk.app.PayTask: no Alipay here, so every order answers unpaid
// (resultStatus "4000", failed) unless a test's own call sets paid (setPaidForTest), which answers "9000".
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static boolean paidForTest;

    public PayTask(Activity activity) {
    }

    /** Test-only: whether later payments succeed. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /**
     * Ignores its arguments; the SDK's payV2 pays orderInfo through Alipay and blocks.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paidForTest ? "9000" : "4000");
        return result;
    }
}
