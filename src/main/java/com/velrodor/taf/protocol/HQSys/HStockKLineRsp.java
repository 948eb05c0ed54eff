/*
 * Response that pairs an analysis-data array under tag 1 with a check-data array under tag 2. Each
 * array is written only when non-null and is read back as optional. The two static one-element
 * arrays are shared by all instances and only tell the stream which element types to decode.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockKLineRsp extends JceStruct {
    static HCQAnalyData[] cache_vAnalyData = new HCQAnalyData[1];
    static {
        cache_vAnalyData[0] = new HCQAnalyData();
    }
    static HCheckData[] cache_vecCheck = new HCheckData[1];
    static {
        cache_vecCheck[0] = new HCheckData();
    }

    public HCQAnalyData[] vAnalyData = null;
    public HCheckData[] vecCheck = null;

    public HStockKLineRsp() {
    }

    public HStockKLineRsp( HCQAnalyData[] vAnalyData, HCheckData[] vecCheck ) {
        this.vAnalyData = vAnalyData;
        this.vecCheck   = vecCheck;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(this._jce_double_precision_);

        // This struct uses no tag 0, so the first array is found under tag 1.
        if( null != vAnalyData ) {
            _os.write(vAnalyData , 1);
        }

        if( null != vecCheck ) {
            _os.write(vecCheck , 2);
        }

        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();

        this.vAnalyData = _is.read(cache_vAnalyData, 1, false);
        this.vecCheck = _is.read(cache_vecCheck, 2, false);
        // Keeps the popped precision setting, so that writeTo pushes the same setting again.
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
