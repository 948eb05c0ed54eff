/*
 * Bundles a description of one fund: a market number, four strings, a nested HEtfBasicInfo and an
 * array of HEtfComponentInfo rows. writeTo emits tags 0 to 6 and omits any reference field that is
 * null. readFrom reads every tag as optional and decodes the nested record and the array against
 * the static prototypes at the bottom.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HEtfDescInfo extends JceStruct {

    public short shtMarket = 0;
    public String sCode = "";
    public String sName = "";
    public String sFundId1 = "";
    public String sUnderlyingCode = "";
    /**
     * Stays null until set or read, and while it is null writeTo leaves tag 5 out entirely.
     */
    public HEtfBasicInfo stBaseInfo = null;
    /**
     * A null array omits tag 6, but an empty array is still handed to writeArray.
     */
    public HEtfComponentInfo[] vComponents = null;

    public HEtfDescInfo() {}

    public HEtfDescInfo(short _shtMarket, String _sCode, String _sName, String _sFundId1, String _sUnderlyingCode, HEtfBasicInfo _stBaseInfo, HEtfComponentInfo[] _vComponents) {
        this.shtMarket = _shtMarket;
        this.sCode = _sCode;
        this.sName = _sName;
        this.sFundId1 = _sFundId1;
        this.sUnderlyingCode = _sUnderlyingCode;
        this.stBaseInfo = _stBaseInfo;
        this.vComponents = _vComponents;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(this._jce_double_precision_);
        _os.writeShort(this.shtMarket, 0);
        if (null != this.sCode) {
            _os.writeString(this.sCode, 1);
        }
        if (null != this.sName) {
            _os.writeString(this.sName, 2);
        }
        if (null != this.sFundId1) {
            _os.writeString(this.sFundId1, 3);
        }
        if (null != this.sUnderlyingCode) {
            _os.writeString(this.sUnderlyingCode, 4);
        }
        if (null != this.stBaseInfo) {
            _os.writeStruct(this.stBaseInfo, 5);
        }
        if (null != this.vComponents) {
            _os.writeArray(this.vComponents, 6);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.shtMarket = _is.readShort(this.shtMarket, 0, false);
        this.sCode = _is.readString(1, false);
        this.sName = _is.readString(2, false);
        this.sFundId1 = _is.readString(3, false);
        this.sUnderlyingCode = _is.readString(4, false);
        // The cast is needed because readStruct receives the shared HEtfBasicInfo prototype and
        // returns the base struct type.
        this.stBaseInfo = (HEtfBasicInfo) _is.readStruct(cache_stBaseInfo, 5, false);
        // The one-element prototype array is passed to readArray so that it can decode
        // HEtfComponentInfo elements.
        this.vComponents = _is.readArray(cache_vComponents, 6, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) { }

    // Prototype values the reader decodes nested fields against
    static HEtfBasicInfo cache_stBaseInfo = new HEtfBasicInfo();
    /**
     * Both prototypes are static, so every HEtfDescInfo decode shares the same two objects.
     */
    static HEtfComponentInfo[] cache_vComponents = new HEtfComponentInfo[] {new HEtfComponentInfo()};
}
