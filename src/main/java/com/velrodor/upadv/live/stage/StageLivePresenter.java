/*
 * Turns staged-live UI requests into calls on StageLiveApi and sends each asynchronous result to
 * whichever view listener is registered when the reply arrives. Each request method looks up the
 * logged-in account and sends its uid and token with the request. The callback then reads the
 * matching weakly held listener and drops the result if that listener is gone. Most callbacks
 * classify results the same way: success needs both isSuccess() and code 0, a failed response
 * forwards its code and message, and a null response is reported with code -1. Views register
 * through the setters and are released together by clearViews, detach or release.
 */
package com.velrodor.upadv.live.stage;

import android.content.Context;

import com.velrodor.sdk.base.log.FileLogger;
import com.velrodor.sdk.http.core.BaseResult;
import com.velrodor.sdk.http.core.ResultCallback;
import com.velrodor.sdk.live.stage.StageLiveApi;
import com.velrodor.sdk.live.callback.BaseFailureCallback;
import com.velrodor.sdk.live.callback.BaseResultCallback;
import com.velrodor.sdk.live.callback.LongValueCallback;
import com.velrodor.sdk.live.callback.MsgDetailListCallback;
import com.velrodor.sdk.live.callback.StageLiveDetailCallback;
import com.velrodor.sdk.live.callback.StageLiveDetailListListener;
import com.velrodor.sdk.live.callback.ValueWrapperCallback;
import com.velrodor.sdk.live.callback.WrapperCallback;
import com.velrodor.sdk.live.model.LiveContentResult;
import com.velrodor.sdk.live.model.LiveNoticeResult;
import com.velrodor.sdk.live.model.LongPairFlagInfo;
import com.velrodor.sdk.live.model.LongValueResponse;
import com.velrodor.sdk.live.model.MsgDetailListResponse;
import com.velrodor.sdk.live.model.StageLiveDetailListResponse;
import com.velrodor.sdk.live.model.StageLiveDetailResponse;
import com.velrodor.sdk.live.api.stage.model.LiveMsg;
import com.velrodor.upadv.account.LoginChecker;
import com.velrodor.upadv.account.UserAccount;
import com.velrodor.upadv.base.store.StoreHolder;
import com.velrodor.upadv.base.util.LiveJsonConverter;
import com.velrodor.upadv.live.callback.FavoriteListener;
import com.velrodor.upadv.live.callback.LiveContentListener;
import com.velrodor.upadv.live.callback.LiveListListener;
import com.velrodor.upadv.live.callback.LiveNoticeListener;
import com.velrodor.upadv.live.callback.PushMessageListener;
import com.velrodor.upadv.live.callback.StageLiveDetailListener;
import com.velrodor.upadv.live.callback.StageLiveMessageListener;
import com.velrodor.upadv.live.callback.UserAgreeListener;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Holds one weak reference per listener kind, so a registered screen can be garbage collected
 * while a request is in flight; callbacks then find null and skip delivery. Each field starts null
 * and stays null until its setter runs.
 */
public class StageLivePresenter extends StoreHolder {

    /**
     * Receives the results of getStageLiveList.
     */
    private WeakReference<LiveListListener> listView;

    /**
     * Shared by getStageLiveDetail and joinStageLive: detail results and the join completion
     * signal both go to this one listener.
     */
    private WeakReference<StageLiveDetailListener> detailView;

    /**
     * Receives content results and the JSON passed to invokeJS from getStageLiveContent.
     */
    private WeakReference<LiveContentListener> contentView;

    /**
     * Receives the message pages loaded by getStageLiveMessages.
     */
    private WeakReference<StageLiveMessageListener> messageView;

    /**
     * Receives the outcome of pushMessage.
     */
    private WeakReference<PushMessageListener> pushView;

    /**
     * Receives the single update flag computed in checkStageLiveNotice.
     */
    private WeakReference<LiveNoticeListener> noticeView;

    /**
     * Receives the outcome of favoriteStageLive.
     */
    private WeakReference<FavoriteListener> favoriteView;

    /**
     * Receives results from getUserAgreeRecord; saveUserAgreeRecord does not report to it.
     */
    private WeakReference<UserAgreeListener> agreeView;

    /**
     * Replaces any earlier reference, so only the latest agree listener receives results. Passing
     * null gives a reference whose get() returns null, which the callbacks treat as no listener.
     */
    public void setAgreeView(UserAgreeListener agreeView) { this.agreeView = new WeakReference<>(agreeView); }

