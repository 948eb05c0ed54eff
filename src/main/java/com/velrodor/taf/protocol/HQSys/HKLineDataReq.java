/*
 * Request for K-line data for one code, encoded as a JCE struct under tags 0 to 8 in field order.
 * The code and line type are required on read and every other tag is optional. The header is the
 * only field written conditionally, so sCode is written even when it is null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HKLineDataReq extends JceStruct {
    static HeaderInfo cache_stHeader;
    static int cache_eLineType;
    static int cache_eQxMode;
    public HeaderInfo stHeader = null;
    public String sCode = "";
    public int eLineType = 0;
    /**
     * Start index and requested count are shorts on the wire; a fresh request starts at 0 and asks
     * for 100 entries, and those are the values kept if tags 3 and 4 are absent.
     */
    public short shtStartxh = 0;
    public short shtWantNum = 100;
    public boolean bXRXDFlag = false;
    public boolean bSameUnit = false;
    public int eQxMode = 0;
    public long lDate = 0L;

    public HKLineDataReq() {
    }

    public HKLineDataReq(HeaderInfo stHeader, String sCode, int eLineType, short shtStartxh, short shtWantNum, boolean bXRXDFlag, boolean bSameUnit, int eQxMode, long lDate) {
        this.stHeader = stHeader;
        this.sCode = sCode;
        this.eLineType = eLineType;
        this.shtStartxh = shtStartxh;
        this.shtWantNum = shtWantNum;
        this.bXRXDFlag = bXRXDFlag;
        this.bSameUnit = bSameUnit;
        this.eQxMode = eQxMode;
        this.lDate = lDate;
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.pushType(this._jce_double_precision_);
        if (this.stHeader != null) {
            outputStream.write(this.stHeader, 0);
        }
        // sCode is written unconditionally to match its required read below, so a request built
        // with the default empty code still writes tag 1.
        outputStream.write(this.sCode, 1);
        outputStream.write(this.eLineType, 2);
        outputStream.write(this.shtStartxh, 3);
        outputStream.write(this.shtWantNum, 4);
        outputStream.write(this.bXRXDFlag, 5);
        outputStream.write(this.bSameUnit, 6);
        outputStream.write(this.eQxMode, 7);
        outputStream.write(this.lDate, 8);
        outputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.pushType();
        this.stHeader = ((HeaderInfo) inputStream.read(cache_stHeader, 0, false));
        // Tags 1 and 2 are the only ones read with the required flag set; the rest fall back to
        // the field's current value.
        this.sCode = inputStream.read(1, true);
        this.eLineType = inputStream.read(this.eLineType, 2, true);
        this.shtStartxh = inputStream.read(this.shtStartxh, 3, false);
        this.shtWantNum = inputStream.read(this.shtWantNum, 4, false);
        this.bXRXDFlag = inputStream.read(this.bXRXDFlag, 5, false);
        this.bSameUnit = inputStream.read(this.bSameUnit, 6, false);
        this.eQxMode = inputStream.read(this.eQxMode, 7, false);
        this.lDate = inputStream.read(this.lDate, 8, false);
        this._jce_double_precision_ = inputStream.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    static {
        // Default header that read uses as the type to decode tag 0 into.
        cache_stHeader = new HeaderInfo();
        cache_eLineType = 0;
        cache_eQxMode = 0;
    }
}
