/*
 * Describes one security in one market: market id, code, name, price, change, market value,
 * turnover rate, holding, industry and a change-value figure, on tags 0 to 9 in field order.
 * writeTo writes the two strings only when non-null and all numeric fields unconditionally.
 * readFrom reads each tag as optional, passing the current field value to the numeric reads and
 * using readString for the strings. Several f-prefixed fields are doubles, not floats, so the
 * write overload is chosen by the Java type, not the prefix.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 单只股票单个市场信息
 */
@SuppressWarnings("all")
public final class HAHItem extends JceStruct {

	/** 市场id */
	public short shtMarket;
	/** 证券代码 */
	public String sCode;
	/** 证券名称 */
	public String sName;
	/** 最新价 */
	public double fNowPrice;
	/** 涨跌幅 */
	public double fChg;
	/** 实时市值（流通） */
	public double fCurMarketValue;
	/** 实时换手率 */
	public double fTurnoverRate;
	/** 持股量（总股本） */
	public int iTotalHand;
	/** 所属行业 */
	public short shtOwnIndustry;
	/** 总股本总流通股本改变百分比 */
	public double dChangeValue;

	/**
	 * The defaults give non-null strings and zero numbers, so a default instance writes all ten
	 * tags.
	 */
	public HAHItem() {
		this.shtMarket = 0;
		this.sCode = "";
		this.sName = "";
		this.fNowPrice = 0.0D;
		this.fChg = 0.0D;
		this.fCurMarketValue = 0.0D;
		this.fTurnoverRate = 0.0D;
		this.iTotalHand = 0;
		this.shtOwnIndustry = 0;
		this.dChangeValue = 0.0D;
	}

	public HAHItem(short shtMarket, String sCode, String sName, double fNowPrice, double fChg, double fCurMarketValue,
			double fTurnoverRate, int iTotalHand, short shtOwnIndustry, double dChangeValue) {
		this.shtMarket = shtMarket;
		this.sCode = sCode;
		this.sName = sName;
		this.fNowPrice = fNowPrice;
		this.fChg = fChg;
		this.fCurMarketValue = fCurMarketValue;
		this.fTurnoverRate = fTurnoverRate;
		this.iTotalHand = iTotalHand;
		this.shtOwnIndustry = shtOwnIndustry;
		this.dChangeValue = dChangeValue;
	}

	@Override
	public void writeTo(JceOutputStream os) {
		os.pushType(_jce_double_precision_);
		os.write(shtMarket, 0);
		if (this.sCode != null) {
			os.write(sCode, 1);
		}
		if (this.sName != null) {
			os.write(sName, 2);
		}
		os.write(fNowPrice, 3);
		os.write(fChg, 4);
		os.write(fCurMarketValue, 5);
		os.write(fTurnoverRate, 6);
		// iTotalHand is an int and shtOwnIndustry a short, so the matching write overloads are
		// chosen; changing a field's Java type selects a different overload and must be mirrored
		// by the peer.
		os.write(iTotalHand, 7);
		os.write(shtOwnIndustry, 8);
		os.write(dChangeValue, 9);
		os.popType();
	}

	@Override
	public void readFrom(JceInputStream is) {
		is.pushType();
		this.shtMarket = is.read(this.shtMarket, 0, false);
		this.sCode = is.readString(1, false);
		this.sName = is.readString(2, false);
		this.fNowPrice = is.read(this.fNowPrice, 3, false);
		this.fChg = is.read(this.fChg, 4, false);
		this.fCurMarketValue = is.read(this.fCurMarketValue, 5, false);
		this.fTurnoverRate = is.read(this.fTurnoverRate, 6, false);
		this.iTotalHand = is.read(this.iTotalHand, 7, false);
		this.shtOwnIndustry = is.read(this.shtOwnIndustry, 8, false);
		this.dChangeValue = is.read(this.dChangeValue, 9, false);
		_jce_double_precision_ = is.popType();
	}

	@Override
	public void display(StringBuilder sb, int l) {
	}
}
