/*
 * Holds one stock tip entry and converts it to and from the JCE tagged binary form. The entry has
 * a content id, code, name, reason text, two limit values and two time strings. writeTo emits each
 * field under a fixed tag from 0 to 7, and readFrom reads back the same tags. Both methods, and
 * any peer, must keep the same tag-to-field mapping.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class TipsStockInfo extends JceStruct {
    public long contentId = 0;
    public String stockCode = "";
    public String stockName = "";
    public String reason = "";
    public double stopLossLimit = 0;
    public double stopWinLimit = 0;
    public String tuningInTime = "";
    public String updateTime = "";

    public TipsStockInfo() {
    }

    public TipsStockInfo(long contentId, String stockCode, String stockName, String reason, double stopLossLimit, double stopWinLimit, String tuningInTime, String updateTime) {
        this.contentId = contentId;
        this.stockCode = stockCode;
        this.stockName = stockName;
        this.reason = reason;
        this.stopLossLimit = stopLossLimit;
        this.stopWinLimit = stopWinLimit;
        this.tuningInTime = tuningInTime;
        this.updateTime = updateTime;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Each write sits between pushType and popType, and readFrom stores the value returned by
        // its own popType into this same flag.
        _os.pushType(this._jce_double_precision_);

        _os.write(this.contentId, 0);

        // Null strings are left out of the stream entirely, while the long and double fields are
        // always written, even when zero.
        if (null != this.stockCode) {
            _os.write(this.stockCode, 1);
        }

        if (null != this.stockName) {
            _os.write(this.stockName, 2);
        }

        if (null != this.reason) {
            _os.write(this.reason, 3);
        }

        _os.write(this.stopLossLimit, 4);

        _os.write(this.stopWinLimit, 5);

        if (null != this.tuningInTime) {
            _os.write(this.tuningInTime, 6);
        }

        if (null != this.updateTime) {
            _os.write(this.updateTime, 7);
        }

        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();

        // Every read passes false, so each tag is optional; for primitives the current field value
        // is handed in as the value to keep if the tag is missing.
        this.contentId = _is.read(this.contentId, 0, false);

        this.stockCode = _is.read(1, false);

        this.stockName = _is.read(2, false);

        this.reason = _is.read(3, false);

        this.stopLossLimit = _is.read(this.stopLossLimit, 4, false);

        this.stopWinLimit = _is.read(this.stopWinLimit, 5, false);

        this.tuningInTime = _is.read(6, false);

        this.updateTime = _is.read(7, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
