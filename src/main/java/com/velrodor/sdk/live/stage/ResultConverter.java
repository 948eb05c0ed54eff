/*
 * Converts each raw stage-live response into the SDK's result model that the public API hands to
 * its callbacks. Every converter follows the same path: a null result gives null; a result that
 * succeeded and whose data carries resultCode 0 is marked successful, and its body's iRet, message
 * and payload are copied over; anything else is marked failed and takes the error's message if
 * there is one. The converters keep no state and run on the worker thread before the result is
 * posted to callers. Success reflects only transport and resultCode, so iRet is copied unchanged
 * into code and can be nonzero on a successful result.
 */
package com.velrodor.sdk.live.stage;

import com.tormetra.protocol.FOUNDERSC.BasicRsp;
import com.tormetra.protocol.FOUNDERSC.GetMsgDetailListRsp;
import com.tormetra.protocol.FOUNDERSC.GetRecommendLiveRsp;
import com.tormetra.protocol.FOUNDERSC.GetStageLiveDetailListRsp;
import com.tormetra.protocol.FOUNDERSC.GetStageLiveDetailRsp;
import com.tormetra.protocol.FOUNDERSC.InsertIdRsp;
import com.tormetra.protocol.FOUNDERSC.PullStageContentRsp;
import com.tormetra.protocol.FOUNDERSC.StageLiveNoticeRsp;
import com.tormetra.protocol.FOUNDERSC.WupRequestFactory;
import com.velrodor.sdk.http.core.BaseResult;
import com.velrodor.sdk.live.model.LiveContentResult;
import com.velrodor.sdk.live.model.LiveNoticeResult;
import com.velrodor.sdk.live.model.LongValueResponse;
import com.velrodor.sdk.live.model.MsgDetailListResponse;
import com.velrodor.sdk.live.model.RecommendLiveListResponse;
import com.velrodor.sdk.live.model.StageLiveDetailListResponse;
import com.velrodor.sdk.live.model.StageLiveDetailResponse;
import com.velrodor.taf.request.Result;

/**
 * 模型转换类
 *
 */
class ResultConverter {

    /**
     * Single stage detail lookup. Worked case: isSuccess true, resultCode 0, body iRet 5 and
     * message "m" give success true, code 5, message "m" and the body's data as the detail. With
     * resultCode 3 the else branch runs instead, and the body is never read.
     */
    static StageLiveDetailResponse toStageLiveDetail(Result<WupRequestFactory.GetStageLiveInfoResponse> result) {
        // A null input yields a null output, so the API callback receives null rather than a
        // failed result object.
        if (result == null) {
            return null;
        }
        StageLiveDetailResponse response = new StageLiveDetailResponse();
        // Both checks must pass. resultCode is only read after isSuccess() returns true, because
        // the && short-circuits.
        if (result.isSuccess() && result.data.resultCode == 0) {
            response.setSuccess(true);
            GetStageLiveDetailRsp liveDetailRsp = result.data.response;
            // A successful result with no body stays marked successful, but code, message and
            // detail are never set.
            if (liveDetailRsp != null) {
                response.setCode(liveDetailRsp.iRet);
                response.setMessage(liveDetailRsp.message);
                response.setStageLiveDetail(liveDetailRsp.data);
            }
        } else {
            response.setSuccess(false);
            // When transport succeeded but resultCode was nonzero there may be no error, and then
            // the failed result carries no message.
            if (result.error != null) {
                response.setMessage(result.error.getMessage());
            }
        }
        return response;
    }

    /**
     * Uid batch lookup; it produces the same list model that the by-type converter near the end
     * fills.
     */
    static StageLiveDetailListResponse toStageLiveDetailList(Result<WupRequestFactory.GetStageLiveListByUidBatchResponse> result) {
        if (result == null) {
            return null;
        }
        StageLiveDetailListResponse response = new StageLiveDetailListResponse();
        if (result.isSuccess() && result.data.resultCode == 0) {
            response.setSuccess(true);
            GetStageLiveDetailListRsp liveDetailRsp = result.data.response;
            if (liveDetailRsp != null) {
                response.setCode(liveDetailRsp.iRet);
                response.setMessage(liveDetailRsp.message);
                response.setStageLiveDetailList(liveDetailRsp.data);
            }
        } else {
            response.setSuccess(false);
            if (result.error != null) {
                response.setMessage(result.error.getMessage());
            }
        }
        return response;
    }

