/*
 * Identifies a stock by market code, stock code and name, written to tags 1 to 3; either string is
 * skipped when it is null.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 股票信息
 */
public final class Stock extends JceStruct {
    public short shtMarket = 0; //市场类型
    /**
     * The strings default to empty rather than null, so a freshly built Stock writes all three
     * tags.
     */
    public String sCode = ""; //股票代码
    public String sName = ""; //股票名称

    public Stock() {
    }

    public Stock(short shtMarket, String sCode, String sName) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.sName = sName;
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        jceOutputStream.write(shtMarket, 1);
        if (sCode != null) {
            jceOutputStream.write(sCode, 2);
        }

        if (sName != null) {
            jceOutputStream.write(sName, 3);
        }
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        shtMarket = jceInputStream.read(shtMarket, 1, false);
        // Unlike the short, the strings are read without passing the current value, so their
        // result comes entirely from the stream.
        sCode = jceInputStream.readString(2, false);
        sName = jceInputStream.readString(3, false);
        _jce_double_precision_ = jceInputStream.popType();
    }
}
