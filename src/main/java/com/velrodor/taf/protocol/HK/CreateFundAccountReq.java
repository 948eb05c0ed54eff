/*
 * Carries the eight request fields for creating a fund account and serializes them under tags 0 to
 * 7 in declaration order. readFrom reverses writeTo tag for tag, so a struct that is written and
 * read back keeps its values, except that null strings are never written.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CreateFundAccountReq extends JceStruct {
    
    public int clientId = 0;
    
    /**
     * Defaults to true, unlike the other fields, which start at zero or empty.
     */
    public boolean isFirst = true;
    
    public byte accountType = 0;
    
    public double maxExposure = 0.0;
    
    public String commission = "";
    
    public String poundage = "";
    
    public byte rateKind = 0;
    
    public int expireDate = 0;

    public CreateFundAccountReq() {
    }

    public CreateFundAccountReq(int clientId, boolean isFirst, byte accountType, double maxExposure, String commission, String poundage, byte rateKind, int expireDate) {
        this.clientId = clientId;
        this.isFirst = isFirst;
        this.accountType = accountType;
        this.maxExposure = maxExposure;
        this.commission = commission;
        this.poundage = poundage;
        this.rateKind = rateKind;
        this.expireDate = expireDate;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeInt(clientId, 0);
        _os.writeBoolean(isFirst, 1);
        _os.writeByte(accountType, 2);
        // maxExposure is the only floating-point field here; it goes out with writeDouble under
        // tag 3.
        _os.writeDouble(maxExposure, 3);
        // commission and poundage are held as text, not numbers. Each is written only when
        // non-null, so a null leaves its tag out of the stream.
        if (null != commission) {
            _os.writeString(commission, 4);
        }
        if (null != poundage) {
            _os.writeString(poundage, 5);
        }
        _os.writeByte(rateKind, 6);
        _os.writeInt(expireDate, 7);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        clientId = _is.read(clientId, 0, false);
        isFirst = _is.read(isFirst, 1, false);
        accountType = _is.read(accountType, 2, false);
        maxExposure = _is.read(maxExposure, 3, false);
        // The string reads take only the tag, while the other reads also pass the field's current
        // value.
        commission = _is.read(4, false);
        poundage = _is.read(5, false);
        rateKind = _is.read(rateKind, 6, false);
        expireDate = _is.read(expireDate, 7, false);
        _jce_double_precision_ = _is.popType();
    }
}