    /**
     * Join or leave. BaseResult has no payload field, so only iRet and message are kept from the
     * BasicRsp body.
     */
    static BaseResult toJoinResult(Result<WupRequestFactory.JoinStageLiveResponse> result) {
        if (result == null) {
            return null;
        }
        BaseResult baseResult = new BaseResult();
        if (result.isSuccess() && result.data.resultCode == 0) {
            baseResult.setSuccess(true);
            BasicRsp basicRsp = result.data.response;
            if (basicRsp != null) {
                baseResult.setCode(basicRsp.iRet);
                baseResult.setMessage(basicRsp.message);
            }
        } else {
            baseResult.setSuccess(false);
            if (result.error != null) {
                baseResult.setMessage(result.error.getMessage());
            }
        }
        return baseResult;
    }

    /**
     * Favorite toggle; the flow and output shape are identical to the join converter above.
     */
    static BaseResult toFavoriteResult(Result<WupRequestFactory.FavoriteStageLiveResponse> result) {
        if (result == null) {
            return null;
        }
        BaseResult baseResult = new BaseResult();
        if (result.isSuccess() && result.data.resultCode == 0) {
            baseResult.setSuccess(true);
            BasicRsp basicRsp = result.data.response;
            if (basicRsp != null) {
                baseResult.setCode(basicRsp.iRet);
                baseResult.setMessage(basicRsp.message);
            }
        } else {
            baseResult.setSuccess(false);
            if (result.error != null) {
                baseResult.setMessage(result.error.getMessage());
            }
        }
        return baseResult;
    }

    /**
     * Pulled stage content goes into LiveContentResult through setContent, taken from the body's
     * data field.
     */
    static LiveContentResult toStageContentResult(Result<WupRequestFactory.PullStageContentResponse> result) {
        if (result == null) {
            return null;
        }
        LiveContentResult contentResult = new LiveContentResult();
        if (result.isSuccess() && result.data.resultCode == 0) {
            contentResult.setSuccess(true);
            PullStageContentRsp pullStageContentRsp = result.data.response;
            if (pullStageContentRsp != null) {
                contentResult.setCode(pullStageContentRsp.iRet);
                contentResult.setMessage(pullStageContentRsp.message);
                contentResult.setContent(pullStageContentRsp.data);
            }
        } else {
            contentResult.setSuccess(false);
            if (result.error != null) {
                contentResult.setMessage(result.error.getMessage());
            }
        }
        return contentResult;
    }

    /**
     * Recommendation page; the body's data becomes the recommend list on the response.
     */
    static RecommendLiveListResponse toRecommendLiveResult(Result<WupRequestFactory.GetRecommendLiveResponse> result) {
        if (result == null) {
            return null;
        }
        RecommendLiveListResponse recommendLiveResult = new RecommendLiveListResponse();
        if (result.isSuccess() && result.data.resultCode == 0) {
            recommendLiveResult.setSuccess(true);
            GetRecommendLiveRsp recommendLiveRsp = result.data.response;
            if (recommendLiveRsp != null) {
                recommendLiveResult.setCode(recommendLiveRsp.iRet);
                recommendLiveResult.setMessage(recommendLiveRsp.message);
                recommendLiveResult.setRecommendLiveList(recommendLiveRsp.data);
            }
        } else {
            recommendLiveResult.setSuccess(false);
            if (result.error != null) {
                recommendLiveResult.setMessage(result.error.getMessage());
            }
        }
        return recommendLiveResult;
    }

    /**
     * Notice reply; the body's data is stored with setNotices.
     */
    static LiveNoticeResult toStageNoticeResult(Result<WupRequestFactory.StageLiveNoticeResponse> result) {
        if (result == null) {
            return null;
        }
        LiveNoticeResult liveNoticeResult = new LiveNoticeResult();
        if (result.isSuccess() && result.data.resultCode == 0) {
            liveNoticeResult.setSuccess(true);
            StageLiveNoticeRsp stageNoticeRsp = result.data.response;
            if (stageNoticeRsp != null) {
                liveNoticeResult.setCode(stageNoticeRsp.iRet);
                liveNoticeResult.setMessage(stageNoticeRsp.message);
                liveNoticeResult.setNotices(stageNoticeRsp.data);
            }
        } else {
            liveNoticeResult.setSuccess(false);
            if (result.error != null) {
                liveNoticeResult.setMessage(result.error.getMessage());
            }
        }
        return liveNoticeResult;
    }

