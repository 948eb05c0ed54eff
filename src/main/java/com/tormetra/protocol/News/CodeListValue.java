/*
 * Holds an array of StockInfoSM as its only field, tag 0, written without a null guard and
 * required when read.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

// CodeList值
public final class CodeListValue extends JceStruct {
    public StockInfoSM[] codeList = null;

    public CodeListValue() {
    }

    public CodeListValue(StockInfoSM[] codeList) {
        this.codeList = codeList;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        // codeList must be non-null before writeTo, since it is written unguarded and readFrom
        // treats tag 0 as required.
        _os.write(codeList, 0);
        _os.popType();
    }

    /**
     * Read template for tag 0; its one element is filled in the static block during class
     * initialisation.
     */
    static StockInfoSM[] cache_codeList = new StockInfoSM[1];

    static {
        cache_codeList[0] = new StockInfoSM();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.codeList = _is.read(cache_codeList, 0, true);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
