/*
 * Builds a query for client interest records. It carries a currency, a start date and an end date
 * as ints, a client code, a fund account and an action_in string, under JCE tags 0 to 5. Strings
 * are written only when non-null, while both dates are always written.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class QueryClientRateReq extends JceStruct {
    /**
     * 货币
     */
    public String money_type = "";
    /**
     * 起始日期
     */
    public int init_date = 0;
    /**
     * 结束日期
     */
    public int end_date = 0;
    /**
     * 客户代码
     */
    public String client_id = "";
    /**
     * 资金账号
     */
    public String account = "";
    /**
     * action_in is declared as a String here, while QueryExchangeRateReq declares its action_in as
     * an int.
     */
    public String action_in = "";

    public QueryClientRateReq() {
    }

    /**
     * init_date comes before end_date in both the arguments and the tags, so swapping them at a
     * call site compiles but reverses the range.
     */
    public QueryClientRateReq(String money_type, int init_date, int end_date, String client_id, String account, String action_in) {
        this.money_type = money_type;
        this.init_date = init_date;
        this.end_date = end_date;
        this.client_id = client_id;
        this.account = account;
        this.action_in = action_in;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != money_type) {
            _os.writeString(money_type, 0);
        }
        // Both date ints are always written, so dates left at 0 are still sent as tags 1 and 2.
        _os.writeInt(init_date, 1);
        _os.writeInt(end_date, 2);
        if (null != client_id) {
            _os.writeString(client_id, 3);
        }
        if (null != account) {
            _os.writeString(account, 4);
        }
        if (null != action_in) {
            _os.writeString(action_in, 5);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // All six tags are read as optional, and a missing date tag keeps whatever value the field
        // held before readFrom.
        this.money_type = _is.readString(0, false);
        this.init_date = _is.readInt(this.init_date, 1, false);
        this.end_date = _is.readInt(this.end_date, 2, false);
        this.client_id = _is.readString(3, false);
        this.account = _is.readString(4, false);
        this.action_in = _is.readString(5, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _ds, int _level) {
    }
}
