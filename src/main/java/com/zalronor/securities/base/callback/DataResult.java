/*
 * Result that also carries a typed payload alongside the code and message.
 */
package com.zalronor.securities.base.callback;

public final class DataResult<T> extends Result {
    private T data;

    public DataResult(int code, T data, String message) {
        super(code, message);
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
