/*
 * Request for K-line data of one stock code, made of a header, a line type, a date, a wanted count
 * and a check-data array, encoded under Jce tags 0 to 5. The header, the code and the check array
 * are written only when non-null, while the line type, the date and the count are always written.
 * readFrom reads all six tags as optional, in the same order as writeTo.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockKLineReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();
    static int cache_eLineType = 0;
    /**
     * One-element array used only to tell the stream the element type of vecCheck.
     */
    static HCheckData[] cache_vecCheck = new HCheckData[1];
    static {
        cache_vecCheck[0] = new HCheckData();
    }

    public HeaderInfo stHeader      = null;
    public String     sCode         = "";
    public int        eLineType     = 0;
    public long       lDate         = 0;
    /**
     * Starts at 100, so a request built with the no-argument constructor sends 100 under tag 4
     * unless it is changed.
     */
    public int        iWantNum      = 100;
    public HCheckData[] vecCheck    = null;

    public HStockKLineReq() {
    }

    public HStockKLineReq( HeaderInfo stHeader
                         , String sCode
                         , int eLineType
                         , long lDate
                         , int iWantNum
                         , HCheckData[] vecCheck ) {
        this.stHeader       = stHeader;
        this.sCode          = sCode;
        this.eLineType      = eLineType;
        this.lDate          = lDate;
        this.iWantNum       = iWantNum;
        this.vecCheck       = vecCheck;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(this._jce_double_precision_);

        if( null != stHeader ) {
            _os.write(stHeader , 0);
        }

        if( null != sCode ) {
            _os.write(sCode , 1);
        }

        // These three primitives are always sent; for example, a fresh request sends 0, 0 and 100
        // under tags 2, 3 and 4.
        _os.write(this.eLineType, 2);
        _os.write(this.lDate, 3);
        _os.write(this.iWantNum, 4);

        if( null != vecCheck ) {
            _os.write(vecCheck , 5);
        }

        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();

        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        this.sCode = _is.readString(1, false);
        this.eLineType = _is.read(this.eLineType, 2, false);
        this.lDate = _is.read(this.lDate, 3, false);
        // The current value is the fallback, so decoding a message without tag 4 into a fresh
        // object keeps 100.
        this.iWantNum = _is.read(this.iWantNum, 4, false);
        this.vecCheck = _is.read(cache_vecCheck, 5, false);
        // Restores the precision setting read from the stream for later writes.
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
