/*
 * Holds one published item and maps it to JCE tags. The item has id, title, summary and body text,
 * three time strings, status and risk codes, a tgId with its name, three counters and three
 * attachment/thumbnail URL pairs. Tags run 0 to 3 and then 7 to 22. writeTo and readFrom follow
 * the same gaps and order, so a field's tag must change in both at once.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class ViewInfo extends JceStruct {
    public long id = 0;
    public String title = "";
    public String summary = "";
    public String content = "";
    public String createTime = "";
    public String updateTime = "";
    public String publishTime = "";
    public int status = 0;
    public int riskLevel = 0;
    public long tgId = 0;
    public String tgName = "";
    public int readCount = 0;
    public int likeCount = 0;
    public int commentCount = 0;
    public String attachmentUrl1 = "";
    public String thumbnailUrl1 = "";
    public String attachmentUrl2 = "";
    public String thumbnailUrl2 = "";
    public String attachmentUrl3 = "";
    public String thumbnailUrl3 = "";

    public ViewInfo() {
    }

    /**
     * Takes all twenty fields in declaration order and stores each argument as given.
     */
    public ViewInfo(long id, String title, String summary, String content, String createTime, String updateTime, String publishTime, int status, int riskLevel, long tgId, String tgName, int readCount, int likeCount, int commentCount, String attachmentUrl1, String thumbnailUrl1, String attachmentUrl2, String thumbnailUrl2, String attachmentUrl3, String thumbnailUrl3) {
        this.id = id;
        this.title = title;
        this.summary = summary;
        this.content = content;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.publishTime = publishTime;
        this.status = status;
        this.riskLevel = riskLevel;
        this.tgId = tgId;
        this.tgName = tgName;
        this.readCount = readCount;
        this.likeCount = likeCount;
        this.commentCount = commentCount;
        this.attachmentUrl1 = attachmentUrl1;
        this.thumbnailUrl1 = thumbnailUrl1;
        this.attachmentUrl2 = attachmentUrl2;
        this.thumbnailUrl2 = thumbnailUrl2;
        this.attachmentUrl3 = attachmentUrl3;
        this.thumbnailUrl3 = thumbnailUrl3;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(this._jce_double_precision_);

        _os.write(this.id, 0);

        if (null != this.title) {
            _os.write(this.title, 1);
        }

        if (null != this.summary) {
            _os.write(this.summary, 2);
        }

        if (null != this.content) {
            _os.write(this.content, 3);
        }

        // The tag jumps from 3 to 7 here; neither method writes or reads tags 4, 5 or 6.
        if (null != this.createTime) {
            _os.write(this.createTime, 7);
        }

        if (null != this.updateTime) {
            _os.write(this.updateTime, 8);
        }

        if (null != this.publishTime) {
            _os.write(this.publishTime, 9);
        }

        // status, riskLevel, tgId and the three counters are primitives and so are written on
        // every call, while each string is written only when it is non-null.
        _os.write(this.status, 10);

        _os.write(this.riskLevel, 11);

        _os.write(this.tgId, 12);

        if (null != this.tgName) {
            _os.write(this.tgName, 13);
        }

        _os.write(this.readCount, 14);

        _os.write(this.likeCount, 15);

        _os.write(this.commentCount, 16);

        // The URLs go in pairs, attachmentUrlN then thumbnailUrlN, giving tags 17 and 18 for pair
        // 1, 19 and 20 for pair 2, and 21 and 22 for pair 3.
        if (null != this.attachmentUrl1) {
            _os.write(this.attachmentUrl1, 17);
        }

        if (null != this.thumbnailUrl1) {
            _os.write(this.thumbnailUrl1, 18);
        }

        if (null != this.attachmentUrl2) {
            _os.write(this.attachmentUrl2, 19);
        }

        if (null != this.thumbnailUrl2) {
            _os.write(this.thumbnailUrl2, 20);
        }

        if (null != this.attachmentUrl3) {
            _os.write(this.attachmentUrl3, 21);
        }

        if (null != this.thumbnailUrl3) {
            _os.write(this.thumbnailUrl3, 22);
        }

        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // pushType here pairs with popType at the end, whose result is kept in the precision flag
        // that writeTo passes to its own pushType.
        _is.pushType();

        this.id = _is.read(this.id, 0, false);

        this.title = _is.read(1, false);

        this.summary = _is.read(2, false);

        this.content = _is.read(3, false);

        // Like writeTo, reading goes from tag 3 straight to 7, so the three time strings come from
        // tags 7, 8 and 9.
        this.createTime = _is.read(7, false);

        this.updateTime = _is.read(8, false);

        this.publishTime = _is.read(9, false);

        this.status = _is.read(this.status, 10, false);

        this.riskLevel = _is.read(this.riskLevel, 11, false);

        this.tgId = _is.read(this.tgId, 12, false);

        this.tgName = _is.read(13, false);

        // The counters are read as optional ints and keep their prior values when their tags are
        // missing.
        this.readCount = _is.read(this.readCount, 14, false);

        this.likeCount = _is.read(this.likeCount, 15, false);

        this.commentCount = _is.read(this.commentCount, 16, false);

        this.attachmentUrl1 = _is.read(17, false);

        this.thumbnailUrl1 = _is.read(18, false);

        this.attachmentUrl2 = _is.read(19, false);

        this.thumbnailUrl2 = _is.read(20, false);

        this.attachmentUrl3 = _is.read(21, false);

        this.thumbnailUrl3 = _is.read(22, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
