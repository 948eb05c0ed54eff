/*
 * Holds one holding record as twenty tagged fields and converts it to and from the JCE wire
 * format. writeTo emits each field under a fixed tag from 0 to 19, and readFrom pulls them back by
 * the same tags, so the tag numbers, not the order of fields in the class, define the layout both
 * sides must agree on. Both methods wrap their work in a pushType/popType pair. readFrom stores
 * what popType returns into the inherited _jce_double_precision_, which the next writeTo pushes.
 * QueryHoldRsp carries an array of these records.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class QueryHoldInfo extends JceStruct {
    /**
     * Every String field starts as an empty string, so a default-built instance writes all twenty
     * tags; only an explicit null drops a tag from writeTo.
     */
    public String position_str = "";
    public String exchange_type = "";
    public String account = "";
    public String stock_account = "";
    public String stock_code = "";
    public String stock_name = "";
    public double current_amount = 0.0D;
    public double cost_price = 0.0D;
    public double enable_amount = 0.0D;
    public double market_value = 0.0D;
    public double last_price = 0.0D;
    public byte hand_flag = 0;
    public byte money_type = 0;
    public String stock_namegb = "";
    public String stock_namebig5 = "";
    public double av_buy_price = 0.0D;
    public double keep_cost_price = 0.0D;
    public double income_balance = 0.0D;
    public double today_income_balance = 0.0D;
    public double income_percent = 0.0D;

    public QueryHoldInfo() {
    }

    /**
     * Assigns all twenty arguments as given, nulls included; a null String argument later makes
     * writeTo leave that tag out.
     */
    public QueryHoldInfo(String position_str, String exchange_type, String account, String stock_account, String stock_code, String stock_name, double current_amount, double cost_price, double enable_amount, double market_value, double last_price, byte hand_flag, byte money_type, String stock_namegb, String stock_namebig5, double av_buy_price, double keep_cost_price, double income_balance, double today_income_balance, double income_percent) {
        this.position_str = position_str;
        this.exchange_type = exchange_type;
        this.account = account;
        this.stock_account = stock_account;
        this.stock_code = stock_code;
        this.stock_name = stock_name;
        this.current_amount = current_amount;
        this.cost_price = cost_price;
        this.enable_amount = enable_amount;
        this.market_value = market_value;
        this.last_price = last_price;
        this.hand_flag = hand_flag;
        this.money_type = money_type;
        this.stock_namegb = stock_namegb;
        this.stock_namebig5 = stock_namebig5;
        this.av_buy_price = av_buy_price;
        this.keep_cost_price = keep_cost_price;
        this.income_balance = income_balance;
        this.today_income_balance = today_income_balance;
        this.income_percent = income_percent;
    }

    /**
     * Each String is null-checked before writing, while the doubles and bytes are written
     * unconditionally. For example, with stock_name null and the rest set, tags 0 to 4 and 6 to 19
     * are emitted and tag 5 is absent from the output.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (this.position_str != null) {
            _os.write(this.position_str, 0);
        }

        if (this.exchange_type != null) {
            _os.write(this.exchange_type, 1);
        }

        if (this.account != null) {
            _os.write(this.account, 2);
        }

        if (this.stock_account != null) {
            _os.write(this.stock_account, 3);
        }

        if (this.stock_code != null) {
            _os.write(this.stock_code, 4);
        }

        if (this.stock_name != null) {
            _os.write(this.stock_name, 5);
        }

        _os.write(this.current_amount, 6);
        _os.write(this.cost_price, 7);
        _os.write(this.enable_amount, 8);
        _os.write(this.market_value, 9);
        _os.write(this.last_price, 10);
        _os.write(this.hand_flag, 11);
        _os.write(this.money_type, 12);
        if (this.stock_namegb != null) {
            _os.write(this.stock_namegb, 13);
        }

        if (this.stock_namebig5 != null) {
            _os.write(this.stock_namebig5, 14);
        }

        _os.write(this.av_buy_price, 15);
        _os.write(this.keep_cost_price, 16);
        _os.write(this.income_balance, 17);
        _os.write(this.today_income_balance, 18);
        _os.write(this.income_percent, 19);
        _os.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Every tag is read as optional. The numeric reads pass the field's current value in, and
     * under JCE that value is what comes back when the tag is missing, so a fresh instance keeps
     * 0.0 or 0 there; the String reads take no such default.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.position_str = _is.read(0, false);
        this.exchange_type = _is.read(1, false);
        this.account = _is.read(2, false);
        this.stock_account = _is.read(3, false);
        this.stock_code = _is.read(4, false);
        this.stock_name = _is.read(5, false);
        this.current_amount = _is.read(this.current_amount, 6, false);
        this.cost_price = _is.read(this.cost_price, 7, false);
        this.enable_amount = _is.read(this.enable_amount, 8, false);
        this.market_value = _is.read(this.market_value, 9, false);
        this.last_price = _is.read(this.last_price, 10, false);
        this.hand_flag = _is.read(this.hand_flag, 11, false);
        this.money_type = _is.read(this.money_type, 12, false);
        this.stock_namegb = _is.read(13, false);
        this.stock_namebig5 = _is.read(14, false);
        this.av_buy_price = _is.read(this.av_buy_price, 15, false);
        this.keep_cost_price = _is.read(this.keep_cost_price, 16, false);
        this.income_balance = _is.read(this.income_balance, 17, false);
        this.today_income_balance = _is.read(this.today_income_balance, 18, false);
        this.income_percent = _is.read(this.income_percent, 19, false);
        // Saves the popped value so that a later writeTo on this same object passes it back to
        // pushType.
        _jce_double_precision_ = _is.popType();
    }
}
