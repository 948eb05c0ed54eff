/*
 * Starts HMS account sign-in for a login request and, from its own callback, reports only a
 * non-success code, as a failure. isAvailable gates the platform on the app channel and the
 * device's EMUI API level.
 */
package com.velrodor.sdk.open.auth;

import android.content.Context;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.hwid.handler.SignInHandler;
import com.velrodor.sdk.open.OpenSdk;
import com.velrodor.sdk.open.util.LogUtil;
import com.velrodor.taf.TAFManager;

import java.lang.reflect.Method;

/**
 * 华为登录Handler类
 */
public class HuaweiAuthHandler extends AuthHandler {

    public HuaweiAuthHandler(AuthManager manager, Context context, String requestKey, OpenSdk.AuthCallback callback) {
        super(manager, context, requestKey, callback);
    }

    @Override
    public void onCreate() {
        LogUtil.log("[HuaweiAuth] onCreate: %s", requestKey);
    }

    @Override
    public void onDestroy() {
        LogUtil.log("[HuaweiAuth] onDestroy: %s", requestKey);
    }

    @Override
    public void start() {
        HMSAgent.Hwid.signIn(true, new SignInHandler() {
            @Override
            public void onResult(int rst) {
                // A success code posts nothing from here, so the request stays pending until a
                // postSuccess for this key or the 90-second timeout, which reports failure.
                if (rst != HMSAgent.AgentResultCode.HMSAGENT_SUCCESS) {
                    manager.postFailure(requestKey);
                }
            }
        });
    }

    /**
     * 校验是否支持华为登录
     * 
     * @param context 上下文
     * @return boolean true，支持；false，不支持
     */
    public static  boolean isAvailable(Context context){
        //判断是否是EMUI系统
        return isEmui(context);
    }

    /**
     * 判断是否是EMUI系统
     *
     * @return boolean true，是EMUI系统；false，不是EMUI系统
     */
    private static boolean isEmui(Context context) {
        // Both the origin channel and the current channel must equal 9509; otherwise the property
        // lookup is skipped.
        boolean emui = "9509".equals(TAFManager.getOriginChannel(context)) && "9509".equals(TAFManager.getChannel(context));
        if(!emui) return false;

        int apiLevel = 0;
        try {
            Class systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getDeclaredMethod("get",String.class);
            // The hidden SystemProperties.get is reached by reflection. A missing class or method,
            // or a non-numeric value, leaves apiLevel at 0. Only levels above 9 pass, so 10
            // returns true and 9 returns false.
            apiLevel = Integer.parseInt((String) get.invoke(systemProperties, "ro.build.hw_emui_api_level"));
        }catch (Exception e){}

        return apiLevel > 9;
    }
}
