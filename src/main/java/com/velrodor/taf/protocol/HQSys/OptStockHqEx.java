/*
 * Holds one stock's quote snapshot and converts it to and from the tagged JCE binary format.
 * writeTo sends every field under a fixed numeric tag from 0 to 40, in rising order, and readFrom
 * reads the same tags back in the same order. The tag numbers, not the field names or their order
 * in the class, are what the two sides must agree on. Nested values reuse other JceStruct types,
 * and static template instances tell the reader which type to decode. Both methods wrap their work
 * in pushType and popType on the stream.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Carries flat price, volume and flow figures plus four nested values: a SZTData, a
 * BlockBasicInfo, a HStockTB and an array of HRTMinDataSimp. Numbers start at zero and strings
 * start empty. A freshly built instance therefore writes zeros for every numeric tag and empty
 * strings for tags 7 and 8. It writes nothing for the nested tags 21, 22, 36 and 37, because those
 * fields start null.
 */
public final class OptStockHqEx extends JceStruct {
    /**
     * Static templates shared by all instances. readFrom passes them to readStruct and readArray
     * so the stream knows which type to build for tags 21, 22, 36 and 37. The decoded value is
     * stored in the matching instance field.
     */
    static SZTData cache_ztData;
    static BlockBasicInfo cache_leadBlock;
    static HStockTB cache_stTB;
    /**
     * Template array for tag 37. The static block puts one HRTMinDataSimp in slot 0, so the array
     * holds a concrete element instance and not only an empty typed slot.
     */
    static HRTMinDataSimp[] cache_vRTMinData;

    /**
     * Tag 0, the first value written and read.
     */
    public double fNowPrice = 0.0d;
    /**
     * 涨跌幅 %
     */
    public double fChg = 0.0d;
    /**
     * 涨跌值
     */
    public double fChgValue = 0.0d;
    /**
     * 速度%
     */
    public double dUpSpeed = 0.0d;
    /**
     * 换手率%
     */
    public double fTurnoverRate = 0.0d;
    /**
     * 市盈率
     */
    public double fPeRatio = 0.0d;
    /**
     * 市场编号
     */
    public short shtSetcode = 0;
    /**
     * 股票代码
     */
    public String sCode = "";
    /**
     * 股票名称
     */
    public String sName = "";
    /**
     * Tags 9 to 14 carry three inflow/ratio pairs in the order day, 3-day, 5-day, each pair
     * written inflow first and ratio second.
     */
    public double fDayMainMoneyInflow = 0.0d;
    public double fDayMainMoneyRatio = 0.0d;
    public double f3DayMainMoneyInflow = 0.0d;
    public double f3DayMainMoneyRatio = 0.0d;
    public double f5DayMainMoneyInflow = 0.0d;
    public double f5DayMainMoneyRatio = 0.0d;
    /**
     * Tags 15 and 16, written with writeByte and read with readByte.
     */
    public byte bTransactionStatus = 0;
    public byte precise = 0;
    /**
     * Tags 17 to 20 hold the 3-minute and 5-minute pairs. The 10, 30 and 60-minute pairs come
     * later, at tags 23 to 28, after the nested structs at 21 and 22. So tag order does not follow
     * the window order.
     */
    public double f3MinMainMoneyInflow = 0.0d;
    public double f3MinMainMoneyRatio = 0.0d;
    public double f5MinMainMoneyInflow = 0.0d;
    public double f5MinMainMoneyRatio = 0.0d;
    /**
     * Optional nested structs at tags 21 and 22. When they are null, writeTo leaves them out.
     * readFrom decodes them through cache_ztData and cache_leadBlock.
     */
    public SZTData ztData = null;
    public BlockBasicInfo leadBlock = null;
    public double f10MinMainMoneyInflow = 0.0d;
    public double f10MinMainMoneyRatio = 0.0d;
    public double f30MinMainMoneyInflow = 0.0d;
    public double f30MinMainMoneyRatio = 0.0d;
    public double f60MinMainMoneyInflow = 0.0d;
    public double f60MinMainMoneyRatio = 0.0d;
    /**
     * 今开
     */
    public double dOpen = 0.0d;
    /**
     * 最高
     */
    public double dHigh = 0.0d;
    /**
     * 最低
     */
    public double dLow = 0.0d;
    /**
     * 昨收
     */
    public double dPreClose = 0.0d;
    /**
     * 成交量
     */
    public long lVolume = 0;
    /**
     * 成交笔数
     */
    public long lTradeNum = 0;
    /**
     * 成交额
     */
    public double dAmount = 0.0d;
    /**
     * Tag 36 struct and tag 37 array. Both start null and are written only once they are set.
     */
    public HStockTB stTB = null;
    public HRTMinDataSimp[] vRTMinData = null;
    /**
     * 震幅
     */
    public float fZhenfu = 0.0f;
    /**
     * 量比
     */
    public float fLiangBi = 0.0f;
    /**
     * 委比
     */
    public float fWeibi = 0.0f;

