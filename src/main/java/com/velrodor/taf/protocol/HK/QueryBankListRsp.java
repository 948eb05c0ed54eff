/*
 * Holds the reply listing the bank cards bound to an account: an error code, an error message and
 * an array of BankInfo entries under tags 0 to 2. readFrom decodes the array against the shared
 * one-element cache_vList, which the static block fills once when the class loads.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class QueryBankListRsp extends JceStruct {
    public int errorNo = 0;
    public String errorInfo = "";
    /**
     * 账户绑定银行卡信息列表
     */
    public BankInfo[] vList = null;

    public QueryBankListRsp() {
    }

    public QueryBankListRsp(int errorNo, String errorInfo, BankInfo[] vList) {
        this.errorNo = errorNo;
        this.errorInfo = errorInfo;
        this.vList = vList;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeInt(errorNo, 0);
        if (null != errorInfo) {
            _os.writeString(errorInfo, 1);
        }
        // When vList is null it is skipped, so tag 2 is left out of the stream.
        if (null != vList) {
            _os.writeArray(vList, 2);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.errorNo = _is.readInt(this.errorNo, 0, false);
        this.errorInfo = _is.readString(1, false);
        // cache_vList only shows readArray the element type, and its single entry is a sample
        // rather than data.
        this.vList = _is.readArray(cache_vList, 2, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _ds, int _level) {
    }

    /**
     * The prototype is shared by every instance and must keep at least one BankInfo, because the
     * element type is taken from it.
     */
    static BankInfo[] cache_vList;

    static {
        BankInfo info = new BankInfo();
        cache_vList = new BankInfo[1];
        cache_vList[0] = info;
    }
}
