/*
 * Holds six string fields and converts them to and from a tagged stream under tags 0 to 5 in
 * declaration order. writeTo skips each null string. readFrom reads each tag with the flag false
 * and assigns the result directly.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class IdCardInfo extends JceStruct
{
    /**
     * All six fields start as empty text, so only fields set to null are left out of the output.
     */
    public String name = "";
    public String pinyin = "";
    public String idNo = "";
    public String idAddress = "";
    public String posImageUrl = "";
    public String negImageUrl = "";

    public IdCardInfo()
    {
    }

    public IdCardInfo(String name, String pinyin, String idNo, String idAddress, String posImageUrl, String negImageUrl)
    {
        this.name = name;
        this.pinyin = pinyin;
        this.idNo = idNo;
        this.idAddress = idAddress;
        this.posImageUrl = posImageUrl;
        this.negImageUrl = negImageUrl;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        // Pairs with the popType at the end; with every field null, nothing is written between the
        // two calls.
        _os.pushType(this._jce_double_precision_);
        if (null != this.name) {
            _os.write(this.name, 0);
        }
        if (null != this.pinyin) {
            _os.write(this.pinyin, 1);
        }
        if (null != this.idNo) {
            _os.write(this.idNo, 2);
        }
        if (null != this.idAddress) {
            _os.write(this.idAddress, 3);
        }
        if (null != this.posImageUrl) {
            _os.write(this.posImageUrl, 4);
        }
        if (null != this.negImageUrl) {
            _os.write(this.negImageUrl, 5);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        // Each read replaces its field with the returned value; no current value is passed, as
        // with the string reads in the other structs.
        _is.pushType();
        this.name = _is.read(0, false);
        this.pinyin = _is.read(1, false);
        this.idNo = _is.read(2, false);
        this.idAddress = _is.read(3, false);
        this.posImageUrl = _is.read(4, false);
        this.negImageUrl = _is.read(5, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
    }
}
