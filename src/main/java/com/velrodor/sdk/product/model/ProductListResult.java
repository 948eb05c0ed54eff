/*
 * Product list reply; setProductList always builds a new ProductListInfo, so productList is
 * non-null after any call, even with null input.
 */
package com.velrodor.sdk.product.model;

import com.tormetra.protocol.FOUNDERSC.QueryProductList;
import com.velrodor.sdk.http.core.BaseResult;

public class ProductListResult extends BaseResult {

    public ProductListInfo productList;

    public void setProductList(QueryProductList productList) {
        this.productList = new ProductListInfo(productList);
    }
}
