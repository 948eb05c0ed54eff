/*
 * Converts raw product responses into ProductTopResult and ProductListResult. Both methods apply
 * one rule: success needs a successful transport call and a resultCode of 0, and on success the
 * server's iRet and message are copied.
 */
package com.velrodor.sdk.product;

import com.tormetra.protocol.FOUNDERSC.QueryProductByTypeRsp;
import com.tormetra.protocol.FOUNDERSC.QueryProductTopRsp;
import com.tormetra.protocol.FOUNDERSC.WupRequestFactory;
import com.velrodor.sdk.product.model.ProductListResult;
import com.velrodor.sdk.product.model.ProductTopResult;
import com.velrodor.taf.request.Result;

public class ProductResponseParser {

    static ProductTopResult parseTopProducts(Result<WupRequestFactory.QueryProductTopResponse> response) {
        // A null response yields null, which the manager passes straight to the callback.
        if (response == null) {
            return null;
        }
        ProductTopResult result = new ProductTopResult();
        // For example, a transport success with resultCode 1 takes the failure branch, and the
        // message stays unset unless an error object is attached.
        if (response.isSuccess() && response.data.resultCode == 0) {
            result.setSuccess(true);
            QueryProductTopRsp productTopRsp = response.data.response;
            if (productTopRsp != null) {
                result.setCode(productTopRsp.iRet);
                result.setMessage(productTopRsp.message);
                result.setProductTop(productTopRsp.data);
            }
        } else {
            result.setSuccess(false);
            if (response.error != null) {
                result.setMessage(response.error.getMessage());
            }
        }
        return result;
    }

    static ProductListResult parseProductsByType(Result<WupRequestFactory.QueryProductByTypeResponse> response) {
        if (response == null) {
            return null;
        }
        ProductListResult result = new ProductListResult();
        // Same checks as parseTopProducts; a null body still yields a success result with no list.
        if (response.isSuccess() && response.data.resultCode == 0) {
            result.setSuccess(true);
            QueryProductByTypeRsp productByTypeRsp = response.data.response;
            if (productByTypeRsp != null) {
                result.setCode(productByTypeRsp.iRet);
                result.setMessage(productByTypeRsp.message);
                // setProductList builds a ProductListInfo even for null data, leaving total at 0
                // and products null.
                result.setProductList(productByTypeRsp.data);
            }
        } else {
            result.setSuccess(false);
            if (response.error != null) {
                result.setMessage(response.error.getMessage());
            }
        }
        return result;
    }
}
