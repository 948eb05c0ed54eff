/*
 * Encodes a request shaped like HType2StockReq, except that tag 1 holds the int eBussType instead
 * of an int array, with the header at tag 0 and the same eight settings at tags 2 to 9. writeTo
 * guards only the header against null and always writes the scalars. readFrom decodes the fields
 * in ascending tag order inside the usual pushType/popType pair. iWantNum again starts at -1, so a
 * request built without arguments sends -1 at tag 5.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HType2StockSimpleReq extends JceStruct {
    public HeaderInfo stHeader = null;
    public int eBussType = 0;
    public int eColumn = 0;
    public int eSort = 0;
    public int eHqData = 0;
    public int iWantNum = -1;
    public int ePushFlag = 0;
    public int eEnvData = 0;
    public boolean bDelayHq = false;
    public int iStartPos = 0;

    public HType2StockSimpleReq() {
    }

    public HType2StockSimpleReq(HeaderInfo stHeader, int eBussType, int eColumn, int eSort, int eHqData, int iWantNum, int ePushFlag, int eEnvData, boolean bDelayHq, int iStartPos) {
        this.stHeader = stHeader;
        this.eBussType = eBussType;
        this.eColumn = eColumn;
        this.eSort = eSort;
        this.eHqData = eHqData;
        this.iWantNum = iWantNum;
        this.ePushFlag = ePushFlag;
        this.eEnvData = eEnvData;
        this.bDelayHq = bDelayHq;
        this.iStartPos = iStartPos;
    }

    @Override
    public void writeTo(JceOutputStream output) {
        output.pushType(this._jce_double_precision_);
        if (this.stHeader != null) {
            output.writeStruct(this.stHeader, 0);
        }

        // eBussType is always written, which keeps the required tag 1 present in every encoding
        // this class produces.
        output.writeInt(this.eBussType, 1);
        output.writeInt(this.eColumn, 2);
        output.writeInt(this.eSort, 3);
        output.writeInt(this.eHqData, 4);
        output.writeInt(this.iWantNum, 5);
        output.writeInt(this.ePushFlag, 6);
        output.writeInt(this.eEnvData, 7);
        output.writeBoolean(this.bDelayHq, 8);
        output.writeInt(this.iStartPos, 9);
        output.popType();
    }

    @Override
    public void readFrom(JceInputStream input) {
        input.pushType();
        this.stHeader = (HeaderInfo) input.readStruct(cache_stHeader, 0, false);
        // This is the one required read in the struct: a stream without tag 1 makes the reader
        // fail instead of keeping the current eBussType, while every other tag here may be absent.
        this.eBussType = input.readInt(this.eBussType, 1, true);
        this.eColumn = input.readInt(this.eColumn, 2, false);
        this.eSort = input.readInt(this.eSort, 3, false);
        this.eHqData = input.readInt(this.eHqData, 4, false);
        this.iWantNum = input.readInt(this.iWantNum, 5, false);
        this.ePushFlag = input.readInt(this.ePushFlag, 6, false);
        this.eEnvData = input.readInt(this.eEnvData, 7, false);
        this.bDelayHq = input.readBoolean(this.bDelayHq, 8, false);
        this.iStartPos = input.readInt(this.iStartPos, 9, false);
        this._jce_double_precision_ = input.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    static HeaderInfo cache_stHeader = new HeaderInfo();
    static int cache_eBussType = 0;
    static int cache_eColumn = 0;
    static int cache_eSort = 0;
    static int cache_eHqData = 0;
    static int cache_ePushFlag = 0;
    static int cache_eEnvData = 0;
}
