/*
 * Encodes one transaction record of eight primitive fields as JCE tags 0 to 7 and decodes it
 * again. It is the element type of the response arrays in HTransDataRsp and HTransSnapRsp. Every
 * field is primitive, so writeTo has no null checks and always emits all eight tags. Each read
 * passes the current field value as the fallback, so a default-constructed record decoded from a
 * stream that lacks some tags keeps zeros in those fields.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HTransaction extends JceStruct {
    public long lTime = 0L;
    public long lTradeNo = 0L;
    public byte bType = 0;
    public double dPrice = 0.0D;
    public long lVolume = 0L;
    public long lBuyNo = 0L;
    public long lSellNo = 0L;
    public long lBargainNo = 0L;

    public HTransaction() {
    }

    public HTransaction(long lTime, long lTradeNo, byte bType, double dPrice, long lVolume, long lBuyNo, long lSellNo, long lBargainNo) {
        this.lTime = lTime;
        this.lTradeNo = lTradeNo;
        this.bType = bType;
        this.dPrice = dPrice;
        this.lVolume = lVolume;
        this.lBuyNo = lBuyNo;
        this.lSellNo = lSellNo;
        this.lBargainNo = lBargainNo;
    }

    @Override
    public void writeTo(JceOutputStream output) {
        output.pushType(this._jce_double_precision_);
        output.writeLong(this.lTime, 0);
        output.writeLong(this.lTradeNo, 1);
        // bType is written as a single byte and dPrice as a double, so the reader must use the
        // matching readByte and readDouble calls at the same tags.
        output.writeByte(this.bType, 2);
        output.writeDouble(this.dPrice, 3);
        output.writeLong(this.lVolume, 4);
        output.writeLong(this.lBuyNo, 5);
        output.writeLong(this.lSellNo, 6);
        output.writeLong(this.lBargainNo, 7);
        output.popType();
    }

    @Override
    public void readFrom(JceInputStream input) {
        input.pushType();
        this.lTime = input.readLong(this.lTime, 0, false);
        this.lTradeNo = input.readLong(this.lTradeNo, 1, false);
        this.bType = input.readByte(this.bType, 2, false);
        this.dPrice = input.readDouble(this.dPrice, 3, false);
        this.lVolume = input.readLong(this.lVolume, 4, false);
        this.lBuyNo = input.readLong(this.lBuyNo, 5, false);
        this.lSellNo = input.readLong(this.lSellNo, 6, false);
        this.lBargainNo = input.readLong(this.lBargainNo, 7, false);
        this._jce_double_precision_ = input.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
