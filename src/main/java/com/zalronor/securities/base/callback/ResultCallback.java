/*
 * Callback that receives a Result with only a code and a message, without a payload.
 */
package com.zalronor.securities.base.callback;

public interface ResultCallback extends BaseCallback {
    void onResult(Result result);
}
