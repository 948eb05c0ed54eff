/*
 * Request struct carrying a string gId, two ints isRec and weight, and a nested BasicInfo, encoded
 * under JCE tags 0 to 3.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class UpdateRecGroupReq extends JceStruct {
    public String gId = "";
    public int isRec = 0;
    public int weight = 0;
    public BasicInfo basicInfo = null;

    public UpdateRecGroupReq() {
    }

    public UpdateRecGroupReq(String gId, int isRec, int weight, BasicInfo basicInfo) {
        this.gId = gId;
        this.isRec = isRec;
        this.weight = weight;
        this.basicInfo = basicInfo;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(this._jce_double_precision_);

        if (null != this.gId) {
            _os.write(this.gId, 0);
        }

        _os.write(this.isRec, 1);

        _os.write(this.weight, 2);

        // A null basicInfo is omitted, so tag 3 does not appear in the written stream.
        if (null != this.basicInfo) {
            _os.write(this.basicInfo, 3);
        }

        _os.popType();
    }

    /**
     * Static prototype passed to the reader so it knows to decode tag 3 as a BasicInfo; the cast
     * back is needed because read returns a broader type.
     */
    static BasicInfo cache_basicInfo = new BasicInfo();

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();

        this.gId = _is.read(0, false);

        this.isRec = _is.read(this.isRec, 1, false);

        this.weight = _is.read(this.weight, 2, false);

        this.basicInfo = (BasicInfo) _is.read(cache_basicInfo, 3, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
