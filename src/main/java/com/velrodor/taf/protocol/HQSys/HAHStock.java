/*
 * Pairs the A-share and H-share HAHItem records of one stock with their premium rate, written
 * under tags 1 to 3, with tag 0 unused. writeTo always writes the rate and skips a null item.
 * readFrom decodes the two items through separate static prototypes.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * H股和AH股单只股票信息
 */
@SuppressWarnings("all")
public final class HAHStock extends JceStruct {

	/** AH股溢价比 */
	public double fPremiumRate;
	/** A股数据 */
	public HAHItem stAItem;
	/** H股数据 */
	public HAHItem stHItem;

	/**
	 * Two distinct static prototypes, one per field, both only telling read to decode HAHItem;
	 * they are shared by all instances.
	 */
	static HAHItem cache_stAItem = new HAHItem();
	static HAHItem cache_stHItem = new HAHItem();

	public HAHStock() {
		this.fPremiumRate = 0.0D;
		this.stAItem = null;
		this.stHItem = null;
	}

	public HAHStock(double fPremiumRate, HAHItem stAItem, HAHItem stHItem) {
		this.fPremiumRate = fPremiumRate;
		this.stAItem = stAItem;
		this.stHItem = stHItem;
	}

	@Override
	public void writeTo(JceOutputStream os) {
		os.pushType(_jce_double_precision_);
		os.write(fPremiumRate, 1);
		if (this.stAItem != null) {
			os.write(stAItem, 2);
		}
		if (this.stHItem != null) {
			os.write(stHItem, 3);
		}
		os.popType();
	}

	@Override
	public void readFrom(JceInputStream is) {
		is.pushType();
		this.fPremiumRate = is.read(this.fPremiumRate, 1, false);
		this.stAItem = ((HAHItem) is.read(cache_stAItem, 2, false));
		this.stHItem = ((HAHItem) is.read(cache_stHItem, 3, false));
		_jce_double_precision_ = is.popType();
	}

	@Override
	public void display(StringBuilder sb, int l) {
	}
}
