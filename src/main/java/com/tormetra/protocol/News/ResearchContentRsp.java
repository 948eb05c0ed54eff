/*
 * Response record for one research item: a return code, base info, a column tag, a list of content
 * pieces, an author and a message, encoded as tags 0 to 5. Tags 0 to 2 are written without null
 * checks and read as required; tags 3 to 5 are written only when non-null and read as optional.
 * The static cache_ objects are type samples the reader uses to decode the nested structs and the
 * array.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ResearchContentRsp extends JceStruct {
    public int ret;
    public NewsBaseInfo baseInfo;
    public TagInfo columInfo;
    public ResearchContentBase[] vContentList;
    public Author author;
    public String msgInfo;

    static NewsBaseInfo cache_baseInfo = new NewsBaseInfo();
    static TagInfo cache_columInfo = new TagInfo();
    static ResearchContentBase[] cache_vContentList = new ResearchContentBase[1];
    static Author cache_author = new Author();

    static {
        // The array sample holds a real element so the reader has an instance to take the element
        // type from.
        cache_vContentList[0] = new ResearchContentBase();
    }

    public ResearchContentRsp() {
        this.ret = 0;
        this.baseInfo = null;
        this.columInfo = null;
        this.vContentList = null;
        this.author = null;
        this.msgInfo = "";
    }

    public ResearchContentRsp(int ret, NewsBaseInfo baseInfo, TagInfo columInfo,
                              ResearchContentBase[] vContentList, Author author, String msgInfo) {
        this.ret = ret;
        this.baseInfo = baseInfo;
        this.columInfo = columInfo;
        this.vContentList = vContentList;
        this.author = author;
        this.msgInfo = msgInfo;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeInt(this.ret, 0);
        // The no-arg constructor leaves baseInfo and columInfo null, yet tags 1 and 2 are required
        // on read; set both before calling writeTo.
        _os.writeStruct(this.baseInfo, 1);
        _os.writeStruct(this.columInfo, 2);
        if (null != this.vContentList) {
            _os.writeArray(this.vContentList, 3);
        }
        if (null != this.author) {
            _os.writeStruct(this.author, 4);
        }
        if (null != this.msgInfo) {
            _os.writeString(this.msgInfo, 5);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.ret = _is.read(this.ret, 0, true);
        this.baseInfo = (NewsBaseInfo) _is.read(cache_baseInfo, 1, true);
        this.columInfo = (TagInfo) _is.read(cache_columInfo, 2, true);
        this.vContentList = _is.read(cache_vContentList, 3, false);
        this.author = (Author) _is.read(cache_author, 4, false);
        this.msgInfo = _is.readString(5, false);
        _jce_double_precision_ = _is.popType();
    }
}
