/*
 * Encodes a request for a list of quote server addresses as a tagged JCE struct. writeTo emits the
 * header at tag 0 and the other six fields at tags 1 to 6, and readFrom decodes the same tags in
 * the same order. Both methods wrap their work in pushType and popType. readFrom keeps the
 * precision flag that popType returns, so a later writeTo on the same object pushes that flag
 * back.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 行情服务器地址
 */
public final class HSDKServerListReq extends JceStruct {

    public HeaderInfo stHeader = null;

    public String sVersion = "";

    /**
     * 终端Name
     */
    public String sCompanyName = "";

    /**
     * 终端类型
     */
    public int eSDKType = 0;

    /**
     * oem名称
     */
    public String sOEMName = "";

    /**
     * token
     */
    public String sToken = "";

    /**
     * 服务名称
     */
    public String sServerName = "";

    public HSDKServerListReq() {
    }

    public HSDKServerListReq(HeaderInfo stHeader, String sVersion, String sCompanyName,
                             int eSDKType, String sOEMName, String sToken, String sServerName) {
        this.stHeader = stHeader;
        this.sVersion = sVersion;
        this.sCompanyName = sCompanyName;
        this.eSDKType = eSDKType;
        this.sOEMName = sOEMName;
        this.sToken = sToken;
        this.sServerName = sServerName;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Each tag number here must match the number the peer reads, so renumbering a field breaks
        // decoding on the other side.
        _os.pushType(_jce_double_precision_);
        // The header is written with no null check. Each string field below is skipped when null,
        // so the reader finds its tag absent.
        _os.write(this.stHeader, 0);
        if (null != this.sVersion) {
            _os.write(this.sVersion, 1);
        }
        if (null != this.sCompanyName) {
            _os.write(this.sCompanyName, 2);
        }
        _os.write(this.eSDKType, 3);
        if (null != this.sOEMName) {
            _os.write(this.sOEMName, 4);
        }
        if (null != this.sToken) {
            _os.write(this.sToken, 5);
        }
        if (null != this.sServerName) {
            _os.write(this.sServerName, 6);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // Tag 0 is read with the required flag set. cache_stHeader supplies the HeaderInfo type to
        // decode into, and the result is cast back to HeaderInfo.
        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, true);
        this.sVersion = _is.read(1, false);
        this.sCompanyName = _is.read(2, false);
        // Primitive reads pass the current value as the default, so on a new request with no tag
        // 3, eSDKType stays 0.
        this.eSDKType = _is.read(this.eSDKType, 3, false);
        this.sOEMName = _is.read(4, false);
        this.sToken = _is.read(5, false);
        this.sServerName = _is.read(6, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static HeaderInfo cache_stHeader = new HeaderInfo();

    static int cache_eSDKType = 0;
}
