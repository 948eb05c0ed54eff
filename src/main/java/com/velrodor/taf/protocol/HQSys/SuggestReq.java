/*
 * Holds the request for a suggestion query and converts it to and from JCE tagged fields. writeTo
 * emits the fields under tags 0 to 7, always writing the primitive ones and skipping null
 * references. readFrom reads the same tags back, using the static cache_ templates to tell the
 * stream which struct, array and map types to build. The tag numbers must match in both methods
 * and in the peer's definition, or a field will be decoded into the wrong member.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SuggestReq extends JceStruct
{
    public HeaderInfo stHeader = null;
    public String sInput = "";
    /**
     * A fresh object sends 7 for iMaxNum and true for bAllMarket if the caller sets nothing; the
     * arrays, the map and the header start null and are then left out.
     */
    public int iMaxNum = 7;
    public int[] vMarkets = null;
    public boolean bAllMarket = true;
    public int eRetType = 0;
    public Map<Integer, Integer> mAdd = null;
    public int[] vecReqType = null;

    public SuggestReq()
	{
    }
	
    public SuggestReq(final HeaderInfo stHeader, final String sInput, final int iMaxNum, final int[] vMarkets, final boolean bAllMarket, final int eRetType, final Map<Integer, Integer> mAdd, final int[] vecReqType) {
        this.stHeader = stHeader;
        this.sInput = sInput;
        this.iMaxNum = iMaxNum;
        this.vMarkets = vMarkets;
        this.bAllMarket = bAllMarket;
        this.eRetType = eRetType;
        this.mAdd = mAdd;
        this.vecReqType = vecReqType;
    }
	
	@Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        // The struct's precision setting is pushed before the first field and popped after the
        // last, bracketing every write.
        jceOutputStream.pushType(_jce_double_precision_);
        if (this.stHeader != null) {
            jceOutputStream.writeStruct(this.stHeader, 0);
        }
        if (this.sInput != null) {
            jceOutputStream.writeString(this.sInput, 1);
        }
        jceOutputStream.writeInt(this.iMaxNum, 2);
        if (this.vMarkets != null) {
            jceOutputStream.writeIntArray(this.vMarkets, 3);
        }
        jceOutputStream.writeBoolean(this.bAllMarket, 4);
        jceOutputStream.writeInt(this.eRetType, 5);
        if (this.mAdd != null) {
            jceOutputStream.writeMap(this.mAdd, 6);
        }
        if (this.vecReqType != null) {
            jceOutputStream.writeIntArray(this.vecReqType, 7);
        }
        jceOutputStream.popType();
    }
	
	@Override
    public void readFrom(final JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.stHeader = (HeaderInfo)jceInputStream.readStruct(SuggestReq.cache_stHeader, 0, false);
        this.sInput = jceInputStream.readString(1, false);
        // For primitive fields the current value is passed as the default argument, while strings
        // are read with no default argument.
        this.iMaxNum = jceInputStream.readInt(this.iMaxNum, 2, false);
        this.vMarkets = jceInputStream.readIntArray(SuggestReq.cache_vMarkets, 3, false);
        this.bAllMarket = jceInputStream.readBoolean(this.bAllMarket, 4, false);
        this.eRetType = jceInputStream.readInt(this.eRetType, 5, false);
        // The map is read through readObject against the cache_mAdd template and cast back to
        // Map<Integer, Integer>.
        this.mAdd = (Map<Integer, Integer>)jceInputStream.readObject((Object)SuggestReq.cache_mAdd, 6, false);
        this.vecReqType = jceInputStream.readIntArray(SuggestReq.cache_vecReqType, 7, false);
		// The value popped from the stream is stored back into this struct's precision field.
		_jce_double_precision_ = jceInputStream.popType();
    }
	
    @Override
    public void display(StringBuilder sb, final int i) {
    }
    
    // Templates that tell the input stream which types to read.
    static HeaderInfo cache_stHeader = new HeaderInfo();
    static int[] cache_vMarkets;
    static int cache_eRetType = 0;
    static Map<Integer, Integer> cache_mAdd = new HashMap<Integer, Integer>();
    static int[] cache_vecReqType;

    static {
        // The single element or entry is what gives each template its element, key and value
        // types; an empty array or map would carry none.
        SuggestReq.cache_vMarkets = new int[1];
        SuggestReq.cache_vMarkets[0] = 0;
        SuggestReq.cache_mAdd.put(0, 0);
        SuggestReq.cache_vecReqType = new int[1];
        SuggestReq.cache_vecReqType[0] = 0;
    }
}
