/*
 * Holds one record of scalar values (integers, doubles, a float and booleans) and moves it to and
 * from a tagged binary stream. writeTo emits every field under tags 1 to 12 in declaration order,
 * and readFrom reads them back under the same tags, so those tag numbers are the contract with
 * whatever peer encodes or decodes this record. HEtfDescInfo embeds an instance under its tag 5.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HEtfBasicInfo extends JceStruct {

    public int iTradingDay = 0;
    public int iPreTradingDay = 0;
    public double dEstimateCashComponent = 0d;
    public float fMaxCashRatio = 0f;
    public boolean bPublish = false;
    public int iCreationRedemptionUnit = 0;
    public int iTotalRecordNum = 0;
    public boolean bCreation = false;
    public boolean bRedemption = false;
    public double dCashComponent = 0d;
    public double dNAVPreCU = 0d;
    public double dNAV = 0d;

    public HEtfBasicInfo() {}

    /**
     * Assigns all twelve fields from the arguments in tag order, with no validation of ranges or
     * consistency between them.
     */
    public HEtfBasicInfo(int _iTradingDay, int _iPreTradingDay, double _dEstimateCashComponent, float _fMaxCashRatio, boolean _bPublish, int _iCreationRedemptionUnit, int _iTotalRecordNum, boolean _bCreation, boolean _bRedemption, double _dCashComponent, double _dNAVPreCU, double _dNAV) {
        this.iTradingDay = _iTradingDay;
        this.iPreTradingDay = _iPreTradingDay;
        this.dEstimateCashComponent = _dEstimateCashComponent;
        this.fMaxCashRatio = _fMaxCashRatio;
        this.bPublish = _bPublish;
        this.iCreationRedemptionUnit = _iCreationRedemptionUnit;
        this.iTotalRecordNum = _iTotalRecordNum;
        this.bCreation = _bCreation;
        this.bRedemption = _bRedemption;
        this.dCashComponent = _dCashComponent;
        this.dNAVPreCU = _dNAVPreCU;
        this.dNAV = _dNAV;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Pushes this struct's double-precision setting before the first field, and popType closes
        // it after the last; the two calls must stay paired around the field writes.
        _os.pushType(this._jce_double_precision_);
        // Every field is primitive, so tags 1 to 12 are always written, zeros and false included,
        // and this record has no tag 0.
        _os.writeInt(this.iTradingDay, 1);
        _os.writeInt(this.iPreTradingDay, 2);
        _os.writeDouble(this.dEstimateCashComponent, 3);
        _os.writeFloat(this.fMaxCashRatio, 4);
        _os.writeBoolean(this.bPublish, 5);
        _os.writeInt(this.iCreationRedemptionUnit, 6);
        _os.writeInt(this.iTotalRecordNum, 7);
        _os.writeBoolean(this.bCreation, 8);
        _os.writeBoolean(this.bRedemption, 9);
        _os.writeDouble(this.dCashComponent, 10);
        _os.writeDouble(this.dNAVPreCU, 11);
        _os.writeDouble(this.dNAV, 12);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // Each read passes the field's current value as the fallback and false as the flag, so
        // none of the twelve tags is marked required here.
        this.iTradingDay = _is.readInt(this.iTradingDay, 1, false);
        this.iPreTradingDay = _is.readInt(this.iPreTradingDay, 2, false);
        this.dEstimateCashComponent = _is.readDouble(this.dEstimateCashComponent, 3, false);
        this.fMaxCashRatio = _is.readFloat(this.fMaxCashRatio, 4, false);
        this.bPublish = _is.readBoolean(this.bPublish, 5, false);
        this.iCreationRedemptionUnit = _is.readInt(this.iCreationRedemptionUnit, 6, false);
        this.iTotalRecordNum = _is.readInt(this.iTotalRecordNum, 7, false);
        this.bCreation = _is.readBoolean(this.bCreation, 8, false);
        this.bRedemption = _is.readBoolean(this.bRedemption, 9, false);
        this.dCashComponent = _is.readDouble(this.dCashComponent, 10, false);
        this.dNAVPreCU = _is.readDouble(this.dNAVPreCU, 11, false);
        this.dNAV = _is.readDouble(this.dNAV, 12, false);
        // popType returns the setting that pushType opened, and storing it here lets a later
        // writeTo push the same setting back.
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) { }
}
