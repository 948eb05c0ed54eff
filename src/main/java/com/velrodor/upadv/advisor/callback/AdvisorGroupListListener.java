/*
 * Callback pair: success passes a ProductInfo list; failure passes a message id and text.
 */
package com.velrodor.upadv.advisor.callback;

import java.util.List;

import com.velrodor.sdk.http.product.model.ProductInfo;

public interface AdvisorGroupListListener {
    void onAdvisorGroupListSuccess(List<ProductInfo> list);
    void onAdvisorGroupListFail(int msgId , String msg);
}