    /**
     * Returns null before the setter has run and after the referent is cleared or collected; every
     * getter below follows this pattern.
     */
    public UserAgreeListener getAgreeView() {
        return this.agreeView != null ? this.agreeView.get() : null;
    }

    public void setListView(LiveListListener listView) {
        this.listView = new WeakReference<>(listView);
    }

    public LiveListListener getListView() {
        return this.listView != null ? this.listView.get() : null;
    }

    public void setDetailView(StageLiveDetailListener detailView) {
        this.detailView = new WeakReference<>(detailView);
    }

    public StageLiveDetailListener getDetailView() {
        return this.detailView != null ? this.detailView.get() : null;
    }

    public void setContentView(LiveContentListener contentView) {
        this.contentView = new WeakReference<>(contentView);
    }

    public LiveContentListener getContentView() {
        return this.contentView != null ? this.contentView.get() : null;
    }

    public void setMessageView(StageLiveMessageListener messageView) {
        this.messageView = new WeakReference<>(messageView);
    }

    public StageLiveMessageListener getMessageView() {
        return this.messageView != null ? this.messageView.get() : null;
    }

    public void setPushView(PushMessageListener pushView) {
        this.pushView = new WeakReference<>(pushView);
    }

    public PushMessageListener getPushView() {
        return this.pushView != null ? this.pushView.get() : null;
    }

    public void setNoticeView(LiveNoticeListener noticeView) {
        this.noticeView = new WeakReference<>(noticeView);
    }

    public LiveNoticeListener getNoticeView() {
        return this.noticeView != null ? this.noticeView.get() : null;
    }

    public void setFavoriteView(FavoriteListener favoriteView) {
        this.favoriteView = new WeakReference<>(favoriteView);
    }

    public FavoriteListener getFavoriteView() {
        return this.favoriteView != null ? this.favoriteView.get() : null;
    }

    /**
     * Takes a raw WeakReference so one helper can clear all eight typed fields; a field that was
     * never set is null and is skipped.
     */
    private void clearReference(WeakReference ref) {
        if (ref != null) {
            ref.clear();
        }
    }

    /**
     * Clears the referents but keeps the reference objects, so getters return null until a setter
     * installs a new listener. Requests already in flight then finish silently and their results
     * are discarded.
     */
    public void clearViews() {
        clearReference(listView);
        clearReference(detailView);
        clearReference(contentView);
        clearReference(messageView);
        clearReference(pushView);
        clearReference(noticeView);
        clearReference(favoriteView);
        clearReference(agreeView);
    }

    /**
     * detach and release add nothing beyond clearViews; a repeat call only clears references that
     * are already empty.
     */
    public void detach() {
        clearViews();
    }

    public void release() {
        detach();
    }

    /**
     * 根据类型查询分期直播列表
     */
    public void getStageLiveList(Context context, int type, int page, int pageSize) {
        // With no logged-in account, uid falls back to 0 and token to an empty string, and the
        // request is still sent. Every request method below opens with the same lookup.
        final UserAccount account = LoginChecker.getUserAccount(context);
        final long uid = account == null ? 0 : account.getUid();
        final String token = account == null ? "" : account.getToken();

        // The callback fetches the list listener when the response arrives, not now, so a listener
        // set after this call but before the reply still receives it.
        StageLiveApi.getInstance(context).getStageLiveListByType(uid, token, type, page, pageSize, new StageLiveDetailListListener() {
            @Override
            public void onResult(StageLiveDetailListResponse response) {
                LiveListListener listener = getListView();
                if (listener != null) {
                    // FileLogger.logError records the code and message of every non-null response,
                    // successful or not, but only when a listener is present.
                    if (response != null) {
                        FileLogger.logError(context,"UPLivePresenter", "根据类型查询分期直播列表：" + response.getCode() + "@" + response.getMessage());
                        if (response.isSuccess() && response.getCode() == 0) {
                            // A successful response with no list body is still reported as
                            // success, with null items and a total of 0.
                            if (response.stageLiveDetailList != null) {
                                listener.onStageLiveListSuccess(response.stageLiveDetailList.stageLives, response.stageLiveDetailList.total);
                            } else {
                                listener.onStageLiveListSuccess(null, 0);
                            }
                        } else {
                            listener.onStageLiveListFail(response.getCode(), response.getMessage());
                        }
                    } else {
                        // A null response is reported as a failure with code -1, kept apart from
                        // any code the server returned.
                        listener.onStageLiveListFail(-1, "未知错误");
                    }
                }
            }
        });
    }

