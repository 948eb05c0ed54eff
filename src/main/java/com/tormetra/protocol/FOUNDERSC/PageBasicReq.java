/*
 * Paging request made of a BasicInfo, start ID, offset, page size, keyword, type and desc string,
 * numbered as tags 0 to 6 in that order. writeTo skips a null basicInfo, keyword or desc and
 * always writes the four numbers. readFrom reads the same seven tags, using the static
 * cache_basicInfo as the template for tag 0.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 分页
 */
public final class PageBasicReq extends JceStruct {
    // 基础的
    public BasicInfo basicInfo = null;

    // 起始ID
    public long start = 0;

    // 偏移量
    public int offset = 0;

    // 每页数量
    public int size = 10;

    public String keyword = "";

    public int type = 0;

    /**
     * 查询方式和顺序
     */
    public String desc = "";

    public PageBasicReq() {
    }

    public PageBasicReq(BasicInfo basicInfo, long start, int offset, int size, String keyword, int type, String desc) {
        this.basicInfo = basicInfo;
        this.start = start;
        this.offset = offset;
        this.size = size;
        this.keyword = keyword;
        this.type = type;
        this.desc = desc;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != basicInfo) {
            _os.write(basicInfo, 0);
        }
        // start is a long at tag 1, while offset and size are ints at tags 2 and 3; the reads must
        // keep these same types and tags.
        _os.write(start, 1);
        _os.write(offset, 2);
        _os.write(size, 3);
        if (null != keyword) {
            _os.write(keyword, 4);
        }
        _os.write(type, 5);
        if (null != desc) {
            _os.write(desc, 6);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        basicInfo = (BasicInfo) _is.read(cache_basicInfo, 0, false);
        start = _is.read(start, 1, false);
        offset = _is.read(offset, 2, false);
        // size is read with its current value as the first argument; on a no-arg instance that
        // value is 10, not 0 as for start, offset and type.
        size = _is.read(size, 3, false);
        keyword = _is.read(4, false);
        type = _is.read(type, 5, false);
        desc = _is.read(6, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Static BasicInfo shared by all instances and passed to read as the template for tag 0.
     */
    static BasicInfo cache_basicInfo = new BasicInfo();
}
