/*
 * Wraps the reply to a tick-snapshot request as one array of tick records under tag 0, which is
 * skipped on write when null and read back from the same tag.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

public final class HTickSnapRsp extends JceStruct {

    public HTickData[] vecTick = null;

    public HTickSnapRsp() {
    }

    public HTickSnapRsp(HTickData[] ticks) {
        vecTick = ticks;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != vecTick) {
            _os.write(vecTick, 0);
        }
        _os.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * One-element template array whose single HTickData tells the stream which element type to
     * decode for tag 0.
     */
    static HTickData[] cache_vecTick = new HTickData[1];

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
        _is.pushType();
        vecTick = _is.read(cache_vecTick, 0, false);
        _jce_double_precision_ = _is.popType();
    }

    static {
        cache_vecTick[0] = new HTickData();
    }
}
