/*
 * A two-field JCE struct that pairs an int trade date with a double increase, written and read
 * under tags 0 and 1.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FIndexMoneyEffect extends JceStruct {

	public int iTradeDate = 0;
	public double dIncrease = 0;

	public FIndexMoneyEffect() {

	}

	public FIndexMoneyEffect(int iTradeDate, double dIncrease) {
		this.iTradeDate = iTradeDate;
		this.dIncrease = dIncrease;
	}

	@Override
	public void writeTo(JceOutputStream jceoutputstream) {
		jceoutputstream.pushType(_jce_double_precision_);
		// Tags start at 0 in this struct, and readFrom reads the same 0 and 1, so renumbering one
		// side breaks decoding.
		jceoutputstream.write(iTradeDate, 0);
		jceoutputstream.write(dIncrease, 1);
		jceoutputstream.popType();
	}

	@Override
	public void readFrom(JceInputStream jceinputstream) {
		jceinputstream.pushType();
		iTradeDate = jceinputstream.read(iTradeDate, 0, false);
		// The current dIncrease is passed as the default for an optional tag 1.
		dIncrease = jceinputstream.read(dIncrease, 1, false);
		_jce_double_precision_ = jceinputstream.popType();
	}

	@Override
	public void display(StringBuilder builder, int level) {
	}
}
