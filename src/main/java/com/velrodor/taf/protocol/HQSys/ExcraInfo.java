/*
 * A JCE struct holding extra figures for one date and one trade type code: a trade count and a
 * traded amount. writeTo encodes the four fields under tags 1 to 4 and readFrom decodes the same
 * tags, so the two methods must keep matching numbers. Each read is optional and passes the
 * field's current value as its default.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 附加市场信息
 */
public final class ExcraInfo extends JceStruct {

	public int iDate = 0;// 日期
	public int iTypeCode = 0;// 交易类型代码
	public long lTradeNum = 0;// 成交笔数
	/**
	 * The amount is a double, not a long, and is encoded as a double under tag 4.
	 */
	public double lTradeAmount = 0;// 成交金额

	public ExcraInfo() {

	}

	public ExcraInfo(int iDate, int iTypeCode, long lTradeNum,
			double lTradeAmount) {
		this.iDate = iDate;
		this.iTypeCode = iTypeCode;
		this.lTradeNum = lTradeNum;
		this.lTradeAmount = lTradeAmount;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// writeTo pushes _jce_double_precision_, and readFrom stores popType's result in the same
		// field, so a struct read from a stream carries that value into its next write.
		_os.pushType(_jce_double_precision_);
		_os.write(iDate, 1);
		_os.write(iTypeCode, 2);
		_os.write(lTradeNum, 3);
		_os.write(lTradeAmount, 4);
		_os.popType();
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.pushType();
		iDate = _is.read(iDate, 1, false);
		iTypeCode = _is.read(iTypeCode, 2, false);
		lTradeNum = _is.read(lTradeNum, 3, false);
		lTradeAmount = _is.read(lTradeAmount, 4, false);
		_jce_double_precision_ = _is.popType();
	}

	/**
	 * display is empty, so it appends nothing to the builder.
	 */
	@Override
	public void display(StringBuilder builder, int level) {
	}

}
