/*
 * Holds a market's set code, trade sequence and trade date as JCE tags 1, 2 and 3.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HMarketInit extends JceStruct {
    public short shtSetCode = (short) 0;
    public long uiTradeDate = 0;
    public long uiTradeSeq = 0;

    @Override
    public void display(StringBuilder display, int level) {
    }

    public HMarketInit() {
    }

    /**
     * The sequence is passed before the date, the reverse of the field declarations, to match tag
     * order. Two adjacent long parameters can be swapped without a compile error.
     */
    public HMarketInit(short setCode, long tradeSeq, long tradeDate) {
        this.shtSetCode = setCode;
        this.uiTradeSeq = tradeSeq;
        this.uiTradeDate = tradeDate;
    }

    @Override
    public void writeTo(JceOutputStream jos) {
        jos.pushType(this._jce_double_precision_);
        jos.writeShort(this.shtSetCode, 1);
        jos.writeLong(this.uiTradeSeq, 2);
        jos.writeLong(this.uiTradeDate, 3);
        jos.popType();
    }

    @Override
    public void readFrom(JceInputStream jis) {
        jis.pushType();
        // Every tag is optional and falls back to the field's current value when absent.
        this.shtSetCode = jis.readShort(this.shtSetCode, 1, false);
        this.uiTradeSeq = jis.readLong(this.uiTradeSeq, 2, false);
        this.uiTradeDate = jis.readLong(this.uiTradeDate, 3, false);
        this._jce_double_precision_ = jis.popType();
    }
}
