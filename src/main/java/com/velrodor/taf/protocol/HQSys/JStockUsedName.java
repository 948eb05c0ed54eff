/*
 * Carries a name string and a string array through a tagged encoding: writeTo emits sName at tag 1
 * and vPinyin at tag 2, and readFrom reads the same tags back as optional. The two methods must
 * keep the same tag numbers.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class JStockUsedName extends JceStruct {
    public String sName;
    public String[] vPinyin;
    static String[] cache_vPinyin;

    public JStockUsedName() {
        this.sName = "";
        this.vPinyin = null;
    }

    public JStockUsedName(String sName, String[] vPinyin) {
        this.sName = "";
        this.vPinyin = null;
        this.sName = sName;
        this.vPinyin = vPinyin;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(this._jce_double_precision_);
        String name = this.sName;
        // A null field is skipped, so the tag is simply absent from the encoded output rather than
        // written as empty.
        if (name != null) {
            jceOutputStream.writeString(name, 1);
        }
        String[] pinyin = this.vPinyin;
        if (pinyin != null) {
            jceOutputStream.writeArray(pinyin, 2);
        }
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.sName = jceInputStream.readString(1, false);
        // cache_vPinyin serves only as a prototype that tells readArray the element type of tag 2.
        this.vPinyin = jceInputStream.readArray(cache_vPinyin, 2, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    static {
        // A one-element array gives readArray an element from which to learn that the entries are
        // strings.
        cache_vPinyin = new String[1];
        cache_vPinyin[0] = "";
    }
}
