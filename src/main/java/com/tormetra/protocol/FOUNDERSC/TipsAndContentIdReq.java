/*
 * Request that names one tip and one content item: an optional BasicInfo at tag 0, then tipsId and
 * contentId at tags 1 and 2, which are always written. Both ids are ints here, while
 * TipsContentInfo stores id and tipsId as longs. Values taken from that class must therefore fit
 * in 32 bits before they go into a request.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 查询指定观点和指定观点内容请求参数
 */
public final class TipsAndContentIdReq extends JceStruct {

    public BasicInfo basicInfo = null;
    public int tipsId = 0;
    public int contentId = 0;

    public TipsAndContentIdReq() {
    }

    public TipsAndContentIdReq(BasicInfo basicInfo, int tipsId, int contentId) {
        this.basicInfo = basicInfo;
        this.tipsId = tipsId;
        this.contentId = contentId;
    }

    @Override
    public void writeTo(JceOutputStream output) {
        output.pushType(_jce_double_precision_);
        if (this.basicInfo != null) {
            output.write(this.basicInfo, 0);
        }

        output.write(this.tipsId, 1);
        output.write(this.contentId, 2);
        output.popType();
    }

    /**
     * Template that tells the reader which struct type tag 0 holds; it is shared and used only as
     * an argument to read.
     */
    static BasicInfo cache_basicInfo = new BasicInfo();

    @Override
    public void readFrom(JceInputStream input) {
        input.pushType();
        this.basicInfo = (BasicInfo) input.read(cache_basicInfo, 0, false);
        this.tipsId = input.read(this.tipsId, 1, false);
        this.contentId = input.read(this.contentId, 2, false);
        _jce_double_precision_ = input.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
