/*
 * Carries one news entry as an id, a long priority, a subtype, a string array and integer-keyed
 * extra data, serialized as JCE tags 0 to 4. Tags 0 and 1 are required on read. subType is
 * optional on read but always written, and the array and the map are written only when non-null.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class NewsNode extends JceStruct
{
    public String newsId;
    public long priority;
    public int subType;
    public String vRelateStock[];
    public Map<Integer, String> extData;

    public NewsNode()
    {
        newsId = "";
        priority = 0L;
        subType = 0;
        vRelateStock = null;
        extData = null;
    }

    public NewsNode(String newsId, long priority, int subType, String vRelateStock[], Map<Integer, String> extData)
    {
        this.newsId = "";
        this.priority = 0L;
        this.subType = 0;
        this.vRelateStock = null;
        this.extData = null;
        this.newsId = newsId;
        this.priority = priority;
        this.subType = subType;
        this.vRelateStock = vRelateStock;
        this.extData = extData;
    }

    public void display(StringBuilder stringbuilder, int i)
    {
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        jceinputstream.pushType();
        newsId = jceinputstream.read(0, true);
        // priority is a long, so passing it selects the long read overload; changing the field's
        // type would change which read and write overloads run for tag 1.
        priority = jceinputstream.read(priority, 1, true);
        subType = jceinputstream.read(subType, 2, false);
        vRelateStock = jceinputstream.read(cache_vRelateStock, 3, false);
        extData = (Map)jceinputstream.read((Object)cache_extData, 4, false);
        _jce_double_precision_ = jceinputstream.popType();
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.pushType(_jce_double_precision_);
        jceoutputstream.write(newsId, 0);
        jceoutputstream.write(priority, 1);
        // subType is written even when it holds its default 0, so tag 2 is present in every
        // output.
        jceoutputstream.write(subType, 2);
        if (vRelateStock != null)
        {
            jceoutputstream.write(vRelateStock, 3);
        }
        if (extData != null)
        {
            jceoutputstream.write(extData, 4);
        }
        jceoutputstream.popType();
    }

    static String cache_vRelateStock[];
    static Map<Integer, String> cache_extData;

    static 
    {
        // Templates for tags 3 and 4: the empty-string element fixes the array's element type, and
        // the single entry, 0 mapped to an empty string, fixes the map's key and value types.
        cache_vRelateStock = (new String[1]);
        cache_vRelateStock[0] = "";
        cache_extData = new HashMap<>();
        cache_extData.put(Integer.valueOf(0), "");
    }
}
