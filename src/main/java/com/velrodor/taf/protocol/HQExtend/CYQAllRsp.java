/*
 * Wraps one optional array of per-stock chip data, CYQDataByStock, under tag 0; a null array is
 * simply not written.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CYQAllRsp extends JceStruct {
	public CYQDataByStock[] vStockCYQ = null;
	
	public CYQAllRsp() {
	}
	
	public CYQAllRsp(CYQDataByStock[] vStockCYQ) {
		this.vStockCYQ = vStockCYQ;
	}
	
	/**
	 * A one-element array whose single default CYQDataByStock is passed to readArray as the
	 * template for tag 0.
	 */
	static CYQDataByStock[] cache_vStockCYQ;
    
	static {
        cache_vStockCYQ = new CYQDataByStock[1];
        cache_vStockCYQ[0] = new CYQDataByStock();
    }
	
	public void writeTo(JceOutputStream _os) {
		_os.pushType(_jce_double_precision_);
		if (null != vStockCYQ) {
			_os.writeArray(vStockCYQ, 0);
		}
		_os.popType();
	}
	
	public void readFrom(JceInputStream _is) {
		_is.pushType();
		vStockCYQ = _is.readArray(cache_vStockCYQ, 0, false);
		_jce_double_precision_ = _is.popType();
	}
	
	public void display(StringBuilder _os, int _level) {
	}
}
