/*
 * Stores one row of numeric data keyed by a short set code and a code string, and moves it through
 * the JCE tagged stream format. writeTo emits 27 fields under tags 0 to 26 in declaration order,
 * and readFrom reads them back in the same order, so field order, tag numbers and wire types
 * together form one contract with the peer. HL2MonitRsp carries arrays of this type and keeps one
 * default instance of it as its static cache.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HL2Monit extends JceStruct {
    public short shtSetcode;

    public String sCode;
    public String sName;
    
    /**
     * A double on the wire at tag 3, while fChg beside it is a float at tag 4; changing either
     * Java type changes the encoding the peer receives.
     */
    public double fPrice;
    public float fChg;
    
    public int iTime;
    public int iType;
    
    /**
     * From here to gtts every field is bound to its own tag, 7 through 26, in both writeTo and
     * readFrom; a new field needs the same new tag after 26 in both methods.
     */
    public double djb;
    public double djs;
    public double tljb;
    public double tljs;
    public double dbcb;
    public double dbcs;
    public double cdb;
    public double cds;
    public double dbb;
    public double dbs;
    public int fzt;
    public int dkzt;
    public int fdt;
    public int dkdt;
    public double ydb;
    public double yds;
    public int hjfs;
    public int jsxd;
    public int ksft;
    public int gtts;
    
    /**
     * Zeroes every number and sets both strings to empty rather than null, so a default instance
     * written out still includes tags 1 and 2 as empty strings.
     */
    public HL2Monit() {
        this.shtSetcode = 0;
        this.sCode = "";
        this.sName = "";
        this.fPrice = 0.0;
        this.fChg = 0.0f;
        this.iTime = 0;
        this.iType = 0;
        this.djb = 0.0;
        this.djs = 0.0;
        this.tljb = 0.0;
        this.tljs = 0.0;
        this.dbcb = 0.0;
        this.dbcs = 0.0;
        this.cdb = 0.0;
        this.cds = 0.0;
        this.dbb = 0.0;
        this.dbs = 0.0;
        this.fzt = 0;
        this.dkzt = 0;
        this.fdt = 0;
        this.dkdt = 0;
        this.ydb = 0.0;
        this.yds = 0.0;
        this.hjfs = 0;
        this.jsxd = 0;
        this.ksft = 0;
        this.gtts = 0;
    }

    /**
     * Unlike the other structs, assigns each argument straight to its field with no defaults
     * first; a null sCode or sName stays null, and writeTo then skips tag 1 or 2.
     */
    public HL2Monit(short shtSetcode, String sCode, String sName, double fPrice, float fChg, int iTime, int iType,
            double djb, double djs, double tljb, double tljs, double dbcb, double dbcs, double cdb, double cds,
            double dbb, double dbs, int fzt, int dkzt, int fdt, int dkdt, double ydb, double yds, int hjfs, int jsxd,
            int ksft, int gtts) {
        this.shtSetcode = shtSetcode;
        this.sCode = sCode;
        this.sName = sName;
        this.fPrice = fPrice;
        this.fChg = fChg;
        this.iTime = iTime;
        this.iType = iType;
        this.djb = djb;
        this.djs = djs;
        this.tljb = tljb;
        this.tljs = tljs;
        this.dbcb = dbcb;
        this.dbcs = dbcs;
        this.cdb = cdb;
        this.cds = cds;
        this.dbb = dbb;
        this.dbs = dbs;
        this.fzt = fzt;
        this.dkzt = dkzt;
        this.fdt = fdt;
        this.dkdt = dkdt;
        this.ydb = ydb;
        this.yds = yds;
        this.hjfs = hjfs;
        this.jsxd = jsxd;
        this.ksft = ksft;
        this.gtts = gtts;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // The field writes sit between pushType, given the inherited _jce_double_precision_, and
        // popType; readFrom stores popType's result back into that same inherited field.
        jceOutputStream.pushType(_jce_double_precision_);
        jceOutputStream.writeShort(this.shtSetcode, 0);
        // The two strings are the only fields that can be null, so tags 1 and 2 are the only ones
        // that may be missing from the output.
        if (this.sCode != null) {
            jceOutputStream.writeString(this.sCode, 1);
        }
        if (this.sName != null) {
            jceOutputStream.writeString(this.sName, 2);
        }
        jceOutputStream.writeDouble(this.fPrice, 3);
        jceOutputStream.writeFloat(this.fChg, 4);
        jceOutputStream.writeInt(this.iTime, 5);
        jceOutputStream.writeInt(this.iType, 6);
        
        // The blank lines group the tags in pairs and runs of four, but the stream sees one
        // continuous sequence from 7 to 26.
        jceOutputStream.writeDouble(this.djb, 7);
        jceOutputStream.writeDouble(this.djs, 8);
        
        jceOutputStream.writeDouble(this.tljb, 9);
        jceOutputStream.writeDouble(this.tljs, 10);
        
        jceOutputStream.writeDouble(this.dbcb, 11);
        jceOutputStream.writeDouble(this.dbcs, 12);
        
        jceOutputStream.writeDouble(this.cdb, 13);
        jceOutputStream.writeDouble(this.cds, 14);
        
        jceOutputStream.writeDouble(this.dbb, 15);
        jceOutputStream.writeDouble(this.dbs, 16);
                
        jceOutputStream.writeInt(this.fzt, 17);
        jceOutputStream.writeInt(this.dkzt, 18);
        jceOutputStream.writeInt(this.fdt, 19);
        jceOutputStream.writeInt(this.dkdt, 20);
        
        jceOutputStream.writeDouble(this.ydb, 21);
        jceOutputStream.writeDouble(this.yds, 22);
        
        jceOutputStream.writeInt(this.hjfs, 23);
        jceOutputStream.writeInt(this.jsxd, 24);
        jceOutputStream.writeInt(this.ksft, 25);
        jceOutputStream.writeInt(this.gtts, 26);
        
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        // Each numeric read passes the field's current value as its fallback argument; on a reused
        // object that is the value from the previous decode, not zero.
        this.shtSetcode = jceInputStream.readShort(this.shtSetcode, 0, false);
        // Strings take no fallback argument, so each string field is replaced by what readString
        // returns.
        this.sCode = jceInputStream.readString(1, false);
        this.sName = jceInputStream.readString(2, false);
        this.fPrice = jceInputStream.readDouble(this.fPrice, 3, false);
        this.fChg = jceInputStream.readFloat(this.fChg, 4, false);
        this.iTime = jceInputStream.readInt(this.iTime, 5, false);
        this.iType = jceInputStream.readInt(this.iType, 6, false);
        
        this.djb = jceInputStream.readDouble(this.djb, 7, false);
        this.djs = jceInputStream.readDouble(this.djs, 8, false);
        
        this.tljb = jceInputStream.readDouble(this.tljb, 9, false);
        this.tljs = jceInputStream.readDouble(this.tljs, 10, false);

        this.dbcb = jceInputStream.readDouble(this.dbcb, 11, false);
        this.dbcs = jceInputStream.readDouble(this.dbcs, 12, false);

        this.cdb = jceInputStream.readDouble(this.cdb, 13, false);
        this.cds = jceInputStream.readDouble(this.cds, 14, false);
        
        this.dbb = jceInputStream.readDouble(this.dbb, 15, false);
        this.dbs = jceInputStream.readDouble(this.dbs, 16, false);
        
        this.fzt = jceInputStream.readInt(this.fzt, 17, false);
        this.dkzt = jceInputStream.readInt(this.dkzt, 18, false);
        this.fdt = jceInputStream.readInt(this.fdt, 19, false);
        this.dkdt = jceInputStream.readInt(this.dkdt, 20, false);
        
        this.ydb = jceInputStream.readDouble(this.ydb, 21, false);
        this.yds = jceInputStream.readDouble(this.yds, 22, false);
        
        this.hjfs = jceInputStream.readInt(this.hjfs, 23, false);
        this.jsxd = jceInputStream.readInt(this.jsxd, 24, false);
        this.ksft = jceInputStream.readInt(this.ksft, 25, false);
        this.gtts = jceInputStream.readInt(this.gtts, 26, false);
        
        // Assigns popType's result to the inherited field after all 27 reads, matching the
        // pushType call at the start.
        _jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
