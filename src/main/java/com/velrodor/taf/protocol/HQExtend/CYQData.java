/*
 * Holds five double metrics and an array of PriceVolume entries for one chip distribution. Every
 * field is optional on read.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CYQData extends JceStruct {
	/**
	 * 平均成本
	 */
	public double fAvgCost = 0.0;
	/**
	 * 获利比例
	 */
	public double fEarningRatio = 0.0;
	/**
	 * 筹码集中度
	 */
	public double fConcentrationRatio = 0.0;
	/**
	 * 支撑价位
	 */
	public double fSupportPrice = 0.0;
	/**
	 * 压力价位
	 */
	public double fPressurePrice = 0.0;
	/**
	 * 价格筹码分布
	 */
	public PriceVolume[] vChip = null;
	
	public CYQData() {
	}
	
	public CYQData(double fAvgCost, double fEarningRatio, double fConcentrationRatio, double fSupportPrice, double fPressurePrice, PriceVolume[] vChip) {
		this.fAvgCost = fAvgCost;
		this.fEarningRatio = fEarningRatio;
		this.fConcentrationRatio = fConcentrationRatio;
		this.fSupportPrice = fSupportPrice;
		this.fPressurePrice = fPressurePrice;
		this.vChip = vChip;
	}
	
	static PriceVolume[] cache_vChip;
    
	static {
        // The template for readArray at tag 6: a one-element array holding a default PriceVolume,
        // shared by all instances.
        cache_vChip = new PriceVolume[1];
        cache_vChip[0] = new PriceVolume();
    }
	
	public void writeTo(JceOutputStream _os) {
		_os.pushType(_jce_double_precision_);
		_os.writeDouble(fAvgCost, 0);
		_os.writeDouble(fEarningRatio, 1);
		// Tags jump from 1 to 3 here and in readFrom, leaving tag 2 unused; the write and read
		// sides must keep the same number for each field.
		_os.writeDouble(fConcentrationRatio, 3);
		_os.writeDouble(fSupportPrice, 4);
		_os.writeDouble(fPressurePrice, 5);
		if (null != vChip) {
			_os.writeArray(vChip, 6);
		}
		_os.popType();
	}
	
	public void readFrom(JceInputStream _is) {
		_is.pushType();
		// Each double read passes the field's current value as the first argument, which is 0.0 on
		// a fresh object.
		fAvgCost = _is.readDouble(fAvgCost, 0, false);
		fEarningRatio = _is.readDouble(fEarningRatio, 1, false);
		fConcentrationRatio = _is.readDouble(fConcentrationRatio, 3, false);
		fSupportPrice = _is.readDouble(fSupportPrice, 4, false);
		fPressurePrice = _is.readDouble(fPressurePrice, 5, false);
		vChip = _is.readArray(cache_vChip, 6, false);
		_jce_double_precision_ = _is.popType();
	}
	
	public void display(StringBuilder _os, int _level) {
	}
}
