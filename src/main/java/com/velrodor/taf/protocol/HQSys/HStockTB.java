/*
 * Bundles six short flags for special markings on a stock and encodes them as JCE tags 1 to 6 in
 * field order; readFrom decodes the same tags back into the same fields.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 特别标记信息
 */
public final class HStockTB extends JceStruct {
    /** 转让类型 */
    public short shtZRType = 0;
    /** 转让状态 */
    public short shtZRStatus = 0;
    /** 分层标记 */
    public short shtFC = 0;
    /** 类型 */
    public short shtType = 0;
    /**
     * Tag 5; like every field here it has no null case and is always written, even when zero.
     */
    public short shtTpStatus = 0;
    /**
     * Tag 6, the last one; a new flag needs a fresh tag above 6 in both writeTo and readFrom so it
     * cannot clash with data already encoded under existing tags.
     */
    public short shtCQCXStatus = 0;

    public HStockTB() {
    }

    public HStockTB(short shtZRType, short shtZRStatus, short shtFC, short shtType, short shtTpStatus, short shtCQCXStatus) {
        this.shtZRType = shtZRType;
        this.shtZRStatus = shtZRStatus;
        this.shtFC = shtFC;
        this.shtType = shtType;
        this.shtTpStatus = shtTpStatus;
        this.shtCQCXStatus = shtCQCXStatus;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.write(shtZRType, 1);
        _os.write(shtZRStatus, 2);
        _os.write(shtFC, 3);
        _os.write(shtType, 4);
        _os.write(shtTpStatus, 5);
        _os.write(shtCQCXStatus, 6);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        shtZRType = _is.read(shtZRType, 1, false);
        shtZRStatus = _is.read(shtZRStatus, 2, false);
        shtFC = _is.read(shtFC, 3, false);
        shtType = _is.read(shtType, 4, false);
        shtTpStatus = _is.read(shtTpStatus, 5, false);
        shtCQCXStatus = _is.read(shtCQCXStatus, 6, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _ds, int _level) {
    }

}
