/*
 * Converts the Result of each executed gateway request into the SDK result object handed to
 * GatewayRequester's listeners. Every mapper follows one pattern: a null Result yields null. A
 * Result counts as successful only when isSuccess() holds and the wrapped resultCode is 0; then
 * the server's iRet and message are copied and the payload is read. Otherwise success is false,
 * and the message, if any, comes from the Result's error. The methods are static and
 * package-private.
 */
package com.velrodor.sdk.gateway;

import com.tormetra.protocol.FOUNDERSC.BasicRsp;
import com.tormetra.protocol.FOUNDERSC.GetAdverBannerRsp;
import com.tormetra.protocol.FOUNDERSC.GetProductInfoListRsp;
import com.tormetra.protocol.FOUNDERSC.GetStageLiveDetailListRsp;
import com.tormetra.protocol.FOUNDERSC.GetTgDetailRsp;
import com.tormetra.protocol.FOUNDERSC.GetTgInfoListRsp;
import com.tormetra.protocol.FOUNDERSC.GetViewInfoListRsp;
import com.tormetra.protocol.FOUNDERSC.PortfolioListRsp;
import com.tormetra.protocol.FOUNDERSC.WupRequestFactory;
import com.velrodor.sdk.http.core.BaseResult;
import com.velrodor.sdk.http.product.model.ProductListHolder;
import com.velrodor.sdk.live.model.StageLiveDetailListResponse;
import com.velrodor.sdk.net.model.BannerData;
import com.velrodor.sdk.net.model.DetailData;
import com.velrodor.sdk.net.model.InfoListResponse;
import com.velrodor.sdk.net.model.ViewInfoResponse;
import com.velrodor.sdk.portfolio.model.PortfolioListResult;
import com.velrodor.taf.request.Result;

public class ResponseMapper {
    /**
     * The banner mapper passes the whole GetAdverBannerRsp to parse, whereas the others hand over
     * only its data field.
     */
    static BannerData toAdverBannerResult(Result<WupRequestFactory.GetAdverBannerResponse> result) {
        // A null here reaches the listener as null rather than as a failed object, so callers must
        // handle both.
        if (result == null) {
            return null;
        }
        BannerData res = new BannerData();
        // && short-circuits, so result.data is read only after isSuccess() is true. For example,
        // isSuccess() true with resultCode 2 falls into the else branch and is reported as a
        // failure.
        if (result.isSuccess() && result.data.resultCode == 0) {
            res.setSuccess(true);
            GetAdverBannerRsp response = result.data.response;
            // Success stays true even when the response body is null; code and message are then
            // left unset.
            if (response != null) {
                // iRet is copied whatever its value, so success true can come with a nonzero code
                // from the server.
                res.setCode(response.iRet);
                res.setMessage(response.message);
                res.parse(response);
            }
        } else {
            res.setSuccess(false);
            // When error is null, the failure carries neither a message nor a code.
            if (result.error != null) {
                res.setMessage(result.error.getMessage());
            }
        }
        return res;
    }

    static InfoListResponse toTgInfoListResult(Result<WupRequestFactory.GetTgRecommendListForAppResponse> result) {
        if (result == null) {
            return null;
        }

        InfoListResponse res = new InfoListResponse();

        if (result.isSuccess() && result.data.resultCode == 0) {
            res.setSuccess(true);

            GetTgInfoListRsp response = result.data.response;
            if (response != null) {
                res.setCode(response.iRet);
                res.setMessage(response.message);
                // Only response.data is parsed here, not the whole response.
                res.parse(response.data);
            }

        } else {
            res.setSuccess(false);

            if (result.error != null) {
                res.setMessage(result.error.getMessage());
            }
        }

        return res;
    }

    static StageLiveDetailListResponse toStageLiveResult(Result<WupRequestFactory.GetStageLiveListByUidResponse> result) {
        if (result == null) {
            return null;
        }

        StageLiveDetailListResponse res = new StageLiveDetailListResponse();

        if (result.isSuccess() && result.data.resultCode == 0) {
            res.setSuccess(true);

            GetStageLiveDetailListRsp response = result.data.response;
            if (response != null) {
                res.setCode(response.iRet);
                res.setMessage(response.message);
                // The list from response.data is stored as given, with no parse step;
                // toPortfolioResult below does the same.
                res.setStageLiveDetailList(response.data);
            }

        } else {
            res.setSuccess(false);

            if (result.error != null) {
                res.setMessage(result.error.getMessage());
            }
        }

        return res;
    }

