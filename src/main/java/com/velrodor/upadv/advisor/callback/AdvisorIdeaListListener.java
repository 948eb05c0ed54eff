/*
 * Callback pair: success passes a ProductInfo list; failure passes a message id and text.
 */
package com.velrodor.upadv.advisor.callback;

import java.util.List;

import com.velrodor.sdk.http.product.model.ProductInfo;

public interface AdvisorIdeaListListener {
    void onAdvisorIdeaListSuccess(List<ProductInfo> list);
    void onAdvisorIdeaListFail(int msgId , String msg);
}
