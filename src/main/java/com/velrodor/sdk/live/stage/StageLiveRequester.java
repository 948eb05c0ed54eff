/*
 * Builds the typed stage-live request objects that StageLiveApi executes. Each method wraps its
 * arguments in the matching request struct, together with a basic-info block made from the user id
 * and token by the inherited buildBasicInfo, and asks the inherited client to create the request.
 * No network traffic happens here; the caller decides when to call execute(). Two methods also
 * translate SDK models into wire structs: notice pairs become StageMaxId entries, and a LiveMsg
 * becomes a Msg.
 */
package com.velrodor.sdk.live.stage;

import android.content.Context;

import com.tormetra.protocol.FOUNDERSC.FavoriteStageLiveReq;
import com.tormetra.protocol.FOUNDERSC.GetRecommendLiveReq;
import com.tormetra.protocol.FOUNDERSC.GetStageLiveListByTypeReq;
import com.tormetra.protocol.FOUNDERSC.GetStageLiveListByUidBatchReq;
import com.tormetra.protocol.FOUNDERSC.JoinStageLiveReq;
import com.tormetra.protocol.FOUNDERSC.Msg;
import com.tormetra.protocol.FOUNDERSC.PullMsgReq;
import com.tormetra.protocol.FOUNDERSC.PullStageContentReq;
import com.tormetra.protocol.FOUNDERSC.PushMsgReq;
import com.tormetra.protocol.FOUNDERSC.QueryIdReq;
import com.tormetra.protocol.FOUNDERSC.SaveUserAgreeRecordReq;
import com.tormetra.protocol.FOUNDERSC.StageLiveNoticeReq;
import com.tormetra.protocol.FOUNDERSC.StageMaxId;
import com.tormetra.protocol.FOUNDERSC.WupRequestFactory;
import com.velrodor.sdk.http.core.BaseRequester;
import com.velrodor.sdk.live.api.stage.model.LiveMsg;
import com.velrodor.sdk.live.model.LongPairFlagInfo;

import java.util.List;

/**
 * 请求构建类
 *
 */
class StageLiveRequester extends BaseRequester {

    /**
     * The context goes to BaseRequester, which supplies the client and buildBasicInfo used below.
     */
    StageLiveRequester(Context context) {
        super(context);
    }

    // 查询该群聊信息
    WupRequestFactory.GetStageLiveInfoRequest queryStageId(long userId, String token, long stageId) {
        // The stage id goes in the id slot of QueryIdReq, the same struct that queryUserStageId
        // reuses.
        QueryIdReq req = new QueryIdReq(buildBasicInfo(userId, token), stageId);
        return client.createGetStageLiveInfoRequest(req);
    }

    // 查询用户所有盟聊信息
    WupRequestFactory.GetStageLiveListByUidBatchRequest getStageLiveListByUids(long userId, String token, long[] uids) {
        // The uid array is passed as given; it is not copied or checked.
        GetStageLiveListByUidBatchReq req = new GetStageLiveListByUidBatchReq(buildBasicInfo(userId, token), uids);
        return client.createGetStageLiveListByUidBatchRequest(req);
    }

    // 获取直播间列表 接口
    WupRequestFactory.GetStageLiveListByTypeRequest getStageLiveListByType(long userId, String token, int type, int pageIndex, int pageSize) {
        // The argument order type, pageIndex, pageSize must match the struct's constructor,
        // because all three are ints and a swap would still compile.
        GetStageLiveListByTypeReq req = new GetStageLiveListByTypeReq(buildBasicInfo(userId, token),
                type, pageIndex, pageSize);
        return client.createGetStageLiveListByTypeRequest(req);
    }

    // 加入或退出群聊分组
    WupRequestFactory.JoinStageLiveRequest joinStageLive(long userId, String token, long stageId, int flag) {
        // flag is forwarded without being checked against any set of values.
        JoinStageLiveReq req = new JoinStageLiveReq(buildBasicInfo(userId, token), stageId, flag);
        return client.createJoinStageLiveRequest(req);
    }

    // 收藏群组请求
    WupRequestFactory.FavoriteStageLiveRequest favoriteStageLive(long userId, String token, long stageId, int flag) {
        FavoriteStageLiveReq req = new FavoriteStageLiveReq(buildBasicInfo(userId, token), stageId, flag);
        return client.createFavoriteStageLiveRequest(req);
    }

