/*
 * Carries one notification request as a tagged record: a Header plus category, subcategory,
 * subject, content and extension text. writeTo emits the fields to a JceOutputStream under tags 0
 * to 5, and readFrom pulls them back from a JceInputStream by the same tags, so the two methods
 * must keep their tag numbers in step. Null references are skipped when writing. Every read is
 * made with the required flag set to false.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 投顾通知消息请求
 *
 */
public final class NotifyProSendReq extends JceStruct {
    /**
     * Static Header instance handed to readStruct as the sample of the tag 0 type; because it is
     * static, one object serves every instance.
     */
    static Header cache_header = new Header();

    /**
     * 头
     */
    public Header header = null;

    /**
     * 大类
     */
    public int iCategoryId = 0;

    /**
     * 小类
     */
    public int iSubCategoryId = 0;

    /**
     * 标题
     */
    public String sSubJect = "";

    /**
     * 内容
     */
    public String sContent = "";

    /**
     * 扩展字段
     */
    public String sExt = "";

    public NotifyProSendReq() {
    }

    public NotifyProSendReq(Header header, int iCategoryId, int iSubCategoryId, String sSubJect, String sContent, String sExt) {
        this.header = header;
        this.iCategoryId = iCategoryId;
        this.iSubCategoryId = iSubCategoryId;
        this.sSubJect = sSubJect;
        this.sContent = sContent;
        this.sExt = sExt;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // The push here and popType below bracket the field writes with this object's precision
        // setting, so the two calls must stay paired around any field added.
        _os.pushType(this._jce_double_precision_);
        if (null != this.header) {
            _os.writeStruct(this.header, 0);
        }
        // The ints are written unconditionally, so tags 1 and 2 go out even when both are 0.
        _os.writeInt(this.iCategoryId, 1);
        _os.writeInt(this.iSubCategoryId, 2);
        if (null != this.sSubJect) {
            _os.writeString(this.sSubJect, 3);
        }
        if (null != this.sContent) {
            _os.writeString(this.sContent, 4);
        }
        if (null != this.sExt) {
            _os.writeString(this.sExt, 5);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.header = (Header) _is.readStruct(cache_header, 0, false);
        this.iCategoryId = _is.readInt(this.iCategoryId, 1, false);
        this.iSubCategoryId = _is.readInt(this.iSubCategoryId, 2, false);
        this.sSubJect = _is.readString(3, false);
        this.sContent = _is.readString(4, false);
        this.sExt = _is.readString(5, false);
        // The popType result replaces the precision flag, so a later writeTo on this object pushes
        // what was read here.
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
