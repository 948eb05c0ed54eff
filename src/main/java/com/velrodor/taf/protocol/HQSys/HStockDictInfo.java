/*
 * Holds one dictionary entry: code, name, unit sizes, precision, a close value, market, two
 * counters and several flags. It encodes the entry under JCE tags 0 to 15, one tag per field. Code
 * and Name are written only when non-null; the other fourteen fields are always written. readFrom
 * reads all sixteen tags as optional.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockDictInfo extends JceStruct
{

	public String Code = "";
	/**
	 * Unit (short, tag 1) and iUnit (int, tag 13) are separate wire fields. Setting one does not
	 * change the other.
	 */
	public short Unit = 0;
	public String Name = "";
	public int VolBase = 0;
	public byte precise = 0;
	public float Close = 0f;
	public short Market = 0;
	public short BaseFreshCount = 0;
	public short GbbqFreshCount = 0;
	public short iType = 0;
	/**
	 * bDiffRight is the only field that starts true, so a stream lacking tag 10 decodes it as true
	 * rather than false.
	 */
	public boolean bDiffRight = true;
	public boolean bCDR = false;
	public boolean bGDR = false;

	public int iUnit = 0;		// 每手股数
	public boolean bDeficit = false;
	public boolean bProControl = false;

	public HStockDictInfo()
	{
	}


	/**
	 * Parameters follow the tag order, and the list includes five short and five boolean
	 * parameters. A misplaced argument of the same type compiles and lands under the wrong tag.
	 */
	public HStockDictInfo( String Code, short Unit, String Name, int VolBase, byte precise, float Close, short Market, short BaseFreshCount, short GbbqFreshCount, short iType,
		boolean bDiffRight, boolean bCDR, boolean bGDR, int iUnit, boolean bDeficit, boolean bProControl )
	{

		this.Code = Code;
		this.Unit = Unit;
		this.Name = Name;
		this.VolBase = VolBase;
		this.precise = precise;
		this.Close = Close;
		this.Market = Market;
		this.BaseFreshCount = BaseFreshCount;
		this.GbbqFreshCount = GbbqFreshCount;
		this.iType = iType;
		this.bDiffRight = bDiffRight;
		this.bCDR = bCDR;
		this.bGDR = bGDR;

		this.iUnit = iUnit;
		this.bDeficit = bDeficit;
		this.bProControl = bProControl;

	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		_os.pushType(_jce_double_precision_);
		// A null Code or Name is simply not written, leaving tag 0 or 2 absent for the reader.
		if(null != Code)
		{
			_os.writeString(Code, 0);
		}
		_os.writeShort(Unit, 1);
		if(null != Name)
		{
			_os.writeString(Name, 2);
		}
		_os.writeInt(VolBase, 3);
		_os.writeByte(precise, 4);
		_os.writeFloat(Close, 5);
		_os.writeShort(Market, 6);
		_os.writeShort(BaseFreshCount, 7);
		_os.writeShort(GbbqFreshCount, 8);

		_os.writeShort(iType, 9);
		_os.writeBoolean(bDiffRight, 10);
		_os.writeBoolean(bCDR, 11);
		_os.writeBoolean(bGDR, 12);

		_os.writeInt(iUnit, 13);
		_os.writeBoolean(bDeficit, 14);
		_os.writeBoolean(bProControl, 15);

		_os.popType();
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		_is.pushType();
		// Each read uses the tag that writeTo used for the same field. The numeric and boolean
		// reads pass the current value as the fallback for a missing tag.
		this.Code = _is.readString(0, false);
		this.Unit = _is.readShort(this.Unit, 1, false);
		this.Name = _is.readString(2, false);
		this.VolBase = _is.readInt(this.VolBase, 3, false);
		this.precise = _is.readByte(this.precise, 4, false);
		this.Close = _is.readFloat(this.Close, 5, false);
		this.Market = _is.readShort(this.Market, 6, false);
		this.BaseFreshCount = _is.readShort(this.BaseFreshCount, 7, false);
		this.GbbqFreshCount = _is.readShort(this.GbbqFreshCount, 8, false);

		this.iType = _is.readShort(this.iType, 9, false);
		this.bDiffRight = _is.readBoolean(this.bDiffRight, 10, false);
		this.bCDR = _is.readBoolean(this.bCDR, 11, false);
		this.bGDR = _is.readBoolean(this.bGDR, 12, false);

		// Tags 13 to 15 follow the flags at 10 to 12. Any new field needs a tag above 15 in both
		// methods.
		this.iUnit = _is.readInt(this.iUnit, 13, false);
		this.bDeficit = _is.readBoolean(this.bDeficit, 14, false);
		this.bProControl = _is.readBoolean(this.bProControl, 15, false);

		_jce_double_precision_ = _is.popType();
	}

	@Override
	public void display(StringBuilder _os, int _level)
	{
	}

}
