/*
 * Describes a paged news request with a business id, a start date string, a page size and a
 * refresh flag, and serializes these at tags 0 to 3 in order. The strings are optional on the
 * wire, while the int and the boolean are always sent.
 */
package com.velrodor.taf.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class NewsFlashReq extends JceStruct {
    public String sBusId = "";
    public String sStartDate = "";
    public int iPageSize = 0;
    /**
     * Defaults to true, so a request built with the no-argument constructor sends true at tag 3
     * unless it is changed.
     */
    public boolean bIsRefresh = true;

    public NewsFlashReq() {
    }

    public NewsFlashReq(String sBusId, String sStartDate, int iPageSize, boolean bIsRefresh) {
        this.sBusId = sBusId;
        this.sStartDate = sStartDate;
        this.iPageSize = iPageSize;
        this.bIsRefresh = bIsRefresh;
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.pushType(_jce_double_precision_);
        if (this.sBusId != null) {
            jceoutputstream.write(this.sBusId, 0);
        }
        if (this.sStartDate != null) {
            jceoutputstream.write(this.sStartDate, 1);
        }
        // Primitives have no null state, so tags 2 and 3 are written every time, including a page
        // size of 0.
        jceoutputstream.write(this.iPageSize, 2);
        jceoutputstream.write(this.bIsRefresh, 3);
        jceoutputstream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceinputstream) {
        jceinputstream.pushType();
        this.sBusId = jceinputstream.read( 0, false);
        this.sStartDate = jceinputstream.read( 1, false);
        // The current field value is passed as the fallback, so if tag 2 or 3 is absent the field
        // keeps its default; for example, bIsRefresh stays true.
        this.iPageSize = jceinputstream.read(this.iPageSize, 2, false);
        this.bIsRefresh = jceinputstream.read(this.bIsRefresh, 3, false);
        _jce_double_precision_ = jceinputstream.popType();
    }

    @Override
    public void display(StringBuilder stringbuilder, int level) {
    }
}
