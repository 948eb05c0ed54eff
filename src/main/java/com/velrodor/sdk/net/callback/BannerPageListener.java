/*
 * Callback interface that hands a StageLiveDetailListResponse page result back to the caller.
 */
package com.velrodor.sdk.net.callback;

import com.velrodor.sdk.live.model.StageLiveDetailListResponse;

public interface BannerPageListener {

    void onResult(StageLiveDetailListResponse rsp);
}
