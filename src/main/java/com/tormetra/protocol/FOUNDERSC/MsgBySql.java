/*
 * Describes one message joined with user, live and stage details: five long ids, the text, int
 * flags and status, time strings, user and nick names, a live name, a stage summary and an int
 * userGag, at tags 0 to 15. writeTo always writes the numeric fields and skips null strings, and
 * readFrom reads all sixteen tags as optional in the same order. Its fields overlap Msg, but the
 * tag numbering is its own.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 *
 * Msg bySql
id 消息ID
replyId 回复ID
userId 发言人ID
liveId 会ID
stageId
content 发言内容
isDelete 删除/隐藏
status 状态
createTime 创建时间
updateTime 更新时间
isAdmin isAdmin
userName userName
nickName nickName
liveName 直播名称
stageSummary 场次名称
 *
 */
public final class MsgBySql extends JceStruct {

    public long id = 0L;

    public long replyId = 0L;

    public long userId = 0L;

    /**
     * With no phone field, liveId sits at tag 3 here against tag 4 in Msg, and every later field
     * shifts as well, so the same tag number names different fields in the two structs.
     */
    public long liveId = 0L;

    public long stageId = 0L;

    public String content = "";

    public int isDelete = 0;

    /**
     * Defaults to 0, unlike Msg and LiveContent where status starts at 1, so a missing tag 7
     * decodes as 0 here.
     */
    public int status = 0;

    public String createTime = "";

    public String updateTime = "";

    public int isAdmin = 0;

    public String userName = "";

    public String nickName = "";

    public String liveName = "";

    public String stageSummary = "";

    /**
     * userGag is the last tag, 15; new fields would need tags above 15 so that existing numbers
     * keep their meaning.
     */
    public int userGag = 0;

    public MsgBySql() {
    }

    public MsgBySql(long id, long replyId, long userId, long liveId, long stageId, String content, int isDelete, int status, String createTime, String updateTime, int isAdmin, String userName, String nickName, String liveName, String stageSummary, int userGag) {
        this.id = id;
        this.replyId = replyId;
        this.userId = userId;
        this.liveId = liveId;
        this.stageId = stageId;
        this.content = content;
        this.isDelete = isDelete;
        this.status = status;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.isAdmin = isAdmin;
        this.userName = userName;
        this.nickName = nickName;
        this.liveName = liveName;
        this.stageSummary = stageSummary;
        this.userGag = userGag;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.write(this.id, 0);
        _os.write(this.replyId, 1);
        _os.write(this.userId, 2);
        _os.write(this.liveId, 3);
        _os.write(this.stageId, 4);
        if (null != this.content) {
            _os.write(this.content, 5);
        }
        _os.write(this.isDelete, 6);
        _os.write(this.status, 7);
        if (null != this.createTime) {
            _os.write(this.createTime, 8);
        }
        if (null != this.updateTime) {
            _os.write(this.updateTime, 9);
        }
        _os.write(this.isAdmin, 10);
        // The four descriptive strings at tags 11 to 14 are each skipped independently when null,
        // so any subset of them may be absent in the output.
        if (null != this.userName) {
            _os.write(this.userName, 11);
        }
        if (null != this.nickName) {
            _os.write(this.nickName, 12);
        }
        if (null != this.liveName) {
            _os.write(this.liveName, 13);
        }
        if (null != this.stageSummary) {
            _os.write(this.stageSummary, 14);
        }
        _os.write(this.userGag, 15);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // Tags are read in ascending order matching writeTo, each optional, with primitives
        // falling back to their current values.
        this.id =  _is.read(this.id, 0, false);
        this.replyId =  _is.read(this.replyId, 1, false);
        this.userId =  _is.read(this.userId, 2, false);
        this.liveId =  _is.read(this.liveId, 3, false);
        this.stageId =  _is.read(this.stageId, 4, false);
        this.content =  _is.read(5, false);
        this.isDelete =  _is.read(this.isDelete, 6, false);
        this.status =  _is.read(this.status, 7, false);
        this.createTime =  _is.read(8, false);
        this.updateTime =  _is.read(9, false);
        this.isAdmin =  _is.read(this.isAdmin, 10, false);
        this.userName =  _is.read(11, false);
        this.nickName =  _is.read(12, false);
        this.liveName =  _is.read(13, false);
        this.stageSummary =  _is.read(14, false);
        this.userGag =  _is.read(this.userGag, 15, false);
        super._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
