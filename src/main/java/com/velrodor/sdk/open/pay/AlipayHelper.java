/*
 * Runs an Alipay payment for an order and turns the outcome into a PayService success, cancel or
 * failure broadcast. It is called from PayService's background task because PayTask.payV2 runs
 * synchronously until the Alipay screen returns. A missing activity or an empty payInfo fails at
 * once without opening Alipay.
 */
package com.velrodor.sdk.open.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.velrodor.taf.util.TafLogger;

import java.util.Map;

public class AlipayHelper {
    static void pay(PayService payService, Activity activity, PayOrder payOrder) {
        TafLogger.logForce("PAY", "Alipay: %s", payOrder);
        if (activity != null) {
            if (TextUtils.isEmpty(payOrder.payInfo)) {
                payService.notifyFailure("");
            } else {
                PayTask payTask = new PayTask(activity);
                Map<String, String> resultMap = payTask.payV2(payOrder.payInfo, true);
                TafLogger.logForce("PAY", "Alipay Result: %s", resultMap);
                if (resultMap != null) {
                    String resultStatus = resultMap.get("resultStatus");
                    // Status 9000 maps to success and 6001 to cancel; any other value, including a
                    // missing resultStatus, reports failure.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        payService.notifySuccess("");
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        payService.notifyCancel("");
                    } else {
                        payService.notifyFailure("");
                    }
                }
            }
        } else {
            payService.notifyFailure("");
        }
    }
}
