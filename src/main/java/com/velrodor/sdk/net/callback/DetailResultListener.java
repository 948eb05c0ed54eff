/*
 * Callback interface that hands a parsed DetailData result back to the caller.
 */
package com.velrodor.sdk.net.callback;

import com.velrodor.sdk.net.model.DetailData;

public interface DetailResultListener {

    void onResult(DetailData rsp);
}
