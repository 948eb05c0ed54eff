/*
 * A JCE struct for one large trade: a short setcode, code and name strings, a float pchange, a
 * time, an int price, a long vol, a short inoutflag and an int newprice. writeTo emits them under
 * tags 1 to 9 in declaration order, and readFrom reads the same tags in the same order, each one
 * optional. Only the two strings are left out when null; every numeric field is always written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
* 大单交易信息
 */
public final class FLargeTradeInfo extends JceStruct {

	public short setcode = (short) 0;
	public String code = "";
	public String name = "";
	public float pchange = 0;
	public int iTime = 0;
	public int price = 0;
	public long vol = 0;
	public short inoutflag = (short) 0;
	public int newprice = 0;

	public FLargeTradeInfo() {

	}

	/**
	 * Assigns all nine fields in the same order as their tags, 1 to 9.
	 */
	public FLargeTradeInfo(short setcode, String code, String name,
			float pchange, int iTime, int price, long vol, short inoutflag,
			int newprice) {
		this.setcode = setcode;
		this.code = code;
		this.name = name;
		this.pchange = pchange;
		this.iTime = iTime;
		this.price = price;
		this.vol = vol;
		this.inoutflag = inoutflag;
		this.newprice = newprice;
	}

	@Override
	public void writeTo(JceOutputStream jceoutputstream) {
		jceoutputstream.pushType(_jce_double_precision_);
		jceoutputstream.write(setcode, 1);
		// code and name are the only fields skipped on write when null; on read they take whatever
		// readString returns for tags 2 and 3.
		if (null != code) {
			jceoutputstream.write(code, 2);
		}
		if (null != name) {
			jceoutputstream.write(name, 3);
		}
		// pchange is a float, so it is written with the float form of write, unlike the int price
		// and newprice.
		jceoutputstream.write(pchange, 4);
		jceoutputstream.write(iTime, 5);
		jceoutputstream.write(price, 6);
		jceoutputstream.write(vol, 7);
		jceoutputstream.write(inoutflag, 8);
		jceoutputstream.write(newprice, 9);
		jceoutputstream.popType();
	}

	@Override
	public void readFrom(JceInputStream jceinputstream) {
		jceinputstream.pushType();
		// Each numeric read passes the field's current value as the default for its optional tag.
		setcode = jceinputstream.read(setcode, 1, false);
		code = jceinputstream.readString(2, false);
		name = jceinputstream.readString(3, false);
		pchange = jceinputstream.read(pchange, 4, false);
		iTime = jceinputstream.read(iTime, 5, false);
		price = jceinputstream.read(price, 6, false);
		vol = jceinputstream.read(vol, 7, false);
		inoutflag = jceinputstream.read(inoutflag, 8, false);
		newprice = jceinputstream.read(newprice, 9, false);
		// popType's result becomes _jce_double_precision_, which writeTo pushes on the next write.
		_jce_double_precision_ = jceinputstream.popType();
	}

	@Override
	public void display(StringBuilder builder, int level) {
	}
}
