/*
 * Carries a status code, an array of NewsFlash items and an end flag, written and read at tags 0,
 * 1 and 2 in that order, with the items encoded as a nested list of NewsFlash structures.
 */
package com.velrodor.taf.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class NewsFlashRsp extends JceStruct {
    public int iRet = 0;
    public NewsFlash[] vNewsFlash = null;
    /**
     * Starts as true, and because tag 2 is always written, a sender that never sets it reports
     * true.
     */
    public boolean bIsEnd = true;

    public NewsFlashRsp() {
    }

    public NewsFlashRsp(int iRet, NewsFlash[] vNewsFlash, boolean bIsEnd) {
        this.iRet = iRet;
        this.vNewsFlash = vNewsFlash;
        this.bIsEnd = bIsEnd;
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.pushType(_jce_double_precision_);
        jceoutputstream.write(this.iRet, 0);
        // Only a null array is omitted; write is still called for an empty array under tag 1.
        if (this.vNewsFlash != null) {
            jceoutputstream.write(this.vNewsFlash, 1);
        }
        jceoutputstream.write(this.bIsEnd, 2);
        jceoutputstream.popType();
    }

    /**
     * A one-element array whose element tells read which item type to decode at tag 1; it is
     * shared by all instances.
     */
    static NewsFlash[] cache_vNewsFlash = new NewsFlash[1];
    static {
        cache_vNewsFlash[0] = new NewsFlash();
    }
    @Override
    public void readFrom(JceInputStream jceinputstream) {
        jceinputstream.pushType();
        this.iRet = jceinputstream.read(this.iRet, 0, false);
        this.vNewsFlash = jceinputstream.read(cache_vNewsFlash, 1, false);
        this.bIsEnd = jceinputstream.read(this.bIsEnd, 2, false);
        _jce_double_precision_ = jceinputstream.popType();
    }

    @Override
    public void display(StringBuilder stringbuilder, int level) {
    }
}
