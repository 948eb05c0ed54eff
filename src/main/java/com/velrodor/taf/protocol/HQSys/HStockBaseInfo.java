/*
 * Encodes and decodes one security's descriptive record as JCE fields tagged 1 to 46: a flat set
 * of prices, ratios, flags, codes and names plus three nested arrays. writeTo emits each field
 * under a fixed tag, and readFrom reads the same tags in the same order, each as optional, so a
 * stream lacking any tag still decodes and that field keeps its fallback. The fields are declared
 * in a different order from their tags; only the tag numbers passed to the stream define the wire
 * layout. The nested arrays decode through static one-element sample arrays that the static
 * initializer fills.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockBaseInfo extends JceStruct {
    static int cache_eTarget;
    static TagInfo[] cache_vTags = new TagInfo[1];
    static RelationStock[] cache_vRelationStock;
    static BdStock[] cache_vBdStock;
    public double dDTPrice = 0.0;
    public double dDTSY = 0.0;
    public double dDivide_LFY = 0.0;
    public double dDivide_TTM = 0.0;
    public double dDivideRate_LFY = 0.0;
    public double dDivideRate_TTM = 0.0;
    public double dFXGB = 0.0;
    public double dFXJ = 0.0;
    public double dMGSY = 0.0;
    public double dMGSYTTM = 0.0;
    public double dNetValue = 0.0;
    public double dPE_Static = 0.0;
    public double dPE_TTM = 0.0;
    public double dPreClose = 0.0;
    public double dZGB = 0.0;
    public double dZTPrice = 0.0;
    public double fCirculationMarketValue = 0.0;
    public double fCirculationStocks = 0.0;
    public double fPeRatio = 0.0;
    public double fPriceRatio = 0.0;
    public double fTotalMarketValue = 0.0;
    public boolean bCDR = false;
    public boolean bDeficit = false;
    /**
     * Defaults to true rather than false, and readFrom passes the current value as the fallback,
     * so a freshly built record decoded without tag 21 ends up with bDiffRight true.
     */
    public boolean bDiffRight = true;
    public boolean bGDR = false;
    public boolean bIpoFlag = false;
    public boolean bIpoPrime = false;
    public boolean bProControl = false;
    public byte bMarginMark = 0;
    public byte bSecuritiesMark = 0;
    public byte cCoinType = 0;
    public byte cPrecise = 0;
    /**
     * The only float field, written by writeFloat at tag 43; every other fractional field,
     * including those with an f prefix, is a double.
     */
    public float fZDLimit = 0.0f;
    public int iIPODate = 0;
    public int iSubType = 0;
    public int eTarget = 0;
    /**
     * Starts at 1, so a record decoded from a stream lacking tag 46 keeps iSwitch at 1 unless it
     * was changed before readFrom.
     */
    public int iSwitch = 1;
    public int iType = 0;
    /**
     * Starts at 100, so a fresh record read from a stream without tag 32 reports iUnit as 100, not
     * 0.
     */
    public int iUnit = 100;
    public RelationStock[] vRelationStock = null;
    /**
     * The strings start empty rather than null, so a default-built record writes tags 2, 3 and 38;
     * they are skipped only once set to null.
     */
    public String sCode = "";
    public String sName = "";
    public String sNameEx = "";
    public short shtSetcode = 0;
    public TagInfo[] vTags = null;
    public BdStock[] vBdStock = null;

    static {
        // Fills each sample array with one default element; readObject uses them only to learn the
        // element types of tags 17, 37 and 39.
        TagInfo tagInfo = new TagInfo();
        cache_vTags[0] = tagInfo;
        cache_vRelationStock = new RelationStock[1];
        RelationStock relationStock = new RelationStock();
        cache_vRelationStock[0] = relationStock;
        cache_vBdStock = new BdStock[1];
        BdStock bdStock = new BdStock();
        cache_vBdStock[0] = bdStock;
    }

    public HStockBaseInfo() {
    }

    /**
     * Arguments run in tag order 1 to 46, not in the order the fields are declared, so check
     * writeTo when matching positional arguments. The arrays are stored as given, so later changes
     * the caller makes to them show through.
     */
    public HStockBaseInfo(short shtSetcode, String sCode, String sName, double fPeRatio, byte cCoinType, double fCirculationStocks, double fTotalMarketValue, double fCirculationMarketValue, byte bMarginMark, byte bSecuritiesMark, double fPriceRatio, int iType, double dNetValue, double dZGB, double dDTSY, int eTarget, TagInfo[] vTags, double dPreClose, double dZTPrice, double dDTPrice, boolean bDiffRight, boolean bCDR, boolean bGDR, int iIPODate, double dFXJ, double dPE_Static, double dPE_TTM, double dDivide_TTM, double dDivide_LFY, double dDivideRate_TTM, double dDivideRate_LFY, int iUnit, int iSubType, double dMGSY, double dMGSYTTM, double dFXGB, RelationStock[] vRelationStock, String sNameEx, BdStock[] vBdStock, boolean bDeficit, boolean bProControl, byte cPrecise, float fZDLimit, boolean bIpoFlag, boolean bIpoPrime, int iSwitch) {
        this.shtSetcode = shtSetcode;
        this.sCode = sCode;
        this.sName = sName;
        this.fPeRatio = fPeRatio;
        this.cCoinType = cCoinType;
        this.fCirculationStocks = fCirculationStocks;
        this.fTotalMarketValue = fTotalMarketValue;
        this.fCirculationMarketValue = fCirculationMarketValue;
        this.bMarginMark = bMarginMark;
        this.bSecuritiesMark = bSecuritiesMark;
        this.fPriceRatio = fPriceRatio;
        this.iType = iType;
        this.dNetValue = dNetValue;
        this.dZGB = dZGB;
        this.dDTSY = dDTSY;
        this.eTarget = eTarget;
        this.vTags = vTags;
        this.dPreClose = dPreClose;
        this.dZTPrice = dZTPrice;
        this.dDTPrice = dDTPrice;
        this.bDiffRight = bDiffRight;
        this.bCDR = bCDR;
        this.bGDR = bGDR;
        this.iIPODate = iIPODate;
        this.dFXJ = dFXJ;
        this.dPE_Static = dPE_Static;
        this.dPE_TTM = dPE_TTM;
        this.dDivide_TTM = dDivide_TTM;
        this.dDivide_LFY = dDivide_LFY;
        this.dDivideRate_TTM = dDivideRate_TTM;
        this.dDivideRate_LFY = dDivideRate_LFY;
        this.iUnit = iUnit;
        this.iSubType = iSubType;
        this.dMGSY = dMGSY;
        this.dMGSYTTM = dMGSYTTM;
        this.dFXGB = dFXGB;
        this.vRelationStock = vRelationStock;
        this.sNameEx = sNameEx;
        this.vBdStock = vBdStock;
        this.bDeficit = bDeficit;
        this.bProControl = bProControl;
        this.cPrecise = cPrecise;
        this.fZDLimit = fZDLimit;
        this.bIpoFlag = bIpoFlag;
        this.bIpoPrime = bIpoPrime;
        this.iSwitch = iSwitch;
    }

    @Override
    public void writeTo(JceOutputStream out) {
        // Opens the type bracket with the struct's _jce_double_precision_; the popType at the end
        // closes it, so every new field write belongs between the two.
        out.pushType(_jce_double_precision_);
        // Primitive fields are written with no condition, so zeros and false values still appear
        // on the wire; only references (strings and arrays) are guarded by null checks.
        out.writeShort(this.shtSetcode, 1);
        if (this.sCode != null) {
            out.writeString(this.sCode, 2);
        }
        if (this.sName != null) {
            out.writeString(this.sName, 3);
        }
        out.writeDouble(this.fPeRatio, 4);
        out.writeByte(this.cCoinType, 5);
        out.writeDouble(this.fCirculationStocks, 6);
        out.writeDouble(this.fTotalMarketValue, 7);
        out.writeDouble(this.fCirculationMarketValue, 8);
        out.writeByte(this.bMarginMark, 9);
        out.writeByte(this.bSecuritiesMark, 10);
        out.writeDouble(this.fPriceRatio, 11);
        out.writeInt(this.iType, 12);
        out.writeDouble(this.dNetValue, 13);
        out.writeDouble(this.dZGB, 14);
        out.writeDouble(this.dDTSY, 15);
        out.writeInt(this.eTarget, 16);
        // A null vTags leaves tag 17 out entirely rather than writing an empty array, so readFrom
        // then finds no tag 17.
        if (this.vTags != null) {
            out.writeArray(this.vTags, 17);
        }
        out.writeDouble(this.dPreClose, 18);
        out.writeDouble(this.dZTPrice, 19);
        out.writeDouble(this.dDTPrice, 20);
        out.writeBoolean(this.bDiffRight, 21);
        out.writeBoolean(this.bCDR, 22);
        out.writeBoolean(this.bGDR, 23);
        out.writeInt(this.iIPODate, 24);
        out.writeDouble(this.dFXJ, 25);
        out.writeDouble(this.dPE_Static, 26);
        out.writeDouble(this.dPE_TTM, 27);
        out.writeDouble(this.dDivide_TTM, 28);
        out.writeDouble(this.dDivide_LFY, 29);
        out.writeDouble(this.dDivideRate_TTM, 30);
        out.writeDouble(this.dDivideRate_LFY, 31);
        out.writeInt(this.iUnit, 32);
        out.writeInt(this.iSubType, 33);
        out.writeDouble(this.dMGSY, 34);
        out.writeDouble(this.dMGSYTTM, 35);
        out.writeDouble(this.dFXGB, 36);
        if (this.vRelationStock != null) {
            out.writeArray(this.vRelationStock, 37);
        }
        if (this.sNameEx != null) {
            out.writeString(this.sNameEx, 38);
        }
        if (this.vBdStock != null) {
            out.writeArray(this.vBdStock, 39);
        }
        out.writeBoolean(this.bDeficit, 40);
        out.writeBoolean(this.bProControl, 41);
        out.writeByte(this.cPrecise, 42);
        out.writeFloat(this.fZDLimit, 43);
        out.writeBoolean(this.bIpoFlag, 44);
        out.writeBoolean(this.bIpoPrime, 45);
        // Tags run without gaps from 1 to 46; this struct does not use tag 0.
        out.writeInt(this.iSwitch, 46);
        out.popType();
    }

    @Override
    public void readFrom(JceInputStream in) {
        // Each numeric and boolean read passes the field's current value as its fallback, so a
        // missing tag leaves that field unchanged; decoding into a reused instance can therefore
        // keep values from an earlier decode.
        in.pushType();
        this.shtSetcode = in.read(this.shtSetcode, 1, false);
        // readString takes no fallback, unlike the numeric reads, so sCode's prior value plays no
        // part in the result.
        this.sCode = in.readString(2, false);
        this.sName = in.readString(3, false);
        this.fPeRatio = in.read(this.fPeRatio, 4, false);
        // Byte fields go through the byte overload of read, chosen by the type of the fallback
        // argument, so the result assigns back with no cast.
        this.cCoinType = in.read(this.cCoinType, 5, false);
        this.fCirculationStocks = in.read(this.fCirculationStocks, 6, false);
        this.fTotalMarketValue = in.read(this.fTotalMarketValue, 7, false);
        this.fCirculationMarketValue = in.read(this.fCirculationMarketValue, 8, false);
        this.bMarginMark = in.read(this.bMarginMark, 9, false);
        this.bSecuritiesMark = in.read(this.bSecuritiesMark, 10, false);
        this.fPriceRatio = in.read(this.fPriceRatio, 11, false);
        this.iType = in.read(this.iType, 12, false);
        this.dNetValue = in.read(this.dNetValue, 13, false);
        this.dZGB = in.read(this.dZGB, 14, false);
        this.dDTSY = in.read(this.dDTSY, 15, false);
        this.eTarget = in.read(this.eTarget, 16, false);
        // The cast matches the element type of cache_vTags, and readObject decodes by that
        // sample's type.
        this.vTags = (TagInfo[]) in.readObject(cache_vTags, 17, false);
        this.dPreClose = in.read(this.dPreClose, 18, false);
        this.dZTPrice = in.read(this.dZTPrice, 19, false);
        this.dDTPrice = in.read(this.dDTPrice, 20, false);
        this.bDiffRight = in.read(this.bDiffRight, 21, false);
        this.bCDR = in.read(this.bCDR, 22, false);
        this.bGDR = in.read(this.bGDR, 23, false);
        this.iIPODate = in.read(this.iIPODate, 24, false);
        this.dFXJ = in.read(this.dFXJ, 25, false);
        this.dPE_Static = in.read(this.dPE_Static, 26, false);
        this.dPE_TTM = in.read(this.dPE_TTM, 27, false);
        this.dDivide_TTM = in.read(this.dDivide_TTM, 28, false);
        this.dDivide_LFY = in.read(this.dDivide_LFY, 29, false);
        this.dDivideRate_TTM = in.read(this.dDivideRate_TTM, 30, false);
        this.dDivideRate_LFY = in.read(this.dDivideRate_LFY, 31, false);
        this.iUnit = in.read(this.iUnit, 32, false);
        this.iSubType = in.read(this.iSubType, 33, false);
        this.dMGSY = in.read(this.dMGSY, 34, false);
        this.dMGSYTTM = in.read(this.dMGSYTTM, 35, false);
        this.dFXGB = in.read(this.dFXGB, 36, false);
        this.vRelationStock = (RelationStock[]) in.readObject(cache_vRelationStock, 37, false);
        this.sNameEx = in.readString(38, false);
        this.vBdStock = (BdStock[]) in.readObject(cache_vBdStock, 39, false);
        this.bDeficit = in.read(this.bDeficit, 40, false);
        this.bProControl = in.read(this.bProControl, 41, false);
        this.cPrecise = in.read(this.cPrecise, 42, false);
        // The float overload is chosen because fZDLimit's current value is a float, which matches
        // writeFloat at tag 43.
        this.fZDLimit = in.read(this.fZDLimit, 43, false);
        this.bIpoFlag = in.read(this.bIpoFlag, 44, false);
        this.bIpoPrime = in.read(this.bIpoPrime, 45, false);
        this.iSwitch = in.read(this.iSwitch, 46, false);
        // Stores whatever popType returns into _jce_double_precision_, so a decode can change the
        // value this instance's next writeTo pushes.
        _jce_double_precision_ = in.popType();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
}
