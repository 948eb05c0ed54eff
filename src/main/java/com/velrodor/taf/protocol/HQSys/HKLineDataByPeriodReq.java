/*
 * Request for K-line data over date periods for several stocks, encoded as a JCE struct under tags
 * 0 to 3. readFrom treats the period array and the line type as required, and the header and
 * bXRXDFlag as optional.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HKLineDataByPeriodReq extends JceStruct {
    static HeaderInfo cache_stHeader;
    /**
     * Prototype array with one default HStockDatePeriod, giving read the element type for tag 1.
     */
    static HStockDatePeriod[] cache_vStockDatePeriod;
    static int cache_eLineType;
    public HeaderInfo stHeader = null;
    public HStockDatePeriod[] vStockDatePeriod = null;
    public int eLineType = 0;
    public boolean bXRXDFlag = false;

    public HKLineDataByPeriodReq() {
    }

    public HKLineDataByPeriodReq(HeaderInfo stHeader, HStockDatePeriod[] vStockDatePeriod, int eLineType, boolean bXRXDFlag) {
        this.stHeader = stHeader;
        this.vStockDatePeriod = vStockDatePeriod;
        this.eLineType = eLineType;
        this.bXRXDFlag = bXRXDFlag;
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.pushType(this._jce_double_precision_);
        if (this.stHeader != null) {
            outputStream.write(this.stHeader, 0);
        }
        // Unlike the header, the period array is written without a null check, matching its
        // required read, so vStockDatePeriod is expected to be set before writeTo.
        outputStream.write(this.vStockDatePeriod, 1);
        outputStream.write(this.eLineType, 2);
        outputStream.write(this.bXRXDFlag, 3);
        outputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.pushType();
        this.stHeader = ((HeaderInfo) inputStream.read(cache_stHeader, 0, false));
        this.vStockDatePeriod = inputStream.read(cache_vStockDatePeriod, 1, true);
        // eLineType is read as required even though the field has a default of 0.
        this.eLineType = inputStream.read(this.eLineType, 2, true);
        this.bXRXDFlag = inputStream.read(this.bXRXDFlag, 3, false);
        this._jce_double_precision_ = inputStream.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    static {
        cache_stHeader = new HeaderInfo();
        cache_vStockDatePeriod = new HStockDatePeriod[1];
        cache_vStockDatePeriod[0] = new HStockDatePeriod();
        cache_eLineType = 0;
    }
}
