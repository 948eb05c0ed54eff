/*
 * Carries one stock record and maps it to JCE tags 0 through 9 in field order. The record has two
 * ids, code and name strings, four double limits, an int type and a creation time string. writeTo
 * and readFrom walk the same tags in ascending order. Renumbering a tag in one method but not the
 * other, or differently from the peer, would put values into the wrong fields.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class TipsStockRecord extends JceStruct {
    public long id = 0;
    public long contentId = 0;
    public String stockCode = "";
    public String stockName = "";
    public double stopLossLimit = 0;
    public double stopWinLimit = 0;
    public int type = 0;
    public double adjustLossLimit = 0;
    public double adjustWinLimit = 0;
    public String createTime = "";

    public TipsStockRecord() {
    }

    public TipsStockRecord(long id, long contentId, String stockCode, String stockName, double stopLossLimit, double stopWinLimit, int type, double adjustLossLimit, double adjustWinLimit, String createTime) {
        this.id = id;
        this.contentId = contentId;
        this.stockCode = stockCode;
        this.stockName = stockName;
        this.stopLossLimit = stopLossLimit;
        this.stopWinLimit = stopWinLimit;
        this.type = type;
        this.adjustLossLimit = adjustLossLimit;
        this.adjustWinLimit = adjustWinLimit;
        this.createTime = createTime;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(this._jce_double_precision_);

        _os.write(this.id, 0);

        _os.write(this.contentId, 1);

        // Only the two names and createTime can be null, and when they are, their tags are absent
        // from the output; the numeric fields under tags 0, 1 and 4 to 8 are written every time.
        if (null != this.stockCode) {
            _os.write(this.stockCode, 2);
        }

        if (null != this.stockName) {
            _os.write(this.stockName, 3);
        }

        _os.write(this.stopLossLimit, 4);

        _os.write(this.stopWinLimit, 5);

        _os.write(this.type, 6);

        _os.write(this.adjustLossLimit, 7);

        _os.write(this.adjustWinLimit, 8);

        if (null != this.createTime) {
            _os.write(this.createTime, 9);
        }

        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();

        // Reads are optional (false); each numeric field passes its current value, which is what
        // it keeps when its tag is not in the input.
        this.id = _is.read(this.id, 0, false);

        this.contentId = _is.read(this.contentId, 1, false);

        this.stockCode = _is.read(2, false);

        this.stockName = _is.read(3, false);

        this.stopLossLimit = _is.read(this.stopLossLimit, 4, false);

        this.stopWinLimit = _is.read(this.stopWinLimit, 5, false);

        this.type = _is.read(this.type, 6, false);

        this.adjustLossLimit = _is.read(this.adjustLossLimit, 7, false);

        this.adjustWinLimit = _is.read(this.adjustWinLimit, 8, false);

        this.createTime = _is.read(9, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
