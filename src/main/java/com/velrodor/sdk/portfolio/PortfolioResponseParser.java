/*
 * Turns a raw portfolio list response into a PortfolioListResult, marking success only when both
 * the transport call and the reply resultCode report it.
 */
package com.velrodor.sdk.portfolio;

import com.tormetra.protocol.FOUNDERSC.PortfolioListRsp;
import com.tormetra.protocol.FOUNDERSC.WupRequestFactory;
import com.velrodor.sdk.portfolio.model.PortfolioListResult;
import com.velrodor.taf.request.Result;

public class PortfolioResponseParser {

    static PortfolioListResult parsePortfolioList(Result<WupRequestFactory.GetPortfolioForIndexResponse> response) {
        if (response == null) {
            return null;
        }
        PortfolioListResult result = new PortfolioListResult();
        // A success with a null response body still reports success, leaving code, message and
        // list unset.
        if (response.isSuccess() && response.data.resultCode == 0) {
            result.setSuccess(true);
            PortfolioListRsp portfolioListRsp = response.data.response;
            if (portfolioListRsp != null) {
                result.setCode(portfolioListRsp.iRet);
                result.setMessage(portfolioListRsp.message);
                result.setPortfolioList(portfolioListRsp.data);
            }
        } else {
            result.setSuccess(false);
            // On failure the message comes from the transport error when there is one, otherwise
            // it stays unset.
            if (response.error != null) {
                result.setMessage(response.error.getMessage());
            }
        }
        return result;
    }
}
