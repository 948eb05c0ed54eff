/*
 * Purchase-check result that adds the service's hasBuy value, which defaults to 0.
 */
package com.velrodor.sdk.http.product.model;

import com.velrodor.sdk.http.core.BaseResult;

public class ProductBuyResult extends BaseResult {
    public int hasBuy;

    public void setHasBuy(int hasBuy) {
        this.hasBuy = hasBuy;
    }
}
