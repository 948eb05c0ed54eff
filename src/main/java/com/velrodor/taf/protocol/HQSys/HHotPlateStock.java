/*
 * Holds one quote row for a stock and encodes it as a JCE struct with tags 0 through 9 in field
 * order. writeTo and readFrom walk the same tag sequence, so moving a field to a new tag means
 * changing both. Each is bracketed by pushType and popType, and popType's result is stored back
 * into _jce_double_precision_.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HHotPlateStock extends JceStruct {
    /**
     * Each default here is the value passed to read, so it is what the field keeps when the
     * incoming message omits its tag.
     */
    public short shtSetcode = 0;
    public String sCode = "";
    public double fClose = 0.0D;
    public double fPrice = 0.0D;
    public long lVolume = 0L;
    public long lAmount = 0L;
    public double fOpen = 0.0D;
    public double fHigh = 0.0D;
    public double fLow = 0.0D;
    public byte cDecimal = 0;

    public HHotPlateStock() {
    }

    public HHotPlateStock(short shtSetcode, String sCode, double fClose, double fPrice, long lVolume, long lAmount, double fOpen, double fHigh, double fLow, byte cDecimal) {
        this.shtSetcode = shtSetcode;
        this.sCode = sCode;
        this.fClose = fClose;
        this.fPrice = fPrice;
        this.lVolume = lVolume;
        this.lAmount = lAmount;
        this.fOpen = fOpen;
        this.fHigh = fHigh;
        this.fLow = fLow;
        this.cDecimal = cDecimal;
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.pushType(this._jce_double_precision_);
        outputStream.write(this.shtSetcode, 0);
        // sCode is the only field with a null check, and a null code leaves tag 1 out of the
        // output.
        if (this.sCode != null) {
            outputStream.write(this.sCode, 1);
        }
        outputStream.write(this.fClose, 2);
        outputStream.write(this.fPrice, 3);
        outputStream.write(this.lVolume, 4);
        outputStream.write(this.lAmount, 5);
        outputStream.write(this.fOpen, 6);
        outputStream.write(this.fHigh, 7);
        outputStream.write(this.fLow, 8);
        outputStream.write(this.cDecimal, 9);
        outputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.pushType();
        this.shtSetcode = inputStream.read(this.shtSetcode, 0, false);
        // Unlike the numeric reads, the string read takes no current value, only the tag and the
        // optional flag.
        this.sCode = inputStream.read(1, false);
        this.fClose = inputStream.read(this.fClose, 2, false);
        this.fPrice = inputStream.read(this.fPrice, 3, false);
        this.lVolume = inputStream.read(this.lVolume, 4, false);
        this.lAmount = inputStream.read(this.lAmount, 5, false);
        this.fOpen = inputStream.read(this.fOpen, 6, false);
        this.fHigh = inputStream.read(this.fHigh, 7, false);
        this.fLow = inputStream.read(this.fLow, 8, false);
        this.cDecimal = inputStream.read(this.cDecimal, 9, false);
        this._jce_double_precision_ = inputStream.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
