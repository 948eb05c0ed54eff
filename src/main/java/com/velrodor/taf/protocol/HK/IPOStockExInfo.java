/*
 * Holds three fields and converts them to and from a tagged stream under tags 0 to 2. It is the
 * element type of IPOStockInfo.vList, which passes the whole array at tag 9 and reads it back
 * using a one-element prototype of this class.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class IPOStockExInfo extends JceStruct
{
    public String stock_code = "";
    public int shared_applied = 0;
    public double exempt_balance = 0.0D;

    public IPOStockExInfo()
    {
    }

    public IPOStockExInfo(String stock_code, int shared_applied, double exempt_balance)
    {
        this.stock_code = stock_code;
        this.shared_applied = shared_applied;
        this.exempt_balance = exempt_balance;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        _os.pushType(this._jce_double_precision_);
        // stock_code is the only field that can be left out, and only when it is null.
        if (null != this.stock_code) {
            _os.write(this.stock_code, 0);
        }
        _os.write(this.shared_applied, 1);
        _os.write(this.exempt_balance, 2);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        _is.pushType();
        this.stock_code = _is.read(0, false);
        this.shared_applied = _is.read(this.shared_applied, 1, false);
        this.exempt_balance = _is.read(this.exempt_balance, 2, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
    }
}
