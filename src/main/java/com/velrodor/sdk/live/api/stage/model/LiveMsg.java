package com.velrodor.sdk.live.api.stage.model;

/**
 * 直播互动消息 to push (copied into the protocol Msg by StageLiveRequester).
 */
public class LiveMsg {

    public long id = 0L;
    /** 回复的消息id */
    public long replyId = 0L;
    public long userId = 0L;
    /** 发送人昵称 */
    public String userName = "";
    public String userPhone = "";
    public long liveId = 0L;
    public long stageId = 0L;
    /** 消息内容 */
    public String content = "";
    public int isDelete = 0;
    public int status = 0;
    public String createTime = "";
    public String updateTime = "";
    public int isAdmin = 0;

    public LiveMsg() {
    }

}
