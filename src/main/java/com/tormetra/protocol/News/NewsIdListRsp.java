/*
 * Response listing news ids as strings, with a status code, message, version and optional related
 * stock structs, under JCE tags 0 to 4. Only ret is required on read and always written. Every
 * other field is optional and written only when non-null, so an instance from the no-argument
 * constructor writes tags 0, 1 and 3 but not 2 or 4.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewsIdListRsp extends JceStruct
{
    public int ret;
    public String msgInfo;
    public String vList[];
    public String version;
    public StockInfo vStockList[];

    public NewsIdListRsp()
    {
        ret = 0;
        msgInfo = "";
        vList = null;
        version = "";
        vStockList = null;
    }

    public NewsIdListRsp(int ret, String msgInfo, String vList[], String version, StockInfo vStockList[])
    {
        this.ret = 0;
        this.msgInfo = "";
        this.vList = null;
        this.version = "";
        this.vStockList = null;
        this.ret = ret;
        this.msgInfo = msgInfo;
        this.vList = vList;
        this.version = version;
        this.vStockList = vStockList;
    }

    public void display(StringBuilder stringbuilder, int i)
    {
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        jceinputstream.pushType();
        ret = jceinputstream.read(ret, 0, true);
        msgInfo = jceinputstream.read(1, false);
        // cache_vList is a one-element string array that only selects string-array decoding; the
        // returned array replaces vList.
        vList = jceinputstream.read(cache_vList, 2, false);
        version = jceinputstream.read(3, false);
        vStockList = jceinputstream.read(cache_vStockList, 4, false);
        _jce_double_precision_ = jceinputstream.popType();
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.pushType(_jce_double_precision_);
        jceoutputstream.write(ret, 0);
        if (msgInfo != null)
        {
            jceoutputstream.write(msgInfo, 1);
        }
        if (vList != null)
        {
            jceoutputstream.write(vList, 2);
        }
        if (version != null)
        {
            jceoutputstream.write(version, 3);
        }
        if (vStockList != null)
        {
            jceoutputstream.write(vStockList, 4);
        }
        jceoutputstream.popType();
    }

    static String cache_vList[];
    static StockInfo cache_vStockList[];

    static 
    {
        // The StockInfo element lets the reader decode tag 4 as an array of that struct; the
        // empty-string element does the same for the string array in tag 2.
        cache_vList = (new String[1]);
        cache_vList[0] = "";
        cache_vStockList = (new StockInfo[1]);
        cache_vStockList[0] = new StockInfo();
    }
}
