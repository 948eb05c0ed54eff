/*
 * Returns a status code, five share-structure text fields and a message, encoded at tags 0 to 6.
 * writeTo and readFrom process the tags in the same ascending order between a paired pushType and
 * popType, and every string is optional on both sides.
 */
package com.velrodor.taf.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class StkStructRsp extends JceStruct {
    public int iRet = 0;
    /**
     * All share figures are strings, so any numeric format is carried as text and is not checked
     * here.
     */
    public String sPaidUpSharesComShare = "";
    public String sListedShares = "";
    public String sNotHKShares = "";
    public String sNotShared = "";
    public String sDailyQuote = "";
    public String sMsg = "";

    public StkStructRsp() {
    }

    public StkStructRsp(int iRet, String sPaidUpSharesComShare, String sListedShares, String sNotHKShares, String sNotShared, String sDailyQuote, String sMsg) {
        this.iRet = iRet;
        this.sPaidUpSharesComShare = sPaidUpSharesComShare;
        this.sListedShares = sListedShares;
        this.sNotHKShares = sNotHKShares;
        this.sNotShared = sNotShared;
        this.sDailyQuote = sDailyQuote;
        this.sMsg = sMsg;
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.pushType(_jce_double_precision_);
        // Only iRet is unconditional, so with all six strings null the encoded struct holds just
        // tag 0.
        jceoutputstream.write(this.iRet, 0);
        if (this.sPaidUpSharesComShare != null) {
            jceoutputstream.write(this.sPaidUpSharesComShare, 1);
        }
        if (this.sListedShares != null) {
            jceoutputstream.write(this.sListedShares, 2);
        }
        if (this.sNotHKShares != null) {
            jceoutputstream.write(this.sNotHKShares, 3);
        }
        if (this.sNotShared != null) {
            jceoutputstream.write(this.sNotShared, 4);
        }
        if (this.sDailyQuote != null) {
            jceoutputstream.write(this.sDailyQuote, 5);
        }
        if (this.sMsg != null) {
            jceoutputstream.write(this.sMsg, 6);
        }
        jceoutputstream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceinputstream) {
        jceinputstream.pushType();
        // Every tag is read with false, so a sender that omitted any string, as writeTo does for
        // nulls, still decodes.
        this.iRet = jceinputstream.read(this.iRet, 0, false);
        this.sPaidUpSharesComShare = jceinputstream.read( 1, false);
        this.sListedShares = jceinputstream.read( 2, false);
        this.sNotHKShares = jceinputstream.read( 3, false);
        this.sNotShared = jceinputstream.read( 4, false);
        this.sDailyQuote = jceinputstream.read( 5, false);
        this.sMsg = jceinputstream.read( 6, false);
        // The value returned by popType is stored back into the inherited _jce_double_precision_
        // field, which closes the bracket opened above.
        _jce_double_precision_ = jceinputstream.popType();
    }

    @Override
    public void display(StringBuilder stringbuilder, int level) {
    }
}
