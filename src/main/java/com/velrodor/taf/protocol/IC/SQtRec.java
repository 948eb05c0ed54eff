/*
 * Carries one quote record for a security (market, code, name, time, prices, percent change and
 * status) and converts it to and from the JCE tagged binary form. writeTo emits each field under a
 * fixed tag from 1 to 11, and readFrom reads the same tags back in the same order. Both methods
 * must change together whenever a field is added or renumbered. Every read is optional, so numeric
 * fields that are missing from the input keep the values they held before the call.
 */
package com.velrodor.taf.protocol.IC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SQtRec extends JceStruct {
    /**
     * 证券市场
     */
    public int iMarket = 0;
    /**
     * 证券代码
     */
    public String sCode = "";
    /**
     * 证券名称
     */
    public String sName = "";
    /**
     * 时间
     */
    public int iTime = 0;
    /**
     * 昨日收盘价
     */
    public double fPreClose = 0.0;
    /**
     * 今日开盘价
     */
    public double fOpen = 0.0;
    /**
     * 今日最高价
     */
    public double fHigh = 0.0;
    /**
     * 今日最低价
     */
    public double fLow = 0.0;
    /**
     * 当前价格
     */
    public double fPrice = 0.0;
    /**
     * 涨跌幅
     */
    public double fPercent = 0.0;
    /**
     * 证券状态
     */
    public String sStatus = "";

    public SQtRec() {
    }

    /**
     * Stores each argument as given, and strings are not checked for null; a null string is later
     * left out of the encoding.
     */
    public SQtRec(int iMarket, String sCode, String sName, int iTime, double fPreClose, double fOpen, double fHigh, double fLow, double fPrice, double fPercent, String sStatus) {
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.sName = sName;
        this.iTime = iTime;
        this.fPreClose = fPreClose;
        this.fOpen = fOpen;
        this.fHigh = fHigh;
        this.fLow = fLow;
        this.fPrice = fPrice;
        this.fPercent = fPercent;
        this.sStatus = sStatus;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeInt(this.iMarket, 1);
        // Null strings are skipped rather than written, so their tag is absent from the output and
        // the reader falls back to its optional handling.
        if (null != this.sCode) {
            _os.writeString(this.sCode, 2);
        }
        if (null != this.sName) {
            _os.writeString(this.sName, 3);
        }
        _os.writeInt(this.iTime, 4);
        _os.writeDouble(this.fPreClose, 5);
        _os.writeDouble(this.fOpen, 6);
        _os.writeDouble(this.fHigh, 7);
        _os.writeDouble(this.fLow, 8);
        _os.writeDouble(this.fPrice, 9);
        _os.writeDouble(this.fPercent, 10);
        if (null != this.sStatus) {
            _os.writeString(this.sStatus, 11);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // Each numeric read passes the current field value as the default, so on a fresh instance
        // a missing tag yields 0 or 0.0.
        this.iMarket = _is.read(this.iMarket, 1, false);
        this.sCode = _is.read(2, false);
        this.sName = _is.read(3, false);
        this.iTime = _is.read(this.iTime, 4, false);
        this.fPreClose = _is.read(this.fPreClose, 5, false);
        this.fOpen = _is.read(this.fOpen, 6, false);
        this.fHigh = _is.read(this.fHigh, 7, false);
        this.fLow = _is.read(this.fLow, 8, false);
        this.fPrice = _is.read(this.fPrice, 9, false);
        this.fPercent = _is.read(this.fPercent, 10, false);
        this.sStatus = _is.read(11, false);
        // The value popped from the input replaces _jce_double_precision_, so a decoded record
        // carries that setting into its next writeTo call.
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
