/*
 * Request struct for the latest-data call, carrying the data type in tag 1 and the maximum number
 * of items wanted in tag 2; both ints are always written.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 获取最新数据接口(req)
 */
public final class LatestDataReq extends JceStruct {
    static int cache_eType;

    /**
     * With these defaults, new LatestDataReq() asks for at most 3 items of type 1.
     */
    public int eType = 1; //最新数据类型
    public int iWantNum = 3; //最多返回几条数据
    public LatestDataReq() {
    }

    public LatestDataReq(int eType, int iWantNum) {
        this.eType = eType;
        this.iWantNum = iWantNum;
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        jceOutputStream.write(eType, 1);
        jceOutputStream.write(iWantNum, 2);
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        eType = jceInputStream.read(eType, 1, false);
        iWantNum = jceInputStream.read(iWantNum, 2, false);
        _jce_double_precision_ = jceInputStream.popType();
    }
}