    /**
     * Message push. The payload is the body's id field rather than a data field, and it is stored
     * as the long value of LongValueResponse.
     */
    static LongValueResponse toInsertIdResult(Result<WupRequestFactory.PushMsgAppResponse> result) {
        if (result == null) {
            return null;
        }
        LongValueResponse response = new LongValueResponse();
        if (result.isSuccess() && result.data.resultCode == 0) {
            response.setSuccess(true);
            InsertIdRsp msgDetailListRsp = result.data.response;
            if (msgDetailListRsp != null) {
                response.setCode(msgDetailListRsp.iRet);
                response.setMessage(msgDetailListRsp.message);
                response.setValue(msgDetailListRsp.id);
            }
        } else {
            response.setSuccess(false);
            if (result.error != null) {
                response.setMessage(result.error.getMessage());
            }
        }
        return response;
    }

    /**
     * Message pull; the body's data becomes the detail list.
     */
    static MsgDetailListResponse toMsgDetailListResult(Result<WupRequestFactory.PullMsgResponse> result) {
        if (result == null) {
            return null;
        }
        MsgDetailListResponse response = new MsgDetailListResponse();
        if (result.isSuccess() && result.data.resultCode == 0) {
            response.setSuccess(true);
            GetMsgDetailListRsp msgDetailListRsp = result.data.response;
            if (msgDetailListRsp != null) {
                response.setCode(msgDetailListRsp.iRet);
                response.setMessage(msgDetailListRsp.message);
                response.setDetailList(msgDetailListRsp.data);
            }
        } else {
            response.setSuccess(false);
            if (result.error != null) {
                response.setMessage(result.error.getMessage());
            }
        }
        return response;
    }

    /**
     * List by type. Its output type matches toStageLiveDetailList, so callers of either lookup
     * read the list the same way.
     */
    static StageLiveDetailListResponse toStageLiveListResult(Result<WupRequestFactory.GetStageLiveListByTypeResponse> result) {
        if (result == null) {
            return null;
        }
        StageLiveDetailListResponse response = new StageLiveDetailListResponse();
        if (result.isSuccess() && result.data.resultCode == 0) {
            response.setSuccess(true);
            GetStageLiveDetailListRsp listRsp = result.data.response;
            if (listRsp != null) {
                response.setCode(listRsp.iRet);
                response.setMessage(listRsp.message);
                response.setStageLiveDetailList(listRsp.data);
            }
        } else {
            response.setSuccess(false);
            if (result.error != null) {
                response.setMessage(result.error.getMessage());
            }
        }
        return response;
    }

    /**
     * Takes the save-user-agree-record response and reduces it to code and message in a
     * BaseResult.
     */
    static BaseResult toJoinByIndexResult(Result<WupRequestFactory.SaveUserAgreeRecordResponse> result) {
        if (result == null) {
            return null;
        }
        BaseResult response = new BaseResult();
        if (result.isSuccess() && result.data.resultCode == 0) {
            response.setSuccess(true);
            BasicRsp basicRsp = result.data.response;
            if (basicRsp != null) {
                response.setCode(basicRsp.iRet);
                response.setMessage(basicRsp.message);
            }
        } else {
            response.setSuccess(false);
            if (result.error != null) {
                response.setMessage(result.error.getMessage());
            }
        }
        return response;
    }

    /**
     * Takes the get-user-agree-record response. Only code and message survive, because BaseResult
     * has nowhere to hold a record.
     */
    static BaseResult toRemoveResult(Result<WupRequestFactory.GetUserAgreeRecordResponse> result) {
        if (result == null) {
            return null;
        }
        BaseResult response = new BaseResult();
        if (result.isSuccess() && result.data.resultCode == 0) {
            response.setSuccess(true);
            BasicRsp basicRsp = result.data.response;
            if (basicRsp != null) {
                response.setCode(basicRsp.iRet);
                response.setMessage(basicRsp.message);
            }
        } else {
            response.setSuccess(false);
            if (result.error != null) {
                response.setMessage(result.error.getMessage());
            }
        }
        return response;
    }
}
