/*
 * Base state for one login request: the manager that receives results, the application context,
 * the key that tags every result, and the caller's callback. AuthManager calls onCreate, then
 * start, and finally onDestroy.
 */
package com.velrodor.sdk.open.auth;

import android.content.Context;

import com.velrodor.sdk.open.OpenSdk;

/**
 * 登录Handler基类
 * 
 */
abstract class AuthHandler {

    final AuthManager manager;
    final Context appContext;
    final String requestKey;
    final OpenSdk.AuthCallback callback;

    public AuthHandler(AuthManager manager, Context context, String requestKey, OpenSdk.AuthCallback callback) {
        this.manager = manager;
        this.appContext = context.getApplicationContext();
        this.requestKey = requestKey;
        this.callback = callback;
    }

    public abstract void onCreate();

    public abstract void onDestroy();

    public abstract void start();
}
