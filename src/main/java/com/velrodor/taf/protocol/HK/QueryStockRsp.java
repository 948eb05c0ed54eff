/*
 * Holds a reply describing one stock: an error code and text, exchange type, code, three name
 * strings, a money type, buy and sell units and a status, serialized as tags 0 to 10. writeTo
 * writes the six strings at tags 1 to 6 only when non-null and always writes the numeric tags 0
 * and 7 to 10. readFrom reads every tag back with the flag false in the same order, choosing each
 * read overload from the type of the field passed in.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class QueryStockRsp extends JceStruct {

    public int error_no;
    public String error_info;
    public String exchange_type;
    public String stock_code;
    public String stock_name;
    public String stock_namegb;
    public String stock_namebig5;
    public byte money_type;
    public int buy_unit;
    public int sell_unit;
    public byte status;

    public QueryStockRsp() {
        this.error_no = 0;
        this.error_info = "";
        this.exchange_type = "";
        this.stock_code = "";
        this.stock_name = "";
        this.stock_namegb = "";
        this.stock_namebig5 = "";
        this.money_type = 0;
        this.buy_unit = 0;
        this.sell_unit = 0;
        this.status = 0;
    }

    /**
     * Every field is reset to its default and then replaced by the matching argument, so the
     * defaults only matter for the no-argument constructor.
     */
    public QueryStockRsp(int error_no, String error_info, String exchange_type, String stock_code, String stock_name, String stock_namegb, String stock_namebig5, byte money_type, int buy_unit, int sell_unit, byte status) {
        this.error_no = 0;
        this.error_info = "";
        this.exchange_type = "";
        this.stock_code = "";
        this.stock_name = "";
        this.stock_namegb = "";
        this.stock_namebig5 = "";
        this.money_type = 0;
        this.buy_unit = 0;
        this.sell_unit = 0;
        this.status = 0;
        this.error_no = error_no;
        this.error_info = error_info;
        this.exchange_type = exchange_type;
        this.stock_code = stock_code;
        this.stock_name = stock_name;
        this.stock_namegb = stock_namegb;
        this.stock_namebig5 = stock_namebig5;
        this.money_type = money_type;
        this.buy_unit = buy_unit;
        this.sell_unit = sell_unit;
        this.status = status;
    }

    public void writeTo(JceOutputStream out) {
        out.pushType(_jce_double_precision_);
        out.write(this.error_no, 0);
        if (this.error_info != null) {
            out.write(this.error_info, 1);
        }

        if (this.exchange_type != null) {
            out.write(this.exchange_type, 2);
        }

        if (this.stock_code != null) {
            out.write(this.stock_code, 3);
        }

        if (this.stock_name != null) {
            out.write(this.stock_name, 4);
        }

        if (this.stock_namegb != null) {
            out.write(this.stock_namegb, 5);
        }

        if (this.stock_namebig5 != null) {
            out.write(this.stock_namebig5, 6);
        }

        // money_type at tag 7 and status at tag 10 are bytes and go through writeByte, while
        // buy_unit and sell_unit at tags 8 and 9 use the int overload.
        out.writeByte(this.money_type, 7);
        out.write(this.buy_unit, 8);
        out.write(this.sell_unit, 9);
        out.writeByte(this.status, 10);
        out.popType();
    }

    public void display(StringBuilder builder, int indent) {
    }

    public void readFrom(JceInputStream in) {
        in.pushType();
        this.error_no = in.read(this.error_no, 0, false);
        this.error_info = in.readString(1, false);
        this.exchange_type = in.readString(2, false);
        this.stock_code = in.readString(3, false);
        this.stock_name = in.readString(4, false);
        this.stock_namegb = in.readString(5, false);
        this.stock_namebig5 = in.readString(6, false);
        // Passing this.money_type, a byte, selects the byte overload of read, matching the
        // writeByte call for tag 7; the same pairing holds for status at tag 10.
        this.money_type = in.read(this.money_type, 7, false);
        this.buy_unit = in.read(this.buy_unit, 8, false);
        this.sell_unit = in.read(this.sell_unit, 9, false);
        this.status = in.read(this.status, 10, false);
        this._jce_double_precision_ = in.popType();
    }
}
