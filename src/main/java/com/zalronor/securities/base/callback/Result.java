/*
 * Holds the numeric code and message that an operation reports back through the callbacks.
 */
package com.zalronor.securities.base.callback;

import android.text.TextUtils;

public class Result {
    protected int code = 0;
    protected String message;

    public Result(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * True only when the message is null or empty and the code is 0. For example, new Result(0,
     * "") is empty, but new Result(0, "ok") is not.
     */
    public boolean isEmptyResult() {
        return TextUtils.isEmpty(message) && code == 0;
    }
}
