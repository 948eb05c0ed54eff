/*
 * Encodes a keyword search over one stage's content: caller info, stage id, keyword, offset, page
 * size and a content status filter, under JCE tags 0 to 5. writeTo writes them and readFrom reads
 * them back from the same tags. Its fields and tags line up one for one with PullMsgBySqlReq.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 计划内容搜索
 */
public final class PullStageContentBySqlReq extends JceStruct {

    public BasicInfo basicInfo = null;
    public long stageId = 0L;
    public String keyword = "";
    public int offset = 0;
    /**
     * A no-arg instance pages 10 items from offset 0, with the status below set to -1; readFrom
     * keeps these values when their tags are absent.
     */
    public int size = 10;
    /**
     * 内容状态
     */
    public int status = -1;

    public PullStageContentBySqlReq() {

    }

    public PullStageContentBySqlReq(BasicInfo basicInfo, long stageId, String keyword, int offset, int size, int status) {
        this.basicInfo = basicInfo;
        this.stageId = stageId;
        this.keyword = keyword;
        this.offset = offset;
        this.size = size;
        this.status = status;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != basicInfo) {
            _os.writeStruct(basicInfo, 0);
        }
        _os.writeLong(stageId, 1);
        // A null keyword omits tag 2 rather than sending an empty string.
        if (null != keyword) {
            _os.writeString(keyword, 2);
        }
        _os.writeInt(offset, 3);
        _os.writeInt(size, 4);
        _os.writeInt(status, 5);
        _os.popType();
    }

    static BasicInfo cache_basicInfo = new BasicInfo();

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        basicInfo = (BasicInfo) _is.readStruct(cache_basicInfo, 0, false);
        stageId = _is.readLong(stageId, 1, false);
        keyword = _is.readString(2, false);
        offset = _is.readInt(offset, 3, false);
        size = _is.readInt(size, 4, false);
        status = _is.readInt(status, 5, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }
}
