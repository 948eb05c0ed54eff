/*
 * One entry in a news list: the base item info plus optional related stocks, tags, a single media
 * item, a price, a content flag and a string-to-string attribute map, under JCE tags 0 to 6. Only
 * baseInfo is required on read and written without a null guard. hasContent is always written, and
 * the remaining object fields are written only when non-null. NewsContentRsp and NewsListRsp both
 * read arrays of this type, each using a one-element template of it.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class NewsListInfo extends JceStruct
{
    public NewsBaseInfo baseInfo;
    public StockInfo vStockList[];
    public TagInfo vTag[];
    public MultimediaInfo mutilmediaInfo;
    public ReportPrice price;
    public boolean hasContent;
    public Map<String, String> attr;

    public NewsListInfo()
    {
        baseInfo = null;
        vStockList = null;
        vTag = null;
        mutilmediaInfo = null;
        price = null;
        // hasContent defaults to true rather than false, and writeTo emits tag 5 unconditionally,
        // so a default-built instance sends true.
        hasContent = true;
        attr = null;
    }

    public NewsListInfo(NewsBaseInfo baseInfo, StockInfo vStockList[], TagInfo vTag[], MultimediaInfo mutilmediaInfo, ReportPrice price, boolean hasContent, Map<String, String> attr)
    {
        this.baseInfo = null;
        this.vStockList = null;
        this.vTag = null;
        this.mutilmediaInfo = null;
        this.price = null;
        this.hasContent = true;
        this.attr = null;
        this.baseInfo = baseInfo;
        this.vStockList = vStockList;
        this.vTag = vTag;
        this.mutilmediaInfo = mutilmediaInfo;
        this.price = price;
        this.hasContent = hasContent;
        this.attr = attr;
    }

    public void display(StringBuilder stringbuilder, int i)
    {
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        jceinputstream.pushType();
        // baseInfo is required, so the instance must hold a non-null value before writeTo, which
        // writes tag 0 without a check.
        baseInfo = (NewsBaseInfo)jceinputstream.read(cache_baseInfo, 0, true);
        vStockList = jceinputstream.read(cache_vStockList, 1, false);
        vTag = jceinputstream.read(cache_vTag, 2, false);
        // Tag 3 here is a single MultimediaInfo struct, not an array as in tag 3 of
        // NewsContentRsp, so its template is a plain instance.
        mutilmediaInfo = (MultimediaInfo)jceinputstream.read(cache_mutilmediaInfo, 3, false);
        price = (ReportPrice)jceinputstream.read(cache_price, 4, false);
        hasContent = jceinputstream.read(hasContent, 5, false);
        // The map template is cast to Object to reach the general read overload, and the decoded
        // map is cast back to the raw Map type.
        attr = (Map)jceinputstream.read((Object)cache_attr, 6, false);
        _jce_double_precision_ = jceinputstream.popType();
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.pushType(_jce_double_precision_);
        jceoutputstream.write(baseInfo, 0);
        if (vStockList != null)
        {
            jceoutputstream.write(vStockList, 1);
        }
        if (vTag != null)
        {
            jceoutputstream.write(vTag, 2);
        }
        if (mutilmediaInfo != null)
        {
            jceoutputstream.write(mutilmediaInfo, 3);
        }
        if (price != null)
        {
            jceoutputstream.write(price, 4);
        }
        jceoutputstream.write(hasContent, 5);
        if (attr != null)
        {
            jceoutputstream.write(attr, 6);
        }
        jceoutputstream.popType();
    }

    static NewsBaseInfo cache_baseInfo;
    static StockInfo cache_vStockList[];
    static TagInfo cache_vTag[];
    static MultimediaInfo cache_mutilmediaInfo;
    static ReportPrice cache_price;
    static Map<String, String> cache_attr;

    static 
    {
        cache_baseInfo = new NewsBaseInfo();
        cache_vStockList = (new StockInfo[1]);
        cache_vStockList[0] = new StockInfo();
        cache_vTag = (new TagInfo[1]);
        cache_vTag[0] = new TagInfo();
        cache_mutilmediaInfo = new MultimediaInfo();
        cache_price = new ReportPrice();
        cache_attr = new HashMap<>();
        // The attribute template's only entry maps an empty string to an empty string, which fixes
        // both the key type and the value type as String.
        cache_attr.put("", "");
    }
}
