/*
 * Receives a by-type product search result: code and message on failure, product list on success.
 */
package com.velrodor.upadv.search.mvp.callback;

import com.velrodor.sdk.product.model.ProductInfo;

import java.util.List;

public interface SearchByTypeCallback {
    /**
     * 根据类型搜索产品列表获取失败
     */
    void onSearchByTypeFail(int code, String info);

    /**
     * 根据类型搜索产品列表获取成功
     */
    void onSearchByTypeSuccess(List<ProductInfo> productInfos);
}
