/*
 * Receives the parsed purchase-check result on the main thread.
 */
package com.velrodor.sdk.http.product.callback;

import com.velrodor.sdk.http.product.model.ProductBuyResult;

public interface ProductBuyCallback {
    void onResult(ProductBuyResult productBuyResult);
}
