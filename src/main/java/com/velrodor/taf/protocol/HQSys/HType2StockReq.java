/*
 * Encodes a request made of a header struct, an int array and eight scalar settings under tags 0
 * to 9, and readFrom decodes them in the same ascending order. Only the header and the int array
 * are guarded against null; the seven ints and the boolean are written every time. Every read is
 * optional and passes the current value as its fallback, so fields missing from the stream keep
 * their initializer values, including the -1 of iWantNum. The pushType/popType pair around each
 * method carries _jce_double_precision_ through encode and decode.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HType2StockReq extends JceStruct {
    public HeaderInfo stHeader = null;
    public int[] vCategory = null;
    public int eColumn = 0;
    public int eSort = 0;
    public int eHqData = 0;
    /**
     * iWantNum starts at -1 rather than 0, so a request built with the no-argument constructor
     * sends -1 at tag 5 unless the caller sets it.
     */
    public int iWantNum = -1;
    public int ePushFlag = 0;
    public int eEnvData = 0;
    public boolean bDelayHq = false;
    public int iStartPos = 0;

    public HType2StockReq() {
    }

    public HType2StockReq(HeaderInfo stHeader, int[] vCategory, int eColumn, int eSort, int eHqData, int iWantNum, int ePushFlag, int eEnvData, boolean bDelayHq, int iStartPos) {
        this.stHeader = stHeader;
        this.vCategory = vCategory;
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

        if (this.vCategory != null) {
            output.writeIntArray(this.vCategory, 1);
        }

        output.writeInt(this.eColumn, 2);
        output.writeInt(this.eSort, 3);
        output.writeInt(this.eHqData, 4);
        output.writeInt(this.iWantNum, 5);
        output.writeInt(this.ePushFlag, 6);
        output.writeInt(this.eEnvData, 7);
        // bDelayHq goes on the wire through writeBoolean at tag 8 and must be read back with
        // readBoolean at the same tag.
        output.writeBoolean(this.bDelayHq, 8);
        output.writeInt(this.iStartPos, 9);
        output.popType();
    }

    @Override
    public void readFrom(JceInputStream input) {
        input.pushType();
        this.stHeader = (HeaderInfo) input.readStruct(cache_stHeader, 0, false);
        // cache_vCategory is a one-element int array used only as the template for readIntArray.
        this.vCategory = input.readIntArray(cache_vCategory, 1, false);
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
    static int[] cache_vCategory;
    static int cache_eColumn = 0;
    static int cache_eSort = 0;
    static int cache_eHqData = 0;
    static int cache_ePushFlag = 0;
    static int cache_eEnvData = 0;

    static {
        cache_vCategory = new int[]{0};
    }
}
