/*
 * Holds one holding record in twenty-three public fields and converts it to and from a tagged
 * stream. writeTo passes the fields under tags 0 through 22 in declaration order, writing the
 * seven string fields only when non-null and every numeric field on each call. readFrom reads the
 * same tags back with the flag false throughout. The tag numbers are shared by both methods and by
 * the parameter order of the full constructor, and each method is wrapped in a push and pop
 * involving the inherited _jce_double_precision_ field.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class HoldRspInternet extends JceStruct
{
    /**
     * Strings default to empty text, so only an explicit null keeps a string tag out of the
     * output.
     */
    public String position_str = "";
    public String exchange_type = "";
    /**
     * fund_account is a plain int and, unlike the strings around it, is written without any check.
     */
    public int fund_account = 0;
    public String stock_account = "";
    public String stock_code = "";
    public String stock_name = "";
    /**
     * The thirteen double fields hold stored values only. Nothing in this class derives one from
     * another, so market_value, for example, is not computed here from an amount and a price.
     */
    public double current_amount = 0.0D;
    public double cost_price = 0.0D;
    public double enable_amount = 0.0D;
    public double market_value = 0.0D;
    public double last_price = 0.0D;
    public byte hand_flag = (byte)0;
    public byte money_type = (byte)0;
    /**
     * These two strings sit at tags 13 and 14, after the byte fields, because tags follow
     * declaration order rather than grouping by type.
     */
    public String stock_namegb = "";
    public String stock_namebig5 = "";
    public double av_buy_price = 0.0D;
    public double keep_cost_price = 0.0D;
    public double close_price = 0.0D;
    public double income_balance = 0.0D;
    public double uncome_sell_amount = 0.0D;
    public double uncome_buy_amount = 0.0D;
    public double real_buy_amount = 0.0D;
    public double real_sell_amount = 0.0D;

    public HoldRspInternet()
    {
    }

    /**
     * Arguments are taken in tag order and stored unchecked; a null string argument is kept and
     * causes writeTo to skip that tag.
     */
    public HoldRspInternet(String position_str, String exchange_type, int fund_account, String stock_account, String stock_code, String stock_name, double current_amount, double cost_price, double enable_amount, double market_value, double last_price, byte hand_flag, byte money_type, String stock_namegb, String stock_namebig5, double av_buy_price, double keep_cost_price, double close_price, double income_balance, double uncome_sell_amount, double uncome_buy_amount, double real_buy_amount, double real_sell_amount)
    {
        this.position_str = position_str;
        this.exchange_type = exchange_type;
        this.fund_account = fund_account;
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
        this.close_price = close_price;
        this.income_balance = income_balance;
        this.uncome_sell_amount = uncome_sell_amount;
        this.uncome_buy_amount = uncome_buy_amount;
        this.real_buy_amount = real_buy_amount;
        this.real_sell_amount = real_sell_amount;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        // Pairs with the popType at the end of writeTo; all field writes must stay between the two
        // calls.
        _os.pushType(this._jce_double_precision_);
        // With position_str null and exchange_type set, the first tag passed to the stream is 1,
        // not 0, since each string is guarded on its own.
        if (null != this.position_str) {
            _os.write(this.position_str, 0);
        }
        if (null != this.exchange_type) {
            _os.write(this.exchange_type, 1);
        }
        _os.write(this.fund_account, 2);
        if (null != this.stock_account) {
            _os.write(this.stock_account, 3);
        }
        if (null != this.stock_code) {
            _os.write(this.stock_code, 4);
        }
        if (null != this.stock_name) {
            _os.write(this.stock_name, 5);
        }
        _os.write(this.current_amount, 6);
        _os.write(this.cost_price, 7);
        _os.write(this.enable_amount, 8);
        _os.write(this.market_value, 9);
        _os.write(this.last_price, 10);
        _os.write(this.hand_flag, 11);
        _os.write(this.money_type, 12);
        if (null != this.stock_namegb) {
            _os.write(this.stock_namegb, 13);
        }
        if (null != this.stock_namebig5) {
            _os.write(this.stock_namebig5, 14);
        }
        _os.write(this.av_buy_price, 15);
        _os.write(this.keep_cost_price, 16);
        _os.write(this.close_price, 17);
        _os.write(this.income_balance, 18);
        _os.write(this.uncome_sell_amount, 19);
        _os.write(this.uncome_buy_amount, 20);
        _os.write(this.real_buy_amount, 21);
        _os.write(this.real_sell_amount, 22);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        // The push takes no argument; the popType at the end returns the value stored in
        // _jce_double_precision_.
        _is.pushType();
        this.position_str = _is.read(0, false);
        this.exchange_type = _is.read(1, false);
        // Numeric reads pass the field's current value along with the tag, and the returned value
        // replaces the field. String reads pass only the tag and the flag.
        this.fund_account = _is.read(this.fund_account, 2, false);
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
        this.close_price = _is.read(this.close_price, 17, false);
        this.income_balance = _is.read(this.income_balance, 18, false);
        this.uncome_sell_amount = _is.read(this.uncome_sell_amount, 19, false);
        this.uncome_buy_amount = _is.read(this.uncome_buy_amount, 20, false);
        this.real_buy_amount = _is.read(this.real_buy_amount, 21, false);
        this.real_sell_amount = _is.read(this.real_sell_amount, 22, false);
        this._jce_double_precision_ = _is.popType();
    }

    /**
     * Adds nothing to _os for this struct.
     */
    @Override
    public void display(StringBuilder _os, int _level)
    {
    }
}
