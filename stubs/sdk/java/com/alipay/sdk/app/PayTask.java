/*
 * Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask), which Maven Central does not serve.
 * Only the members the app calls. Alipay is not available in this build: every payment answers
 * unpaid (resultStatus 4000, "order payment failed").
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Pays an order string signed by the server; here always unpaid. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "Alipay is not available");
        result.put("result", "");
        return result;
    }
}
