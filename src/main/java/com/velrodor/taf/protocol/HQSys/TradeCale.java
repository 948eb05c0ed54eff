/*
 * Holds an int iDate and a short shtStatus as a two-field JCE struct under tags 0 and 1. Both are
 * primitives, so writeTo writes them unconditionally and readFrom reads each with its current
 * value as the default. The code does not fix how iDate encodes a date.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class TradeCale extends JceStruct
{
    public int iDate = 0;
    public short shtStatus = 0;
	
    public TradeCale()
	{
    }
	
    public TradeCale(final int iDate, final short shtStatus) {
        this.iDate = iDate;
        this.shtStatus = shtStatus;
    }
	
	@Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        jceOutputStream.writeInt(this.iDate, 0);
        // shtStatus is a short, so only values from -32768 to 32767 fit.
        jceOutputStream.writeShort(this.shtStatus, 1);
        jceOutputStream.popType();
    }
	
	@Override
    public void readFrom(final JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.iDate = jceInputStream.readInt(this.iDate, 0, false);
        this.shtStatus = jceInputStream.readShort(this.shtStatus, 1, false);
		_jce_double_precision_ = jceInputStream.popType();
    }
	
    @Override
    public void display(StringBuilder sb, final int i) {
    }
}