    /**
     * 查看分期直播详情
     */
    public void getStageLiveDetail(Context context, long stageLiveId) {
        final UserAccount account = LoginChecker.getUserAccount(context);
        final long uid = account == null ? 0 : account.getUid();
        final String token = account == null ? "" : account.getToken();

        StageLiveApi.getInstance(context).getStageLiveDetail(uid, token, stageLiveId, new StageLiveDetailCallback() {
            @Override
            public void onResult(StageLiveDetailResponse response) {
                // Both the detail and the footer update depend on this one listener; if it is
                // gone, neither is delivered.
                StageLiveDetailListener listener = getDetailView();
                if (listener != null) {
                    if (response != null) {
                        FileLogger.logError(context,"UPLivePresenter", "查看分期直播详情：" + response.getCode() + "@" + response.getMessage());
                        if (response.isSuccess() && response.getCode() == 0) {
                            if (response.stageLiveDetail != null) {
                                // The detail goes out first and the footer data second, so a
                                // listener always sees onStageLiveDetailSuccess before
                                // setBottomData. The second argument is always 0 here.
                                listener.onStageLiveDetailSuccess(response.stageLiveDetail, 0);

                                // favoriteCount and favoriteStatus from the detail become the
                                // third and fourth arguments of setBottomData.
                                int type = response.stageLiveDetail.favoriteCount;
                                int status = response.stageLiveDetail.favoriteStatus;
                                // These stay empty strings when the advisor (tgDetail.tgInfo) is
                                // missing. A null name or avatar there is passed on.
                                String hostName = "";
                                String hostAvatar = "";
                                if (response.stageLiveDetail.tgDetail != null && response.stageLiveDetail.tgDetail.tgInfo != null) {
                                    hostName = response.stageLiveDetail.tgDetail.tgInfo.name;
                                    hostAvatar = response.stageLiveDetail.tgDetail.tgInfo.headUrl;
                                }
                                listener.setBottomData(hostAvatar, hostName, type, status);

                            } else {
                                // A success with an empty body gives a null detail and no
                                // setBottomData call.
                                listener.onStageLiveDetailSuccess(null, 0);
                            }
                        } else {
                            listener.onStageLiveDetailFail(response.getCode(), response.getMessage());
                        }
                    } else {
                        listener.onStageLiveDetailFail(-1, "未知错误");
                    }
                }
            }
        });
    }

    /**
     * 拉取分期直播内容
     */
    public void getStageLiveContent(Context context, long classId, int classifyId, long sortId, int pageSize) {
        final UserAccount account = LoginChecker.getUserAccount(context);
        final long uid = account == null ? 0 : account.getUid();
        final String token = account == null ? "" : account.getToken();

        // classifyId is both sent with the request and captured for the invokeJS call made when
        // the reply arrives.
        StageLiveApi.getInstance(context).pullStageContent(uid, token, classId, classifyId, sortId, pageSize, new ValueWrapperCallback() {
            @Override
            public void onResult(LiveContentResult response) {
                LiveContentListener listener = getContentView();
                if (listener != null) {
                    if (response != null) {
                        FileLogger.logError(context,"UPLivePresenter", "拉取分期直播内容：" + response.getCode() + "@" + response.getMessage());
                        if (response.isSuccess() && response.getCode() == 0) {
                            // A null content is not forwarded, but the success path still goes on
                            // to invokeJS.
                            if (response.content != null) {
                                listener.onStageLiveContentSuccess(response.content, 0);
                            }

                            // The whole response, not only its content, is serialized by
                            // LiveJsonConverter. It is handed over with the classifyId of this
                            // request, so a reply for classifyId 3 reaches invokeJS with 3 even if
                            // another request was sent later.
                            String json = LiveJsonConverter.toJson(response);
                            listener.invokeJS(json, classifyId);
                        } else {
                            listener.onStageLiveContentFail(response.getCode(), response.getMessage());
                        }
                    } else {
                        listener.onStageLiveContentFail(-1, "未知错误");
                    }
                }
            }
        });
    }

