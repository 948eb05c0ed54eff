/*
 * Lighter stock record with code, name, market and two optional codes but no price fields, encoded
 * as tags 0 to 4; its tag numbers differ from StockInfo's (market is tag 2 here, tag 4 there), so
 * bytes from one do not line up with the other's fields.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockInfoSM extends JceStruct {
    public String stock_code;
    public String stock_name;
    public int market;
    public String secUniCode;
    public String industryCode;

    public StockInfoSM() {
        this.stock_code = "";
        this.stock_name = "";
        this.market = 0;
        this.secUniCode = "";
        this.industryCode = "";
    }

    public StockInfoSM(String stock_code, String stock_name, int market, String secUniCode, String industryCode) {
        this.stock_code = stock_code;
        this.stock_name = stock_name;
        this.market = market;
        this.secUniCode = secUniCode;
        this.industryCode = industryCode;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeString(this.stock_code, 0);
        _os.writeString(this.stock_name, 1);
        // market is always written but optional on read, where the current value stands in when
        // tag 2 is missing.
        _os.writeInt(this.market, 2);
        // Null strings are left out rather than written empty, so a reader sees tags 3 and 4
        // missing.
        if (null != this.secUniCode) {
            _os.writeString(this.secUniCode, 3);
        }
        if (null != this.industryCode) {
            _os.writeString(this.industryCode, 4);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.stock_code = _is.readString(0, true);
        this.stock_name = _is.readString(1, true);
        this.market = _is.read(this.market, 2, false);
        this.secUniCode = _is.readString(3, false);
        this.industryCode = _is.readString(4, false);
        _jce_double_precision_ = _is.popType();
    }
}
