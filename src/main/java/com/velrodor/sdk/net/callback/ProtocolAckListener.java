/*
 * Callback interface that hands a ProductListHolder back; its method matches ProtocolListener's,
 * but the two types are not interchangeable.
 */
package com.velrodor.sdk.net.callback;

import com.velrodor.sdk.http.product.model.ProductListHolder;

public interface ProtocolAckListener {

    void onResult(ProductListHolder holder);
}
