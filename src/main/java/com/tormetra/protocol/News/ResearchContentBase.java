/*
 * Serializable record pairing an id and title with a tag struct and a raw byte payload, encoded as
 * tagged fields 0 to 3. writeTo and readFrom must keep the same tag numbers; id and the tag struct
 * are required on read, while the byte array and title are optional.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ResearchContentBase extends JceStruct {
    public String id;
    public TagInfo columInfo;
    public byte[] vContent;
    public String title;

    static TagInfo cache_columInfo = new TagInfo();
    /**
     * One-element sample array passed to the reader so it knows tag 2 holds bytes.
     */
    static byte[] cache_vContent = new byte[1];

    static {
        cache_vContent[0] = 0;
    }

    public ResearchContentBase() {
        this.id = "";
        this.columInfo = null;
        this.vContent = null;
        this.title = "";
    }

    public ResearchContentBase(String id, TagInfo columInfo, byte[] vContent, String title) {
        this.id = id;
        this.columInfo = columInfo;
        this.vContent = vContent;
        this.title = title;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeString(this.id, 0);
        _os.writeStruct(this.columInfo, 1);
        // Optional fields are skipped when null, so a reader finds their tags absent rather than
        // an empty value.
        if (null != this.vContent) {
            _os.writeByteArray(this.vContent, 2);
        }
        if (null != this.title) {
            _os.writeString(this.title, 3);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.id = _is.readString(0, true);
        this.columInfo = (TagInfo) _is.read(cache_columInfo, 1, true);
        this.vContent = _is.read(cache_vContent, 2, false);
        this.title = _is.readString(3, false);
        _jce_double_precision_ = _is.popType();
    }
}
