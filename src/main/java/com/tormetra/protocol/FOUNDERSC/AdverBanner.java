/*
 * Serializes a banner record for a tagged binary protocol: writeTo emits id, type, url, name,
 * intro, imgUrl and weight under tags 0 to 6 between pushType and popType, and readFrom reads them
 * back from the same tags.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class AdverBanner extends JceStruct {
    public String id;
    public int type;
    public String url;
    public String name;
    public String intro;
    public String imgUrl;
    public int weight;

    public AdverBanner() {
        this.id = "";
        this.type = 0;
        this.url = "";
        this.name = "";
        this.intro = "";
        this.imgUrl = "";
        this.weight = 0;
    }

    /**
     * Fields are first set to defaults and then overwritten, so a null argument is stored as null
     * rather than replaced by an empty string.
     */
    public AdverBanner(String id, int type, String url, String name, String intro, String imgUrl, int weight) {
        this.id = "";
        this.type = 0;
        this.url = "";
        this.name = "";
        this.intro = "";
        this.imgUrl = "";
        this.weight = 0;
        this.id = id;
        this.type = type;
        this.url = url;
        this.name = name;
        this.intro = intro;
        this.imgUrl = imgUrl;
        this.weight = weight;
    }

    @Override
    public void writeTo(JceOutputStream out) {
        out.pushType(_jce_double_precision_);

        // A null string field is skipped, which leaves its tag absent; the ints type and weight
        // are always written.
        if (null != this.id) {
            out.writeString(this.id, 0);
        }

        out.writeInt(this.type, 1);
        if (null != this.url) {
            out.writeString(this.url, 2);
        }

        if (null != this.name) {
            out.writeString(this.name, 3);
        }

        if (null != this.intro) {
            out.writeString(this.intro, 4);
        }

        if (null != this.imgUrl) {
            out.writeString(this.imgUrl, 5);
        }

        out.writeInt(this.weight, 6);
        out.popType();
    }

    @Override
    public void readFrom(JceInputStream in) {
        in.pushType();
        // Each tag must match its writeTo counterpart, because changing one side alone would put
        // values in the wrong field.
        this.id = in.readString(0, false);
        this.type = in.readInt(this.type, 1, false);
        this.url = in.readString(2, false);
        this.name = in.readString(3, false);
        this.intro = in.readString(4, false);
        this.imgUrl = in.readString(5, false);
        this.weight = in.readInt(this.weight, 6, false);
        _jce_double_precision_ = in.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
