/*
 * Response carrying an array of money-flow series entries under tag 1 and a check-data array under
 * tag 2. Each array is written only when non-null and is read back as optional. The two shared
 * one-element static arrays only give the stream the element types to decode.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockMFlowDataRsp extends JceStruct {
    /**
     * Only the element type of this array matters to the stream.
     */
    static HDDZData[] cache_vMFlowData = new HDDZData[1];
    static {
        cache_vMFlowData[0] = new HDDZData();
    }
    static HCheckData[] cache_vecCheck = new HCheckData[1];
    static {
        cache_vecCheck[0] = new HCheckData();
    }

    public HDDZData[] vMFlowData = null;
    public HCheckData[] vecCheck = null;

    public HStockMFlowDataRsp() {
    }

    public HStockMFlowDataRsp( HDDZData[] vMFlowData, HCheckData[] vecCheck ) {
        this.vMFlowData = vMFlowData;
        this.vecCheck   = vecCheck;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(this._jce_double_precision_);

        if( null != vMFlowData ) {
            _os.write(vMFlowData , 1);
        }

        if( null != vecCheck ) {
            _os.write(vecCheck , 2);
        }

        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();

        // Both arrays are optional, so a message may carry either one, both or neither.
        this.vMFlowData = _is.read(cache_vMFlowData, 1, false);
        this.vecCheck = _is.read(cache_vecCheck, 2, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
