/*
 * Request struct naming a header, a list of stock codes and a list of field names at tags 0 to 2,
 * followed by mode and push flag at tags 3 and 4. writeTo skips any of the three reference fields
 * that is null, while readFrom reads all five tags as optional.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RegIndexFieldReq extends JceStruct {

    public IndexHeaderInfo stHeader = null;

    public String[] vStock = null;

    public String[] vField = null;

    /**
     * Starts at 1, unlike ePushFlag, which starts at 0.
     */
    public int mode = 1;

    public int ePushFlag = 0;

    public RegIndexFieldReq() {
    }

    public RegIndexFieldReq(IndexHeaderInfo stHeader, String[] vStock, String[] vField, int mode, int ePushFlag) {
        this.stHeader = stHeader;
        this.vStock = vStock;
        this.vField = vField;
        this.mode = mode;
        this.ePushFlag = ePushFlag;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != this.stHeader) {
            _os.write(this.stHeader, 0);
        }
        if (null != this.vStock) {
            _os.write(this.vStock, 1);
        }
        if (null != this.vField) {
            _os.write(this.vField, 2);
        }
        // Written unconditionally, so a struct whose three reference fields are all null still
        // carries tags 3 and 4.
        _os.write(this.mode, 3);
        _os.write(this.ePushFlag, 4);
        _os.popType();
    }

    static IndexHeaderInfo cache_stHeader;
    static String[] cache_vStock;
    static String[] cache_vField;
    static int cache_mode;
    static int cache_ePushFlag;

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // Template objects for the header and both string arrays are built once on the first read
        // and then shared through static fields by every instance.
        if (cache_stHeader == null) {
            cache_stHeader = new IndexHeaderInfo();
        }
        this.stHeader = (IndexHeaderInfo) _is.read(cache_stHeader, 0, false);
        if (cache_vStock == null) {
            cache_vStock = new String[1];
            cache_vStock[0] = "";
        }
        this.vStock = _is.read(cache_vStock, 1, false);
        if (cache_vField == null) {
            cache_vField = new String[1];
            cache_vField[0] = "";
        }
        this.vField = _is.read(cache_vField, 2, false);
        this.mode = _is.read(this.mode, 3, false);
        this.ePushFlag = _is.read(this.ePushFlag, 4, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

}
