/*
 * Encodes one server entry at tags 0 to 5: address, port, name, an L2 flag, servant name and
 * supported markets. writeTo always emits the port and the flag and skips null strings. readFrom
 * reads every tag as optional. HServerListRsp sends an array of these entries.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 服务器列表的配置
 */
public final class HServerConfig extends JceStruct {

    /**
     * 服务器 IP
     */
    public String sIP = "";

    /**
     * 服务器端口
     */
    public int iPort = 0;

    /**
     * 服务器名称
     */
    public String sServerName = "";

    /**
     * 是否开启 L2
     */
    public boolean bL2 = true;

    /**
     * 服务器 servant 地址
     */
    public String sServantName = "";

    /**
     * 支持市场
     */
    public String sMarket = "";

    public HServerConfig() {
    }

    public HServerConfig(String sIP, int iPort, String sServerName, boolean bL2, String sServantName, String sMarket) {
        this.sIP = sIP;
        this.iPort = iPort;
        this.sServerName = sServerName;
        this.bL2 = bL2;
        this.sServantName = sServantName;
        this.sMarket = sMarket;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != this.sIP) {
            _os.write(this.sIP, 0);
        }
        _os.write(this.iPort, 1);
        if (null != this.sServerName) {
            _os.write(this.sServerName, 2);
        }
        // The boolean is written on every call, so a receiver always gets an explicit value for
        // tag 3 from this class.
        _os.write(this.bL2, 3);
        if (null != this.sServantName) {
            _os.write(this.sServantName, 4);
        }
        if (null != this.sMarket) {
            _os.write(this.sMarket, 5);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // String reads take no default value, so the field's initial empty string is replaced by
        // whatever the stream returns for the tag.
        this.sIP = _is.read(0, false);
        this.iPort = _is.read(this.iPort, 1, false);
        this.sServerName = _is.read(2, false);
        // bL2 starts as true. A decoded entry without tag 3 therefore keeps L2 enabled, while the
        // int port falls back to 0.
        this.bL2 = _is.read(this.bL2, 3, false);
        this.sServantName = _is.read(4, false);
        this.sMarket = _is.read(5, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
