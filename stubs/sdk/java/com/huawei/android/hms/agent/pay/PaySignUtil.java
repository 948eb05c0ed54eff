/*
 * Stand-in for the Huawei HMS Agent signing helper (com.huawei.android.hms.agent.pay.PaySignUtil),
 * source Huawei ships to be copied into apps. Only the members the app calls.
 */
package com.huawei.android.hms.agent.pay;

import android.util.Base64;

import com.huawei.hms.support.api.entity.pay.PayReq;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Map;
import java.util.TreeMap;

public final class PaySignUtil {

    private PaySignUtil() {
    }

    /** The request's non-empty fields as key=value pairs sorted by key and joined with "&". */
    public static String getStringForSign(PayReq req) {
        Map<String, Object> params = new TreeMap<>();
        params.put("productName", req.productName);
        params.put("productDesc", req.productDesc);
        params.put("merchantId", req.merchantId);
        params.put("applicationID", req.applicationID);
        params.put("amount", req.amount);
        params.put("requestId", req.requestId);
        params.put("country", req.country);
        params.put("currency", req.currency);
        params.put("sdkChannel", req.sdkChannel);
        params.put("url", req.url);
        params.put("merchantName", req.merchantName);
        params.put("serviceCatalog", req.serviceCatalog);
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (e.getValue() == null || String.valueOf(e.getValue()).length() == 0) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }

    /** SHA256withRSA signature (Base64) with a PKCS#8 private key given as Base64; null if the key is unusable. */
    public static String rsaSign(String content, String privateKey) {
        if (content == null || privateKey == null || privateKey.length() == 0) {
            return null;
        }
        try {
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance("SHA256WithRSA");
            signature.initSign(key);
            signature.update(content.getBytes("UTF-8"));
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }
}