    /**
     * 拉取互动消息列表
     */
    public void getStageLiveMessages(Context context, long classId, long sortId, long maxId, int pageSize, long timeFrame, int flag, boolean isRefresh, long sequence) {
        final UserAccount account = LoginChecker.getUserAccount(context);
        final long uid = account == null ? 0 : account.getUid();
        final String token = account == null ? "" : account.getToken();

        // isRefresh and sequence are not sent to the API; they are captured and handed back to the
        // listener unchanged, so a request made with sequence 7 is answered with 7.
        StageLiveApi.getInstance(context).pullMsg(uid, token, classId, sortId, maxId, pageSize, timeFrame, flag, new MsgDetailListCallback() {
            @Override
            public void onResult(MsgDetailListResponse response) {
                // Failure callbacks carry isRefresh but not sequence, so a failed load reports
                // only whether it was a refresh.
                StageLiveMessageListener listener = getMessageView();
                if (listener != null) {
                    if (response != null) {
                        FileLogger.logError(context,"UPLivePresenter", "拉取分期直播互动消息：" + response.getCode() + "@" + response.getMessage());
                        if (response.isSuccess() && response.getCode() == 0) {
                            // Both detailList and its messages must be non-null; otherwise success
                            // is reported with a null list.
                            if (response.detailList != null && response.detailList.messages != null) {
                                listener.onStageLiveMessageSuccess(response.detailList.messages, isRefresh, sequence, 0);
                            } else {
                                listener.onStageLiveMessageSuccess(null, isRefresh, sequence, 0);
                            }
                        } else {
                            listener.onStageLiveMessageFail(response.getCode(), response.getMessage(), isRefresh);
                        }
                    } else {
                        listener.onStageLiveMessageFail(-1, "未知错误", isRefresh);
                    }
                }
            }
        });
    }

    /**
     * 发表互动消息
     */
    public void pushMessage(Context context, LiveMsg message) {
        final UserAccount account = LoginChecker.getUserAccount(context);
        final long uid = account == null ? 0 : account.getUid();
        final String token = account == null ? "" : account.getToken();

        // pushMsg answers with a LongValueResponse, and on success its value field is the only
        // data passed on.
        StageLiveApi.getInstance(context).pushMsg(uid, token, message, new LongValueCallback() {
            @Override
            public void onResult(LongValueResponse response) {
                PushMessageListener listener = getPushView();
                if (listener != null) {
                    if (response != null) {
                        FileLogger.logError(context,"UPLivePresenter", "发表互动消息：" + response.getCode() + "@" + response.getMessage());
                        if (response.isSuccess() && response.getCode() == 0) {
                            listener.onPushMessageSuccess(response.value);
                        } else {
                            listener.onPushMessageFail(response.getCode(), response.getMessage());
                        }
                    } else {
                        listener.onPushMessageFail(-1, "未知错误");
                    }
                }
            }
        });
    }

    /**
     * 判断分期直播内容是否有更新
     */
    public void checkStageLiveNotice(Context context, List<LongPairFlagInfo> list) {
        final UserAccount account = LoginChecker.getUserAccount(context);
        final long uid = account == null ? 0 : account.getUid();
        final String token = account == null ? "" : account.getToken();

        // The whole list goes out in one request, and the reply is reduced to a single flag.
        StageLiveApi.getInstance(context).sendStageNotice(uid, token, list, new WrapperCallback() {
            @Override
            public void onResult(LiveNoticeResult response) {
                LiveNoticeListener listener = getNoticeView();
                if (listener != null) {
                    if (response != null) {
                        FileLogger.logError(context,"UPLivePresenter", "分期直播内容更新提醒：" + response.getCode() + "@" + response.getMessage());
                        if (response.isSuccess() && response.getCode() == 0) {
                            // Only the first notice is consulted. Notices [{total 0}, {total 5}]
                            // give false, [{total 2}] gives true, and a null or empty list gives
                            // false.
                            boolean isNew = (response.notices != null && !response.notices.isEmpty() && response.notices.get(0).total > 0) ? true : false;
                            listener.onStageLiveNoticeSuccess(isNew);
                        } else {
                            listener.onStageLiveNoticeFail(response.getCode(), response.getMessage());
                        }
                    } else {
                        listener.onStageLiveNoticeFail(-1, "未知错误");
                    }
                }
            }
        });
    }