    /**
     * Keeps the field defaults. A later readFrom overwrites only the fields whose tags are present
     * in the stream.
     */
    public OptStockHqEx() {
    }

    /**
     * Takes all 41 values in the same order as their tags 0 to 40. Struct and array arguments are
     * stored by reference. Later changes the caller makes to them show up in what writeTo sends.
     */
    public OptStockHqEx(double fNowPrice, double fChg, double fChgValue, double dUpSpeed, double fTurnoverRate, double fPeRatio,
                        short shtSetcode, String sCode, String sName, double fDayMainMoneyInflow, double fDayMainMoneyRatio,
                        double f3DayMainMoneyInflow, double f3DayMainMoneyRatio, double f5DayMainMoneyInflow, double f5DayMainMoneyRatio,
                        byte bTransactionStatus, byte precise, double f3MinMainMoneyInflow, double f3MinMainMoneyRatio,
                        double f5MinMainMoneyInflow, double f5MinMainMoneyRatio, SZTData ztData, BlockBasicInfo leadBlock,
                        double f10MinMainMoneyInflow, double f10MinMainMoneyRatio, double f30MinMainMoneyInflow, double f30MinMainMoneyRatio,
                        double f60MinMainMoneyInflow, double f60MinMainMoneyRatio, double dOpen, double dHigh, double dLow,
                        double dPreClose, long lVolume, long lTradeNum, double dAmount, HStockTB stTB, HRTMinDataSimp[] vRTMinData,
                        float fZhenfu, float fLiangBi, float fWeibi) {
        this.fNowPrice = fNowPrice;
        this.fChg = fChg;
        this.fChgValue = fChgValue;
        this.dUpSpeed = dUpSpeed;
        this.fTurnoverRate = fTurnoverRate;
        this.fPeRatio = fPeRatio;
        this.shtSetcode = shtSetcode;
        this.sCode = sCode;
        this.sName = sName;
        this.fDayMainMoneyInflow = fDayMainMoneyInflow;
        this.fDayMainMoneyRatio = fDayMainMoneyRatio;
        this.f3DayMainMoneyInflow = f3DayMainMoneyInflow;
        this.f3DayMainMoneyRatio = f3DayMainMoneyRatio;
        this.f5DayMainMoneyInflow = f5DayMainMoneyInflow;
        this.f5DayMainMoneyRatio = f5DayMainMoneyRatio;
        this.bTransactionStatus = bTransactionStatus;
        this.precise = precise;
        this.f3MinMainMoneyInflow = f3MinMainMoneyInflow;
        this.f3MinMainMoneyRatio = f3MinMainMoneyRatio;
        this.f5MinMainMoneyInflow = f5MinMainMoneyInflow;
        this.f5MinMainMoneyRatio = f5MinMainMoneyRatio;
        this.ztData = ztData;
        this.leadBlock = leadBlock;
        this.f10MinMainMoneyInflow = f10MinMainMoneyInflow;
        this.f10MinMainMoneyRatio = f10MinMainMoneyRatio;
        this.f30MinMainMoneyInflow = f30MinMainMoneyInflow;
        this.f30MinMainMoneyRatio = f30MinMainMoneyRatio;
        this.f60MinMainMoneyInflow = f60MinMainMoneyInflow;
        this.f60MinMainMoneyRatio = f60MinMainMoneyRatio;
        this.dOpen = dOpen;
        this.dHigh = dHigh;
        this.dLow = dLow;
        this.dPreClose = dPreClose;
        this.lVolume = lVolume;
        this.lTradeNum = lTradeNum;
        this.dAmount = dAmount;
        this.stTB = stTB;
        this.vRTMinData = vRTMinData;
        this.fZhenfu = fZhenfu;
        this.fLiangBi = fLiangBi;
        this.fWeibi = fWeibi;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Pushes this struct's _jce_double_precision_ value before the first field. The popType at
        // the end must stay after the last write, so every write in between, nested structs
        // included, happens under the pushed value.
        jceOutputStream.pushType(this._jce_double_precision_);
        jceOutputStream.writeDouble(this.fNowPrice, 0);
        jceOutputStream.writeDouble(this.fChg, 1);
        jceOutputStream.writeDouble(this.fChgValue, 2);
        jceOutputStream.writeDouble(this.dUpSpeed, 3);
        jceOutputStream.writeDouble(this.fTurnoverRate, 4);
        jceOutputStream.writeDouble(this.fPeRatio, 5);
        jceOutputStream.writeShort(this.shtSetcode, 6);
        String sCode = this.sCode;
        // A null sCode or sName is skipped, so tag 7 or 8 is simply missing from the stream.
        if (sCode != null) {
            jceOutputStream.writeString(sCode, 7);
        }
        String sName = this.sName;
        if (sName != null) {
            jceOutputStream.writeString(sName, 8);
        }
        jceOutputStream.writeDouble(this.fDayMainMoneyInflow, 9);
        jceOutputStream.writeDouble(this.fDayMainMoneyRatio, 10);
        jceOutputStream.writeDouble(this.f3DayMainMoneyInflow, 11);
        jceOutputStream.writeDouble(this.f3DayMainMoneyRatio, 12);
        jceOutputStream.writeDouble(this.f5DayMainMoneyInflow, 13);
        jceOutputStream.writeDouble(this.f5DayMainMoneyRatio, 14);
        jceOutputStream.writeByte(this.bTransactionStatus, 15);
        jceOutputStream.writeByte(this.precise, 16);
        jceOutputStream.writeDouble(this.f3MinMainMoneyInflow, 17);
        jceOutputStream.writeDouble(this.f3MinMainMoneyRatio, 18);
        jceOutputStream.writeDouble(this.f5MinMainMoneyInflow, 19);
        jceOutputStream.writeDouble(this.f5MinMainMoneyRatio, 20);
        SZTData ztData = this.ztData;
        // Nested structs are written only when non-null. For example, with ztData set and
        // leadBlock null, the stream goes from tag 21 straight to tag 23.
        if (ztData != null) {
            jceOutputStream.writeStruct(ztData, 21);
        }
        BlockBasicInfo leadBlock = this.leadBlock;
        if (leadBlock != null) {
            jceOutputStream.writeStruct(leadBlock, 22);
        }
        jceOutputStream.writeDouble(this.f10MinMainMoneyInflow, 23);
        jceOutputStream.writeDouble(this.f10MinMainMoneyRatio, 24);
        jceOutputStream.writeDouble(this.f30MinMainMoneyInflow, 25);
        jceOutputStream.writeDouble(this.f30MinMainMoneyRatio, 26);
        jceOutputStream.writeDouble(this.f60MinMainMoneyInflow, 27);
        jceOutputStream.writeDouble(this.f60MinMainMoneyRatio, 28);
        jceOutputStream.writeDouble(this.dOpen, 29);
        jceOutputStream.writeDouble(this.dHigh, 30);
        jceOutputStream.writeDouble(this.dLow, 31);
        jceOutputStream.writeDouble(this.dPreClose, 32);
        jceOutputStream.writeLong(this.lVolume, 33);
        jceOutputStream.writeLong(this.lTradeNum, 34);
        jceOutputStream.writeDouble(this.dAmount, 35);
        HStockTB stTB = this.stTB;
        if (stTB != null) {
            jceOutputStream.writeStruct(stTB, 36);
        }
        HRTMinDataSimp[] vRTMinData = this.vRTMinData;
        // Only a null array is skipped. A zero-length array still goes out under tag 37.
        if (vRTMinData != null) {
            jceOutputStream.writeArray(vRTMinData, 37);
        }
        jceOutputStream.writeFloat(this.fZhenfu, 38);
        jceOutputStream.writeFloat(this.fLiangBi, 39);
        jceOutputStream.writeFloat(this.fWeibi, 40);
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // This pushType takes no argument. The value popType returns at the end is stored in
        // _jce_double_precision_, so that field is taken from the stream and not kept.
        jceInputStream.pushType();
        // Each numeric read passes the field's current value and false as the required flag, and
        // the passed value is used when the tag is absent. On a fresh instance, a missing tag 0
        // leaves fNowPrice at 0.0. On a reused instance, it keeps the value from the previous
        // decode.
        this.fNowPrice = jceInputStream.readDouble(this.fNowPrice, 0, false);
        this.fChg = jceInputStream.readDouble(this.fChg, 1, false);
        this.fChgValue = jceInputStream.readDouble(this.fChgValue, 2, false);
        this.dUpSpeed = jceInputStream.readDouble(this.dUpSpeed, 3, false);
        this.fTurnoverRate = jceInputStream.readDouble(this.fTurnoverRate, 4, false);
        this.fPeRatio = jceInputStream.readDouble(this.fPeRatio, 5, false);
        this.shtSetcode = jceInputStream.readShort(this.shtSetcode, 6, false);
        // String reads get no fallback value, unlike the numeric reads, so the "" initializers are
        // never handed to the reader.
        this.sCode = jceInputStream.readString(7, false);
        this.sName = jceInputStream.readString(8, false);
        this.fDayMainMoneyInflow = jceInputStream.readDouble(this.fDayMainMoneyInflow, 9, false);
        this.fDayMainMoneyRatio = jceInputStream.readDouble(this.fDayMainMoneyRatio, 10, false);
        this.f3DayMainMoneyInflow = jceInputStream.readDouble(this.f3DayMainMoneyInflow, 11, false);
        this.f3DayMainMoneyRatio = jceInputStream.readDouble(this.f3DayMainMoneyRatio, 12, false);
        this.f5DayMainMoneyInflow = jceInputStream.readDouble(this.f5DayMainMoneyInflow, 13, false);
        this.f5DayMainMoneyRatio = jceInputStream.readDouble(this.f5DayMainMoneyRatio, 14, false);
        this.bTransactionStatus = jceInputStream.readByte(this.bTransactionStatus, 15, false);
        this.precise = jceInputStream.readByte(this.precise, 16, false);
        this.f3MinMainMoneyInflow = jceInputStream.readDouble(this.f3MinMainMoneyInflow, 17, false);
        this.f3MinMainMoneyRatio = jceInputStream.readDouble(this.f3MinMainMoneyRatio, 18, false);
        this.f5MinMainMoneyInflow = jceInputStream.readDouble(this.f5MinMainMoneyInflow, 19, false);
        this.f5MinMainMoneyRatio = jceInputStream.readDouble(this.f5MinMainMoneyRatio, 20, false);
        // Tags 21 and 22 are decoded with the static templates and cast back to their declared
        // types. The cast relies on readStruct returning an instance of the template's class.
        this.ztData = (SZTData) jceInputStream.readStruct(cache_ztData, 21, false);
        this.leadBlock = (BlockBasicInfo) jceInputStream.readStruct(cache_leadBlock, 22, false);
        this.f10MinMainMoneyInflow = jceInputStream.readDouble(this.f10MinMainMoneyInflow, 23, false);
        this.f10MinMainMoneyRatio = jceInputStream.readDouble(this.f10MinMainMoneyRatio, 24, false);
        this.f30MinMainMoneyInflow = jceInputStream.readDouble(this.f30MinMainMoneyInflow, 25, false);
        this.f30MinMainMoneyRatio = jceInputStream.readDouble(this.f30MinMainMoneyRatio, 26, false);
        this.f60MinMainMoneyInflow = jceInputStream.readDouble(this.f60MinMainMoneyInflow, 27, false);
        this.f60MinMainMoneyRatio = jceInputStream.readDouble(this.f60MinMainMoneyRatio, 28, false);
        this.dOpen = jceInputStream.readDouble(this.dOpen, 29, false);
        this.dHigh = jceInputStream.readDouble(this.dHigh, 30, false);
        this.dLow = jceInputStream.readDouble(this.dLow, 31, false);
        this.dPreClose = jceInputStream.readDouble(this.dPreClose, 32, false);
        this.lVolume = jceInputStream.readLong(this.lVolume, 33, false);
        this.lTradeNum = jceInputStream.readLong(this.lTradeNum, 34, false);
        this.dAmount = jceInputStream.readDouble(this.dAmount, 35, false);
        this.stTB = (HStockTB) jceInputStream.readStruct(cache_stTB, 36, false);
        // readArray takes its element type from cache_vRTMinData, which is why this line needs no
        // cast.
        this.vRTMinData = jceInputStream.readArray(cache_vRTMinData, 37, false);
        this.fZhenfu = jceInputStream.readFloat(this.fZhenfu, 38, false);
        this.fLiangBi = jceInputStream.readFloat(this.fLiangBi, 39, false);
        this.fWeibi = jceInputStream.readFloat(this.fWeibi, 40, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }

    static {
        // Runs once when the class loads, before any readFrom can execute, so readFrom never
        // passes a null template.
        cache_ztData = new SZTData();
        cache_leadBlock = new BlockBasicInfo();
        cache_stTB = new HStockTB();
        cache_vRTMinData = new HRTMinDataSimp[1];
        HRTMinDataSimp simp = new HRTMinDataSimp();
        cache_vRTMinData[0] = simp;
    }

}