    // 拉取分组群聊直播间
    WupRequestFactory.PullStageContentRequest pullStageContent(long userId, String token, long stageId, int pullType, long LastId, int num) {
        // LastId and num follow pullType, matching the API's parameter order.
        PullStageContentReq req = new PullStageContentReq(buildBasicInfo(userId, token), stageId, pullType, LastId, num);
        return client.createPullStageContentRequest(req);
    }

    // 获取直播推荐
    WupRequestFactory.GetRecommendLiveRequest getRecommendLive(long userId, String token, String flagIds, int pageIndex
            , int pageSize) {
        // flagIds is kept as one string, with no parsing or splitting on this side.
        GetRecommendLiveReq req = new GetRecommendLiveReq(buildBasicInfo(userId, token), flagIds, pageIndex, pageSize);
        return client.createGetRecommendLiveRequest(req);
    }

    // 群直播通知
    WupRequestFactory.StageLiveNoticeRequest sendStageNotice(long userId, String token,
                                           List<LongPairFlagInfo> liveNoticeInfoList) {
        // The array is sized from the list, so an empty list sends a zero-length array. A null
        // list throws here.
        StageMaxId[] noticeInfos = new StageMaxId[liveNoticeInfoList.size()];
        for (int i = 0; i < liveNoticeInfoList.size(); i++) {
            StageMaxId longPairFlagInfo = new StageMaxId();
            // firstValue becomes stageId and secondValue becomes maxId. For example, pairs (7,
            // 120) and (9, 45) become two entries, stage 7 with max 120 and stage 9 with max 45,
            // in list order.
            longPairFlagInfo.stageId = liveNoticeInfoList.get(i).firstValue;
            longPairFlagInfo.maxId = liveNoticeInfoList.get(i).secondValue;
            noticeInfos[i] = longPairFlagInfo;
        }
        StageLiveNoticeReq req = new StageLiveNoticeReq(buildBasicInfo(userId, token), noticeInfos);
        return client.createStageLiveNoticeRequest(req);
    }

    // 发送消息
    WupRequestFactory.PushMsgAppRequest pushMsg(long userId, String token, LiveMsg liveMsg) {
        // A fresh Msg is always sent. When liveMsg is null it goes out holding only what its
        // constructor set.
        Msg msg = new Msg();
        if (liveMsg != null) {
            // Copies the twelve LiveMsg fields one by one. A new field on either side needs a
            // matching line here, or it will not be sent.
            msg.id = liveMsg.id;
            msg.replyId = liveMsg.replyId;
            msg.userId = liveMsg.userId;
            msg.userPhone = liveMsg.userPhone;
            msg.liveId = liveMsg.liveId;
            msg.stageId = liveMsg.stageId;
            msg.content = liveMsg.content;
            msg.isDelete = liveMsg.isDelete;
            msg.status = liveMsg.status;
            msg.createTime = liveMsg.createTime;
            msg.updateTime = liveMsg.updateTime;
            msg.isAdmin = liveMsg.isAdmin;
        }
        PushMsgReq req = new PushMsgReq(buildBasicInfo(userId, token), msg);
        return client.createPushMsgAppRequest(req);
    }

    // 拉取消息列表
    WupRequestFactory.PullMsgRequest pullMsg(long userId, String token, long stageId, long minId, long maxId, int pullType, long LastId, int num) {
        // The eight values must stay in this order. stageId, minId, maxId and LastId are all
        // longs, so a swap would still compile.
        PullMsgReq req = new PullMsgReq(buildBasicInfo(userId, token), stageId, minId, maxId, pullType, LastId, num);
        return client.createPullMsgRequest(req);
    }

    // 用户签署协议接口
    WupRequestFactory.SaveUserAgreeRecordRequest saveUserAgreeRecord(long uid, String token, int index, int status) {
        // uid plays the role of userId in the basic info, exactly as in the other methods.
        SaveUserAgreeRecordReq req = new SaveUserAgreeRecordReq(buildBasicInfo(uid, token), index, status);
        return client.createSaveUserAgreeRecordRequest(req);
    }

    // 按类型查询
    WupRequestFactory.GetUserAgreeRecordRequest queryUserStageId(long userId, String token, int type) {
        // The int type sits in the id slot of QueryIdReq, where queryStageId puts a stage id. The
        // reply is a get-user-agree-record response.
        QueryIdReq req = new QueryIdReq(buildBasicInfo(userId, token), type);
        return client.createGetUserAgreeRecordRequest(req);
    }

}
