/*
 * Carries the answer to a basic-info query: a return code at tag 0, a map of StkBasicInfo records
 * at tag 1 and an error message at tag 3. readFrom decodes the map through the generic read call
 * with a static sample map and casts the result back. Tag 2 is neither written nor read.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 证券基础信息返回
 *
 */
public final class StkBasicInfoRsp extends JceStruct {
    /**
     * Sample map with one entry, an empty key and a blank StkBasicInfo, added in the static block,
     * which gives the generic read the key and value types to follow.
     */
    static Map<String, StkBasicInfo> cache_mStockBasic = new HashMap<>();

    /**
     * 返回码, 0表示正常、非0表示异常
     */
    public int iRet = 0;

    /**
     * 证券信息map
     */
    public Map<String, StkBasicInfo> mStockBasic = null;

    /**
     * 错误信息
     */
    public String sErrorMsg = "";

    static {
        cache_mStockBasic.put("", new StkBasicInfo());
    }

    public StkBasicInfoRsp() {
    }

    public StkBasicInfoRsp(int iRet, Map<String, StkBasicInfo> mStockBasic, String sErrorMsg) {
        this.iRet = iRet;
        this.mStockBasic = mStockBasic;
        this.sErrorMsg = sErrorMsg;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(this._jce_double_precision_);
        _os.writeInt(this.iRet, 0);
        if (null != this.mStockBasic) {
            // The map goes out at tag 1, and the error text follows at tag 3 with no tag 2 between
            // them.
            _os.writeMap(this.mStockBasic, 1);
        }
        if (null != this.sErrorMsg) {
            _os.writeString(this.sErrorMsg, 3);
        }
        _os.popType();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.iRet = _is.readInt(this.iRet, 0, false);
        // read returns Object, hence the cast and the suppressed unchecked warning on this method.
        this.mStockBasic = (Map<String, StkBasicInfo>) _is.read((Object) cache_mStockBasic, 1, false);
        this.sErrorMsg = _is.readString(3, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
