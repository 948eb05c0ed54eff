/*
 * Response carrying one news item: a status code, the base item info, the raw content bytes and
 * optional media, author, related news, related stocks, tags, message, price and a date string,
 * under JCE tags 0 to 10. readFrom requires tags 0 to 2 and treats the rest as optional. writeTo
 * writes the first three unconditionally and every later field only when non-null. Nested structs
 * and arrays are decoded with static templates built at class load, one for each object field that
 * is not a string.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewsContentRsp extends JceStruct
{
    public int ret;
    public NewsBaseInfo baseInfo;
    /**
     * Kept as raw bytes from tag 2; nothing in this class decodes them further.
     */
    public byte infoContent[];
    public MultimediaInfo mutimedia[];
    public Author author;
    public NewsListInfo vRelateList[];
    public StockInfo vRelateStockList[];
    public TagInfo vTagList[];
    public String msgInfo;
    public ReportPrice price;
    public String deadlineDate;

    public NewsContentRsp()
    {
        ret = 0;
        baseInfo = null;
        infoContent = null;
        mutimedia = null;
        author = null;
        vRelateList = null;
        vRelateStockList = null;
        vTagList = null;
        msgInfo = "";
        price = null;
        deadlineDate = "";
    }

    /**
     * Every argument is stored as given after the default assignments. baseInfo and infoContent
     * must be non-null before writing, since writeTo has no null check for tags 1 and 2.
     */
    public NewsContentRsp(int ret, NewsBaseInfo baseInfo, byte infoContent[], MultimediaInfo mutimedia[], Author author, NewsListInfo vRelateList[], StockInfo vRelateStockList[], TagInfo vTagList[], String msgInfo, ReportPrice price, 
            String deadlineDate)
    {
        this.ret = 0;
        this.baseInfo = null;
        this.infoContent = null;
        this.mutimedia = null;
        this.author = null;
        this.vRelateList = null;
        this.vRelateStockList = null;
        this.vTagList = null;
        this.msgInfo = "";
        this.price = null;
        this.deadlineDate = "";
        this.ret = ret;
        this.baseInfo = baseInfo;
        this.infoContent = infoContent;
        this.mutimedia = mutimedia;
        this.author = author;
        this.vRelateList = vRelateList;
        this.vRelateStockList = vRelateStockList;
        this.vTagList = vTagList;
        this.msgInfo = msgInfo;
        this.price = price;
        this.deadlineDate = deadlineDate;
    }

    public void display(StringBuilder stringbuilder, int i)
    {
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        jceinputstream.pushType();
        // The third argument marks tags 0 to 2 as required; tags 3 onward pass false and may be
        // missing from the input.
        ret = jceinputstream.read(ret, 0, true);
        baseInfo = (NewsBaseInfo)jceinputstream.read(cache_baseInfo, 1, true);
        // cache_infoContent is a one-byte template that only selects byte-array decoding for tag
        // 2.
        infoContent = jceinputstream.read(cache_infoContent, 2, true);
        // Array templates hold one default element, so the stream knows which struct type to
        // decode for each entry of tags 3, 5, 6 and 7.
        mutimedia = jceinputstream.read(cache_mutimedia, 3, false);
        author = (Author)jceinputstream.read(cache_author, 4, false);
        vRelateList = jceinputstream.read(cache_vRelateList, 5, false);
        vRelateStockList = jceinputstream.read(cache_vRelateStockList, 6, false);
        vTagList = jceinputstream.read(cache_vTagList, 7, false);
        msgInfo = jceinputstream.read(8, false);
        price = (ReportPrice)jceinputstream.read(cache_price, 9, false);
        deadlineDate = jceinputstream.read(10, false);
        _jce_double_precision_ = jceinputstream.popType();
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.pushType(_jce_double_precision_);
        jceoutputstream.write(ret, 0);
        jceoutputstream.write(baseInfo, 1);
        jceoutputstream.write(infoContent, 2);
        // From tag 3 on, a null field simply leaves its tag out, and the optional read for that
        // tag accepts the gap when the output is read back.
        if (mutimedia != null)
        {
            jceoutputstream.write(mutimedia, 3);
        }
        if (author != null)
        {
            jceoutputstream.write(author, 4);
        }
        if (vRelateList != null)
        {
            jceoutputstream.write(vRelateList, 5);
        }
        if (vRelateStockList != null)
        {
            jceoutputstream.write(vRelateStockList, 6);
        }
        if (vTagList != null)
        {
            jceoutputstream.write(vTagList, 7);
        }
        if (msgInfo != null)
        {
            jceoutputstream.write(msgInfo, 8);
        }
        if (price != null)
        {
            jceoutputstream.write(price, 9);
        }
        if (deadlineDate != null)
        {
            jceoutputstream.write(deadlineDate, 10);
        }
        jceoutputstream.popType();
    }

    /**
     * Read templates shared by every instance and filled in by the static block below; each
     * matches the type of the instance field it serves.
     */
    static NewsBaseInfo cache_baseInfo;
    static byte cache_infoContent[];
    static MultimediaInfo cache_mutimedia[];
    static Author cache_author;
    static NewsListInfo cache_vRelateList[];
    static StockInfo cache_vRelateStockList[];
    static TagInfo cache_vTagList[];
    static ReportPrice cache_price;

    /**
     * Each array template holds one default-built element to fix its element type, and the byte
     * template holds a single 0.
     */
    static 
    {
        cache_baseInfo = new NewsBaseInfo();
        cache_infoContent = (new byte[1]);
        cache_infoContent[0] = 0;
        cache_mutimedia = (new MultimediaInfo[1]);
        cache_mutimedia[0] = new MultimediaInfo();
        cache_author = new Author();
        cache_vRelateList = (new NewsListInfo[1]);
        cache_vRelateList[0] = new NewsListInfo();
        cache_vRelateStockList = (new StockInfo[1]);
        cache_vRelateStockList[0] = new StockInfo();
        cache_vTagList = (new TagInfo[1]);
        cache_vTagList[0] = new TagInfo();
        cache_price = new ReportPrice();
    }
}
