/*
 * Bundles a return code, a message and four nested structs (US_FR_KEY, US_IS_KEY, US_BS_KEY,
 * US_CF_KEY) into one JCE struct. writeTo puts iRet at tag 0, the nested structs at tags 1 to 4
 * and sMsg at tag 5. readFrom reads the same tags back, passing static instances of the nested
 * types to the input stream.
 */
package com.velrodor.taf.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UsStkFinanceRsp extends JceStruct {

    /**
     * These static instances are passed to JceInputStream.read for tags 1 to 4, and each result is
     * cast back to the field's type. Because they are static, one instance of each is shared by
     * every UsStkFinanceRsp.
     */
    static US_FR_KEY cache_stUS_FR_KEY = new US_FR_KEY();
    static US_IS_KEY cache_stUS_IS_KEY = new US_IS_KEY();
    static US_BS_KEY cache_stUS_BS_KEY = new US_BS_KEY();
    static US_CF_KEY cache_stUS_CF_KEY = new US_CF_KEY();
    public int iRet = 0;
    /**
     * Nested structs start as null, and writeTo leaves out the tag of any that is still null.
     */
    public US_FR_KEY stUS_FR_KEY = null;
    public US_IS_KEY stUS_IS_KEY = null;
    public US_BS_KEY stUS_BS_KEY = null;
    public US_CF_KEY stUS_CF_KEY = null;
    public String sMsg = "";

    public UsStkFinanceRsp() {
    }

    public UsStkFinanceRsp(int iRet, US_FR_KEY stUS_FR_KEY, US_IS_KEY stUS_IS_KEY, US_BS_KEY stUS_BS_KEY, US_CF_KEY stUS_CF_KEY, String sMsg) {
        this.iRet = iRet;
        this.stUS_FR_KEY = stUS_FR_KEY;
        this.stUS_IS_KEY = stUS_IS_KEY;
        this.stUS_BS_KEY = stUS_BS_KEY;
        this.stUS_CF_KEY = stUS_CF_KEY;
        this.sMsg = sMsg;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        // iRet is a primitive, so tag 0 is written on every call, unlike the null-checked fields
        // after it.
        _os.write(this.iRet, 0);
        US_FR_KEY us_fr_key = this.stUS_FR_KEY;
        if (us_fr_key != null) {
            _os.write(us_fr_key, 1);
        }
        US_IS_KEY us_is_key = this.stUS_IS_KEY;
        if (us_is_key != null) {
            _os.write(us_is_key, 2);
        }
        US_BS_KEY us_bs_key = this.stUS_BS_KEY;
        if (us_bs_key != null) {
            _os.write(us_bs_key, 3);
        }
        US_CF_KEY us_cf_key = this.stUS_CF_KEY;
        if (us_cf_key != null) {
            _os.write(us_cf_key, 4);
        }
        String str = this.sMsg;
        if (str != null) {
            _os.write(str, 5);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // The current iRet is passed to read along with tag 0, and the returned int replaces it.
        this.iRet = _is.read(this.iRet, 0, false);
        this.stUS_FR_KEY = (US_FR_KEY) _is.read(cache_stUS_FR_KEY, 1, false);
        this.stUS_IS_KEY = (US_IS_KEY) _is.read(cache_stUS_IS_KEY, 2, false);
        this.stUS_BS_KEY = (US_BS_KEY) _is.read(cache_stUS_BS_KEY, 3, false);
        this.stUS_CF_KEY = (US_CF_KEY) _is.read(cache_stUS_CF_KEY, 4, false);
        this.sMsg = _is.readString(5, false);
        // popType's result is stored so the next writeTo pushes the same _jce_double_precision_.
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
