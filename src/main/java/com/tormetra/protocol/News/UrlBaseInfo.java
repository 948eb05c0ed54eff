/*
 * Record of user, guid, business and stock identifiers, two flags, URL bases, two string-to-string
 * URL tables and two trailing strings, serialized as tagged fields. Only userName and guId at tags
 * 0 and 1 are required on read; the two flags are always written but optional on read, and every
 * other field is written only when non-null. Tag 12 is never used: numbering jumps from
 * baseUrlTable at 11 to picPercent at 13, and both methods must keep that gap.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class UrlBaseInfo extends JceStruct {
    public String userName;
    public String guId;
    public String bussId;
    public String stockCode;
    public String newsId;
    public String listType;
    public boolean pcFlag;
    public boolean userNameEncoded;
    public String pcHtmlUrlBase;
    public String htmlUrlBase;
    public Map<String, String> pcUrlTable;
    public Map<String, String> baseUrlTable;
    public String picPercent;
    public String relateFlag;

    /**
     * Sample maps holding one entry each so the reader can learn the key and value types for tags
     * 10 and 11.
     */
    static Map<String, String> cache_pcUrlTable = new HashMap<String, String>();

    static {
        cache_pcUrlTable.put("", "");
    }

    static Map<String, String> cache_baseUrlTable = new HashMap<String, String>();

    static {
        cache_baseUrlTable.put("", "");
    }

    public UrlBaseInfo() {
        this.userName = "";
        this.guId = "";
        this.bussId = "";
        this.stockCode = "";
        this.newsId = "";
        this.listType = "";
        // Both flags default to true, unlike the other fields, so a reader that starts from a
        // fresh instance keeps true when tags 6 and 7 are missing.
        this.pcFlag = true;
        this.userNameEncoded = true;
        this.pcHtmlUrlBase = "";
        this.htmlUrlBase = "";
        // The two tables start null, so a fresh instance writes neither tag 10 nor tag 11.
        this.pcUrlTable = null;
        this.baseUrlTable = null;
        this.picPercent = "";
        this.relateFlag = "";
    }

    public UrlBaseInfo(String userName, String guId, String bussId, String stockCode,
                       String newsId, String listType, boolean pcFlag, boolean userNameEncoded,
                       String pcHtmlUrlBase, String htmlUrlBase, Map<String, String> pcUrlTable,
                       Map<String, String> baseUrlTable, String picPercent, String relateFlag) {
        this.userName = userName;
        this.guId = guId;
        this.bussId = bussId;
        this.stockCode = stockCode;
        this.newsId = newsId;
        this.listType = listType;
        this.pcFlag = pcFlag;
        this.userNameEncoded = userNameEncoded;
        this.pcHtmlUrlBase = pcHtmlUrlBase;
        this.htmlUrlBase = htmlUrlBase;
        this.pcUrlTable = pcUrlTable;
        this.baseUrlTable = baseUrlTable;
        this.picPercent = picPercent;
        this.relateFlag = relateFlag;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeString(this.userName, 0);
        _os.writeString(this.guId, 1);
        if (null != this.bussId) {
            _os.writeString(this.bussId, 2);
        }
        if (null != this.stockCode) {
            _os.writeString(this.stockCode, 3);
        }
        if (null != this.newsId) {
            _os.writeString(this.newsId, 4);
        }
        if (null != this.listType) {
            _os.writeString(this.listType, 5);
        }
        // Booleans cannot be null, so tags 6 and 7 are always emitted even though readFrom treats
        // them as optional.
        _os.writeBoolean(this.pcFlag, 6);
        _os.writeBoolean(this.userNameEncoded, 7);
        if (null != this.pcHtmlUrlBase) {
            _os.writeString(this.pcHtmlUrlBase, 8);
        }
        if (null != this.htmlUrlBase) {
            _os.writeString(this.htmlUrlBase, 9);
        }
        if (null != this.pcUrlTable) {
            _os.writeMap(this.pcUrlTable, 10);
        }
        if (null != this.baseUrlTable) {
            _os.writeMap(this.baseUrlTable, 11);
        }
        if (null != this.picPercent) {
            // Tag 13, not 12: the reader looks for picPercent at 13, so renumbering here alone
            // would move it onto a tag nothing reads.
            _os.writeString(this.picPercent, 13);
        }
        if (null != this.relateFlag) {
            _os.writeString(this.relateFlag, 14);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.userName = _is.readString(0, true);
        this.guId = _is.readString(1, true);
        this.bussId = _is.readString(2, false);
        this.stockCode = _is.readString(3, false);
        this.newsId = _is.readString(4, false);
        this.listType = _is.readString(5, false);
        this.pcFlag = _is.read(this.pcFlag, 6, false);
        this.userNameEncoded = _is.read(this.userNameEncoded, 7, false);
        this.pcHtmlUrlBase = _is.readString(8, false);
        this.htmlUrlBase = _is.readString(9, false);
        // The unchecked cast relies on tag 10 holding a string-to-string map like the sample.
        this.pcUrlTable = (Map<String, String>) _is.read((Object) cache_pcUrlTable, 10, false);
        this.baseUrlTable = (Map<String, String>) _is.read((Object) cache_baseUrlTable, 11, false);
        this.picPercent = _is.readString(13, false);
        this.relateFlag = _is.readString(14, false);
        _jce_double_precision_ = _is.popType();
    }
}
