/*
 * Receives the by-type product list result on the main thread; it may be null.
 */
package com.velrodor.sdk.product.callback;

import com.velrodor.sdk.product.model.ProductListResult;

/**
 * 根据产品类型获取产品信息的接口回调
 */
public interface ProductTypeCallback {

    void onResult(ProductListResult result);
}
