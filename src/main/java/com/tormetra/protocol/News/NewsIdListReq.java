/*
 * Request for a page of news ids: user info and list type, plus an optional starting id,
 * direction, requested count, integer-keyed extra data and a version string, serialized as JCE
 * tags 0 to 6. Only tags 0 and 1 are required on read. On write, tags 0, 1, 3 and 4 are always
 * present, while beginId, extData and version appear only when non-null.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class NewsIdListReq extends JceStruct
{
    public UserBaseInfo userInfo;
    public int listType;
    public String beginId;
    public int direction;
    public int reqNum;
    public Map<Integer, String> extData;
    public String version;

    public NewsIdListReq()
    {
        userInfo = null;
        listType = 0;
        beginId = "";
        direction = 0;
        // reqNum starts at 500 in both constructors, but the all-argument form then replaces it
        // with the caller's value, so 500 remains only on objects built with no arguments.
        reqNum = 500;
        extData = null;
        version = "";
    }

    public NewsIdListReq(UserBaseInfo userInfo, int listType, String beginId, int direction, int reqNum, Map<Integer, String> extData, String version)
    {
        this.userInfo = null;
        this.listType = 0;
        this.beginId = "";
        this.direction = 0;
        this.reqNum = 500;
        this.extData = null;
        this.version = "";
        this.userInfo = userInfo;
        this.listType = listType;
        this.beginId = beginId;
        this.direction = direction;
        this.reqNum = reqNum;
        this.extData = extData;
        this.version = version;
    }

    public void display(StringBuilder stringbuilder, int i)
    {
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        jceinputstream.pushType();
        userInfo = (UserBaseInfo)jceinputstream.read(cache_userInfo, 0, true);
        listType = jceinputstream.read(listType, 1, true);
        beginId = jceinputstream.read(2, false);
        direction = jceinputstream.read(direction, 3, false);
        reqNum = jceinputstream.read(reqNum, 4, false);
        // The map template is cast to Object to reach the general read overload; its one entry, 0
        // mapped to an empty string, fixes the key and value types, and the result is cast back to
        // the raw Map.
        extData = (Map)jceinputstream.read((Object)cache_extData, 5, false);
        version = jceinputstream.read(6, false);
        _jce_double_precision_ = jceinputstream.popType();
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.pushType(_jce_double_precision_);
        jceoutputstream.write(userInfo, 0);
        jceoutputstream.write(listType, 1);
        if (beginId != null)
        {
            jceoutputstream.write(beginId, 2);
        }
        // direction and reqNum are optional on read but always written, so a reader sees the
        // sender's values, including the defaults 0 and 500.
        jceoutputstream.write(direction, 3);
        jceoutputstream.write(reqNum, 4);
        if (extData != null)
        {
            jceoutputstream.write(extData, 5);
        }
        if (version != null)
        {
            jceoutputstream.write(version, 6);
        }
        jceoutputstream.popType();
    }

    static UserBaseInfo cache_userInfo;
    static Map<Integer, String> cache_extData;

    static 
    {
        // Templates are built once at class load and shared by every instance's readFrom.
        cache_userInfo = new UserBaseInfo();
        cache_extData = new HashMap<>();
        cache_extData.put(Integer.valueOf(0), "");
    }
}
