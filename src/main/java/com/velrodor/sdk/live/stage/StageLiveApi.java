/*
 * Exposes the stage-live operations as asynchronous calls, through one shared instance that owns a
 * single requester. Each public method does the same three steps: on the HttpExecutor worker it
 * builds a request with the requester and blocks on execute(); it converts the raw result with
 * ResultConverter; then it posts the converted object through postToMainThread to the caller's
 * callback. Calls do not wait for each other and nothing orders them, so results may arrive in any
 * order. A null callback does not stop the request, and its result is simply dropped.
 */
package com.velrodor.sdk.live.stage;

import android.content.Context;

import com.velrodor.sdk.http.core.BaseResult;
import com.velrodor.sdk.http.core.HttpExecutor;
import com.velrodor.sdk.http.core.ResultCallback;
import com.velrodor.sdk.live.callback.BaseFailureCallback;
import com.velrodor.sdk.live.callback.BaseResultCallback;
import com.velrodor.sdk.live.callback.LongValueCallback;
import com.velrodor.sdk.live.callback.MsgDetailListCallback;
import com.velrodor.sdk.live.callback.RecommendLiveListCallback;
import com.velrodor.sdk.live.callback.StageLiveDetailCallback;
import com.velrodor.sdk.live.callback.StageLiveDetailListCallback;
import com.velrodor.sdk.live.callback.StageLiveDetailListListener;
import com.velrodor.sdk.live.callback.ValueWrapperCallback;
import com.velrodor.sdk.live.callback.WrapperCallback;
import com.velrodor.sdk.live.model.LiveContentResult;
import com.velrodor.sdk.live.api.stage.model.LiveMsg;
import com.velrodor.sdk.live.model.LiveNoticeResult;
import com.velrodor.sdk.live.model.LongPairFlagInfo;
import com.velrodor.sdk.live.model.LongValueResponse;
import com.velrodor.sdk.live.model.MsgDetailListResponse;
import com.velrodor.sdk.live.model.RecommendLiveListResponse;
import com.velrodor.sdk.live.model.StageLiveDetailListResponse;
import com.velrodor.sdk.live.model.StageLiveDetailResponse;

import java.util.List;

/**
 * 财经直播分组直播间SDK
 *
 */
public class StageLiveApi {
    /**
     * Created lazily by the first getInstance call and kept for the life of the class.
     */
    private static StageLiveApi instance;
    /**
     * The only requester for this instance, so every call goes through the same base requester
     * setup.
     */
    private final StageLiveRequester requester;

    /**
     * Private so that instances come only from getInstance.
     */
    private StageLiveApi(Context context) {
        requester = new StageLiveRequester(context);
    }

