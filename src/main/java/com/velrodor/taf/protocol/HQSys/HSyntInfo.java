/*
 * Holds one record of 31 number and string fields and moves it to and from the Jce stream through
 * writeTo and readFrom. Each field has a fixed tag from 1 to 31, given in declaration order.
 * readFrom must use the same tag for each field that writeTo used, or values land in the wrong
 * fields. Both methods bracket their work with pushType and popType. readFrom stores what popType
 * returns in _jce_double_precision_, and a later writeTo pushes that value again. HSyntRsp carries
 * an array of these records, decoded against one prototype instance.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

public final class HSyntInfo extends JceStruct
{
    
    /**
     * Every field starts at zero, and sCode at the empty string, so a record made by the
     * no-argument constructor still writes all 31 tags.
     */
    public int iMarket = 0;
    
    public String sCode = "";
    
    public double dPrice = 0;
    
    public double dZdf = 0;
    
    public double dltsz = 0;
    
    public double dMainBuy = 0;
    
    /**
     * The fields from here to fDDZ are float, not double. Java picks the write and read overload
     * by the declared type, so changing a field's type changes which overload handles it.
     */
    public float fMainBuyRatio = 0;
    
    public float fMainSellRatio = 0;
    
    public float fDDX = 0;
    
    public float fDDY = 0;
    
    public float fDDZ = 0;
    
    /**
     * The seven int counters from here to intAmt500 go through the int overload under tags 12 to
     * 18.
     */
    public int intVol500 = 0;
    
    public int intVol1000 = 0;
    
    public int intVol5000 = 0;
    
    public int intVol9999 = 0;
    
    public int intAmt100 = 0;
    
    public int intAmt200 = 0;
    
    public int intAmt500 = 0;

    public double dMainBuy3 = 0;

    public double dMainBuy5 = 0;

    public double dMainBuy10 = 0;

    public int iMainBuyRedDay = 0;

    public int iMainBuyRedDay5 = 0;

    public int iMainBuyRedDay10 = 0;

    public float fDDX3 = 0;

    public float fDDX5 = 0;

    public float fDDX10 = 0;

    public int iDDXRedDay = 0;

    public int iDDXRedDay5 = 0;

    public int iDDXRedDay10 = 0;

    public float fMainFlowTrend = 0;

    public HSyntInfo()
    {
    }

    /**
     * Assigns every field from the argument of the same name. sCode is stored as given, even when
     * null, and writeTo then leaves it out.
     */
    public HSyntInfo(int iMarket, String sCode, double dPrice, double dZdf, double dltsz, double dMainBuy, float fMainBuyRatio, float fMainSellRatio, float fDDX, float fDDY, float fDDZ, int intVol500, int intVol1000, int intVol5000, int intVol9999, int intAmt100, int intAmt200, int intAmt500, double dMainBuy3, double dMainBuy5, double dMainBuy10, int iMainBuyRedDay, int iMainBuyRedDay5, int iMainBuyRedDay10, float fDDX3, float fDDX5, float fDDX10, int iDDXRedDay, int iDDXRedDay5, int iDDXRedDay10, float fMainFlowTrend)
    {
        this.iMarket           = iMarket;
        this.sCode             = sCode;
        this.dPrice            = dPrice;
        this.dZdf              = dZdf;
        this.dltsz             = dltsz;
        this.dMainBuy          = dMainBuy;
        this.fMainBuyRatio     = fMainBuyRatio;
        this.fMainSellRatio    = fMainSellRatio;
        this.fDDX              = fDDX;
        this.fDDY              = fDDY;
        this.fDDZ              = fDDZ;
        this.intVol500         = intVol500;
        this.intVol1000        = intVol1000;
        this.intVol5000        = intVol5000;
        this.intVol9999        = intVol9999;
        this.intAmt100         = intAmt100;
        this.intAmt200         = intAmt200;
        this.intAmt500         = intAmt500;
        this.dMainBuy3         = dMainBuy3;
        this.dMainBuy5         = dMainBuy5;
        this.dMainBuy10        = dMainBuy10;
        this.iMainBuyRedDay    = iMainBuyRedDay;
        this.iMainBuyRedDay5   = iMainBuyRedDay5;
        this.iMainBuyRedDay10  = iMainBuyRedDay10;
        this.fDDX3             = fDDX3;
        this.fDDX5             = fDDX5;
        this.fDDX10            = fDDX10;
        this.iDDXRedDay        = iDDXRedDay;
        this.iDDXRedDay5       = iDDXRedDay5;
        this.iDDXRedDay10      = iDDXRedDay10;
        this.fMainFlowTrend    = fMainFlowTrend;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os)
    {
        // The marker pushed here is the one readFrom saved from its last popType, so a decoded
        // record is written back with the same setting. The popType at the end must stay paired
        // with this push.
        _os.pushType(_jce_double_precision_);
        _os.write(this.iMarket, 1);
        // Only sCode is guarded, so a null code leaves tag 2 out of the output. Every numeric tag
        // is always written because primitives cannot be null.
        if (null != this.sCode) {
            _os.write(this.sCode, 2);
        }

        // Tags run from 3 to 31 without gaps. A new field should take tag 32 or above so the tags
        // already in use stay matched between writeTo and readFrom.
        _os.write(this.dPrice, 3);
        _os.write(this.dZdf, 4);
        _os.write(this.dltsz, 5);
        _os.write(this.dMainBuy, 6);
        _os.write(this.fMainBuyRatio, 7);
        _os.write(this.fMainSellRatio, 8);
        _os.write(this.fDDX, 9);
        _os.write(this.fDDY, 10);
        _os.write(this.fDDZ, 11);
        _os.write(this.intVol500, 12);
        _os.write(this.intVol1000, 13);
        _os.write(this.intVol5000, 14);
        _os.write(this.intVol9999, 15);
        _os.write(this.intAmt100, 16);
        _os.write(this.intAmt200, 17);
        _os.write(this.intAmt500, 18);
        _os.write(this.dMainBuy3, 19);
        _os.write(this.dMainBuy5, 20);
        _os.write(this.dMainBuy10, 21);
        _os.write(this.iMainBuyRedDay, 22);
        _os.write(this.iMainBuyRedDay5, 23);
        _os.write(this.iMainBuyRedDay10, 24);
        _os.write(this.fDDX3, 25);
        _os.write(this.fDDX5, 26);
        _os.write(this.fDDX10, 27);
        _os.write(this.iDDXRedDay, 28);
        _os.write(this.iDDXRedDay5, 29);
        _os.write(this.iDDXRedDay10, 30);
        _os.write(this.fMainFlowTrend, 31);
        _os.popType();
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is)
    {
        _is.pushType();
        // Each primitive read passes the field's current value and its tag, and the result
        // replaces the field.
        this.iMarket = _is.read(this.iMarket, 1, false);
        // The string read takes only the tag and the false flag, with no current value, so sCode
        // becomes whatever read returns for tag 2.
        this.sCode = _is.read(2, false);
        this.dPrice = _is.read(this.dPrice, 3, false);
        this.dZdf = _is.read(this.dZdf, 4, false);
        this.dltsz = _is.read(this.dltsz, 5, false);
        this.dMainBuy = _is.read(this.dMainBuy, 6, false);
        this.fMainBuyRatio = _is.read(this.fMainBuyRatio, 7, false);
        this.fMainSellRatio = _is.read(this.fMainSellRatio, 8, false);
        this.fDDX = _is.read(this.fDDX, 9, false);
        this.fDDY = _is.read(this.fDDY, 10, false);
        this.fDDZ = _is.read(this.fDDZ, 11, false);
        this.intVol500 = _is.read(this.intVol500, 12, false);
        this.intVol1000 = _is.read(this.intVol1000, 13, false);
        this.intVol5000 = _is.read(this.intVol5000, 14, false);
        this.intVol9999 = _is.read(this.intVol9999, 15, false);
        this.intAmt100 = _is.read(this.intAmt100, 16, false);
        this.intAmt200 = _is.read(this.intAmt200, 17, false);
        this.intAmt500 = _is.read(this.intAmt500, 18, false);
        this.dMainBuy3 = _is.read(this.dMainBuy3, 19, false);
        this.dMainBuy5 = _is.read(this.dMainBuy5, 20, false);
        this.dMainBuy10 = _is.read(this.dMainBuy10, 21, false);
        this.iMainBuyRedDay = _is.read(this.iMainBuyRedDay, 22, false);
        this.iMainBuyRedDay5 = _is.read(this.iMainBuyRedDay5, 23, false);
        this.iMainBuyRedDay10 = _is.read(this.iMainBuyRedDay10, 24, false);
        this.fDDX3 = _is.read(this.fDDX3, 25, false);
        this.fDDX5 = _is.read(this.fDDX5, 26, false);
        this.fDDX10 = _is.read(this.fDDX10, 27, false);
        this.iDDXRedDay = _is.read(this.iDDXRedDay, 28, false);
        this.iDDXRedDay5 = _is.read(this.iDDXRedDay5, 29, false);
        this.iDDXRedDay10 = _is.read(this.iDDXRedDay10, 30, false);
        this.fMainFlowTrend = _is.read(this.fMainFlowTrend, 31, false);
        // Saving the popped marker lets the next writeTo on this object push the same setting.
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }



}
