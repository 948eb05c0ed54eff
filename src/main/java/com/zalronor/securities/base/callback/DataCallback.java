/*
 * Callback that receives a typed DataResult when an operation finishes.
 */
package com.zalronor.securities.base.callback;

public interface DataCallback<T> extends BaseCallback {
    void onResult(DataResult<T> result);
}
