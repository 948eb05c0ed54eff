/*
 * Holds one trade-time entry as four ints, iTradeDate, iBegTime, iEndTime and iFlag, under tags 1
 * to 4. All four fields are primitive, so writeTo always writes each one and readFrom needs no
 * templates.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

public final class HTradeTime extends JceStruct {
	
    public int iTradeDate = 0;
    public int iBegTime = 0;
    public int iEndTime = 0;
    public int iFlag = 0;

    public HTradeTime() {
    }

    public HTradeTime(int tradeDate, int begTime, int endTime, int flag) {
        iTradeDate = tradeDate;
        iBegTime = begTime;
        iEndTime = endTime;
        iFlag = flag;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.write(iTradeDate, 1);
        _os.write(iBegTime, 2);
        _os.write(iEndTime, 3);
        _os.write(iFlag, 4);
        _os.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
        _is.pushType();
        // Each read passes the field's current int value, so readFrom uses the int overload for
        // all four tags.
        iTradeDate = _is.read(iTradeDate, 1, false);
        iBegTime = _is.read(iBegTime, 2, false);
        iEndTime = _is.read(iEndTime, 3, false);
        iFlag = _is.read(iFlag, 4, false);
        _jce_double_precision_ = _is.popType();
    }
}
