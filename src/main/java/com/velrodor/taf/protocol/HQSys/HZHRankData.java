/*
 * Holds one ranked security (market number, code, current price, ranking value and previous close,
 * plus the ranking enum) and moves it to and from a tagged binary stream. readFrom and writeTo use
 * tags 0, 1, 2, 4, 5 and 6 in that order, and tag 3 is not used. The value popType returns at the
 * end of a read is kept in _jce_double_precision_ and passed to pushType on the next write.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HZHRankData extends JceStruct {
    static int cache_eRankType;

    /**
     * 排序类型
     */
    public int eRankType = 0;
    /**
     * 市场位置
     */
    public short shtSetcode = 0;
    /**
     * 股票代码
     */
    public String sCode = "";
    /**
     * 股票当前价格
     */
    public double dNowPrice = 0;
    /**
     * 排序字段值
     */
    public double dRankValue = 0;
    /**
     * 股票昨收
     */
    public double dPrevClose = 0;

    public HZHRankData() {
    }

    public HZHRankData(int eRankType, short shtSetcode, String sCode, double dNowPrice, double dRankValue, double dPrevClose) {
        this.eRankType = eRankType;
        this.shtSetcode = shtSetcode;
        this.sCode = sCode;
        this.dNowPrice = dNowPrice;
        this.dRankValue = dRankValue;
        this.dPrevClose = dPrevClose;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // Each primitive read passes its current value as the default and false as the required
        // flag, so an absent tag keeps the declared default.
        this.eRankType = _is.readInt(this.eRankType, 0, false);
        this.shtSetcode = _is.readShort(this.shtSetcode, 1, false);
        this.sCode = _is.readString(2, false);
        this.dNowPrice = _is.readDouble(this.dNowPrice, 4, false);
        this.dRankValue = _is.readDouble(this.dRankValue, 5, false);
        this.dPrevClose = _is.readDouble(this.dPrevClose, 6, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeInt(this.eRankType, 0);
        _os.writeShort(this.shtSetcode, 1);
        // A null code is left out, so tag 2 is absent on the wire, while the prices are always
        // written even at 0.
        if (null != this.sCode) {
            _os.writeString(this.sCode, 2);
        }
        _os.writeDouble(this.dNowPrice, 4);
        _os.writeDouble(this.dRankValue, 5);
        _os.writeDouble(this.dPrevClose, 6);
        _os.popType();
    }
}
