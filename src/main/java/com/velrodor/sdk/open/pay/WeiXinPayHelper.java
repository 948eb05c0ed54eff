/*
 * Runs a WeChat app payment in two steps. It first posts a signed unified-order XML to WeChat's
 * merchant API. If both return_code and result_code are SUCCESS, it signs the returned prepay_id
 * into a PayReq and sends that to the WeChat app. signParams signs both requests over name-sorted
 * key=value pairs plus the API key. Only failures are reported from here; success or cancel
 * arrives later through UPPayWeiXinActivity.
 */
package com.velrodor.sdk.open.pay;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velrodor.base.crypto.HashUtil;
import com.velrodor.sdk.open.SdkConfig;
import com.velrodor.taf.http.ByteOrFileBody;
import com.velrodor.taf.http.HttpClient;
import com.velrodor.taf.http.HttpRequest;
import com.velrodor.taf.http.HttpResponse;
import com.velrodor.taf.util.TafLogger;

import java.io.StringReader;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.xmlpull.v1.XmlPullParser;

/**
 * 微信支付帮助类
 */
public class WeiXinPayHelper {

    /**
     * Any path that does not reach a successful sendReq leaves result false and sends one failure
     * broadcast, carrying WeChat's error text when the reply held one.
     */
    public static void pay(Context context, PayOrder payOrder) {
        TafLogger.logForce("PAY", "WeiXinPay: %s", payOrder);
        String xml = buildUnifiedOrder(payOrder.orderNo, payOrder.amount, payOrder.orderName, payOrder.notifyUrl);
        HttpRequest request = HttpRequest.post("https://api.mch.weixin.qq.com/pay/unifiedorder", new ByteOrFileBody(xml.getBytes()));
        // This HTTP call blocks the calling thread, which is why pay runs in PayService's
        // background task. A non-success status or an empty body skips parsing and fails with an
        // empty message.
        HttpResponse response = HttpClient.getInstance().execute(request);
        String orderResult = response.readString();
        TafLogger.logForce("PAY", "WeiXinPay Order Result: %d|%s", response.statusCode, orderResult);
        boolean result = false;
        String errorMsg = "";
        if (response.isSuccess() && !TextUtils.isEmpty(orderResult)) {
            Map<String, String> resultMap = parseXml(orderResult);
            if (resultMap != null) {
                // A failed return_code takes its message from return_msg, and a failed result_code
                // takes it from err_code_des.
                if (TextUtils.equals(resultMap.get("return_code"), "SUCCESS")) {
                    if (TextUtils.equals(resultMap.get("result_code"), "SUCCESS")) {
                        PayReq req = buildPayReq(resultMap);
                        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, SdkConfig.wechatAppId);
                        wxapi.registerApp(SdkConfig.wechatAppId);
                        // A true return only means the request was handed to WeChat; the payment
                        // outcome comes later through UPPayWeiXinActivity.
                        result = wxapi.sendReq(req);
                        TafLogger.logForce("PAY", "WeiXinPay SendReq Result: %b", result);
                    } else {
                        errorMsg = resultMap.get("err_code_des");
                    }
                } else {
                    errorMsg = resultMap.get("return_msg");
                }
            }
        }
        if (!result) {
            PayService.getInstance(context).notifyFailure(errorMsg);
        }
    }


    private static String buildUnifiedOrder(String orderNo, double amount, String orderName, String notifyUrl) {
        // Converts yuan to fen through the decimal string to avoid binary rounding. For example,
        // 19.99 gives 1999, whereas 19.99*100 as a double is 1998.9999999999998. intValue drops
        // any sub-fen part, so 0.015 gives 1.
        int totalAmount = new BigDecimal(Double.toString(amount)).multiply(new BigDecimal(Integer.toString(100))).intValue();
        List<NameValuePair> list = new LinkedList<>();
        list.add(new NameValuePair("appid", SdkConfig.wechatAppId));
        list.add(new NameValuePair("body", orderName));
        list.add(new NameValuePair("mch_id", SdkConfig.wechatMchId));
        list.add(new NameValuePair("nonce_str", generateNonceStr()));
        list.add(new NameValuePair("notify_url", notifyUrl));
        list.add(new NameValuePair("out_trade_no", orderNo));
        list.add(new NameValuePair("total_fee", String.valueOf(totalAmount)));
        list.add(new NameValuePair("trade_type", "APP"));
        // Sorts by name so that the signed string lists fields in ascending order.
        Collections.sort(list, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareNameValues((NameValuePair) o1, (NameValuePair) o2);
            }

            // An empty or null name compares as greater, pushing it to the end; because nv1 is
            // checked first, two empty names compare as 1.
            public int compareNameValues(NameValuePair nv1, NameValuePair nv2) {
                if (TextUtils.isEmpty(nv1.getName())) {
                    return 1;
                } else if (TextUtils.isEmpty(nv2.getName())) {
                    return -1;
                } else {
                    return nv1.getName().compareTo(nv2.getName());
                }
            }
        });
        // The signature is computed before the sign pair is appended, so sign never covers itself
        // and ends up as the last XML element.
        String sign = signParams(list);
        list.add(new NameValuePair("sign", sign));
        return toXml(list);
    }

    /**
     * Each call draws a new random integer from 0 to 9999 and returns its HashUtil hash.
     */
    private static String generateNonceStr() {
        return HashUtil.hash(String.valueOf(new Random().nextInt(10000)));
    }

    /**
     * Joins pairs as name=value& in list order, skips null values but keeps empty ones, then
     * appends key=<API key>, hashes the string and upper-cases the result; for example,
     * appid=a&body=b&key=K. The caller must pass pairs already sorted by name, because this method
     * does not sort.
     */
    private static String signParams(List<NameValuePair> list) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getValue() == null) {
                continue;
            }
            stringBuilder.append(list.get(i).getName());
            stringBuilder.append('=');
            stringBuilder.append(list.get(i).getValue());
            stringBuilder.append('&');
        }
        stringBuilder.append("key=").append(SdkConfig.wechatApiKey);
        String ret = HashUtil.hash(stringBuilder.toString());
        // An empty or null hash is returned unchanged, without upper-casing.
        if (!TextUtils.isEmpty(ret)) {
            ret = ret.toUpperCase();
        }
        return ret;
    }

    /**
     * Wraps each pair as <name><![CDATA[value]]></name> inside a root <xml> element; a null value
     * becomes empty CDATA, and a null or empty list yields null.
     */
    private static String toXml(List<NameValuePair> params) {
        if (params == null || params.isEmpty()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("<xml>");
        for (int i = 0; i < params.size(); i++) {
            sb.append("<");
            sb.append(params.get(i).getName());
            sb.append("><![CDATA[");
            // split any "]]>" so the value cannot close the CDATA section early
            String value = params.get(i).getValue();
            sb.append(value != null ? value.replace("]]>", "]]]]><![CDATA[>") : "");
            sb.append("]]></");
            sb.append(params.get(i).getName());
            sb.append(">");
        }
        sb.append("</xml>");

        return sb.toString();
    }

    /**
     * Flattens the children of the root <xml> element into a map from tag name to text, where a
     * repeated tag keeps its last value. Returns null for empty input or any parse error, which
     * pay treats as a failure with an empty message.
     */
    private static Map<String, String> parseXml(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            Map<String, String> xml = new HashMap<>();
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(content));
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                String nodeName = parser.getName();
                switch (event) {
                    case XmlPullParser.START_TAG:
                        if (!"xml".equals(nodeName)) {
                            // nextText reads a text-only element and moves to its end tag; an
                            // element with nested children makes it throw, which sends control to
                            // the catch below.
                            xml.put(nodeName, parser.nextText());
                        }
                        break;
                }
                event = parser.next();
            }

            return xml;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds the client-side pay request from prepay_id. A fresh nonce and the current Unix time
     * in seconds are signed together with the fixed package value.
     */
    private static PayReq buildPayReq(Map<String, String> result) {
        PayReq payReq = new PayReq();
        payReq.appId = SdkConfig.wechatAppId;
        payReq.partnerId = SdkConfig.wechatMchId;
        payReq.prepayId = result.get("prepay_id");
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = generateNonceStr();
        payReq.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        // These lowercase names are added already in ascending order because signParams does not
        // sort them.
        List<NameValuePair> signParams = new LinkedList<>();
        signParams.add(new NameValuePair("appid", payReq.appId));
        signParams.add(new NameValuePair("noncestr", payReq.nonceStr));
        signParams.add(new NameValuePair("package", payReq.packageValue));
        signParams.add(new NameValuePair("partnerid", payReq.partnerId));
        signParams.add(new NameValuePair("prepayid", payReq.prepayId));
        signParams.add(new NameValuePair("timestamp", payReq.timeStamp));
        payReq.sign = signParams(signParams);

        return payReq;
    }

    /**
     * Holds one request field; a pair's position in the list sets its order in both the signed
     * string and the XML.
     */
    private static class NameValuePair {
        private String name;
        private String value;

        private NameValuePair(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
