/*
 * Callback interface that hands a parsed ViewInfoResponse back to the caller.
 */
package com.velrodor.sdk.net.callback;

import com.velrodor.sdk.net.model.ViewInfoResponse;

public interface ViewInfoListener {

    void onResult(ViewInfoResponse rsp);
}
