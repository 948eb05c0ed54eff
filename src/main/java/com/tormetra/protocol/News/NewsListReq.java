/*
 * Request for a news list: a nested ListReqBaseInfo, a list type, a banner version string and
 * optional integer-keyed extra data, as JCE tags 0 to 3. The first three are required on read and
 * written without null checks; extData is optional and written only when non-null.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class NewsListReq extends JceStruct
{
    public ListReqBaseInfo baseInfo;
    public int listType;
    public String bannerVersion;
    public Map<Integer, String> extData;

    public NewsListReq()
    {
        baseInfo = null;
        listType = 0;
        bannerVersion = "";
        extData = null;
    }

    public NewsListReq(ListReqBaseInfo baseInfo, int listType, String bannerVersion, Map<Integer, String> extData)
    {
        this.baseInfo = null;
        this.listType = 0;
        this.bannerVersion = "";
        this.extData = null;
        this.baseInfo = baseInfo;
        this.listType = listType;
        this.bannerVersion = bannerVersion;
        this.extData = extData;
    }

    public void display(StringBuilder stringbuilder, int i)
    {
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        jceinputstream.pushType();
        baseInfo = (ListReqBaseInfo)jceinputstream.read(cache_baseInfo, 0, true);
        listType = jceinputstream.read(listType, 1, true);
        // Unlike the bannerVersion in NewsListRsp, this one is read as required and written
        // unguarded, so it must be non-null before writing; the no-argument constructor sets it to
        // an empty string.
        bannerVersion = jceinputstream.read(2, true);
        // The single entry in cache_extData, 0 mapped to an empty string, fixes the key and value
        // types for decoding tag 3.
        extData = (Map)jceinputstream.read((Object)cache_extData, 3, false);
        _jce_double_precision_ = jceinputstream.popType();
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.pushType(_jce_double_precision_);
        jceoutputstream.write(baseInfo, 0);
        jceoutputstream.write(listType, 1);
        jceoutputstream.write(bannerVersion, 2);
        if (extData != null)
        {
            jceoutputstream.write(extData, 3);
        }
        jceoutputstream.popType();
    }

    static ListReqBaseInfo cache_baseInfo;
    static Map<Integer, String> cache_extData;

    static 
    {
        // Templates are created once at class load and shared by every instance.
        cache_baseInfo = new ListReqBaseInfo();
        cache_extData = new HashMap<>();
        cache_extData.put(Integer.valueOf(0), "");
    }
}
