/*
 * Converts raw product call results into the SDK's result models. Both parsers follow one rule: a
 * result is successful only when the call succeeded and its resultCode is 0. In that case code and
 * message come from the response body; otherwise the call's error message is kept.
 */
package com.velrodor.sdk.http.product;

import com.tormetra.protocol.FOUNDERSC.CheckProductBuyRsp;
import com.tormetra.protocol.FOUNDERSC.GetTipsRecommendListRsp;
import com.tormetra.protocol.FOUNDERSC.WupRequestFactory;
import com.velrodor.sdk.http.product.model.ProductBuyResult;
import com.velrodor.sdk.http.product.model.TipsListResult;
import com.velrodor.taf.request.Result;

public class ProductParser {

    static TipsListResult parseTips(Result<WupRequestFactory.GetTipsRecommendListForAppResponse> result) {
        // A missing result yields null rather than a failed result object.
        if (result == null) {
            return null;
        }
        TipsListResult tipsListResult = new TipsListResult();
        if (result.isSuccess() && result.data.resultCode == 0) {
            GetTipsRecommendListRsp getTipsRecommendListRsp = result.data.response;
            tipsListResult.setSuccess(true);
            // With no body, success stays set with the default code 0 and an empty message.
            if (getTipsRecommendListRsp != null) {
                tipsListResult.setCode(getTipsRecommendListRsp.iRet);
                tipsListResult.setMessage(getTipsRecommendListRsp.message);
                tipsListResult.parseResponse(getTipsRecommendListRsp);
            }
        } else {
            tipsListResult.setSuccess(false);
            // On failure, code keeps its default of 0, so isSuccess rather than code tells a
            // failure apart.
            if (result.error != null) {
                tipsListResult.setMessage(result.error.getMessage());
            }
        }
        return tipsListResult;
    }

    static ProductBuyResult parseProductBuy(Result<WupRequestFactory.CheckProductBuyResponse> result) {
        if (result == null) {
            return null;
        }
        ProductBuyResult productBuyResult = new ProductBuyResult();
        if (result.isSuccess() && result.data.resultCode == 0) {
            productBuyResult.setSuccess(true);
            CheckProductBuyRsp checkProductBuyRsp = result.data.response;
            // hasBuy stays 0 when the body is absent.
            if (checkProductBuyRsp != null) {
                productBuyResult.setCode(checkProductBuyRsp.iRet);
                productBuyResult.setMessage(checkProductBuyRsp.message);
                productBuyResult.setHasBuy(checkProductBuyRsp.hasBuy);
            }
        } else {
            productBuyResult.setSuccess(false);
            if (result.error != null) {
                productBuyResult.setMessage(result.error.getMessage());
            }
        }
        return productBuyResult;
    }
}
