/*
 * Payload of the index subscription task, sent under "stReq": an optional header at tag 0, then
 * business type, type, mode, push flag and date at tags 1 to 5, in the same order as the
 * constructor's parameters. Only the header can be left out on write, and it is null until set.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RegIndexReq extends JceStruct {
    public IndexHeaderInfo stHeader = null;

    public int eBusType = 0;

    public int iType = 0;

    public int mode = 1;

    public int ePushFlag = 0;

    public int iDate = 0;

    public RegIndexReq() {
    }

    public RegIndexReq(IndexHeaderInfo stHeader, int eBusType, int iType, int mode, int ePushFlag, int iDate) {
        this.stHeader = stHeader;
        this.eBusType = eBusType;
        this.iType = iType;
        this.mode = mode;
        this.ePushFlag = ePushFlag;
        this.iDate = iDate;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        // A null header produces no tag 0, while the five ints are always written.
        if (null != this.stHeader) {
            _os.write(this.stHeader, 0);
        }
        _os.write(this.eBusType, 1);
        _os.write(this.iType, 2);
        _os.write(this.mode, 3);
        _os.write(this.ePushFlag, 4);
        _os.write(this.iDate, 5);
        _os.popType();
    }

    static IndexHeaderInfo cache_stHeader;
    static int cache_eBusType;
    static int cache_mode;
    static int cache_ePushFlag;

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // The header template is created on the first read and reused by every later read through
        // a static field.
        if (cache_stHeader == null) {
            cache_stHeader = new IndexHeaderInfo();
        }
        this.stHeader = (IndexHeaderInfo) _is.read(cache_stHeader, 0, false);
        this.eBusType = _is.read(this.eBusType, 1, false);
        this.iType = _is.read(this.iType, 2, false);
        this.mode = _is.read(this.mode, 3, false);
        this.ePushFlag = _is.read(this.ePushFlag, 4, false);
        this.iDate = _is.read(this.iDate, 5, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

}