    /**
     * 加入/退出分期直播
     */
    public void joinStageLive(Context context, long stageId, int type) {
        final UserAccount account = LoginChecker.getUserAccount(context);
        final long uid = account == null ? 0 : account.getUid();
        final String token = account == null ? "" : account.getToken();

        // Unlike the other requests, this result is never checked for success before the listener
        // is called.
        StageLiveApi.getInstance(context).joinStageLive(uid, token, stageId, type, new ResultCallback() {
            @Override
            public void onResult(BaseResult response) {
                // onJoinDone fires whenever a detail listener is present, for success, failure or
                // a null response alike. getDetailView is read twice, and the inner check covers
                // the referent being cleared between the two reads.
                if (getDetailView() != null) {
                    StageLiveDetailListener listener = getDetailView();
                    if (listener != null) {
                        listener.onJoinDone();
                    }
                }
                // Logging here depends only on a non-null response, not on whether a listener
                // exists.
                if (response != null) {
                    FileLogger.logError(context,"UPLivePresenter", "加入/退出分期直播：" + response.getCode() + "@" + response.getMessage());
                }
            }
        });
    }

    /**
     * 分期直播点赞/取消
     */
    public void favoriteStageLive(Context context, long stageId, int type) {
        final UserAccount account = LoginChecker.getUserAccount(context);
        final long uid = account == null ? 0 : account.getUid();
        final String token = account == null ? "" : account.getToken();

        // type is forwarded unchanged to favoriteStageLive; the listener learns only success or
        // failure, with no updated count.
        StageLiveApi.getInstance(context).favoriteStageLive(uid, token, stageId, type, new ResultCallback() {
            @Override
            public void onResult(BaseResult response) {
                FavoriteListener listener = getFavoriteView();
                if (listener != null) {
                    if (response != null) {
                        FileLogger.logError(context,"UPLivePresenter", "点赞/取消分期直播：" + response.getCode() + "@" + response.getMessage());
                        if (response.isSuccess() && response.getCode() == 0) {
                            listener.onFavoriteSuccess();
                        } else {
                            listener.onFavoriteFail(response.getCode(), response.getMessage());
                        }
                    } else {
                        listener.onFavoriteFail(-1, "未知错误");
                    }
                }
            }
        });
    }

    /**
     * 保存用户签署协议记录
     */
    public void saveUserAgreeRecord(Context context, int stageId, int index) {
        final UserAccount account = LoginChecker.getUserAccount(context);
        final long uid = account == null ? 0 : account.getUid();
        final String token = account == null ? "" : account.getToken();

        // joinStageLiveByIndex reports through a BaseFailureCallback whose only override here is
        // onError. No listener is notified, so callers get no result from this method.
        StageLiveApi.getInstance(context).joinStageLiveByIndex(uid, token,  stageId, index, new BaseFailureCallback() {
            @Override
            public void onError(BaseResult response) {
                // Only the error path is logged for this request, and a null error response
                // records nothing.
                if (response != null) {
                    FileLogger.logError(context,"UPLivePresenter", "保存用户签署协议记录:" + response.getCode() + "@" + response.getMessage());
                }
            }
        });
    }

    /**
     * 获取用户签署协议记录
     */
    public void getUserAgreeRecord(Context context, int stageId) {
        final UserAccount account = LoginChecker.getUserAccount(context);
        final long uid = account == null ? 0 : account.getUid();
        final String token = account == null ? "" : account.getToken();

        // The reply to removeStage is mapped onto the agree listener. Success calls
        // onUserAgreeRecord; anything else, including a null response with code -1, calls
        // onUserNotAgreeRecord.
        StageLiveApi.getInstance(context).removeStage(uid, token,  stageId, new BaseResultCallback() {
            @Override
            public void onResult(BaseResult response) {
                UserAgreeListener listener = getAgreeView();
                if (listener != null) {
                    if (response != null) {
                        FileLogger.logError(context,"UPLivePresenter", "获取用户签署协议记录：" + response.getCode() + "@" + response.getMessage());
                        if (response.isSuccess() && response.getCode() == 0) {
                            listener.onUserAgreeRecord();
                        } else {
                            listener.onUserNotAgreeRecord(response.getCode(), response.getMessage());
                        }
                    } else {
                        listener.onUserNotAgreeRecord(-1, "未知错误");
                    }

                }
            }
        });
    }

}
