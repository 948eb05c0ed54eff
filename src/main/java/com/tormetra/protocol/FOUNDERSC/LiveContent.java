/*
 * Describes one content item of a live session: four long ids, an int type, a text body, two
 * String arrays for pictures and thumbnails, a status and two time strings, at tags 0 to 10.
 * writeTo always writes the numeric fields and skips null strings and arrays; readFrom reads the
 * same tags in order, with only tag 0 (id) required. Decoding the arrays relies on the static
 * one-element caches at the end of the class, which the static initializers fill before any
 * readFrom can run.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 *
 * 直播内容
 *
 */
public final class LiveContent extends JceStruct {

    //直播内容流水id
    public long id = 0L;

    //投顾用户id
    public long tgId = 0L;

    //直播id
    public long liveId = 0L;

    //直播子场次id
    public long stageId = 0L;

    public int type = 0;

    public String content = "";

    //活动相关图片
    public String[] pics = null;

    //相关图片缩略图
    public String[] thumbnails = null;

    //数据状态
    public int status = 1;

    //创建时间
    public String createTime = "";

    //上一次更新时间
    public String updateTime = "";

    public LiveContent() {
    }

    public LiveContent(long id, long tgId, long liveId, long stageId, int type, String content, String[] pics, String[] thumbnails, int status, String createTime, String updateTime) {
        this.id = id;
        this.tgId = tgId;
        this.liveId = liveId;
        this.stageId = stageId;
        this.type = type;
        this.content = content;
        this.pics = pics;
        this.thumbnails = thumbnails;
        this.status = status;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.write(this.id, 0);
        _os.write(this.tgId, 1);
        _os.write(this.liveId, 2);
        _os.write(this.stageId, 3);
        _os.write(this.type, 4);
        if (null != this.content) {
            _os.write(this.content, 5);
        }
        // The arrays are skipped only when null, so pics and thumbnails can be absent
        // independently; an empty array is not null and is still written.
        if (null != this.pics) {
            _os.write(this.pics, 6);
        }
        if (null != this.thumbnails) {
            _os.write(this.thumbnails, 7);
        }
        _os.write(this.status, 8);
        if (null != this.createTime) {
            _os.write(this.createTime, 9);
        }
        if (null != this.updateTime) {
            _os.write(this.updateTime, 10);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // id is the only required tag on read; writeTo never omits it, so a round trip through
        // this class always satisfies that requirement.
        this.id =  _is.read(this.id, 0, true);
        this.tgId =  _is.read(this.tgId, 1, false);
        this.liveId =  _is.read(this.liveId, 2, false);
        this.stageId =  _is.read(this.stageId, 3, false);
        this.type =  _is.read(this.type, 4, false);
        this.content =  _is.read(5, false);
        // cachePics is the template from which the stream takes the String element type; although
        // declared further down, it is filled during class initialization, before readFrom can be
        // called.
        this.pics =  _is.read(cachePics, 6, false);
        this.thumbnails =  _is.read(cacheThumbnails, 7, false);
        // status keeps its current value when tag 8 is missing, which on a new object is 1 rather
        // than 0.
        this.status =  _is.read(this.status, 8, false);
        this.createTime =  _is.read(9, false);
        this.updateTime =  _is.read(10, false);
        super._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static String[] cachePics;

    static {
        // A one-element array holding an empty string gives the stream an element to take the type
        // from.
        cachePics = new String[1];
        cachePics[0] = "";
    }

    static String[] cacheThumbnails;

    static {
        // Same pattern for thumbnails; the two caches are separate static arrays, though both
        // describe String elements.
        cacheThumbnails = new String[1];
        cacheThumbnails[0] = "";
    }
}
