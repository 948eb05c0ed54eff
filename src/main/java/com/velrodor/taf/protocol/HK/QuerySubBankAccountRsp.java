/*
 * Holds a reply made of an error code, an error text and an array of SubBankAccount records,
 * serialized as tags 0 to 2. writeTo always emits the code and skips the text and the array when
 * null, and readFrom reads the three tags back with the flag false. The static prototype array is
 * created once when the class loads and is shared by every instance.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class QuerySubBankAccountRsp extends JceStruct {

    // Prototype element that tells the reader which type the list holds
    static SubBankAccount[] cache_vList = new SubBankAccount[1];
    public int errorNo;
    public String errorInfo;
    public SubBankAccount[] vList;

    static {
        cache_vList[0] = new SubBankAccount();
    }

    public QuerySubBankAccountRsp() {
        this.errorNo = 0;
        this.errorInfo = "";
        this.vList = null;
    }

    public QuerySubBankAccountRsp(int errorNo, String errorInfo, SubBankAccount[] vList) {
        this.errorNo = 0;
        this.errorInfo = "";
        this.vList = null;
        this.errorNo = errorNo;
        this.errorInfo = errorInfo;
        this.vList = vList;
    }

    public void writeTo(JceOutputStream out) {
        out.pushType(_jce_double_precision_);
        out.write(this.errorNo, 0);
        if (this.errorInfo != null) {
            out.write(this.errorInfo, 1);
        }

        if (this.vList != null) {
            out.write(this.vList, 2);
        }

        out.popType();
    }

    public void display(StringBuilder builder, int indent) {
    }

    public void readFrom(JceInputStream in) {
        in.pushType();
        this.errorNo = in.read(this.errorNo, 0, false);
        this.errorInfo = in.readString(1, false);
        // The returned array replaces vList; cache_vList supplies the SubBankAccount element type.
        this.vList = in.read(cache_vList, 2, false);
        this._jce_double_precision_ = in.popType();
    }
}
