/*
 * Receives the parsed recommendation tips result on the main thread.
 */
package com.velrodor.sdk.http.product.callback;

import com.velrodor.sdk.http.product.model.TipsListResult;

public interface ProductListCallback {
    void onResult(TipsListResult tipsListResult);
}
