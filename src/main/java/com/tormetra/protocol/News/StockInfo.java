/*
 * Stock record with code, name, two doubles accer and cur_price, a market, two optional codes and
 * a stockType, encoded as tags 0 to 7. Only the two string codes at tags 5 and 6 are skipped when
 * null; every other field is always written. On read, only code and name at tags 0 and 1 are
 * required.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockInfo extends JceStruct {
    public String stock_code;
    public String stock_name;
    public double accer;
    public double cur_price;
    public int market;
    public String secUniCode;
    public String industryCode;
    public int stockType;

    public StockInfo() {
        this.stock_code = "";
        this.stock_name = "";
        this.accer = 0.0;
        this.cur_price = 0.0;
        this.market = 0;
        this.secUniCode = "";
        this.industryCode = "";
        this.stockType = 0;
    }

    public StockInfo(String stock_code, String stock_name, double accer, double cur_price,
                     int market, String secUniCode, String industryCode, int stockType) {
        this.stock_code = stock_code;
        this.stock_name = stock_name;
        this.accer = accer;
        this.cur_price = cur_price;
        this.market = market;
        this.secUniCode = secUniCode;
        this.industryCode = industryCode;
        this.stockType = stockType;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeString(this.stock_code, 0);
        _os.writeString(this.stock_name, 1);
        // The doubles at tags 2 and 3 are written unconditionally but read as optional, so when a
        // stream omits them the fields keep the values passed in as fallbacks.
        _os.writeDouble(this.accer, 2);
        _os.writeDouble(this.cur_price, 3);
        _os.writeInt(this.market, 4);
        if (null != this.secUniCode) {
            _os.writeString(this.secUniCode, 5);
        }
        if (null != this.industryCode) {
            _os.writeString(this.industryCode, 6);
        }
        // stockType comes after the null-checked strings, so its tag 7 is present even when tags 5
        // or 6 are skipped.
        _os.writeInt(this.stockType, 7);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.stock_code = _is.readString(0, true);
        this.stock_name = _is.readString(1, true);
        this.accer = _is.read(this.accer, 2, false);
        this.cur_price = _is.read(this.cur_price, 3, false);
        this.market = _is.read(this.market, 4, false);
        this.secUniCode = _is.readString(5, false);
        this.industryCode = _is.readString(6, false);
        this.stockType = _is.read(this.stockType, 7, false);
        _jce_double_precision_ = _is.popType();
    }
}
