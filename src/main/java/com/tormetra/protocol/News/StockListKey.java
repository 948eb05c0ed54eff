/*
 * Wraps one string key as required tag 0; write and read use the same tag, so a round trip yields
 * the same key text.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockListKey extends JceStruct {
    public String stockKey;

    public StockListKey() {
        this.stockKey = "";
    }

    public StockListKey(String stockKey) {
        this.stockKey = stockKey;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        // Written with no null check while the reader demands tag 0, so stockKey should not be
        // null when serializing.
        _os.writeString(this.stockKey, 0);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.stockKey = _is.readString(0, true);
        _jce_double_precision_ = _is.popType();
    }
}
