/*
 * Describes one suggested entry as a JCE struct with tags 0 to 6: a short market, code and name
 * strings, the vPinYin array, an int type, sNameEx and the vPinYinEx array. writeTo always writes
 * shtMarket and eType and skips any null string or array. readFrom reads the same tags, using
 * single-string template arrays for the two string lists. Elements of SuggestRsp's array are
 * decoded as this struct, so its tag layout must match the peer's.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SuggestStock extends JceStruct
{
    public short shtMarket = 0;
    /**
     * The three strings start empty and the two arrays null, so a fresh object writes all three
     * strings but neither array.
     */
    public String sCode = "";
    public String sName = "";
    public String[] vPinYin = null;
    public int eType = 0;
    public String sNameEx = "";
    public String[] vPinYinEx = null;
	
    public SuggestStock()
	{
    }
	
    public SuggestStock(final short shtMarket, final String sCode, final String sName, final String[] vPinYin, final int eType, final String sNameEx, final String[] vPinYinEx) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.sName = sName;
        this.vPinYin = vPinYin;
        this.eType = eType;
        this.sNameEx = sNameEx;
        this.vPinYinEx = vPinYinEx;
    }
	
	@Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        jceOutputStream.writeShort(this.shtMarket, 0);
        if (this.sCode != null) {
            jceOutputStream.writeString(this.sCode, 1);
        }
        if (this.sName != null) {
            jceOutputStream.writeString(this.sName, 2);
        }
        if (this.vPinYin != null) {
            jceOutputStream.writeArray(this.vPinYin, 3);
        }
        jceOutputStream.writeInt(this.eType, 4);
        if (this.sNameEx != null) {
            jceOutputStream.writeString(this.sNameEx, 5);
        }
        if (this.vPinYinEx != null) {
            jceOutputStream.writeArray(this.vPinYinEx, 6);
        }
        jceOutputStream.popType();
    }
	
	@Override
    public void readFrom(final JceInputStream jceInputStream) {
        jceInputStream.pushType();
        // shtMarket and eType are read with their current values passed as defaults, while the
        // strings are read with no default argument.
        this.shtMarket = jceInputStream.readShort(this.shtMarket, 0, false);
        this.sCode = jceInputStream.readString(1, false);
        this.sName = jceInputStream.readString(2, false);
        // cache_vPinYin and cache_vPinYinEx each hold one empty string, which marks the arrays'
        // element type as String.
        this.vPinYin = jceInputStream.readArray(SuggestStock.cache_vPinYin, 3, false);
        this.eType = jceInputStream.readInt(this.eType, 4, false);
        this.sNameEx = jceInputStream.readString(5, false);
        this.vPinYinEx = jceInputStream.readArray(SuggestStock.cache_vPinYinEx, 6, false);
		_jce_double_precision_ = jceInputStream.popType();
    }
	
    @Override
    public void display(StringBuilder sb, final int i) {
    }
    
    // Templates that tell the input stream which element types to read.
    static String[] cache_vPinYin;
    static int cache_eType = 0;
    static String[] cache_vPinYinEx;

    static {
        (SuggestStock.cache_vPinYin = new String[1])[0] = "";
        (SuggestStock.cache_vPinYinEx = new String[1])[0] = "";
    }
}
