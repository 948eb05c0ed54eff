/*
 * One ranked row: a security given by market, code and name with five float figures, then a second
 * market, code and name with two more floats in the bd-prefixed fields. Tags run from 1 to 13, and
 * tag 0 is never used. writeTo omits any of the four strings that is null and writes every numeric
 * field. readFrom reads each field from the same tag it was written to, all as optional, so both
 * methods must be changed together when fields are added or moved.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FRankTopInfo extends JceStruct
{
    public short market;// 股票所属市场
    public String code;// 股票代码
    public String name;// 股票名称
    public float price;// 最新价格
    public float updown;// 涨跌幅
    public float turnover;// 换手率
    public float ddx;// DDX
    public float mflow;// 主力流入净额
    /**
     * The bd-prefixed fields follow the market, code, name and price fields in type and order, and
     * they occupy tags 9 to 13.
     */
    public short bdmarket;
    public String bdcode;
    public String bdname;
    public float bdprice;
    public float bdudf;

    public FRankTopInfo()
    {
        market = 0;
        code = "";
        name = "";
        price = 0.0F;
        updown = 0.0F;
        turnover = 0.0F;
        ddx = 0.0F;
        mflow = 0.0F;
        bdmarket = 0;
        bdcode = "";
        bdname = "";
        bdprice = 0.0F;
        bdudf = 0.0F;
    }

    public FRankTopInfo(short market, String code, String name, float price, float updown, float turnover, float ddx, float mflow, 
            short bdmarket, String bdcode, String bdname, float bdprice, float bdudf)
    {
        this.market = market;
        this.code = code;
        this.name = name;
        this.price = price;
        this.updown = updown;
        this.turnover = turnover;
        this.ddx = ddx;
        this.mflow = mflow;
        this.bdmarket = bdmarket;
        this.bdcode = bdcode;
        this.bdname = bdname;
        this.bdprice = bdprice;
        this.bdudf = bdudf;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        _os.pushType(_jce_double_precision_);
        // Numbering starts at 1, so a peer that expects market at tag 0 will not find it.
        _os.writeShort(market, 1);
        if (code != null)
        {
            _os.writeString(code, 2);
        }
        if (name != null)
        {
            _os.writeString(name, 3);
        }
        // The two shorts and the seven floats are written on every call, even at zero; only the
        // strings can be missing from the output.
        _os.writeFloat(price, 4);
        _os.writeFloat(updown, 5);
        _os.writeFloat(turnover, 6);
        _os.writeFloat(ddx, 7);
        _os.writeFloat(mflow, 8);
        _os.writeShort(bdmarket, 9);
        if (bdcode != null)
        {
            _os.writeString(bdcode, 10);
        }
        if (bdname != null)
        {
            _os.writeString(bdname, 11);
        }
        _os.writeFloat(bdprice, 12);
        _os.writeFloat(bdudf, 13);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        _is.pushType();
        market = _is.read(market, 1, false);
        // String reads take no default value, only the tag and the optional flag.
        code = _is.read(2, false);
        name = _is.read(3, false);
        price = _is.read(price, 4, false);
        updown = _is.read(updown, 5, false);
        turnover = _is.read(turnover, 6, false);
        ddx = _is.read(ddx, 7, false);
        mflow = _is.read(mflow, 8, false);
        bdmarket = _is.read(bdmarket, 9, false);
        // Tags 10 and 11 must stay paired with the bdcode and bdname writes above, or the two
        // strings swap on decode.
        bdcode = _is.read(10, false);
        bdname = _is.read(11, false);
        bdprice = _is.read(bdprice, 12, false);
        bdudf = _is.read(bdudf, 13, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
    }
}
