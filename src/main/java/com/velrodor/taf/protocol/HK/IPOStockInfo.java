/*
 * Holds fifteen fields describing one offering, including an array of IPOStockExInfo entries, and
 * converts them to and from a tagged stream under tags 0 through 14 in declaration order. writeTo
 * skips any null string and a null vList, and passes every number each time. readFrom reads each
 * tag with the flag false and decodes vList through the static cache_vList prototype, which the
 * static initializer fills once when the class loads.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class IPOStockInfo extends JceStruct
{
    public String stock_code = "";
    public String stock_name = "";
    public String link = "";
    public double max_price = 0.0D;
    /**
     * start_time is an int while end_time is a string, so the two use different types at tags 4
     * and 5.
     */
    public int start_time = 0;
    public String end_time = "";
    public int trading_date = 0;
    public int close_date = 0;
    public int deposit_date = 0;
    /**
     * vList is the only field defaulting to null, so a struct made with the no-argument
     * constructor writes no tag 9 until an array is set.
     */
    public IPOStockExInfo[] vList = null;
    public String internet_cutofftime = "";
    public String financing_cutofftime = "";
    public double handling_charge = 0.0D;
    public double applicationfee_sf = 0.0D;
    public double deposit_rate = 0.0D;

    // Prototype array telling the reader which element type to decode for vList
    static IPOStockExInfo[] cache_vList = new IPOStockExInfo[1];

    public IPOStockInfo() {
    }

    public IPOStockInfo(String stock_code, String stock_name, String link, double max_price, int start_time, String end_time, int trading_date, int close_date, int deposit_date, IPOStockExInfo[] vList, String internet_cutofftime, String financing_cutofftime, double handling_charge, double applicationfee_sf, double deposit_rate)
    {
        this.stock_code = stock_code;
        this.stock_name = stock_name;
        this.link = link;
        this.max_price = max_price;
        this.start_time = start_time;
        this.end_time = end_time;
        this.trading_date = trading_date;
        this.close_date = close_date;
        this.deposit_date = deposit_date;
        // The array is stored by reference, so later changes the caller makes to its elements show
        // up in this struct.
        this.vList = vList;
        this.internet_cutofftime = internet_cutofftime;
        this.financing_cutofftime = financing_cutofftime;
        this.handling_charge = handling_charge;
        this.applicationfee_sf = applicationfee_sf;
        this.deposit_rate = deposit_rate;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        _os.pushType(this._jce_double_precision_);
        if (null != this.stock_code) {
            _os.write(this.stock_code, 0);
        }
        if (null != this.stock_name) {
            _os.write(this.stock_name, 1);
        }
        if (null != this.link) {
            _os.write(this.link, 2);
        }
        _os.write(this.max_price, 3);
        _os.write(this.start_time, 4);
        if (null != this.end_time) {
            _os.write(this.end_time, 5);
        }
        _os.write(this.trading_date, 6);
        _os.write(this.close_date, 7);
        _os.write(this.deposit_date, 8);
        // A null vList drops tag 9 entirely, while an empty array is still passed to write.
        if (null != this.vList) {
            _os.write(this.vList, 9);
        }
        if (null != this.internet_cutofftime) {
            _os.write(this.internet_cutofftime, 10);
        }
        if (null != this.financing_cutofftime) {
            _os.write(this.financing_cutofftime, 11);
        }
        _os.write(this.handling_charge, 12);
        _os.write(this.applicationfee_sf, 13);
        _os.write(this.deposit_rate, 14);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        _is.pushType();
        this.stock_code = _is.read(0, false);
        this.stock_name = _is.read(1, false);
        this.link = _is.read(2, false);
        this.max_price = _is.read(this.max_price, 3, false);
        this.start_time = _is.read(this.start_time, 4, false);
        this.end_time = _is.read(5, false);
        this.trading_date = _is.read(this.trading_date, 6, false);
        this.close_date = _is.read(this.close_date, 7, false);
        this.deposit_date = _is.read(this.deposit_date, 8, false);
        // The same static cache_vList is passed for every instance, and the field takes whatever
        // array the read returns.
        this.vList = _is.read(cache_vList, 9, false);
        this.internet_cutofftime = _is.read(10, false);
        this.financing_cutofftime = _is.read(11, false);
        this.handling_charge = _is.read(this.handling_charge, 12, false);
        this.applicationfee_sf = _is.read(this.applicationfee_sf, 13, false);
        this.deposit_rate = _is.read(this.deposit_rate, 14, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
    }

    /**
     * Runs once when the class loads, before any readFrom can run, so slot 0 of cache_vList holds
     * a default IPOStockExInfo rather than null.
     */
    static
    {
        cache_vList[0] = new IPOStockExInfo();
    }
}
