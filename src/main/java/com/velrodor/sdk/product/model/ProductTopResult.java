/*
 * Top products reply; setProductTop wraps the protocol QueryProductTop in a new ProductTopInfo,
 * replacing any earlier value.
 */
package com.velrodor.sdk.product.model;

import com.tormetra.protocol.FOUNDERSC.QueryProductTop;
import com.velrodor.sdk.http.core.BaseResult;

public class ProductTopResult extends BaseResult {

    public ProductTopInfo productTop;

    public void setProductTop(QueryProductTop productTop) {
        this.productTop = new ProductTopInfo(productTop);
    }
}
