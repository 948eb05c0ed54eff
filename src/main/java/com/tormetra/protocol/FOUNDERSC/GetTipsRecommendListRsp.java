/*
 * Carries a recommendation reply of a result code, a message and an array of TipsRecommendInfo,
 * written and read under tags 0 to 2.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class GetTipsRecommendListRsp extends JceStruct {

    /**
     * One-element template array passed to read for tag 2; the static block below fills its slot.
     * The result is assigned without a cast, so this read overload takes and returns the array
     * type itself.
     */
    static TipsRecommendInfo[] cache_data = new TipsRecommendInfo[1];

    public int iRet = 0;
    public String message = "";
    public TipsRecommendInfo[] data = null;

    static {
        cache_data[0] = new TipsRecommendInfo();
    }

    public GetTipsRecommendListRsp() {
    }

    public GetTipsRecommendListRsp(int iRet, String message, TipsRecommendInfo[] data) {
        this.iRet = iRet;
        this.message = message;
        this.data = data;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(_jce_double_precision_);
        os.write(this.iRet, 0);

        if (null != this.message) {
            os.write(this.message, 1);
        }

        // An empty array passes this check and is still written; only null leaves tag 2 out.
        if (null != this.data) {
            os.write(this.data, 2);
        }

        os.popType();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.pushType();

        this.iRet = is.read(this.iRet, 0, false);
        this.message = is.read(1, false);
        this.data = is.read(cache_data, 2, false);

        _jce_double_precision_ = is.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
