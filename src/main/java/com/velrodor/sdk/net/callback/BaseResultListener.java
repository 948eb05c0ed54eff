/*
 * Callback interface that hands a plain BaseResult back to the caller.
 */
package com.velrodor.sdk.net.callback;

import com.velrodor.sdk.http.core.BaseResult;

public interface BaseResultListener {

    void onResult(BaseResult rsp);
}
