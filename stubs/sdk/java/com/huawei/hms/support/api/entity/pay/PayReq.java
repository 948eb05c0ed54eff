/*
 * Stand-in for the Huawei HMS SDK pay request (com.huawei.hms.support.api.entity.pay.PayReq),
 * not served by Maven Central. Only the fields the app sets.
 */
package com.huawei.hms.support.api.entity.pay;

public class PayReq {
    public String productName;
    public String productDesc;
    public String merchantId;
    public String applicationID;
    public String amount;
    public String requestId;
    public String country;
    public String currency;
    public int sdkChannel;
    public String url;
    public String merchantName;
    public String serviceCatalog;
    public String sign;
}
