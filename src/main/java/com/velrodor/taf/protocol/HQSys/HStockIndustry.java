/*
 * Carries one stock's quote summary (set code, code, name, current price, change value, change
 * ratio and trading status) together with the name and code of its industry, and encodes it under
 * Jce tags 1 to 9. The set code, the three doubles and the status byte are always written, while
 * the four strings are written only when non-null. readFrom reads the same tags as optional, in
 * the same ascending order as writeTo.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockIndustry extends JceStruct {
    public short     shtSetcode         = 0;
    public String  sCode               = "";
    public String  sName               = "";
    public double  dNowPrice           = 0.0;
    public double dChgValue            = 0.0;
    public double  dChgRatio            = 0.0;
    public byte    bTransactionStatus  = 0; //交易状态
    public String   sIndustryName       = "";
    public String   sIndustryCode       = "";

    public HStockIndustry() {
    }

    public HStockIndustry( short shtSetcode
                         , String sCode
                         , String sName
                         , double dNowPrice
                         , double dChgValue
                         , double dChgRatio
                         , byte bTransactionStatus
                         , String sIndustryName
                         , String sIndustryCode ) {
        this.shtSetcode        = shtSetcode;
        this.sCode             = sCode;
        this.sName             = sName;
        this.dNowPrice         = dNowPrice;
        this.dChgValue         = dChgValue;
        this.dChgRatio         = dChgRatio;
        this.bTransactionStatus = bTransactionStatus;
        this.sIndustryName      = sIndustryName;
        this.sIndustryCode      = sIndustryCode;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(this._jce_double_precision_);

        // Tags start at 1 here, and no field of this struct uses tag 0.
        _os.write(this.shtSetcode, 1);

        if( null != sCode ) {
            _os.write(sCode , 2);
        }

        if( null != sName ) {
            _os.write(sName , 3);
        }

        _os.write(this.dNowPrice, 4);
        _os.write(this.dChgValue, 5);
        _os.write(this.dChgRatio, 6);
        // writeByte sends the status as a one-byte value under tag 7; readFrom passes a byte
        // fallback so it decodes back into the same type.
        _os.writeByte(this.bTransactionStatus, 7);

        if( null != sIndustryName ) {
            _os.write(sIndustryName , 8);
        }

        if( null != sIndustryCode ) {
            _os.write(sIndustryCode , 9);
        }

        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();

        // Each numeric read passes the field's current value as the fallback for a missing tag, so
        // on a fresh object a message without tag 4 leaves dNowPrice at 0.0.
        this.shtSetcode = _is.read(this.shtSetcode, 1, false);
        // Strings are read without a fallback argument, so what a missing tag yields comes from
        // the stream and not from the field's initializer.
        this.sCode = _is.readString(2, false);
        this.sName = _is.readString(3, false);
        this.dNowPrice = _is.read(this.dNowPrice, 4, false);
        this.dChgValue = _is.read(this.dChgValue, 5, false);
        this.dChgRatio = _is.read(this.dChgRatio, 6, false);
        this.bTransactionStatus = _is.read(this.bTransactionStatus, 7, false);
        this.sIndustryName = _is.readString(8, false);
        this.sIndustryCode = _is.readString(9, false);
        // Keeps the precision setting popped from the stream, so that writeTo pushes the same
        // setting again.
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
