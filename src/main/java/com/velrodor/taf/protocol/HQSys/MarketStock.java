/*
 * Describes one listed item with a code, market number, name, type, flag, status byte and string
 * array at tags 1 to 7. writeTo skips the three reference fields when null but always writes the
 * four numeric ones, and readFrom reads all seven as optional in the same order. MarketStockRsp
 * builds a default instance as its decoding prototype, so the no-arg constructor must remain.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class MarketStock extends JceStruct {
	public String sCode;
	public short shtMarket;
	public String sName;
	public short shtType;
	/**
	 * Despite the b prefix this is a short, written with writeShort at tag 5 and read with
	 * readShort.
	 */
	public short bFlag;
	/**
	 * A single byte at tag 6, so it can hold only values from -128 to 127.
	 */
	public byte bTransactionStatus;
	public String[] vPinyin;
	/**
	 * Element-type prototype for decoding tag 7, filled in by the static block below.
	 */
	static String[] cache_vPinyin;

	public MarketStock() {
		this.sCode = "";
		this.shtMarket = (short) 0;
		this.sName = "";
		this.shtType = (short) 0;
		this.bFlag = (short) 0;
		this.bTransactionStatus = (byte) 0;
		this.vPinyin = null;
	}

	public MarketStock(String sCode, short shtMarket, String sName, short shtType, short bFlag, byte bTransactionStatus, String[] vPinyin) {
		this.sCode = "";
		this.shtMarket = (short) 0;
		this.sName = "";
		this.shtType = (short) 0;
		this.bFlag = (short) 0;
		this.bTransactionStatus = (byte) 0;
		this.vPinyin = null;
		this.sCode = sCode;
		this.shtMarket = shtMarket;
		this.sName = sName;
		this.shtType = shtType;
		this.bFlag = bFlag;
		this.bTransactionStatus = bTransactionStatus;
		this.vPinyin = vPinyin;
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.pushType(this._jce_double_precision_);
		String code = this.sCode;
		if (code != null) {
			jceOutputStream.writeString(code, 1);
		}
		// The numeric tags 2, 4, 5 and 6 are always emitted, so a default instance sends zeros
		// there.
		jceOutputStream.writeShort(this.shtMarket, 2);
		String name = this.sName;
		if (name != null) {
			jceOutputStream.writeString(name, 3);
		}
		jceOutputStream.writeShort(this.shtType, 4);
		jceOutputStream.writeShort(this.bFlag, 5);
		jceOutputStream.writeByte(this.bTransactionStatus, 6);
		String[] pinyin = this.vPinyin;
		if (pinyin != null) {
			jceOutputStream.writeArray(pinyin, 7);
		}
		jceOutputStream.popType();
	}

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		jceInputStream.pushType();
		this.sCode = jceInputStream.readString(1, false);
		this.shtMarket = jceInputStream.readShort(this.shtMarket, 2, false);
		this.sName = jceInputStream.readString(3, false);
		this.shtType = jceInputStream.readShort(this.shtType, 4, false);
		this.bFlag = jceInputStream.readShort(this.bFlag, 5, false);
		this.bTransactionStatus = jceInputStream.readByte(this.bTransactionStatus, 6, false);
		// If tag 7 is missing, the result depends on how readArray handles an absent optional tag.
		this.vPinyin = jceInputStream.readArray(cache_vPinyin, 7, false);
		this._jce_double_precision_ = jceInputStream.popType();
	}

	@Override
	public void display(StringBuilder sb, int i) {
	}

	static {
		// The single empty-string element tells readArray that the elements are strings.
		cache_vPinyin = new String[1];
		cache_vPinyin[0] = "";
	}
}
