package com.velrodor.sdk.open;

import android.content.Context;
import android.text.TextUtils;

import com.velrodor.sdk.open.auth.AuthManager;
import com.velrodor.sdk.open.auth.QqAuthHandler;
import com.velrodor.sdk.open.auth.WeixinAuthHandler;
import com.velrodor.sdk.open.auth.HuaweiAuthHandler;
import com.velrodor.sdk.open.model.AuthUser;
import com.velrodor.sdk.open.model.PayRequest;
import com.velrodor.sdk.open.share.ShareManager;

/**
 * 开放平台SDK类
 * 
 */
public class OpenSdk {

    /**
     * 授权回调接口
     * 
     */
    public interface AuthCallback {
        /**
         * 授权成功
         * 
         * @param platform 授权平台，取值为0（QQ）、1（微信）或2（华为）
         * @param user 授权成功获取到的用户信息
         */
        void onSuccess(int platform, AuthUser user);

        /**
         * 授权失败
         *
         * @param platform 授权平台，取值为0（QQ）、1（微信）或2（华为）
         */
        void onFailure(int platform);

        /**
         * 授权取消
         *
         * @param platform 授权平台，取值为0（QQ）、1（微信）或2（华为）
         */
        void onCancel(int platform);
    }

    /**
     * 支付回调接口
     *
     */
    public interface PayCallback {
        /**
         * 支付成功
         *
         * @param platform 支付平台，取值为1（微信）、2（支付宝）或3（华为）
         */
        void onSuccess(int platform);

        /**
         * 支付失败
         *
         * @param platform 支付平台，取值为1（微信）、2（支付宝）或3（华为）
         */
        void onFailure(int platform);

        /**
         * 支付取消
         *
         * @param platform 支付平台，取值为1（微信）、2（支付宝）或3（华为）
         */
        void onCancel(int platform);
    }

    /**
     * 发起第三方授权登录
     * 
     * @param context 上下文
     * @param platform 授权平台，取值为0（QQ）、1（微信）或2（华为）
     * @param callback 授权结果回调函数
     */
    public static void startAuth(Context context, int platform, AuthCallback callback) {
        AuthManager.getInstance(context).requestAuth(platform, callback);
    }

    /**
     * 发起第三方支付
     *
     * @param context 上下文
     * @param platform 支付平台，取值为1（微信）、2（支付宝）
     * @param request 支付请求实体
     * @param payCallback 回调函数
     */
    public static void startPay(Context context, int platform, PayRequest request, PayCallback payCallback) {
        ShareManager.getInstance(context).share(platform, request, payCallback);
    }

    /**
     * 检查某个第三方登录平台是否可用
     * 
     * @param context 上下文
     * @param platform 第三方登录平台，取值为0（qq登录）、1（微信登录）或2（华为登录）
     * @return boolean true，指定平台可用；false，指定平台不可用
     */
    public static boolean isPlatformAvailable(Context context, int platform) {
        if (platform == 0) {
            return QqAuthHandler.isQqInstalled(context);
        } else if (platform == 1) {
            return WeixinAuthHandler.isWeixinInstalled(context);
        } else if (platform == 2) {
            return HuaweiAuthHandler.isAvailable(context);
        }
        return false;
    }

    /**
     * 检查当前设备是否安装微信APP
     *
     * @param context 上下文
     * @return boolean true，已安装微信APP；false，没有安装微信APP
     */
    public static boolean isWeixinInstalled(Context context) {
        return isPlatformAvailable(context, 1);
    }

    /**
     * 检查当前设备是否安装QQ APP
     *
     * @param context 上下文
     * @return boolean true，已安装QQ APP；false，没有安装QQ APP
     */
    public static boolean isQqInstalled(Context context) {
        return isPlatformAvailable(context, 0);
    }

    /**
     * 检查当前设备是否支持华为登录
     *
     * @param context 上下文
     * @return boolean true，支持华为登录；false，不支持华为登录
     */
    public static boolean isHuaweiInstalled(Context context) {
        return isPlatformAvailable(context, 2);
    }

    /**
     * 检查某个第三方支付平台是否可用
     *
     * @param context 上下文
     * @param platform 第三方支付平台，取值为1（微信支付）或2（支付宝支付）或3（华为支付）
     * @return boolean true，指定平台可用；false，指定平台不可用
     */
    public static boolean canPay(Context context, int platform) {
        if( platform == 1){
            if(isWeixinInstalled(context)) {
                if (!TextUtils.isEmpty(SdkConfig.wechatMchId) && !TextUtils.isEmpty(SdkConfig.wechatApiKey)) {
                    return true;
                }
            }
        } else if( platform == 2){
            return true;
        } else if( platform == 3){
            if (isHuaweiInstalled(context)){
                if (!TextUtils.isEmpty(SdkConfig.huaweiPayPrivKey) && !TextUtils.isEmpty(SdkConfig.huaweiPayPubKey)) {
                    return true;
                }
            }
        }
        return false;
    }
}
