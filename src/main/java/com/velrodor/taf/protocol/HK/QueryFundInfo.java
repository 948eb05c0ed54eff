/*
 * Flat record of a message, a result code, a byte code and twenty-four double amounts, serialized
 * through JCE under tags 0 to 26 in declaration order. QueryFundRsp and QueryFundNewRsp carry
 * arrays of it. Every field is optional on read, and error_info, the only reference field, is the
 * only one guarded against null on write.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

final public class QueryFundInfo extends JceStruct {
    /**
     * error_info sits at tag 0 ahead of error_no at tag 1, the same order as in QueryFundRsp and
     * the reverse of QueryExtradeRateRsp.
     */
    public String error_info = "";

    public int error_no = 0;

    /**
     * money_type is a single byte at tag 2, so it holds values from -128 to 127.
     */
    public byte money_type = 0;

    /**
     * enable_balance through credit_line are doubles at consecutive tags 3 to 26 in declaration
     * order, each starting at 0.0.
     */
    public double enable_balance = 0.0D;

    public double frozen_balance = 0.0D;

    public double unfrozen_balance = 0.0D;

    public double market_value = 0.0D;

    public double asset = 0.0D;

    public double transfer_balance = 0.0D;

    public double cash_on_hold = 0.0D;

    public double gf_fetch_balance_t = 0.0D;

    public double net_value = 0.0D;

    public double margin_value = 0.0D;

    public double max_exposure = 0.0D;

    public double credit_value = 0.0D;

    public double margin_call = 0.0D;

    public double uncome_buy_balance = 0.0D;

    public double uncome_sell_balance = 0.0D;

    public double borrow_value = 0.0D;

    public double interest = 0.0D;

    public double current_balance = 0.0D;

    public double real_buy_balance = 0.0D;

    public double real_sell_balance = 0.0D;

    public double ipo_balance = 0.0D;

    /**
     * These three fields use tags 24, 25 and 26 and are the last in the stream, so a new field
     * would take tag 27 in both writeTo and readFrom.
     */
    public double special_fetch_balance = 0.0D;
    public double special_transfer_balance = 0.0D;
    public double credit_line = 0.0D;

    public QueryFundInfo()
    {
    }

    /**
     * Parameters follow tag order exactly, and with twenty-four doubles in a row the compiler
     * cannot catch two swapped arguments, so match each position against the field list. Values
     * are stored without checks.
     */
    public QueryFundInfo(String error_info, int error_no, byte money_type, double enable_balance, double frozen_balance, double unfrozen_balance, double market_value, double asset, double transfer_balance, double cash_on_hold, double gf_fetch_balance_t, double net_value, double margin_value, double max_exposure, double credit_value, double margin_call, double uncome_buy_balance, double uncome_sell_balance, double borrow_value, double interest, double current_balance, double real_buy_balance, double real_sell_balance, double ipo_balance, double special_fetch_balance, double special_transfer_balance, double credit_line) {
        this.error_info = error_info;
        this.error_no = error_no;
        this.money_type = money_type;
        this.enable_balance = enable_balance;
        this.frozen_balance = frozen_balance;
        this.unfrozen_balance = unfrozen_balance;
        this.market_value = market_value;
        this.asset = asset;
        this.transfer_balance = transfer_balance;
        this.cash_on_hold = cash_on_hold;
        this.gf_fetch_balance_t = gf_fetch_balance_t;
        this.net_value = net_value;
        this.margin_value = margin_value;
        this.max_exposure = max_exposure;
        this.credit_value = credit_value;
        this.margin_call = margin_call;
        this.uncome_buy_balance = uncome_buy_balance;
        this.uncome_sell_balance = uncome_sell_balance;
        this.borrow_value = borrow_value;
        this.interest = interest;
        this.current_balance = current_balance;
        this.real_buy_balance = real_buy_balance;
        this.real_sell_balance = real_sell_balance;
        this.ipo_balance = ipo_balance;
        this.special_fetch_balance = special_fetch_balance;
        this.special_transfer_balance = special_transfer_balance;
        this.credit_line = credit_line;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        // pushType receives this struct's _jce_double_precision_ before any field is written, and
        // popType closes the bracket after the last one.
        os.pushType(_jce_double_precision_);
        // A null error_info is skipped, leaving tag 0 out, and readFrom reads it as optional, so
        // the gap is accepted.
        if (null != error_info) {
            os.writeString(error_info, 0);
        }
        // The int, the byte and all doubles are written unconditionally, so every tag from 1 to 26
        // is always present in the output.
        os.writeInt(error_no, 1);
        os.writeByte(money_type, 2);
        os.writeDouble(enable_balance, 3);
        os.writeDouble(frozen_balance, 4);
        os.writeDouble(unfrozen_balance, 5);
        os.writeDouble(market_value, 6);
        os.writeDouble(asset, 7);
        os.writeDouble(transfer_balance, 8);
        os.writeDouble(cash_on_hold, 9);
        os.writeDouble(gf_fetch_balance_t, 10);
        os.writeDouble(net_value, 11);
        os.writeDouble(margin_value, 12);
        os.writeDouble(max_exposure, 13);
        os.writeDouble(credit_value, 14);
        os.writeDouble(margin_call, 15);
        os.writeDouble(uncome_buy_balance, 16);
        os.writeDouble(uncome_sell_balance, 17);
        os.writeDouble(borrow_value, 18);
        os.writeDouble(interest, 19);
        os.writeDouble(current_balance, 20);
        os.writeDouble(real_buy_balance, 21);
        os.writeDouble(real_sell_balance, 22);
        os.writeDouble(ipo_balance, 23);
        os.writeDouble(special_fetch_balance, 24);
        os.writeDouble(special_transfer_balance, 25);
        os.writeDouble(credit_line, 26);
        os.popType();
    }

    @Override
    public void readFrom(JceInputStream is) {
        // Reads run in the same ascending tag order as writeTo, so keep the two lists in step when
        // adding or moving a field.
        is.pushType();
        this.error_info                    = is.readString(0, false);
        // Each numeric read passes the field's current value as the fallback used when its tag is
        // absent.
        this.error_no                      = is.readInt(this.error_no, 1, false);
        this.money_type                    = is.readByte(this.money_type, 2, false);
        this.enable_balance                = is.readDouble(this.enable_balance, 3, false);
        this.frozen_balance                = is.readDouble(this.frozen_balance, 4, false);
        this.unfrozen_balance              = is.readDouble(this.unfrozen_balance, 5, false);
        this.market_value                  = is.readDouble(this.market_value, 6, false);
        this.asset                         = is.readDouble(this.asset, 7, false);
        this.transfer_balance              = is.readDouble(this.transfer_balance, 8, false);
        this.cash_on_hold                  = is.readDouble(this.cash_on_hold, 9, false);
        this.gf_fetch_balance_t            = is.readDouble(this.gf_fetch_balance_t, 10, false);
        this.net_value                     = is.readDouble(this.net_value, 11, false);
        this.margin_value                  = is.readDouble(this.margin_value, 12, false);
        this.max_exposure                  = is.readDouble(this.max_exposure, 13, false);
        this.credit_value                  = is.readDouble(this.credit_value, 14, false);
        this.margin_call                   = is.readDouble(this.margin_call, 15, false);
        this.uncome_buy_balance            = is.readDouble(this.uncome_buy_balance, 16, false);
        this.uncome_sell_balance           = is.readDouble(this.uncome_sell_balance, 17, false);
        this.borrow_value                  = is.readDouble(this.borrow_value, 18, false);
        this.interest                      = is.readDouble(this.interest, 19, false);
        this.current_balance               = is.readDouble(this.current_balance, 20, false);
        this.real_buy_balance              = is.readDouble(this.real_buy_balance, 21, false);
        this.real_sell_balance             = is.readDouble(this.real_sell_balance, 22, false);
        this.ipo_balance                   = is.readDouble(this.ipo_balance, 23, false);
        // Example: a stream that stops after tag 23 leaves special_fetch_balance,
        // special_transfer_balance and credit_line at 0.0 on a freshly built object, while a
        // reused object keeps its earlier values for them.
        this.special_fetch_balance         = is.readDouble(this.special_fetch_balance, 24, false);
        this.special_transfer_balance      = is.readDouble(this.special_transfer_balance, 25, false);
        this.credit_line                   = is.readDouble(this.credit_line, 26, false);
        // Whatever popType returns replaces this struct's _jce_double_precision_ once all fields
        // are read.
        _jce_double_precision_ = is.popType();
    }

    @Override
    public void display(StringBuilder os, int indent) {
     }
}
