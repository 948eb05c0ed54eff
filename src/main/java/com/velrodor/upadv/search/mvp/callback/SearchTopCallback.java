/*
 * Receives a combined product search result: code and message on failure, top-products data on
 * success.
 */
package com.velrodor.upadv.search.mvp.callback;

import com.velrodor.sdk.product.model.ProductTopInfo;

public interface SearchTopCallback {

    /**
     * 搜索获取失败
     */
    void onSearchTopFail(int code, String msg);

    /**
     * 搜索获取成功
     */
    void onSearchTopSuccess(ProductTopInfo topInfo);
}
