/*
 * Describes one group of addresses: an `EIPType` code at tag 0, a required array of IP strings at
 * tag 1, and an optional array of servant strings at tag 2. `LoginRsp` returns an array of these
 * groups.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * IP地址信息
 */
public final class IPListInfo extends JceStruct {
    /**
     * ip类型(EIPType)
     */
    public int eIpType = 0;

    /**
     * IP地址信息
     */
    public String[] vIPList = null;
    static String[] cache_vIPList;

    /**
     * 服务地址信息
     */
    public String[] vServantList = null;
    static String[] cache_vServantList;

    public IPListInfo() {
    }

    public IPListInfo(int eIpType, String[] vIPList, String[] vServantList) {
        this.eIpType = eIpType;
        this.vIPList = vIPList;
        this.vServantList = vServantList;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(_jce_double_precision_);
        os.writeInt(this.eIpType, 0);
        // The IP list has no null check because tag 1 is required when reading.
        os.writeArray(this.vIPList, 1);
        if (null != this.vServantList) {
            os.writeArray(this.vServantList, 2);
        }
        os.popType();
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.pushType();
        this.eIpType = inputStream.read(this.eIpType, 0, true);
        // Type and IP list are required; only the servant list may be missing from the stream.
        this.vIPList = inputStream.read(IPListInfo.cache_vIPList, 1, true);
        this.vServantList = inputStream.read(IPListInfo.cache_vServantList, 2, false);
        _jce_double_precision_ = inputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int l) {

    }

    static {
        // Both sample arrays hold a single empty string, marking them as string arrays for `read`.
        IPListInfo.cache_vIPList = new String[1];
        IPListInfo.cache_vIPList[0] = "";
        IPListInfo.cache_vServantList = new String[1];
        IPListInfo.cache_vServantList[0] = "";
    }
}
