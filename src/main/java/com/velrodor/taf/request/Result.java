/*
 * Carries either parsed data with its WUP response or an error, and success and failure are its
 * only factories.
 */
package com.velrodor.taf.request;

import com.velrodor.taf.wup.WupRequest;

/**
 * 请求回执数据
 *
 * @param <T> 返回数据类型
 */
public final class Result<T> {
    /**
     * 返回的服务数据
     */
    public final T data;
    /**
     * WUP协议的回执数据
     */
    public final WupRequest wupResponse;
    /**
     * 错误信息
     */
    public final Exception error;

    private Result(T data, WupRequest wupResponse, Exception error) {
        this.data = data;
        this.wupResponse = wupResponse;
        this.error = error;
    }

    /**
     * 判断请求是否成功
     *
     * @return true表示成功，false表示失败
     */
    public boolean isSuccess() {
        // Success also needs non-null data, so a request whose parse step returns null, as the
        // default parseObject does, reports failure with error null.
        return error == null && data != null;
    }

    public static <T> Result success(T data, WupRequest wupResponse) {
        return new Result<T>(data, wupResponse, null);
    }

    public static Result failure(Exception e) {
        return new Result(null, null, e);
    }
}
