/*
 * Request to cancel a money request, naming the account, the record id and a reason as JCE tags 0,
 * 1 and 2. Only account is required: it is written without a null check and read with the required
 * flag set, whereas recordId and reason drop out of the output when null.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CancelMoneyRequestReq extends JceStruct {
    public String account = "";
    public String recordId = "";
    public String reason = "";

    public CancelMoneyRequestReq() {
    }

    public CancelMoneyRequestReq(String account, String recordId, String reason) {
        this.account = account;
        this.recordId = recordId;
        this.reason = reason;
    }

    @Override
    public void writeTo(JceOutputStream jos) {
        jos.pushType(this._jce_double_precision_);
        jos.writeString(this.account, 0);
        if (null != this.recordId) {
            jos.writeString(this.recordId, 1);
        }

        if (null != this.reason) {
            jos.writeString(this.reason, 2);
        }
        jos.popType();
    }

    @Override
    public void readFrom(JceInputStream jis) {
        jis.pushType();
        // Tag 0 is read as required, so input that lacks it fails this read, while the absence of
        // tags 1 and 2 is accepted.
        this.account = jis.readString(0, true);
        this.recordId = jis.readString(1, false);
        this.reason = jis.readString(2, false);
        this._jce_double_precision_ = jis.popType();
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }
}
