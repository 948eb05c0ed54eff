/*
 * Holds the platform keys, payment settings and payment callback URLs as mutable static fields
 * that load fills in. load first reads two test switches from private preferences. It then builds
 * every callback URL from a base chosen by one of those switches. Last, it decrypts a bundled
 * asset with AES and copies known XML tags into the key fields. Callers such as OpenSdk.canPay
 * read these fields directly, so load has to run before them; until then every string field is
 * empty and both switches are false.
 */
package com.velrodor.sdk.open;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Xml;

import com.velrodor.taf.util.IoUtil;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.InputStream;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.xmlpull.v1.XmlPullParser;

/**
 * 开放平台SDK配置类
 * 
 */
public class SdkConfig {

    /**
     * Prefix for the notify URLs; set in load from payTestEnv and read only there.
     */
    private static String baseUrl = "";

    ///////////////////////////////////////////////////
    /// 部分配置取决于/assets/up_open_sdk_config.xml文件
    ///////////////////////////////////////////////////

    /** 微信开放平台应用id */
    public static String wechatAppId = "";
    /** 微信开放平台Secret */
    public static String wechatAppSecret = "";
    /** 微信支付商户号 */
    public static String wechatMchId = "";
    /** 微信支付Key */
    public static String wechatApiKey = "";
    /** QQ开放平台应用id */
    public static String qqPlatformKey = "";
    /** 微信支付回调地址（dduNativeNotify） */
    public static String wxPayNotifyUrl = "";
    /** 微信支付回调地址（NativeNotify） */
    public static String wxNativeNotifyUrl = "";
    /** 支付宝支付回调地址（ddualipaynotify） */
    public static String aliPayDduNotifyUrl = "";
    /** 支付宝支付回调地址（alipaynotify） */
    public static String aliPayNotifyUrl = "";
    /** 华为支付用商户id */
    public static String huaweiPayCpId = "";
    /** 华为支付用商户名 */
    public static String huaweiPayCpName = "";
    /** 华为应用id */
    public static String huaweiAppId = "";
    /** 华为支付私钥 */
    public static String huaweiPayPrivKey = "";
    /** 华为支付公钥 */
    public static String huaweiPayPubKey = "";
    /** 华为支付回调地址 */
    public static String huaweiPayNotifyUrl = "";
    /** 华为支付回调地址 */
    public static String huaweiPayNotifyUrlAlt = "";
    /** 支付金额测试配置 */
    public static boolean payPriceTestEnv = false;
    /** 支付测试配置 */
    public static boolean payTestEnv = false;

    /**
     * 加载sdk配置
     * 
     * @param context 上下文
     */
    public static void load(Context context) {
        InputStream inputStream = null;
        try {
            // 从偏好设置中初始化支付测试配置
            SharedPreferences sp = context.getSharedPreferences("secret_config", Context.MODE_PRIVATE);
            // Absent keys read as false. Only payTestEnv affects this method, by choosing the base
            // URL below; payPriceTestEnv is just stored.
            payPriceTestEnv = sp.getBoolean("env_pay_price", false);
            payTestEnv = sp.getBoolean("env_pay", false);

            // 初始化支付回调地址
            baseUrl = payTestEnv ? "http://pay-test.example": "http://pay.example";
            // The notify URLs are built before the asset is opened, so they are set even when the
            // asset is missing or fails to decrypt.
            wxPayNotifyUrl = baseUrl + "/wxpay_service/dduNativeNotify";
            wxNativeNotifyUrl = baseUrl + "/wxpay_service/NativeNotify";
            aliPayDduNotifyUrl = baseUrl + "/alipay_service/ddualipaynotify";
            aliPayNotifyUrl = baseUrl + "/alipay_service/alipaynotify";
            huaweiPayNotifyUrl = baseUrl + "/huawei/hwpaynotify";
            huaweiPayNotifyUrlAlt = baseUrl + "/huawei/hwpaynotify";

            // 从加密的本地文件读取配置
            inputStream = context.getAssets().open("up_open_sdk_config.xml");
            // The limit passed is 10 * 1024 = 10240 bytes; a null result skips decryption and
            // parsing, and the key fields keep their previous values.
            final byte[] data = IoUtil.readStreamLimited(inputStream, 10 * 1024);
            if (data != null) {
                final byte[] decodeData = decryptConfig(data);
                // Null here means the data could not be decrypted, so nothing is parsed.
                if (decodeData != null) {
                    XmlPullParser parser = Xml.newPullParser();
                    parser.setInput(new ByteArrayInputStream(decodeData), "UTF-8");
                    int event = parser.getEventType();
                    while (event != XmlPullParser.END_DOCUMENT) {
                        switch (event) {
                            case XmlPullParser.START_TAG:
                                String tag = parser.getName();
                                // Each known tag replaces one field with its text via nextText.
                                // Unknown tags are ignored, and a tag that appears twice keeps the
                                // value of its last occurrence.
                                if ("open_wechat_platform_key".equals(tag)) {
                                    wechatAppId = parser.nextText();
                                } else if ("open_wechat_app_secret".equals(tag)) {
                                    wechatAppSecret = parser.nextText();
                                } else if ("open_wechat_mch_id".equals(tag)) {
                                    wechatMchId = parser.nextText();
                                } else if ("open_wechat_api_key".equals(tag)) {
                                    wechatApiKey = parser.nextText();
                                } else if ("open_qq_platform_key".equals(tag)) {
                                    qqPlatformKey = parser.nextText();
                                } else if ("open_hw_appid".equals(tag)) {
                                    huaweiAppId = parser.nextText();
                                } else if ("open_hwpay_cpid".equals(tag)) {
                                    huaweiPayCpId = parser.nextText();
                                } else if ("open_hwpay_cpname".equals(tag)) {
                                    huaweiPayCpName = parser.nextText();
                                } else if ("open_hwpay_priv_key".equals(tag)) {
                                    huaweiPayPrivKey = parser.nextText();
                                } else if ("open_hwpay_pub_key".equals(tag)) {
                                    huaweiPayPubKey = parser.nextText();
                                }
                                break;
                        }
                        event = parser.next();
                    }
                }
            }
        } catch (Exception e) {
        } finally {
            // The empty catch above swallows any exception, so a partly parsed file leaves the
            // earlier tags applied and the rest unchanged; the stream is closed here on every
            // path.
            IoUtil.closeQuietly((Closeable) inputStream);
        }
    }

    /**
     * Decrypts the whole buffer with AES in ECB mode with PKCS5 padding, under a fixed key built
     * from a string literal. Returns null for null or empty input and for any failure, such as a
     * length that is not a multiple of the block size or padding that does not check out.
     */
    private static byte[] decryptConfig(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        // 解密
        try {
            SecretKeySpec spec = new SecretKeySpec("YOUR_CONFIG_KEY_".getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // ECB takes no IV, so the decryption does not depend on the SecureRandom passed here.
            cipher.init(Cipher.DECRYPT_MODE, spec, new SecureRandom());
            return cipher.doFinal(data);
        } catch (Throwable e) {
        }
        return null;
    }
}
