/*
 * Holds an IPO query result: error_no under tag 0, error_info under tag 1 and an IPOInfo array
 * under tag 2. error_no is always written, the other two only when non-null, and all three are
 * read back as optional.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class QueryIPORsp extends JceStruct {
    /**
     * Shared one-element template passed to the array read so the reader knows to build IPOInfo
     * elements; it serves only as a type template for tag 2.
     */
    static IPOInfo[] cache_vList = new IPOInfo[1];
    public int error_no = 0;
    public String error_info = "";
    public IPOInfo[] vList = null;

    static {
        cache_vList[0] = new IPOInfo();
    }

    public QueryIPORsp() {
    }

    public QueryIPORsp(int error_no, String error_info, IPOInfo[] vList) {
        this.error_no = error_no;
        this.error_info = error_info;
        this.vList = vList;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.write(this.error_no, 0);
        if (this.error_info != null) {
            _os.write(this.error_info, 1);
        }

        if (this.vList != null) {
            _os.write(this.vList, 2);
        }

        _os.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.error_no = _is.read(this.error_no, 0, false);
        this.error_info = _is.read(1, false);
        this.vList = (_is.read(cache_vList, 2, false));
        _jce_double_precision_ = _is.popType();
    }
}