    /**
     * 获取单例对象
     *
     * @param context 上下文
     */
    public static StageLiveApi getInstance(Context context) {
        // Only the first caller's context is used. Later calls return the existing instance and
        // ignore the context argument.
        if (instance == null) {
            // Storing the application context keeps the long-lived singleton from holding onto a
            // shorter-lived context such as an activity.
            instance = new StageLiveApi(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 获取直播推荐接口
     *
     * @param userId   用户id
     * @param token    token
     * @param flagIds  查询条件
     * @param pageIndex 当前页
     * @param pageSize  页容量
     * @param callback 获取直播推荐回调
     */
    public void getRecommendLive(final long userId, final String token, final String flagIds, final int pageIndex,
                                 final int pageSize, final RecommendLiveListCallback callback) {
        // The blocking execute() below needs a worker, so the whole request and conversion run
        // inside this task and not on the calling thread.
        HttpExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // flagIds goes to the server unchanged as one string, and pageIndex and pageSize
                // are not checked here.
                final RecommendLiveListResponse response
                        = ResultConverter.toRecommendLiveResult(requester.getRecommendLive(userId, token, flagIds, pageIndex, pageSize).execute());
                // The result is handed back through postToMainThread instead of being delivered on
                // the worker thread.
                HttpExecutor.getInstance().postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // The null check runs at delivery time. A call with no callback still
                        // reaches the server, but its outcome is discarded.
                        if (callback != null) {
                            callback.onResult(response);
                        }
                    }
                });
            }
        });
    }

    /**
     * 获取直播间列表 接口
     *
     * @param userId    用户id
     * @param token     accessToken
     * @param type      分组直播间的请求类型
     * @param pageIndex 当前页
     * @param pageSize  页容量
     * @param callback  回调
     */
    public void getStageLiveListByType(final long userId, final String token, final int type, final int pageIndex,
                                       final int pageSize, final StageLiveDetailListListener callback) {
        // The callback type here is a listener, unlike the uid lookup further down, although both
        // receive a StageLiveDetailListResponse.
        HttpExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // type, pageIndex and pageSize are forwarded as-is. The converter maps the by-type
                // response to the shared list model.
                final StageLiveDetailListResponse response
                        = ResultConverter.toStageLiveListResult(requester.getStageLiveListByType(userId, token, type, pageIndex, pageSize).execute());
                HttpExecutor.getInstance().postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResult(response);
                        }
                    }
                });
            }
        });
    }

    /**
     * 根据分组stageId查询该群聊信息
     *
     * @param userId   用户id
     * @param token    accessToken
     * @param stageId  查询条件：分组stageId
     * @param callback 回调
     */
    public void getStageLiveDetail(final long userId, final String token, final long stageId,
                                   final StageLiveDetailCallback callback) {
        // Single stage lookup; the requester method that builds it is queryStageId.
        HttpExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // A null converted result reaches the callback unchanged when execute() returns
                // null.
                final StageLiveDetailResponse response
                        = ResultConverter.toStageLiveDetail(requester.queryStageId(userId, token, stageId).execute());
                HttpExecutor.getInstance().postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResult(response);
                        }
                    }
                });
            }
        });
    }

    /**
     * 拉取分组群聊直播间
     *
     * @param userId   用户id
     * @param token    accessToken
     * @param stageId  查询条件：分组stageId
     * @param pullType 拉取方式
     * @param LastId   上次拉取的id
     * @param num      拉取条数
     * @param callback 回调
     */
    public void pullStageContent(final long userId, final String token, final long stageId, final int pullType,
                                 final long LastId, final int num, final ValueWrapperCallback callback) {
        // The converted LiveContentResult is passed to a ValueWrapperCallback.
        HttpExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // pullType, LastId and num pass straight through to the request; paging by the
                // last id is left to the server.
                final LiveContentResult contentResponse
                        = ResultConverter.toStageContentResult(requester.pullStageContent(userId, token, stageId, pullType, LastId, num).execute());
                HttpExecutor.getInstance().postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResult(contentResponse);
                        }
                    }
                });
            }
        });
    }


    /**
     * 拉消息
     *
     * @param userId   用户id
     * @param token    accessToken
     * @param stageId  查询条件：分组stageId
     * @param pullType 拉取方式
     * @param LastId   上次拉取的id
     * @param num      拉取条数
     * @param callback 回调
     */
    public void pullMsg(final long userId, final String token, final long stageId, final long minId, final long maxId,
                        final int pullType, final long LastId, final int num, final MsgDetailListCallback callback) {
        // minId and maxId travel alongside LastId and pullType. They are forwarded in exactly the
        // order the requester expects.
        HttpExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The call is split across lines, but it is still one blocking execute() followed
                // by conversion.
                final MsgDetailListResponse response
                        = ResultConverter.toMsgDetailListResult(requester
                        .pullMsg(userId, token, stageId, minId, maxId, pullType, LastId, num).execute());
                HttpExecutor.getInstance().postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResult(response);
                        }
                    }
                });
            }
        });
    }

    /**
     * 推送消息
     *
     * @param userId          用户id
     * @param token           accessToken
     * @param liveMsg         直播消息详情
     * @param callback        回调
     */
    public void pushMsg(final long userId, final String token, final LiveMsg liveMsg, final LongValueCallback callback) {
        // The LiveMsg is read on the worker thread when the request is built, so it should not be
        // changed after this call.
        HttpExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // On success the response's value is the id taken from the server's InsertIdRsp.
                final LongValueResponse response
                        = ResultConverter.toInsertIdResult(requester.pushMsg(userId, token, liveMsg).execute());
                HttpExecutor.getInstance().postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResult(response);
                        }
                    }
                });
            }
        });
    }

    /**
     * 群直播通知--针对每个stageID传入其对应的最大msgId
     *
     * @param userId         用户id
     * @param token          accessToken
     * @param noticeInfoList 第一个值为stageId，第二个值为该stageId对应的最大msgId
     * @param callback       回调
     */
    public void sendStageNotice(final long userId, final String token, final List<LongPairFlagInfo> noticeInfoList,
                                final WrapperCallback callback) {
        // Each LongPairFlagInfo becomes one stage and max id pair in the request, in the order of
        // the list.
        HttpExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The list is copied into the request on the worker thread. Changing it from
                // another thread before the task runs can change what is sent, and a null list
                // throws there.
                final LiveNoticeResult liveNoticeResult
                        = ResultConverter.toStageNoticeResult(requester.sendStageNotice(userId, token, noticeInfoList).execute());
                HttpExecutor.getInstance().postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResult(liveNoticeResult);
                        }
                    }
                });
            }
        });

    }

    /**
     * 收藏或取消收藏群聊分组
     *
     * @param userId   用户id
     * @param token    accessToken
     * @param stageId  查询条件：分组stageId
     * @param flag     收藏标志
     * @param callback 回调
     */
    public void favoriteStageLive(final long userId, final String token, final long stageId,
                                  final int flag, final ResultCallback callback) {
        // flag is not interpreted here; its value alone decides whether the server favorites or
        // unfavorites.
        HttpExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Goes through toFavoriteResult, so the callback receives a payload-free
                // BaseResult.
                final BaseResult baseResult
                        = ResultConverter.toFavoriteResult(requester.favoriteStageLive(userId, token, stageId, flag).execute());
                HttpExecutor.getInstance().postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResult(baseResult);
                        }
                    }
                });
            }
        });
    }

    /**
     * 加入或退出群聊分组
     *
     * @param userId   用户id
     * @param token    accessToken
     * @param stageId  查询条件：分组stageId
     * @param flag     加入标志
     * @param callback 回调
     */
    public void joinStageLive(final long userId, final String token, final long stageId, final int flag
            , final ResultCallback callback) {
        // The same flag pattern as favoriteStageLive, but aimed at the join request.
        HttpExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Converted by toJoinResult into code and message only.
                final BaseResult baseResult
                        = ResultConverter.toJoinResult(requester.joinStageLive(userId, token, stageId, flag).execute());
                HttpExecutor.getInstance().postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResult(baseResult);
                        }
                    }
                });
            }
        });
    }

    /**
     * 查询用户所有盟聊信息
     *
     * @param userId   用户id
     * @param token    accessToken
     * @param uids     查询条件：查询用户uid数组
     * @param callback 回调
     */
    public void getStageLiveListByUids(final long userId, final String token, final long[] uids
            , final StageLiveDetailListCallback callback) {
        // The uids array is read only when the worker builds the request, so its contents at that
        // moment are what gets sent.
        HttpExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Uses toStageLiveDetailList, which yields the same list model as the by-type
                // call.
                final StageLiveDetailListResponse response
                        = ResultConverter.toStageLiveDetailList(requester.getStageLiveListByUids(userId, token, uids).execute());
                HttpExecutor.getInstance().postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResult(response);
                        }
                    }
                });
            }
        });
    }

    /**
     * 用户签署协议接口
     */
    public void joinStageLiveByIndex(final long userId, final String token, final int index, final int status
            , final BaseFailureCallback callback) {
        // index and status go into a save-user-agree-record request, and the saveUserAgreeRecord
        // requester method builds it.
        HttpExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final BaseResult baseResult
                        = ResultConverter.toJoinByIndexResult(requester.saveUserAgreeRecord(userId, token, index, status).execute());
                HttpExecutor.getInstance().postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // The converted result is handed to onError whatever its outcome. Its
                        // success flag and code are what tell the outcomes apart.
                        if (callback != null) {
                            callback.onError(baseResult);
                        }
                    }
                });
            }
        });
    }

    /**
     * 按类型查询用户信息
     */
    public void removeStage(final long userId, final String token, final int type, final BaseResultCallback callback) {
        // type is sent through the requester's queryUserStageId, which builds a
        // get-user-agree-record request.
        HttpExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // toRemoveResult keeps only code and message from the reply.
                final BaseResult baseResult
                        = ResultConverter.toRemoveResult(requester.queryUserStageId(userId, token, type).execute());
                HttpExecutor.getInstance().postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResult(baseResult);
                        }
                    }
                });
            }
        });
    }

}
