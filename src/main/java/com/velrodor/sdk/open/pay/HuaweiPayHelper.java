/*
 * Builds a signed Huawei HMS pay request from a PayOrder and hands it to HMSAgent. The request
 * copies order fields and merchant settings from SdkConfig and is signed locally with the merchant
 * private key. It is sent with a PayHandler that overrides nothing, so this class reports no
 * result to PayService.
 */
package com.velrodor.sdk.open.pay;

import android.content.Context;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.pay.PaySignUtil;
import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.velrodor.sdk.open.SdkConfig;
import com.velrodor.taf.util.TafLogger;

import java.util.Locale;

public class HuaweiPayHelper {


    /**
     * 华为支付
     */
    public static void pay(Context context, PayOrder payOrder) {
        TafLogger.logForce("PAY", "HuaweiPay: %s", payOrder);
        final PayReq payReq = buildPayReq(payOrder.orderNo, payOrder.amount, payOrder.orderName, payOrder.notifyUrl);
        HMSAgent.Pay.pay(payReq, new PayHandler() {});
    }

    private static PayReq buildPayReq(String orderNo, double amount, String orderName, String notifyUrl) {
        PayReq payReq = new PayReq();
        // The suffix keeps the request id apart from the bare order number; for example, order A1
        // gives A1_hw.
        String requestId = orderNo + "_hw";
        // Locale.US keeps a dot as the decimal separator regardless of device locale; 12.5 becomes
        // "12.50" and 3 becomes "3.00".
        String strAmount = String.format(Locale.US, "%.2f", amount);
        payReq.productName = orderName;
        payReq.productDesc = orderName;
        payReq.merchantId = SdkConfig.huaweiPayCpId;
        payReq.applicationID = SdkConfig.huaweiAppId;
        payReq.amount = strAmount;
        payReq.requestId = requestId;
        payReq.country = "CN";
        payReq.currency = "CNY";
        payReq.sdkChannel = 1;
        payReq.url = notifyUrl;
        payReq.merchantName = SdkConfig.huaweiPayCpName;
        payReq.serviceCatalog = "X5";

        // Signing has to follow every field assignment because getStringForSign reads those
        // fields; changing a field afterwards would leave the signature not matching the request.
        String sign = PaySignUtil.rsaSign(PaySignUtil.getStringForSign(payReq), SdkConfig.huaweiPayPrivKey);
        payReq.sign = sign;
        return payReq;
    }
}
