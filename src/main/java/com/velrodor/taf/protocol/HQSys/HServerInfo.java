/*
 * Encodes a server's status entry: address, port, names, supported market codes, a string map of
 * extra data and three int status codes. Its tags run from 1 to 9 and none uses 0, so a peer must
 * use the same numbering. writeTo skips null strings, the market array and the map, and always
 * writes the three ints. readFrom decodes the same tags as optional and relies on the static
 * templates for the array and the map.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;

/**
 * 服务器状态信息
 */
public final class HServerInfo extends JceStruct {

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
     * 服务器配置地址
     */
    public String sServantName = "";

    /**
     * 支持市场
     */
    public short[] vMarket = null;

    public java.util.Map<String, String> mData = null;

    /**
     * 服务状态（EServerInfoType）
     */
    public int eServerInfoType = 0;

    /**
     * 负载等级（ELevelType）
     */
    public int eLevelType = 0;

    /**
     * 服务功能（EFunctionType）
     */
    public int eFunctionType = 0;

    public HServerInfo() {
    }

    public HServerInfo(String sIP, int iPort, String sServerName, String sServantName, short[] vMarket, java.util.Map<String, String> mData, int eServerInfoType, int eLevelType, int eFunctionType) {
        this.sIP = sIP;
        this.iPort = iPort;
        this.sServerName = sServerName;
        this.sServantName = sServantName;
        this.vMarket = vMarket;
        this.mData = mData;
        this.eServerInfoType = eServerInfoType;
        this.eLevelType = eLevelType;
        this.eFunctionType = eFunctionType;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != this.sIP) {
            // The IP sits at tag 1, not 0, and readFrom uses the same number.
            _os.write(this.sIP, 1);
        }
        _os.write(this.iPort, 2);
        if (null != this.sServerName) {
            _os.write(this.sServerName, 3);
        }
        if (null != this.sServantName) {
            _os.write(this.sServantName, 4);
        }
        if (null != this.vMarket) {
            _os.write(this.vMarket, 5);
        }
        if (null != this.mData) {
            _os.write(this.mData, 6);
        }
        // The three status codes are plain ints, so any int value passes through unchanged. The
        // field comments name the enums these values come from.
        _os.write(this.eServerInfoType, 7);
        _os.write(this.eLevelType, 8);
        _os.write(this.eFunctionType, 9);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.sIP = _is.read(1, false);
        this.iPort = _is.read(this.iPort, 2, false);
        this.sServerName = _is.read(3, false);
        this.sServantName = _is.read(4, false);
        // The single short in cache_vMarket gives the element type for tag 5.
        this.vMarket = _is.read(cache_vMarket, 5, false);
        // Casting the template to Object selects the generic read method. The raw Map result is
        // then assigned to the typed field.
        this.mData = (java.util.Map) _is.read((Object) cache_mData, 6, false);
        this.eServerInfoType = _is.read(this.eServerInfoType, 7, false);
        this.eLevelType = _is.read(this.eLevelType, 8, false);
        this.eFunctionType = _is.read(this.eFunctionType, 9, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static short[] cache_vMarket;

    static java.util.Map<String, String> cache_mData;

    static int cache_eServerInfoType;

    static int cache_eLevelType;

    static int cache_eFunctionType;

    static {
        cache_vMarket = new short[1];
        cache_vMarket[0] = 0;
        // A single entry gives the decoder the String key type and the String value type for tag
        // 6.
        cache_mData = new HashMap<String, String>();
        cache_mData.put("", "");
        cache_eServerInfoType = 0;
        cache_eLevelType = 0;
        cache_eFunctionType = 0;
    }
}
