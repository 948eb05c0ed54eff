/*
 * Holds one stock's market, code, name, price, date and two type codes, encoded as a JCE struct
 * under tags 1 to 7. writeTo and readFrom use the same tags, and only the two strings are skipped
 * when null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HJjssStockData extends JceStruct {
    static int cache_eBlockType;
    static int cache_eType;
    public short shtMarket = 0;
    public String sCode = "";
    public String sName = "";
    public double dPrice = 0.0D;
    public long lDate = 0L;
    public int eType = 0;
    /**
     * Defaults to 999 rather than 0, so a message without tag 7 decodes to 999 on a fresh
     * instance, because read returns the current value it is given.
     */
    public int eBlockType = 999;

    public HJjssStockData() {
    }

    public HJjssStockData(short shtMarket, String sCode, String sName, double dPrice, long lDate, int eType, int eBlockType) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.sName = sName;
        this.dPrice = dPrice;
        this.lDate = lDate;
        this.eType = eType;
        this.eBlockType = eBlockType;
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.pushType(this._jce_double_precision_);
        outputStream.write(this.shtMarket, 1);
        if (this.sCode != null) {
            outputStream.write(this.sCode, 2);
        }
        if (this.sName != null) {
            outputStream.write(this.sName, 3);
        }
        outputStream.write(this.dPrice, 4);
        outputStream.write(this.lDate, 5);
        outputStream.write(this.eType, 6);
        outputStream.write(this.eBlockType, 7);
        outputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.pushType();
        this.shtMarket = inputStream.read(this.shtMarket, 1, false);
        // The strings are read without a current value, unlike the primitive fields around them.
        this.sCode = inputStream.read(2, false);
        this.sName = inputStream.read(3, false);
        this.dPrice = inputStream.read(this.dPrice, 4, false);
        this.lDate = inputStream.read(this.lDate, 5, false);
        // eType and eBlockType travel as plain ints and are read with the int overload.
        this.eType = inputStream.read(this.eType, 6, false);
        this.eBlockType = inputStream.read(this.eBlockType, 7, false);
        this._jce_double_precision_ = inputStream.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
