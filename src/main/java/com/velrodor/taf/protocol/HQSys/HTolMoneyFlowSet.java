/*
 * Groups three HTolMoneyFlow records under tags 1, 2 and 3 and nests each one as a struct in the
 * stream. writeTo drops any record that is null, and readFrom rebuilds each one from its tag using
 * a shared static template.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

public final class HTolMoneyFlowSet extends JceStruct {
    public HTolMoneyFlow amt = null;
    public HTolMoneyFlow vol = null;
    public HTolMoneyFlow num = null;

    public HTolMoneyFlowSet() {
    }

    public HTolMoneyFlowSet(HTolMoneyFlow amtFlow, HTolMoneyFlow volFlow, HTolMoneyFlow numFlow) {
        amt = amtFlow;
        vol = volFlow;
        num = numFlow;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != amt) {
            _os.write(amt, 1);
        }
        if (null != vol) {
            _os.write(vol, 2);
        }
        if (null != num) {
            _os.write(num, 3);
        }
        _os.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Empty templates, one per tag and shared by every instance. readFrom hands each to the stream
     * as the type to decode, then casts the result back to HTolMoneyFlow.
     */
    static HTolMoneyFlow cache_amt = new HTolMoneyFlow();
    static HTolMoneyFlow cache_vol = new HTolMoneyFlow();
    static HTolMoneyFlow cache_num = new HTolMoneyFlow();

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
        _is.pushType();
        amt = (HTolMoneyFlow) _is.read(cache_amt, 1, false);
        vol = (HTolMoneyFlow) _is.read(cache_vol, 2, false);
        num = (HTolMoneyFlow) _is.read(cache_num, 3, false);
        _jce_double_precision_ = _is.popType();
    }
}