    static PortfolioListResult toPortfolioResult(Result<WupRequestFactory.GetPortfolioListByTgIdResponse> result) {
        if (result == null) {
            return null;
        }

        PortfolioListResult res = new PortfolioListResult();

        if (result.isSuccess() && result.data.resultCode == 0) {
            res.setSuccess(true);

            PortfolioListRsp response = result.data.response;
            if (response != null) {
                res.setCode(response.iRet);
                res.setMessage(response.message);
                res.setPortfolioList(response.data);
            }

        } else {
            res.setSuccess(false);

            if (result.error != null) {
                res.setMessage(result.error.getMessage());
            }
        }

        return res;
    }

    static ProductListHolder toProductInfoResult(Result<WupRequestFactory.GetTipsListByTgIdResponse> result) {
        if (result == null) {
            return null;
        }

        ProductListHolder res = new ProductListHolder();

        if (result.isSuccess() && result.data.resultCode == 0) {
            res.setSuccess(true);

            GetProductInfoListRsp response = result.data.response;
            if (response != null) {
                res.setCode(response.iRet);
                res.setMessage(response.message);
                // toProductInfoPageResult repeats this step for a different response wrapper with
                // the same GetProductInfoListRsp type.
                res.parseResponse(response.data);
            }

        } else {
            res.setSuccess(false);

            if (result.error != null) {
                res.setMessage(result.error.getMessage());
            }
        }

        return res;
    }

    static DetailData toTgDetailResult(Result<WupRequestFactory.GetTgDetailResponse> result) {
        if (result == null) {
            return null;
        }

        DetailData res = new DetailData();

        if (result.isSuccess() && result.data.resultCode == 0) {
            res.setSuccess(true);

            GetTgDetailRsp response = result.data.response;
            if (response != null) {
                res.setCode(response.iRet);
                res.setMessage(response.message);
                res.parse(response.data);
            }

        } else {
            res.setSuccess(false);

            if (result.error != null) {
                res.setMessage(result.error.getMessage());
            }
        }

        return res;
    }

    static ViewInfoResponse toViewInfoListResult(Result<WupRequestFactory.GetTgViewInfoListResponse> result) {
        if (result == null) {
            return null;
        }

        ViewInfoResponse res = new ViewInfoResponse();
        if (result.isSuccess() && result.data.resultCode == 0) {
            res.setSuccess(true);
            GetViewInfoListRsp response = result.data.response;
            if (response != null) {
                res.setCode(response.iRet);
                res.setMessage(response.message);
                res.parse(response.data);
            }
        } else {
            res.setSuccess(false);
            if (result.error != null) {
                res.setMessage(result.error.getMessage());
            }
        }

        return res;
    }

    /**
     * The same mapping as toProductInfoResult, but fed by the GetGroupListByUidResponse wrapper.
     */
    static ProductListHolder toProductInfoPageResult(Result<WupRequestFactory.GetGroupListByUidResponse> result) {
        if (result == null) {
            return null;
        }

        ProductListHolder res = new ProductListHolder();

        if (result.isSuccess() && result.data.resultCode == 0) {
            res.setSuccess(true);

            GetProductInfoListRsp response = result.data.response;
            if (response != null) {
                res.setCode(response.iRet);
                res.setMessage(response.message);
                res.parseResponse(response.data);
            }

        } else {
            res.setSuccess(false);

            if (result.error != null) {
                res.setMessage(result.error.getMessage());
            }
        }

        return res;
    }

    static BaseResult toBasicResult(Result<WupRequestFactory.FollowTgResponse> result) {
        if (result == null) {
            return null;
        }

        BaseResult res = new BaseResult();

        // The follow reply has no payload, so a successful result holds only the flag, code and
        // message.
        if (result.isSuccess() && result.data.resultCode == 0) {

            res.setSuccess(true);

            BasicRsp response = result.data.response;
            if (response != null) {
                res.setCode(response.iRet);
                res.setMessage(response.message);
            }

        } else {
            res.setSuccess(false);

            if (result.error != null) {
                res.setMessage(result.error.getMessage());
            }
        }

        return res;
    }

}
