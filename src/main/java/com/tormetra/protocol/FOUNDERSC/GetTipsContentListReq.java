/*
 * Builds a paged request for tips content from a BasicInfo, a tips id, an offset and a page size.
 * writeTo serializes them under tags 0 to 3, and readFrom reads them back from the same tags.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class GetTipsContentListReq extends JceStruct {

    static BasicInfo cache_basicInfo = new BasicInfo();

    public BasicInfo basicInfo = null;
    public long tipsId = 0;
    public int offset = 0;
    /**
     * A default-constructed request asks for 10 items from offset 0. writeTo then emits tipsId 0,
     * offset 0 and size 10 at tags 1 to 3, and skips tag 0 because basicInfo starts null.
     */
    public int size = 10;

    public GetTipsContentListReq() {
    }

    public GetTipsContentListReq(BasicInfo basicInfo, long tipsId, int offset, int size) {
        this.basicInfo = basicInfo;
        this.tipsId = tipsId;
        this.offset = offset;
        this.size = size;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(_jce_double_precision_);
        if (null != this.basicInfo) {
            os.write(this.basicInfo, 0);
        }

        os.write(this.tipsId, 1);
        os.write(this.offset, 2);
        os.write(this.size, 3);
        os.popType();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.pushType();

        this.basicInfo = (BasicInfo) is.read(cache_basicInfo, 0, false);
        this.tipsId = is.read(this.tipsId, 1, false);
        this.offset = is.read(this.offset, 2, false);
        this.size = is.read(this.size, 3, false);

        _jce_double_precision_ = is.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
