package com.velrodor.taf.request;

/**
 * 请求回调
 *
 * @param <T> 返回数据类型
 */
public interface Callback<T> {

    /**
     * 收到请求回执时调用的回调方法
     *
     * @param request 请求数据
     * @param result  回执数据
     */
    void onResponse(Request<T> request, Result<T> result);
}
