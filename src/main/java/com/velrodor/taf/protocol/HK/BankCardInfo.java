/*
 * Holds a bank card record of three strings and a boolean under tags 0 to 3. writeTo and readFrom
 * convert them in the same order, saving _jce_double_precision_ on push and restoring it on pop.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class BankCardInfo extends JceStruct {
    public String bankName = "";
    public String bankCard = "";
    public boolean isHKCard = false;
    public String bankBranch = "";

    public BankCardInfo() {}

    public BankCardInfo(String bankName, String bankCard, boolean isHKCard, String bankBranch) {
        this.bankName = bankName;
        this.bankCard = bankCard;
        this.isHKCard = isHKCard;
        this.bankBranch = bankBranch;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        // Each string is skipped on write when null, so a null bankName means the stream holds no
        // tag 0.
        if (this.bankName != null)
            _os.writeString(this.bankName, 0);
        if (this.bankCard != null)
            _os.writeString(this.bankCard, 1);
        // isHKCard is written at tag 2 on every call, whatever the strings around it hold.
        _os.writeBoolean(this.isHKCard, 2);
        if (this.bankBranch != null)
            _os.writeString(this.bankBranch, 3);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.bankName = _is.readString(0, false);
        this.bankCard = _is.readString(1, false);
        this.isHKCard = _is.readBoolean(this.isHKCard, 2, false);
        this.bankBranch = _is.readString(3, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {}
}
