/*
 * Holds the change-filter reply as an array of SubjectByChg, written and read under tag 1. A null
 * array is omitted on write, and readFrom takes the element type from the shared static prototype.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 涨跌筛选的回包
 */
@SuppressWarnings("all")
public final class FilterSubjectByChgRsp extends JceStruct {

	/**
	 * 题材涨跌结果
	 */
	public SubjectByChg[] vSubjectByChg;

	/**
	 * Static one-element prototype shared by all instances, used only to tell read the element
	 * type.
	 */
	static SubjectByChg[] cache_vSubjectByChg = new SubjectByChg[1];
	static {
		cache_vSubjectByChg[0] = new SubjectByChg();
	}

	public FilterSubjectByChgRsp() {
		this.vSubjectByChg = null;
	}

	public FilterSubjectByChgRsp(SubjectByChg[] vSubjectByChg) {
		this.vSubjectByChg = vSubjectByChg;
	}

	@Override
	public void writeTo(JceOutputStream os) {
		os.pushType(_jce_double_precision_);
		if (this.vSubjectByChg != null) {
			os.write(vSubjectByChg, 1);
		}
		os.popType();
	}

	@Override
	public void readFrom(JceInputStream is) {
		is.pushType();
		this.vSubjectByChg = is.read(cache_vSubjectByChg, 1, false);
		_jce_double_precision_ = is.popType();
	}

	@Override
	public void display(StringBuilder sb, int l) {
	}
}
