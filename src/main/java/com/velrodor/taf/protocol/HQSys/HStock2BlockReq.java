/*
 * Request naming one stock code together with five int settings and a wanted count, serialized as
 * tags 0 to 7. The code at tag 1 is the only field read as required.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStock2BlockReq extends JceStruct {
    public HeaderInfo stHeader = null;
    public String sStockCode = "";
    public int eColumn = 0;
    public int eSort = 0;
    public int eHqData = 0;
    public int ePushFlag = 0;
    public int eEnvData = 0;
    /**
     * Defaults to -1 and is sent as tag 7 unless a caller sets another count.
     */
    public int iWantNum = -1;

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public HStock2BlockReq() {
    }

    public HStock2BlockReq(HeaderInfo stHeader, String sStockCode, int eColumn, int eSort, int eHqData, int ePushFlag, int eEnvData, int iWantNum) {
        this.stHeader = stHeader;
        this.sStockCode = sStockCode;
        this.eColumn = eColumn;
        this.eSort = eSort;
        this.eHqData = eHqData;
        this.ePushFlag = ePushFlag;
        this.eEnvData = eEnvData;
        this.iWantNum = iWantNum;
    }

    static HeaderInfo stHeaderCache = new HeaderInfo();

    static int eColumnCache = 0;

    static int eSortCache = 0;

    static int eHqDataCache = 0;

    static int ePushFlagCache = 0;

    static int eEnvDataCache = 0;

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        // Only the header is checked for null; the code and the six ints after it are written on
        // every call.
        if (stHeader != null) {
            _os.writeStruct(stHeader, 0);
        }
        // Tag order must match readFrom: header 0, code 1, then eColumn, eSort, eHqData,
        // ePushFlag, eEnvData and iWantNum at tags 2 to 7.
        _os.writeString(sStockCode, 1);
        _os.writeInt(eColumn, 2);
        _os.writeInt(eSort, 3);
        _os.writeInt(eHqData, 4);
        _os.writeInt(ePushFlag, 5);
        _os.writeInt(eEnvData, 6);
        _os.writeInt(iWantNum, 7);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        stHeader = (HeaderInfo) _is.read(stHeaderCache, 0, false);
        // The code is read with the required flag set to true, matching its unconditional write at
        // tag 1.
        sStockCode = _is.read(1, true);
        eColumn = _is.read(eColumn, 2, false);
        eSort = _is.read(eSort, 3, false);
        eHqData = _is.read(eHqData, 4, false);
        ePushFlag = _is.read(ePushFlag, 5, false);
        eEnvData = _is.read(eEnvData, 6, false);
        iWantNum = _is.read(iWantNum, 7, false);
        _jce_double_precision_ = _is.popType();
    }

}
