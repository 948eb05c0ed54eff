/*
 * Callback interface that hands a parsed InfoListResponse back to the caller.
 */
package com.velrodor.sdk.net.callback;

import com.velrodor.sdk.net.model.InfoListResponse;

public interface InfoListListener {

    void onResult(InfoListResponse rsp);
}
