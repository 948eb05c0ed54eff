/*
 * Describes one chat message with twelve fields at tags 0 to 11: long ids for the message, its
 * reply target, user, live and stage, a phone string, the text, int flags and status, and two time
 * strings. writeTo always writes the numeric fields and skips null strings; readFrom reads every
 * tag as optional in the same order, so unlike LiveContent even id may be missing.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 *
 * 消息内容
id 消息ID
replyId 回复ID
userId 发言人ID
userPhone 手机号
liveId 会ID
stageId
content 发言内容
isDelete 删除/隐藏
status 状态
createTime 创建时间
updateTime 更新时间
isAdmin isAdmin
 *
 */
public final class Msg extends JceStruct {

    public long id = 0L;

    public long replyId = 0L;

    public long userId = 0L;

    public String userPhone = "";

    public long liveId = 0L;

    public long stageId = 0L;

    public String content = "";

    public int isDelete = 0;

    /**
     * Defaults to 1, so a message decoded without tag 8 ends up with status 1, not 0.
     */
    public int status = 1;

    public String createTime = "";

    public String updateTime = "";

    public int isAdmin = 0;

    public Msg() {
    }

    public Msg(long id, long replyId, long userId, String userPhone, long liveId, long stageId, String content, int isDelete, int status, String createTime, String updateTime, int isAdmin) {
        this.id = id;
        this.replyId = replyId;
        this.userId = userId;
        this.userPhone = userPhone;
        this.liveId = liveId;
        this.stageId = stageId;
        this.content = content;
        this.isDelete = isDelete;
        this.status = status;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.isAdmin = isAdmin;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.write(this.id, 0);
        _os.write(this.replyId, 1);
        _os.write(this.userId, 2);
        // userPhone sits at tag 3 between userId and liveId; skipping it when null leaves a gap in
        // the tags that readFrom handles as a missing optional field.
        if (null != this.userPhone) {
            _os.write(this.userPhone, 3);
        }
        _os.write(this.liveId, 4);
        _os.write(this.stageId, 5);
        if (null != this.content) {
            _os.write(this.content, 6);
        }
        _os.write(this.isDelete, 7);
        _os.write(this.status, 8);
        if (null != this.createTime) {
            _os.write(this.createTime, 9);
        }
        if (null != this.updateTime) {
            _os.write(this.updateTime, 10);
        }
        _os.write(this.isAdmin, 11);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // Each primitive read passes the current field as its default, so for an absent tag a new
        // object keeps 0 for ids and flags and 1 for status.
        this.id =  _is.read(this.id, 0, false);
        this.replyId =  _is.read(this.replyId, 1, false);
        this.userId =  _is.read(this.userId, 2, false);
        this.userPhone =  _is.read(3, false);
        this.liveId =  _is.read(this.liveId, 4, false);
        this.stageId =  _is.read(this.stageId, 5, false);
        this.content =  _is.read(6, false);
        this.isDelete =  _is.read(this.isDelete, 7, false);
        this.status =  _is.read(this.status, 8, false);
        this.createTime =  _is.read(9, false);
        this.updateTime =  _is.read(10, false);
        this.isAdmin =  _is.read(this.isAdmin, 11, false);
        super._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
