/*
 * Packs twelve fields, a mix of strings, ints and doubles, into JCE tags 0 through 11 and reads
 * them back. writeTo emits the fields in ascending tag order, skipping any null string while
 * always writing the ints and doubles. readFrom follows the same order and treats every tag as
 * optional. The numeric reads pass each field's current value as the default, so an absent tag
 * leaves that field unchanged.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SubmitIPOReq extends JceStruct {
    public String account = "";
    public String password = "";
    public String client_id = "";
    public String stock_code = "";
    public int shared_applied = 0;
    public String exchange_type = "";
    public double deposit_rate = 0.0D;
    public double apply_amount = 0.0D;
    public double deposit_amount = 0.0D;
    public int type = 0;
    public int action = 0;
    public String name = "";

    public SubmitIPOReq() {
    }

    public SubmitIPOReq(String account, String password, String client_id, String stock_code, int shared_applied, String exchange_type, double deposit_rate, double apply_amount, double deposit_amount, int type, int action, String name) {
        this.account = account;
        this.password = password;
        this.client_id = client_id;
        this.stock_code = stock_code;
        this.shared_applied = shared_applied;
        this.exchange_type = exchange_type;
        this.deposit_rate = deposit_rate;
        this.apply_amount = apply_amount;
        this.deposit_amount = deposit_amount;
        this.type = type;
        this.action = action;
        this.name = name;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != this.account) {
            _os.writeString(this.account, 0);
        }
        if (null != this.password) {
            _os.writeString(this.password, 1);
        }
        if (null != this.client_id) {
            _os.writeString(this.client_id, 2);
        }
        if (null != this.stock_code) {
            _os.writeString(this.stock_code, 3);
        }
        // shared_applied sits at tag 4, between the account strings and exchange_type at tag 5, so
        // int and string tags interleave; any new field must keep this numbering in both methods.
        _os.writeInt(this.shared_applied, 4);
        if (null != this.exchange_type) {
            _os.writeString(this.exchange_type, 5);
        }
        // The three amounts use writeDouble at tags 6, 7 and 8; readFrom passes each current
        // double as the default, so a fresh instance decodes an absent tag as 0.0.
        _os.writeDouble(this.deposit_rate, 6);
        _os.writeDouble(this.apply_amount, 7);
        _os.writeDouble(this.deposit_amount, 8);
        _os.writeInt(this.type, 9);
        _os.writeInt(this.action, 10);
        if (null != this.name) {
            _os.writeString(this.name, 11);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // Each String read uses the two-argument form with false, which makes tags 0 to 3, 5 and
        // 11 optional.
        this.account = _is.read(0, false);
        this.password = _is.read(1, false);
        this.client_id = _is.read(2, false);
        this.stock_code = _is.read(3, false);
        this.shared_applied = _is.read(this.shared_applied, 4, false);
        this.exchange_type = _is.read(5, false);
        this.deposit_rate = _is.read(this.deposit_rate, 6, false);
        this.apply_amount = _is.read(this.apply_amount, 7, false);
        this.deposit_amount = _is.read(this.deposit_amount, 8, false);
        this.type = _is.read(this.type, 9, false);
        this.action = _is.read(this.action, 10, false);
        this.name = _is.read(11, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
