/*
 * Holds one row of client interest data and serialises it as JCE tags 0 to 11 in declaration
 * order. The row covers a date, client code and name, fund account, account type, balance,
 * interest, fine interest, currency, rate kind, status and remark. QueryClientRateRsp carries an
 * array of these rows and keeps one default instance as the sample element it reads against. Every
 * int and double is written each time, while each string is written only when it is non-null.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class QueryClientRateInfo extends JceStruct {
    /**
     * 初始日期
     */
    public int init_date = 0;
    /**
     * 客户代码
     */
    public String client_id = "";
    /**
     * 客户名称
     */
    public String client_name = "";
    /**
     * fund_account is held as an int, unlike the String account field of QueryClientRateReq.
     */
    public int fund_account = 0;
    /**
     * 账户类型
     */
    public String asset_prop = "";
    /**
     * 目前余额
     */
    public double current_balance = 0.0;
    /**
     * 利息
     */
    public double interest = 0.0;
    public double fine_interest = 0.0;
    /**
     * 货币
     */
    public String money_type = "";
    /**
     * 息率种类
     */
    public String rate_kind = "";
    public String status = "";
    public String remark = "";

    public QueryClientRateInfo() {
    }

    /**
     * The arguments follow tag order 0 to 11, and strings are stored as given, so passing null
     * here drops that tag from the next writeTo.
     */
    public QueryClientRateInfo(int init_date, String client_id, String client_name, int fund_account, String asset_prop, double current_balance, double interest, double fine_interest, String money_type, String rate_kind, String status, String remark) {
        this.init_date = init_date;
        this.client_id = client_id;
        this.client_name = client_name;
        this.fund_account = fund_account;
        this.asset_prop = asset_prop;
        this.current_balance = current_balance;
        this.interest = interest;
        this.fine_interest = fine_interest;
        this.money_type = money_type;
        this.rate_kind = rate_kind;
        this.status = status;
        this.remark = remark;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        // Each tag number must match the one used in readFrom; renumbering a tag breaks exchange
        // with any peer that uses the old layout.
        _os.writeInt(init_date, 0);
        if (null != client_id) {
            _os.writeString(client_id, 1);
        }
        if (null != client_name) {
            _os.writeString(client_name, 2);
        }
        _os.writeInt(fund_account, 3);
        if (null != asset_prop) {
            _os.writeString(asset_prop, 4);
        }
        // The three doubles take consecutive tags 5 to 7 and are written even when 0.0, so a zero
        // balance is still sent.
        _os.writeDouble(current_balance, 5);
        _os.writeDouble(interest, 6);
        _os.writeDouble(fine_interest, 7);
        if (null != money_type) {
            _os.writeString(money_type, 8);
        }
        if (null != rate_kind) {
            _os.writeString(rate_kind, 9);
        }
        if (null != status) {
            _os.writeString(status, 10);
        }
        if (null != remark) {
            _os.writeString(remark, 11);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // Each int and double read passes the field's current value, which stays in place when its
        // tag is missing; the string reads take no such value.
        this.init_date = _is.readInt(this.init_date, 0, false);
        this.client_id = _is.readString(1, false);
        this.client_name = _is.readString(2, false);
        this.fund_account = _is.readInt(this.fund_account, 3, false);
        this.asset_prop = _is.readString(4, false);
        this.current_balance = _is.readDouble(this.current_balance, 5, false);
        this.interest = _is.readDouble(this.interest, 6, false);
        this.fine_interest = _is.readDouble(this.fine_interest, 7, false);
        this.money_type = _is.readString(8, false);
        this.rate_kind = _is.readString(9, false);
        this.status = _is.readString(10, false);
        this.remark = _is.readString(11, false);
        // The closing popType restores the value the stream was holding before the matching
        // pushType at the top of this method.
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _ds, int _level) {
    }
}
