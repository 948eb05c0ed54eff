/*
 * Result wrapper holding a parsed product page.
 */
package com.velrodor.sdk.http.product.model;

import com.tormetra.protocol.FOUNDERSC.ProductInfoList;
import com.velrodor.sdk.http.core.BaseResult;

public class ProductListHolder extends BaseResult {
    public ProductListResult productList;

    public void parseResponse(ProductInfoList productInfoList) {
        // A null list still produces an object, with null products and both page numbers at zero.
        this.productList = new ProductListResult(productInfoList);
    }
}
