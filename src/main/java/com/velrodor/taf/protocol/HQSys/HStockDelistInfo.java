/*
 * Pairs an HStockUpInfo at tag 1 with a long at tag 2 and encodes both in the JCE format. Both
 * tags are optional on read, so a missing lTsDate keeps its current value, which is 0 on a fresh
 * instance.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockDelistInfo extends JceStruct
{
	public HStockUpInfo stInfo = null;
	public long lTsDate = 0;

	public HStockDelistInfo()
	{
	}

	public HStockDelistInfo( HStockUpInfo stInfo, long lTsDate)
	{

		this.stInfo = stInfo;
		this.lTsDate = lTsDate;

	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		_os.pushType(_jce_double_precision_);
		// A null stInfo leaves tag 1 out of the stream, which readFrom accepts since it reads that
		// tag as optional.
		if(null != stInfo)
		{
			_os.writeStruct(stInfo, 1);
		}
		_os.writeLong(lTsDate, 2);
		_os.popType();
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		_is.pushType();
		this.stInfo = (HStockUpInfo) _is.readStruct(cache_stInfo, 1, false);
		this.lTsDate = _is.readLong(this.lTsDate, 2, false);
		_jce_double_precision_ = _is.popType();
	}

	@Override
	public void display(StringBuilder _os, int _level)
	{
	}

	/**
	 * Shared prototype telling readStruct to build an HStockUpInfo for tag 1.
	 */
	static HStockUpInfo cache_stInfo = new HStockUpInfo();
}
