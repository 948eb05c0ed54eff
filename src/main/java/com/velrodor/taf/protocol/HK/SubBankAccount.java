/*
 * Holds six string fields for an account and its holder at JCE tags 0 to 5, in declaration order.
 * writeTo emits each non-null field and leaves out any null one. readFrom reads all six as
 * optional tags in the same order, so an encoded struct may carry any subset of them.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SubBankAccount extends JceStruct {
    public String bank_name = "";
    public String bank_address = "";
    public String bank_account = "";
    public String holder_name = "";
    public String trans_code = "";
    public String holder_address = "";


    public SubBankAccount() {
    }

    public SubBankAccount(String bank_name, String bank_address, String bank_account, String holder_name, String trans_code, String holder_address) {
        this.bank_name = bank_name;
        this.bank_address = bank_address;
        this.bank_account = bank_account;
        this.holder_name = holder_name;
        this.trans_code = trans_code;
        this.holder_address = holder_address;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        // Null checks are made per field: a null bank_name leaves tag 0 out but does not stop tags
        // 1 to 5 from being written.
        if (null != this.bank_name) {
            _os.writeString(this.bank_name, 0);
        }
        if (null != this.bank_address) {
            _os.writeString(this.bank_address, 1);
        }
        if (null != this.bank_account) {
            _os.writeString(this.bank_account, 2);
        }
        if (null != this.holder_name) {
            _os.writeString(this.holder_name, 3);
        }
        if (null != this.trans_code) {
            _os.writeString(this.trans_code, 4);
        }
        if (null != this.holder_address) {
            _os.writeString(this.holder_address, 5);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // Tags are read in the same ascending order they were written, and any added field must
        // keep this method aligned with writeTo.
        this.bank_name = _is.read(0, false);
        this.bank_address = _is.read(1, false);
        this.bank_account = _is.read(2, false);
        this.holder_name = _is.read(3, false);
        this.trans_code = _is.read(4, false);
        this.holder_address = _is.read(5, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
