/*
 * Receives the top products result on the main thread; it may be null.
 */
package com.velrodor.sdk.product.callback;

import com.velrodor.sdk.product.model.ProductTopResult;

/**
 * 请求获取置顶产品信息的接口回调
 */
public interface ProductTopCallback {

    void onResult(ProductTopResult result);
}
