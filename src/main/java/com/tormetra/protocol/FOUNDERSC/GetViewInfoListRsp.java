/*
 * Wraps a result code, a message and a ViewInfoList as a tagged JceStruct whose writeTo and
 * readFrom both use tags 0 to 2 in the same order.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class GetViewInfoListRsp extends JceStruct {

    static ViewInfoList cache_data = new ViewInfoList();

    public int iRet = 0;
    public String message = "";
    public ViewInfoList data = null;

    public GetViewInfoListRsp() {
    }

    public GetViewInfoListRsp(int iRet, String message, ViewInfoList data) {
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
        // cache_data is a static prototype passed by every readFrom call. Its result is cast to
        // ViewInfoList, so tag 2 must hold that struct type.
        this.data = (ViewInfoList) is.read(cache_data, 2, false);

        _jce_double_precision_ = is.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
