/*
 * Turns decoded server protocol structures into the SDK's quote model objects: per-bar indicator
 * signals, stock signal lists, signal statistics, block changes and lead blocks. Each public
 * static method walks one array or map of wire records and copies fields into newly created model
 * items. Most records carry their values in a string-keyed numeric map, and the int indexType
 * chooses which signal sub-object is built and which keys are read. Some methods first decode a
 * nested byte buffer with JceInputStream and then map the result the same way. The only shared
 * state is the fixed labelCodes table, which parseStockIndexList reads. Most methods return null
 * for a null or empty input.
 */
package com.velrodor.sdk.index.convert;

import android.content.Context;
import android.util.SparseArray;

import com.velrodor.sdk.quote.model.BlockChangeItem;
import com.velrodor.sdk.quote.model.IndexDataItem;
import com.velrodor.sdk.quote.model.IndexStatistics;
import com.velrodor.sdk.quote.model.LeadBlockItem;
import com.velrodor.sdk.quote.model.StockSignalItem;
import com.velrodor.taf.protocol.HQSys.ExcraInfo;
import com.velrodor.taf.protocol.HQSys.FactorInfo;
import com.velrodor.taf.protocol.HQSys.SHotMoneyInfo;
import com.velrodor.taf.protocol.HQSys.SIndexDataNew;
import com.velrodor.taf.protocol.HQSys.SIndexNew;
import com.velrodor.taf.protocol.IC.SBlockChange;
import com.velrodor.taf.protocol.IC.SLeadBlkInfo;
import com.velrodor.taf.protocol.IndicatorSys.IndexSerialData;
import com.velrodor.taf.protocol.IndicatorSys.StockIndexData;
import com.velrodor.taf.protocol.IndicatorSys.StockIndexItem;
import com.velrodor.taf.wup.jce.JceInputStream;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no instance state, so every method can be called in any order from any caller; each call
 * allocates its own output.
 */
public class IndexDataConverter {

    /**
     * Maps a label code to the mField key that holds the level for index types 21 to 24, e.g. code
     * 7 gives "DBJJ". The keys are appended out of order, but SparseArray.append switches to a
     * sorted insert whenever a key is not larger than the last one, so get still finds each entry.
     * Codes 0 through 18 each have one entry; any other code returns null from get.
     */
    private static final SparseArray<String> labelCodes = new SparseArray<String>() {
        {
            append(1, "CXZJ");
            append(2, "DXZJ");
            append(3, "YDSM");
            append(4, "RDJJ");
            append(0, "DXYJ");
            append(6, "ZLZD");
            append(7, "DBJJ");
            append(8, "ZJZX");
            append(9, "JCDL");
            append(5, "ZLCJ");
            append(11, "SZLD");
            append(12, "FJLD");
            append(13, "DDLD");
            append(14, "ZZLD");
            append(10, "YZGW");
            append(16, "JSCP");
            append(17, "FZJJ");
            append(18, "ZJBD");
            append(15, "CPYJ");
        }
    };

    /**
     * Builds one IndexDataItem per record, keeping the input order and length, so the list lines
     * up bar for bar with the source array. Date and time are copied for every record, and at most
     * one signal sub-object is filled, chosen by indexType. A record with a null or empty mField,
     * or an indexType with no branch below, still yields an item that has only date and time. A
     * null or empty array gives null rather than an empty list.
     */
    public static List<IndexDataItem> parseIndexDataList(int indexType, SIndexDataNew[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        List<IndexDataItem> list = new ArrayList<>();
        IndexDataItem item;
        for (SIndexDataNew aData : data) {
            item = new IndexDataItem();
            item.date = aData.iDate;
            // The cast keeps only the low 16 bits, so the time must fit in a short; a value such
            // as 1500 passes through unchanged.
            item.time = (short) aData.iTime;
            // A sub-object is created only when the map has entries, so a consumer can test it for
            // null to learn whether this record carried any fields. Each key is checked with
            // containsKey first, so a missing key leaves the model's default in place.
            if (aData.mField != null && aData.mField.size() > 0) {
                if (indexType == 1) {
                    item.buySellStarSignal = new IndexDataItem.BuySellStarSignal();
                    if (aData.mField.containsKey("B")) {
                        // Any nonzero value counts as a signal, e.g. 1.0 or -1.0 give true and 0.0
                        // gives false; fractions such as 0.5 also give true here.
                        item.buySellStarSignal.buy = aData.mField.get("B") != 0d;
                    }
                    if (aData.mField.containsKey("S")) {
                        item.buySellStarSignal.sell = aData.mField.get("S") != 0d;
                    }
                    if (aData.mField.containsKey("star")) {
                        // intValue truncates toward zero, so a star value of 2.9 becomes 2.
                        item.buySellStarSignal.star = aData.mField.get("star").intValue();
                    }
                } else if (indexType == 2) {
                    // Type 2 copies every numeric line as it comes, with no conversion to flags.
                    item.dxSignal = new IndexDataItem.DxSignal();
                    if (aData.mField.containsKey("DWX")) {
                        item.dxSignal.dwx = aData.mField.get("DWX");
                    }
                    if (aData.mField.containsKey("GWX")) {
                        item.dxSignal.gwx = aData.mField.get("GWX");
                    }
                    if (aData.mField.containsKey("YellowLight")) {
                        item.dxSignal.yellowLight = aData.mField.get("YellowLight");
                    }
                    if (aData.mField.containsKey("RedLight")) {
                        item.dxSignal.redLight = aData.mField.get("RedLight");
                    }
                    if (aData.mField.containsKey("GreenLight")) {
                        item.dxSignal.greenLight = aData.mField.get("GreenLight");
                    }
                    if (aData.mField.containsKey("DXBuy")) {
                        item.dxSignal.dxBuy = aData.mField.get("DXBuy");
                    }
                    if (aData.mField.containsKey("DXSell")) {
                        item.dxSignal.dxSell = aData.mField.get("DXSell");
                    }
                    if (aData.mField.containsKey("VAR1")) {
                        item.dxSignal.variable1 = aData.mField.get("VAR1");
                    }
                    if (aData.mField.containsKey("QS")) {
                        item.dxSignal.qs = aData.mField.get("QS");
                    }
                    if (aData.mField.containsKey("QSDX")) {
                        item.dxSignal.qsdx = aData.mField.get("QSDX");
                    }
                } else if (indexType == 3) {
                    // Type 3 keeps all five values as raw numbers.
                    item.tjSignal = new IndexDataItem.TjSignal();
                    if (aData.mField.containsKey("TJ")) {
                        item.tjSignal.tj = aData.mField.get("TJ");
                    }
                    if (aData.mField.containsKey("HD")) {
                        item.tjSignal.hd = aData.mField.get("HD");
                    }
                    if (aData.mField.containsKey("MMJC")) {
                        item.tjSignal.mmjc = aData.mField.get("MMJC");
                    }
                    if (aData.mField.containsKey("HCLP2")) {
                        item.tjSignal.hclp2 = aData.mField.get("HCLP2");
                    }
                    if (aData.mField.containsKey("HCLP3")) {
                        item.tjSignal.hclp3 = aData.mField.get("HCLP3");
                    }
                } else if (indexType == 5) {
                    // Type 5 reads only the buy and sell keys, turned into flags.
                    item.buySellBoolSignal = new IndexDataItem.BuySellBoolSignal();
                    if (aData.mField.containsKey("B")) {
                        item.buySellBoolSignal.buy = aData.mField.get("B") != 0d;
                    }
                    if (aData.mField.containsKey("S")) {
                        item.buySellBoolSignal.sell = aData.mField.get("S") != 0d;
                    }
                } else if (indexType == 6) {
                    // Type 6 mixes two numeric lines with buy and sell flags from the same map.
                    item.upsideSignal = new IndexDataItem.UpsideSignal();
                    if (aData.mField.containsKey("upside")) {
                        item.upsideSignal.upside = aData.mField.get("upside");
                    }
                    if (aData.mField.containsKey("below")) {
                        item.upsideSignal.below = aData.mField.get("below");
                    }
                    if (aData.mField.containsKey("B")) {
                        item.upsideSignal.buy = aData.mField.get("B") != 0d;
                    }
                    if (aData.mField.containsKey("S")) {
                        item.upsideSignal.sell = aData.mField.get("S") != 0d;
                    }
                } else if (indexType == 7) {
                    // Type 7 reads the same three keys as type 1 but fills a different sub-object,
                    // so callers must look at the field that matches the type they asked for.
                    item.buySellStarLevel = new IndexDataItem.BuySellStarLevel();
                    if (aData.mField.containsKey("B")) {
                        item.buySellStarLevel.buy = aData.mField.get("B") != 0d;
                    }
                    if (aData.mField.containsKey("S")) {
                        item.buySellStarLevel.sell = aData.mField.get("S") != 0d;
                    }
                    if (aData.mField.containsKey("star")) {
                        item.buySellStarLevel.star = aData.mField.get("star").intValue();
                    }
                } else if (indexType == 8) {
                    // Type 8 copies the four values unchanged.
                    item.dlSignal = new IndexDataItem.DlSignal();
                    if (aData.mField.containsKey("DLValue")) {
                        item.dlSignal.dlValue = aData.mField.get("DLValue");
                    }
                    if (aData.mField.containsKey("DLStrong")) {
                        item.dlSignal.dlStrong = aData.mField.get("DLStrong");
                    }
                    if (aData.mField.containsKey("DLMiddle")) {
                        item.dlSignal.dlMiddle = aData.mField.get("DLMiddle");
                    }
                    if (aData.mField.containsKey("DLWeak")) {
                        item.dlSignal.dlWeak = aData.mField.get("DLWeak");
                    }
                } else if (indexType == 9) {
                    // Type 9 turns both values into flags with the nonzero rule.
                    item.pbqySignal = new IndexDataItem.PbqySignal();
                    if (aData.mField.containsKey("PBQY")) {
                        item.pbqySignal.pbqy = aData.mField.get("PBQY") != 0d;
                    }
                    if (aData.mField.containsKey("QTCH")) {
                        item.pbqySignal.qtch = aData.mField.get("QTCH") != 0d;
                    }
                } else if (indexType == 11) {
                    // Type 11 copies both values unchanged.
                    item.ylwSignal = new IndexDataItem.YlwSignal();
                    if (aData.mField.containsKey("YLW")) {
                        item.ylwSignal.ylw = aData.mField.get("YLW");
                    }
                    if (aData.mField.containsKey("ZCW")) {
                        item.ylwSignal.zcw = aData.mField.get("ZCW");
                    }
                } else if (indexType == 12) {
                    // dayNum is truncated to an int like star above, e.g. 3.0 gives 3.
                    item.buySellDaySignal = new IndexDataItem.BuySellDaySignal();
                    if (aData.mField.containsKey("B")) {
                        item.buySellDaySignal.buy = aData.mField.get("B") != 0d;
                    }
                    if (aData.mField.containsKey("S")) {
                        item.buySellDaySignal.sell = aData.mField.get("S") != 0d;
                    }
                    if (aData.mField.containsKey("dayNum")) {
                        item.buySellDaySignal.dayNum = aData.mField.get("dayNum").intValue();
                    }
                } else if (indexType == 14) {
                    // Type 14 keeps SEGMENT and WAVE as numbers and turns CD and TD into flags.
                    item.segmentSignal = new IndexDataItem.SegmentSignal();
                    if (aData.mField.containsKey("SEGMENT")) {
                        item.segmentSignal.segment = aData.mField.get("SEGMENT");
                    }
                    if (aData.mField.containsKey("WAVE")) {
                        item.segmentSignal.wave = aData.mField.get("WAVE");
                    }
                    if (aData.mField.containsKey("CD")) {
                        item.segmentSignal.cd = aData.mField.get("CD") != 0d;
                    }
                    if (aData.mField.containsKey("TD")) {
                        item.segmentSignal.td = aData.mField.get("TD") != 0d;
                    }
                } else if (indexType == 25) {
                    // Here type 25 reads two separate flags; parseStockIndexData handles the same
                    // type differently and sets both flags from the mere presence of data.
                    item.normalSelectSignal = new IndexDataItem.NormalSelectSignal();
                    if (aData.mField.containsKey("normalB")) {
                        item.normalSelectSignal.normalBuy = aData.mField.get("normalB") != 0d;
                    }
                    if (aData.mField.containsKey("selectB")) {
                        item.normalSelectSignal.selectBuy = aData.mField.get("selectB") != 0d;
                    }
                } else if (indexType == 26) {
                    // Type 26 mixes numeric values with the many and empty flags.
                    item.chipSignal = new IndexDataItem.ChipSignal();
                    if (aData.mField.containsKey("buyChip")) {
                        item.chipSignal.buyChip = aData.mField.get("buyChip");
                    }
                    if (aData.mField.containsKey("sellChip")) {
                        item.chipSignal.sellChip = aData.mField.get("sellChip");
                    }
                    if (aData.mField.containsKey("many")) {
                        item.chipSignal.many = aData.mField.get("many") != 0d;
                    }
                    if (aData.mField.containsKey("empty")) {
                        item.chipSignal.empty = aData.mField.get("empty") != 0d;
                    }
                    if (aData.mField.containsKey("BalanceCtrl")) {
                        item.chipSignal.balanceCtrl = aData.mField.get("BalanceCtrl");
                    }
                    if (aData.mField.containsKey("ZLQC")) {
                        item.chipSignal.zlqc = aData.mField.get("ZLQC");
                    }
                    if (aData.mField.containsKey("PSQC")) {
                        item.chipSignal.psqc = aData.mField.get("PSQC");
                    }
                } else if (indexType == 27) {
                    // Type 27 keeps both wave lines as numbers and turns up and down into flags.
                    item.waveTrendSignal = new IndexDataItem.WaveTrendSignal();
                    if (aData.mField.containsKey("RedWaveTrend")) {
                        item.waveTrendSignal.redWaveTrend = aData.mField.get("RedWaveTrend");
                    }
                    if (aData.mField.containsKey("BlueWaveTrend")) {
                        item.waveTrendSignal.blueWaveTrend = aData.mField.get("BlueWaveTrend");
                    }
                    if (aData.mField.containsKey("up")) {
                        item.waveTrendSignal.up = aData.mField.get("up") != 0d;
                    }
                    if (aData.mField.containsKey("down")) {
                        item.waveTrendSignal.down = aData.mField.get("down") != 0d;
                    }
                } else if (indexType == 37) {
                    // StickLineType is truncated to an int; the other two values stay numeric.
                    item.xbSignal = new IndexDataItem.XbSignal();
                    if (aData.mField.containsKey("XB")) {
                        item.xbSignal.xb = aData.mField.get("XB");
                    }
                    if (aData.mField.containsKey("XBCD")) {
                        item.xbSignal.xbcd = aData.mField.get("XBCD");
                    }
                    if (aData.mField.containsKey("StickLineType")) {
                        item.xbSignal.stickLineType = aData.mField.get("StickLineType").intValue();
                    }
                } else if (indexType == 38) {
                    // The "QS" key is also read by type 2, but here it lands in xlSignal, so the
                    // same key can feed different sub-objects depending on indexType.
                    item.xlSignal = new IndexDataItem.XlSignal();
                    if (aData.mField.containsKey("YJ")) {
                        item.xlSignal.yj = aData.mField.get("YJ");
                    }
                    if (aData.mField.containsKey("CP")) {
                        item.xlSignal.cp = aData.mField.get("CP");
                    }
                    if (aData.mField.containsKey("QS")) {
                        item.xlSignal.qs = aData.mField.get("QS");
                    }
                    if (aData.mField.containsKey("HJK")) {
                        item.xlSignal.hjk = aData.mField.get("HJK");
                    }
                    if (aData.mField.containsKey("B")) {
                        item.xlSignal.buy = aData.mField.get("B") != 0d;
                    }
                } else if (indexType == 39) {
                    // ZLZD is truncated to an int, while the other three values stay numeric.
                    item.zlzdSignal = new IndexDataItem.ZlzdSignal();
                    if (aData.mField.containsKey("ZLZD")) {
                        item.zlzdSignal.zlzd = aData.mField.get("ZLZD").intValue();
                    }
                    if (aData.mField.containsKey("JM")) {
                        item.zlzdSignal.jm = aData.mField.get("JM");
                    }
                    if (aData.mField.containsKey("ZZZJXC")) {
                        item.zlzdSignal.zzzjxc = aData.mField.get("ZZZJXC");
                    }
                    if (aData.mField.containsKey("JSDYDX")) {
                        item.zlzdSignal.jsdydx = aData.mField.get("JSDYDX");
                    }
                } else if (indexType == 40) {
                    // Type 40 reads the sell flag before the buy flag; the order has no effect
                    // because each writes its own field.
                    item.gpSignal = new IndexDataItem.GpSignal();
                    if (aData.mField.containsKey("GP")) {
                        item.gpSignal.gp = aData.mField.get("GP");
                    }
                    if (aData.mField.containsKey("DX")) {
                        item.gpSignal.dx = aData.mField.get("DX");
                    }
                    if (aData.mField.containsKey("S")) {
                        item.gpSignal.sell = aData.mField.get("S") != 0d;
                    }
                    if (aData.mField.containsKey("B")) {
                        item.gpSignal.buy = aData.mField.get("B") != 0d;
                    }
                }
            }
            // The item is added whether or not a sub-object was filled, which keeps the output
            // aligned with the input records.
            list.add(item);
        }
        return list;
    }

    /**
     * Picks one SIndexNew out of the map and converts its records into StockSignalItems, filling
     * one signal sub-object chosen by indexType. For types 21 to 24, records are also merged by
     * stock code so each code appears once. The result is null when the map is null or empty, when
     * it has no entry for this type, or when that entry has no vData.
     */
    public static List<StockSignalItem> parseStockIndexList(int indexType, int labelCode, Map<Integer, SIndexNew> data) {
        if (data == null || data.size() == 0) {
            return null;
        }
        // The map is keyed by signal type, not by indexType, so the key is converted with
        // ConvertUtil first; passing indexType straight in would miss the entry.
        SIndexNew indexNew = data.get(ConvertUtil.toSignalType(indexType));
        if (indexNew == null || indexNew.vData == null) {
            return null;
        }
        // Output keeps the order in which records, or for deduplicated types their first
        // occurrence, were seen.
        List<StockSignalItem> list = new ArrayList<>();


        //是否按代码去重
        boolean bSort = false;
        // Code to the first item kept for that code; used only when bSort is on, so that later
        // records with the same code merge into that item instead of adding a row.
        Map<String, StockSignalItem> map = new HashMap<>();

        StockSignalItem item;
        for (SIndexDataNew aData : indexNew.vData) {
            item = new StockSignalItem();
            item.date = aData.iDate;
            item.time = aData.iTime;
            item.market = aData.shtMarket;
            item.code = aData.sCode;
            item.name = aData.sName;
            // Each item records its own indexType so a consumer can tell which sub-object holds
            // the data.
            item.indexType = indexType;
            if (aData.mField != null && aData.mField.size() > 0) {
                if (indexType == 4) {
                    item.ztSignal = new StockSignalItem.ZtSignal();
                    if (aData.mField.containsKey("time")) {
                        // The "time" key here is a signal time inside the map, kept apart from
                        // item.time, which comes from the record header.
                        item.ztSignal.time = aData.mField.get("time").intValue();
                    }
                    if (aData.mField.containsKey("price")) {
                        item.ztSignal.price = aData.mField.get("price");
                    }
                    if (aData.mField.containsKey("RiseNow")) {
                        item.ztSignal.riseNow = aData.mField.get("RiseNow");
                    }
                    if (aData.mField.containsKey("Rise_NextDay")) {
                        item.ztSignal.riseNextDay = aData.mField.get("Rise_NextDay");
                    }

                    // Status takes the first nonzero flag in the order ZT, CC, XN, giving 3, 2 or
                    // 1; e.g. ZT 0, CC 1, XN 1 gives 2. When none is set, status keeps its
                    // default.
                    if (aData.mField.containsKey("ZT") && aData.mField.get("ZT") != 0d) {
                        item.ztSignal.status = 3;
                    } else if (aData.mField.containsKey("CC") && aData.mField.get("CC") != 0d) {
                        item.ztSignal.status = 2;
                    } else if (aData.mField.containsKey("XN") && aData.mField.get("XN") != 0d) {
                        item.ztSignal.status = 1;
                    }
                } else if (indexType == 10) {
                    // Type 10 keeps the two rise values as numbers and truncates signalContinue to
                    // an int.
                    item.riseNowSignal = new StockSignalItem.RiseNowSignal();
                    if (aData.mField.containsKey("RiseNow")) {
                        item.riseNowSignal.riseNow = aData.mField.get("RiseNow");
                    }
                    if (aData.mField.containsKey("RiseMax")) {
                        item.riseNowSignal.riseMax = aData.mField.get("RiseMax");
                    }
                    if (aData.mField.containsKey("signalContinue")) {
                        item.riseNowSignal.signalContinue = aData.mField.get("signalContinue").intValue();
                    }
                } else if (indexType == 13 || indexType == 35
                        || indexType == 34 || indexType == 36) {
                    // Types 13, 34, 35 and 36 share one layout. The tag is read from mTagField, a
                    // separate map from mField, and needs its own null and key checks.
                    item.rgTypeSignal = new StockSignalItem.RgTypeSignal();
                    if (aData.mField.containsKey("RiseNow")) {
                        item.rgTypeSignal.riseNow = aData.mField.get("RiseNow");
                    }
                    if (aData.mField.containsKey("PriceNow")) {
                        item.rgTypeSignal.priceNow = aData.mField.get("PriceNow");
                    }
                    if (aData.mField.containsKey("rgType")) {
                        item.rgTypeSignal.rgType = aData.mField.get("rgType").intValue();
                    }
                    if (aData.mTagField != null && aData.mTagField.size() > 0 && aData.mTagField.containsKey("tag")) {
                        item.rgTypeSignal.tag = aData.mTagField.get("tag");
                    }

                } else if (indexType == 15 || indexType == 16) {
                    // Types 15 and 16 share one layout; XL and QD are truncated to ints while XG
                    // stays numeric.
                    item.xlQdSignal = new StockSignalItem.XlQdSignal();
                    if (aData.mField.containsKey("PriceNow")) {
                        item.xlQdSignal.priceNow = aData.mField.get("PriceNow");
                    }
                    if (aData.mField.containsKey("RiseNow")) {
                        item.xlQdSignal.riseNow = aData.mField.get("RiseNow");
                    }
                    if (aData.mField.containsKey("XL")) {
                        item.xlQdSignal.xl = aData.mField.get("XL").intValue();
                    }
                    if (aData.mField.containsKey("QD")) {
                        item.xlQdSignal.qd = aData.mField.get("QD").intValue();
                    }
                    if (aData.mField.containsKey("XG")) {
                        item.xlQdSignal.xg = aData.mField.get("XG");
                    }

                } else if (indexType == 17 || indexType == 18) {
                    // Types 17 and 18 share one layout and copy every value unchanged.
                    item.zjqdSignal = new StockSignalItem.ZjqdSignal();
                    if (aData.mField.containsKey("PriceNow")) {
                        item.zjqdSignal.priceNow = aData.mField.get("PriceNow");
                    }
                    if (aData.mField.containsKey("RiseNow")) {
                        item.zjqdSignal.riseNow = aData.mField.get("RiseNow");
                    }
                    if (aData.mField.containsKey("ZJQD")) {
                        item.zjqdSignal.zjqd = aData.mField.get("ZJQD");
                    }
                    if (aData.mField.containsKey("ZLZB")) {
                        item.zjqdSignal.zlzb = aData.mField.get("ZLZB");
                    }
                    if (aData.mField.containsKey("SHZB")) {
                        item.zjqdSignal.shzb = aData.mField.get("SHZB");
                    }
                } else if (indexType == 19 || indexType == 20) {
                    // Types 19 and 20 share one layout.
                    item.knlsSignal = new StockSignalItem.KnlsSignal();

                    if (aData.mField.containsKey("PriceNow")) {
                        item.knlsSignal.priceNow = aData.mField.get("PriceNow");
                    }
                    if (aData.mField.containsKey("RiseNow")) {
                        item.knlsSignal.riseNow = aData.mField.get("RiseNow");
                    }

                    // The two checks run one after the other, so when both KNLS and KSLS are at
                    // least 1 the later one wins and type becomes 2. A value below 1, such as 0.5,
                    // leaves type at its default.
                    if (aData.mField.containsKey("KNLS") && aData.mField.get("KNLS") >= 1) {
                        item.knlsSignal.type = 1;
                    }
                    if (aData.mField.containsKey("KSLS") && aData.mField.get("KSLS") >= 1) {
                        item.knlsSignal.type = 2;
                    }

                    if (aData.mField.containsKey("time")) {
                        item.knlsSignal.time = aData.mField.get("time").intValue();
                    }

                    if (aData.mField.containsKey("count")) {
                        item.knlsSignal.count = aData.mField.get("count").intValue();
                    }

                    // The four scores are truncated to ints, e.g. 4.8 gives 4.
                    if (aData.mField.containsKey("TJSD")) {
                        item.knlsSignal.tjsd = aData.mField.get("TJSD").intValue();
                    }
                    if (aData.mField.containsKey("CJQD")) {
                        item.knlsSignal.cjqd = aData.mField.get("CJQD").intValue();
                    }
                    if (aData.mField.containsKey("TJNL")) {
                        item.knlsSignal.tjnl = aData.mField.get("TJNL").intValue();
                    }
                    if (aData.mField.containsKey("TJZL")) {
                        item.knlsSignal.tjzl = aData.mField.get("TJZL").intValue();
                    }
                } else if (indexType == 21 || indexType == 22
                        || indexType == 23 || indexType == 24) {

                    // For types 21 to 24 the label code decides which key holds the level. With an
                    // unknown code get returns null, and each such record is skipped: it is
                    // neither added to the list nor merged.
                    String strKey = labelCodes.get(labelCode);
                    if (strKey == null) {
                        continue;
                    }

                    // labelCode is the same for every record, so either every record with fields
                    // stops at the check above, or each one turns this flag on and deduplication
                    // by code applies from here to the end of the loop.
                    bSort = true;

                    item.highRiseSignal = new StockSignalItem.HighRiseSignal();

                    // Records without the chosen key, or whose truncated level is 0 or less, are
                    // dropped before reaching the list or the map. For example, 0.9 truncates to 0
                    // and is dropped, and 2.7 becomes level 2.
                    if (!aData.mField.containsKey(strKey)) {
                        continue;
                    }

                    int level = aData.mField.get(strKey).intValue();
                    if (level <= 0) {
                        continue;
                    }

                    // The label code is stored on the item so a consumer knows which key the level
                    // was read from.
                    item.highRiseSignal.labelCode = labelCode;
                    item.highRiseSignal.level = level;

                    if (aData.mField.containsKey("time")) {
                        item.highRiseSignal.time = aData.mField.get("time").intValue();
                    }

                    // PriceYesterday must be read before High, because the rise computed next
                    // divides by it; if PriceYesterday is missing it stays at its default.
                    if (aData.mField.containsKey("PriceYesterday")) {
                        item.highRiseSignal.priceYesterday = aData.mField.get("PriceYesterday");
                    }
                    if (aData.mField.containsKey("High")) {
                        item.highRiseSignal.high = aData.mField.get("High");
                        //防止除0错误
                        if (item.highRiseSignal.priceYesterday != 0) {
                            // highRise is a fraction of yesterday's price, e.g. high 11 with
                            // yesterday 10 gives 0.1. When PriceYesterday is 0 or absent, highRise
                            // keeps its default.
                            item.highRiseSignal.highRise = (item.highRiseSignal.high - item.highRiseSignal.priceYesterday)
                                    / item.highRiseSignal.priceYesterday;
                        }
                    }
                    if (aData.mField.containsKey("RiseNow")) {
                        item.highRiseSignal.riseNow = aData.mField.get("RiseNow");
                    }

                    if (aData.mField.containsKey("RiseNow")) {
                        item.highRiseSignal.riseNow = aData.mField.get("RiseNow");
                    }
                } else if (indexType == 28) {
                    // Type 28 copies the three price and rise values unchanged.
                    item.priceRiseSignal = new StockSignalItem.PriceRiseSignal();
                    if (aData.mField.containsKey("PriceNow")) {
                        item.priceRiseSignal.priceNow = aData.mField.get("PriceNow");
                    }
                    if (aData.mField.containsKey("RiseNow")) {
                        item.priceRiseSignal.riseNow = aData.mField.get("RiseNow");
                    }
                    if (aData.mField.containsKey("RiseMax")) {
                        item.priceRiseSignal.riseMax = aData.mField.get("RiseMax");
                    }
                } else if (indexType == 29) {
                    // Type 29 reads the same three keys as type 28 but fills a separate
                    // sub-object.
                    item.priceRiseMaxSignal = new StockSignalItem.PriceRiseMaxSignal();
                    if (aData.mField.containsKey("PriceNow")) {
                        item.priceRiseMaxSignal.priceNow = aData.mField.get("PriceNow");
                    }
                    if (aData.mField.containsKey("RiseNow")) {
                        item.priceRiseMaxSignal.riseNow = aData.mField.get("RiseNow");
                    }
                    if (aData.mField.containsKey("RiseMax")) {
                        item.priceRiseMaxSignal.riseMax = aData.mField.get("RiseMax");
                    }
                } else if (indexType == 30) {
                    // This date comes from the field map and is truncated to an int; it is
                    // separate from item.date, which comes from the record header.
                    item.dateSignal = new StockSignalItem.DateSignal();
                    if (aData.mField.containsKey("date")) {
                        item.dateSignal.date = aData.mField.get("date").intValue();
                    }
                } else if (indexType == 31) {
                    item.stockPoolSignal = new StockSignalItem.StockPoolSignal();

                    if (aData.mField.containsKey("signalPrice")) {
                        item.stockPoolSignal.signalPrice = aData.mField.get("signalPrice");
                    }

                    if (aData.mField.containsKey("MaxRise_FiveDays")) {
                        item.stockPoolSignal.maxRiseFiveDays = aData.mField.get("MaxRise_FiveDays");
                    }

                    if (aData.mField.containsKey("stockPoolType")) {
                        // Only pool codes 11 and 12 are mapped, to 1 and 2; any other value leaves
                        // poolType at its default.
                        int temp = aData.mField.get("stockPoolType").intValue();
                        if (temp == 11) {
                            item.stockPoolSignal.poolType = 1;
                        } else if (temp == 12) {
                            item.stockPoolSignal.poolType = 2;
                        }
                    }

                } else if (indexType == 32) {
                    // Type 32 copies the buy price, the five-day maximum rise and the current rise
                    // unchanged.
                    item.buyPriceSignal = new StockSignalItem.BuyPriceSignal();

                    if (aData.mField.containsKey("buyPrice")) {
                        item.buyPriceSignal.buyPrice = aData.mField.get("buyPrice");
                    }

                    if (aData.mField.containsKey("MaxRise_FiveDays")) {
                        item.buyPriceSignal.maxRiseFiveDays = aData.mField.get("MaxRise_FiveDays");
                    }

                    if (aData.mField.containsKey("RiseNow")) {
                        item.buyPriceSignal.riseNow = aData.mField.get("RiseNow");
                    }

                } else if (indexType == 44 || indexType == 43) {
                    // For types 43 and 44 the record's header date is copied into the sub-object
                    // as well as into item.date.
                    item.holdSignalA = new StockSignalItem.HoldSignalA();
                    item.holdSignalA.date = aData.iDate;

                    if (aData.mField.containsKey("holdDayNum")) {
                        item.holdSignalA.holdDayNum = aData.mField.get("holdDayNum").intValue();
                    }
                    if (aData.mField.containsKey("rangeRise")) {
                        item.holdSignalA.rangeRise = aData.mField.get("rangeRise");
                    }

                    if (aData.mField.containsKey("signalPrice")) {
                        item.holdSignalA.signalPrice = aData.mField.get("signalPrice");
                    }
                } else if (indexType == 49 || indexType == 48) {
                    // Types 48 and 49 mirror 43 and 44 but fill holdSignalB.
                    item.holdSignalB = new StockSignalItem.HoldSignalB();
                    item.holdSignalB.date = aData.iDate;

                    if (aData.mField.containsKey("holdDayNum")) {
                        item.holdSignalB.holdDayNum = aData.mField.get("holdDayNum").intValue();
                    }
                    if (aData.mField.containsKey("rangeRise")) {
                        item.holdSignalB.rangeRise = aData.mField.get("rangeRise");
                    }
                    if (aData.mField.containsKey("signalPrice")) {
                        item.holdSignalB.signalPrice = aData.mField.get("signalPrice");
                    }

                } else if (indexType == 52 || indexType == 53) {
                    // For types 52 and 53 the tag comes from mTagField, as for the rgType group,
                    // and the price from the "buyPrice" key.
                    item.buyPriceTagSignal = new StockSignalItem.BuyPriceTagSignal();
                    item.buyPriceTagSignal.date = aData.iDate;

                    if (aData.mField.containsKey("buyPrice")) {
                        item.buyPriceTagSignal.buyPrice = aData.mField.get("buyPrice");
                    }

                    if (aData.mField.containsKey("MaxRise_FiveDays")) {
                        item.buyPriceTagSignal.maxRiseFiveDays = aData.mField.get("MaxRise_FiveDays");
                    }

                    if (aData.mTagField != null && aData.mTagField.size() > 0 && aData.mTagField.containsKey("tag")) {
                        item.buyPriceTagSignal.tag = aData.mTagField.get("tag");
                    }
                } else if (indexType == 58 || indexType == 60
                        || indexType == 62) {
                    // Types 58, 60 and 62 fill holdDaySignal with only hold days and range rise.
                    item.holdDaySignal = new StockSignalItem.HoldDaySignal();
                    item.holdDaySignal.date = aData.iDate;

                    if (aData.mField.containsKey("holdDayNum")) {
                        item.holdDaySignal.holdDayNum = aData.mField.get("holdDayNum").intValue();
                    }
                    if (aData.mField.containsKey("rangeRise")) {
                        item.holdDaySignal.rangeRise = aData.mField.get("rangeRise");
                    }

                } else if (indexType == 57 || indexType == 59 || indexType == 61) {
                    // Types 57, 59 and 61 fill dayHoldSignal here, while parseIndexSerialData
                    // fills holdDaySignal for the same numbers with different keys.
                    item.dayHoldSignal = new StockSignalItem.DayHoldSignal();

                    if (aData.mField.containsKey("RiseMax")) {
                        item.dayHoldSignal.riseMax = aData.mField.get("RiseMax");
                    }
                    if (aData.mField.containsKey("RiseNow")) {
                        item.dayHoldSignal.riseNow = aData.mField.get("RiseNow");
                    }
                    if (aData.mField.containsKey("holdDayNum")) {
                        item.dayHoldSignal.holdDayNum = aData.mField.get("holdDayNum").intValue();
                    }

                }
            }


            //////////////////////////////////////////////
            //按代码去重处理

            if (bSort) {
                // Merge rules when a code repeats, given a kept item with date 7 and time 930. A
                // record with date 5 moves the kept date to 5 and takes its time, leaving the
                // level alone. A record with date 7 and time 900 lowers the time to 900. A record
                // with date 7 and time 930 or later, or any later date, copies only its level.
                // Name, market and the other fields always stay from the first record.
                if (map.containsKey(item.code)) {
                    StockSignalItem temp = map.get(item.code);

                    // Both sides need a highRiseSignal; a record whose mField was empty never
                    // entered the branch above and has none, so it is skipped from the merge.
                    if (item.highRiseSignal != null && temp.highRiseSignal != null) {
                        if (item.date < temp.date) {
                            //日期较早，记录较早的日期和时间
                            temp.date = item.date;
                            temp.highRiseSignal.time = item.highRiseSignal.time;

                        } else if (item.date == temp.date) {
                            //同一天出现多次时，记录最小的时间
                            if (item.highRiseSignal.time < temp.highRiseSignal.time) {
                                temp.highRiseSignal.time = item.highRiseSignal.time;
                            } else {
                                //否则记录当前信号的级别
                                temp.highRiseSignal.level = item.highRiseSignal.level;
                            }

                        } else {
                            //日期较晚，记录当前信号的级别
                            temp.highRiseSignal.level = item.highRiseSignal.level;
                        }

                    }

                } else {
                    // The same object goes into the map and the list, so later merges through the
                    // map change the list entry in place.
                    map.put(item.code, item);

                    list.add(item);
                }

            } else {
                // Without deduplication every record is kept, in input order.
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Builds one IndexDataItem per map entry, using the entry key as the date. The value's vJceBuf
     * is decoded into a structure chosen by logicId. The output order follows the map's own
     * iteration order. A null map gives null and an empty map gives an empty list. A logicId other
     * than 2 or 9 gives items with only a date.
     */
    public static List<IndexDataItem> parseFactorInfoList(Context context, Map<Integer, FactorInfo> data, int logicId) {
        if (data == null) {
            return null;
        }
        List<IndexDataItem> list = new ArrayList<>();
        IndexDataItem item;
        for (Map.Entry<Integer, FactorInfo> entry : data.entrySet()) {
            int date = entry.getKey();
            FactorInfo factorInfo = entry.getValue();
            item = new IndexDataItem();
            item.date = date;
            if (logicId == 2) {
                // A decode failure is only logged; the loop goes on with this freshly built
                // object, so the item is still added with whatever values the object holds.
                ExcraInfo excraInfo = new ExcraInfo();
                try {
                    excraInfo.readFrom(new JceInputStream(factorInfo.vJceBuf));
                } catch (Exception e) {
                    LogUtil.logError(context, "dataFromFactorData - ExcraInfo readFrom byte Exception!", e.getMessage());
                }
                item.excraSignal = new IndexDataItem.ExcraSignal();
                item.excraSignal.date = excraInfo.iDate;
                item.excraSignal.tradeAmount = excraInfo.lTradeAmount;
                item.excraSignal.tradeNum = excraInfo.lTradeNum;
                item.excraSignal.typeCode = excraInfo.iTypeCode;
                // The url comes from the outer FactorInfo, not from the decoded buffer.
                item.excraSignal.url = factorInfo.strUrl;
            } else if (logicId == 9) {
                SHotMoneyInfo shotMoneyInfo = new SHotMoneyInfo();
                try {
                    shotMoneyInfo.readFrom(new JceInputStream(factorInfo.vJceBuf));
                } catch (Exception e) {
                    LogUtil.logError(context, "dataFromFactorData - SHotMoneyInfo readFrom byte Exception!", e.getMessage());
                }
                // Entries with an up-stop type of 0 are dropped and never reach the list.
                if (shotMoneyInfo.iUpStopType == 0) {
                    continue;
                }
                // Entries whose last down-stop time is later than the last up-stop time are
                // dropped too, e.g. up 1000 and down 1030; equal times are kept.
                if (shotMoneyInfo.iLastDownStopTime > shotMoneyInfo.iLastUpStopTime) {
                    continue;
                }
                item.shotMoneySignal = new IndexDataItem.ShotMoneySignal();
                item.shotMoneySignal.tradeDate = shotMoneyInfo.iTradeDate;
                item.shotMoneySignal.firstUpStopTime = shotMoneyInfo.iFirstUpStopTime;
                item.shotMoneySignal.lastUpStopTime = shotMoneyInfo.iLastUpStopTime;
                item.shotMoneySignal.shutUpStopNum = shotMoneyInfo.iShutUpStopNum;
                item.shotMoneySignal.stopReason = shotMoneyInfo.strStopReason;
            }
            // For logicId 2 every entry is kept; for logicId 9 only entries that passed both
            // filters reach this line.
            list.add(item);
        }
        return list;
    }

    /**
     * Returns a non-null item whenever the map is non-null, even when the signal-type entry is
     * missing or indexType has no branch; in that case only indexType is set. Type 33 reads
     * capitalised keys ("AvgIncome", "SuccessRate") while types 45, 50 and 54 read lower-case keys
     * plus risk and income, so the key spelling must match the type.
     */
    public static IndexStatistics parseIndexStatistics(Map<Integer, Map<String, Float>> data, int indexType) {
        if (data == null) {
            return null;
        }
        IndexStatistics item = new IndexStatistics();
        item.indexType = indexType;
        // As in parseStockIndexList, the outer map is keyed by signal type, so indexType is
        // converted before the lookup.
        int signalType = ConvertUtil.toSignalType(indexType);
        if (data.containsKey(signalType)) {
            Map<String, Float> value = data.get(signalType);
            if (indexType == 33) {
                if (value.containsKey("AvgIncome")) {
                    item.avgIncome = value.get("AvgIncome").floatValue();
                }
                if (value.containsKey("SuccessRate")) {
                    item.successRate = value.get("SuccessRate").floatValue();
                }
            } else if (indexType == 45 || indexType == 50
                    || indexType == 54) {
                if (value.containsKey("successRate")) {
                    item.successRate = value.get("successRate").floatValue();
                }
                if (value.containsKey("avgIncome")) {
                    item.avgIncome = value.get("avgIncome").floatValue();
                }
                if (value.containsKey("risk")) {
                    item.risk = value.get("risk").floatValue();
                }
                if (value.containsKey("income")) {
                    item.income = value.get("income").floatValue();
                }
            }
        }
        return item;
    }

    /**
     * Copies each block change into a BlockChangeItem, keeping input order. A null or empty array
     * gives null.
     */
    public static List<BlockChangeItem> parseBlockChanges(SBlockChange[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        List<BlockChangeItem> list = new ArrayList<>();
        BlockChangeItem item;
        for (SBlockChange aData : data) {
            item = new BlockChangeItem();
            item.name = aData.sName;
            item.code = aData.sCode;
            item.market = aData.shtMarket;
            item.rise = aData.fRise;
            item.type = aData.eType;
            item.time = aData.iTime;
            item.date = aData.iDate;
            item.copywriting = aData.sCopywriting;
            // Lead stocks are copied into a new array of the same length, element by element; with
            // none, leadStocks keeps its default.
            if (aData.vLeadStocks != null && aData.vLeadStocks.length > 0) {
                item.leadStocks = new BlockChangeItem.LeadStockItem[aData.vLeadStocks.length];
                for (int i = 0; i < aData.vLeadStocks.length; i++) {
                    item.leadStocks[i] = new BlockChangeItem.LeadStockItem();
                    item.leadStocks[i].market = aData.vLeadStocks[i].iMarket;
                    item.leadStocks[i].code = aData.vLeadStocks[i].sCode;
                    item.leadStocks[i].name = aData.vLeadStocks[i].sName;
                    item.leadStocks[i].rise = aData.vLeadStocks[i].fRise;
                }
            }
            list.add(item);
        }
        return list;
    }

    /**
     * Makes a flat, field-for-field copy of each lead block, one item per input in the same order;
     * a null or empty array gives null.
     */
    public static List<LeadBlockItem> parseLeadBlocks(SLeadBlkInfo[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        List<LeadBlockItem> list = new ArrayList<>();
        LeadBlockItem item;
        for (SLeadBlkInfo aData : data) {
            item = new LeadBlockItem();
            item.name = aData.sName;
            item.code = aData.sCode;
            item.market = aData.iMarket;
            item.type = aData.eType;
            item.time = aData.iTime;
            item.date = aData.iDate;
            list.add(item);
        }
        return list;
    }

    /**
     * Accepts only payloads with eBusType 2 and mode 1 and a non-empty vData, and returns null
     * otherwise. data itself must not be null, because its fields are read before any check. Each
     * StockIndexItem carries its own serialized SIndexDataNew, which is decoded and then mapped by
     * indexType 42, 47, 55, 56 or 25.
     */
    public static List<IndexDataItem> parseStockIndexData(Context context, int indexType, StockIndexData data) {
        if (data.eBusType != 2 || data.vData == null || data.vData.length == 0 || data.mode != 1) {
            return null;
        }
        List<IndexDataItem> list = new ArrayList<>();
        IndexDataItem item;
        for (StockIndexItem iterm : data.vData) {
            // Null items or items without bytes are skipped; every other item yields exactly one
            // output entry with its date set.
            if (iterm == null || iterm.data == null || iterm.data.length <= 0) {
                continue;
            }
            item = new IndexDataItem();
            item.date = iterm.iDate;
            SIndexDataNew indexData = new SIndexDataNew();
            try {
                // A decode failure is logged and the item is still added; if mField stays null or
                // empty, the item keeps only its date.
                indexData.readFrom(new JceInputStream(iterm.data));
            } catch (Exception e) {
                LogUtil.logError(context, "dataFromRegIndexData - SIndexDataNew readFrom byte Exception!", e.getMessage());
            }
            if (indexData.mField != null && indexData.mField.size() > 0) {
                if (indexType == 42) {
                    item.buySellFlagSignal = new IndexDataItem.BuySellFlagSignal();
                    if (indexData.mField.containsKey("B")) {
                        // Flags here go through intValue first, so 0.5 truncates to 0 and gives
                        // false, unlike parseIndexDataList, where 0.5 gives true.
                        item.buySellFlagSignal.buy = indexData.mField.get("B").intValue() != 0;
                    }
                    if (indexData.mField.containsKey("S")) {
                        item.buySellFlagSignal.sell = indexData.mField.get("S").intValue() != 0;
                    }
                    if (indexData.mField.containsKey("star")) {
                        item.buySellFlagSignal.star = indexData.mField.get("star").intValue();
                    }
                } else if (indexType == 47) {
                    item.buySellPairSignal = new IndexDataItem.BuySellPairSignal();
                    if (indexData.mField.containsKey("B")) {
                        item.buySellPairSignal.buy = indexData.mField.get("B").intValue() != 0;
                    }
                    if (indexData.mField.containsKey("S")) {
                        item.buySellPairSignal.sell = indexData.mField.get("S").intValue() != 0;
                    }
                } else if (indexType == 55) {
                    item.colorTypeSignal = new IndexDataItem.ColorTypeSignal();
                    if (indexData.mField.containsKey("B")) {
                        item.colorTypeSignal.buy = indexData.mField.get("B").intValue() != 0;
                    }
                    if (indexData.mField.containsKey("S")) {
                        item.colorTypeSignal.sell = indexData.mField.get("S").intValue() != 0;
                    }
                    // The six colour checks run in sequence and the last nonzero one wins, in the
                    // order redZT, blueDT, yellowKB, whiteZD, whiteTP, whiteFT, giving 1, 2, 3, 5,
                    // 4, 6. For example, redZT 1 with whiteTP 1 gives 4.
                    if (indexData.mField.containsKey("redZT") && indexData.mField.get("redZT").intValue() != 0) {
                        item.colorTypeSignal.colorType = 1;
                    }
                    if (indexData.mField.containsKey("blueDT") && indexData.mField.get("blueDT").intValue() != 0) {
                        item.colorTypeSignal.colorType = 2;
                    }
                    if (indexData.mField.containsKey("yellowKB") && indexData.mField.get("yellowKB").intValue() != 0) {
                        item.colorTypeSignal.colorType = 3;
                    }
                    if (indexData.mField.containsKey("whiteZD") && indexData.mField.get("whiteZD").intValue() != 0) {
                        item.colorTypeSignal.colorType = 5;
                    }
                    if (indexData.mField.containsKey("whiteTP") && indexData.mField.get("whiteTP").intValue() != 0) {
                        item.colorTypeSignal.colorType = 4;
                    }
                    if (indexData.mField.containsKey("whiteFT") && indexData.mField.get("whiteFT").intValue() != 0) {
                        item.colorTypeSignal.colorType = 6;
                    }
                } else if (indexType == 56) {
                    item.emMSignal = new IndexDataItem.EmMSignal();
                    // E takes priority over M: a nonzero E is used, otherwise a nonzero M; when
                    // both are zero or absent, value keeps its default. This test compares the
                    // full value, so 0.5 counts as nonzero.
                    if (indexData.mField.containsKey("E") && indexData.mField.get("E") != 0) {
                        item.emMSignal.value = indexData.mField.get("E");
                    } else if (indexData.mField.containsKey("M") && indexData.mField.get("M") != 0) {
                        item.emMSignal.value = indexData.mField.get("M");
                    }
                } else if (indexType == 25) {
                    // Unlike parseIndexDataList, type 25 here sets both flags to true whenever the
                    // map has any entry, without looking at the values.
                    item.normalSelectSignal = new IndexDataItem.NormalSelectSignal();
                    if (indexData.mField != null && indexData.mField.size() > 0) {
                        item.normalSelectSignal.selectBuy = true;
                        item.normalSelectSignal.normalBuy = true;
                    }
                }
            }
            list.add(item);
        }
        return list;
    }


    /**
     * The whole payload is one serialized SIndexNew in data.data, accepted only for eBusType 2 and
     * mode 1, and otherwise null. data must not be null. Each non-null decoded record becomes one
     * StockSignalItem whose sub-object is chosen by indexType 41, 46, 51 or the 57/59/61 group.
     */
    public static List<StockSignalItem> parseIndexSerialData(Context context, int indexType, IndexSerialData data) {
        if (data.eBusType != 2 || data.data == null || data.data.length == 0 || data.mode != 1) {
            return null;
        }
        List<StockSignalItem> list = new ArrayList<>();
        SIndexNew indexNew = new SIndexNew();
        try {
            // A decode failure is only logged; if vData is then null or empty, an empty list is
            // returned rather than null, so callers must handle both results.
            indexNew.readFrom(new JceInputStream(data.data));
        } catch (Exception e) {
            LogUtil.logError(context, "dataFromRegIndexStockList - SIndexNew readFrom byte Exception!", e.getMessage());
        }
        if (indexNew.vData == null || indexNew.vData.length <= 0) {
            return list;
        }
        StockSignalItem item;
        for (SIndexDataNew aData : indexNew.vData) {
            // Null records are skipped so that the header fields below can be read without a
            // check.
            if (aData == null) {
                continue;
            }
            item = new StockSignalItem();
            item.market = aData.shtMarket;
            item.code = aData.sCode;
            item.name = aData.sName;
            item.date = aData.iDate;
            if (aData.mField != null && aData.mField.size() > 0) {

                // Type 41 fills holdSignalA with the header date plus hold days, signal price and
                // range rise.
                if (indexType == 41) {
                    item.holdSignalA = new StockSignalItem.HoldSignalA();
                    item.holdSignalA.date = aData.iDate;

                    if (aData.mField.containsKey("holdDayNum")) {
                        item.holdSignalA.holdDayNum = aData.mField.get("holdDayNum").intValue();
                    }

                    if (aData.mField.containsKey("signalPrice")) {
                        item.holdSignalA.signalPrice = aData.mField.get("signalPrice");
                    }

                    if (aData.mField.containsKey("rangeRise")) {
                        item.holdSignalA.rangeRise = aData.mField.get("rangeRise");
                    }

                } else if (indexType == 46) {
                    // Type 46 carries the widest holdSignalB layout, including entry and exit
                    // flags and the gjb, htb and tag values.
                    item.holdSignalB = new StockSignalItem.HoldSignalB();
                    item.holdSignalB.date = aData.iDate;

                    if (aData.mField.containsKey("in")) {
                        // in and out are truncated before the zero test, so 0.5 gives false.
                        item.holdSignalB.inSignal = aData.mField.get("in").intValue() != 0;
                    }

                    if (aData.mField.containsKey("out")) {
                        item.holdSignalB.outSignal = aData.mField.get("out").intValue() != 0;
                    }

                    if (aData.mField.containsKey("holdDayNum")) {
                        item.holdSignalB.holdDayNum = aData.mField.get("holdDayNum").intValue();
                    }
                    if (aData.mField.containsKey("signalPrice")) {
                        item.holdSignalB.signalPrice = aData.mField.get("signalPrice");
                    }
                    if (aData.mField.containsKey("rangeRise")) {
                        item.holdSignalB.rangeRise = aData.mField.get("rangeRise");
                    }

                    if (aData.mField.containsKey("gjb")) {
                        item.holdSignalB.gjb = aData.mField.get("gjb");
                    }
                    if (aData.mField.containsKey("htb")) {
                        item.holdSignalB.htb = aData.mField.get("htb");
                    }
                    if (aData.mField.containsKey("tag")) {
                        // This tag is read from mField and truncated to an int, unlike the
                        // mTagField tag read for type 51 below.
                        item.holdSignalB.tag = aData.mField.get("tag").intValue();
                    }


                } else if (indexType == 51) {
                    item.buyPriceTagSignal = new StockSignalItem.BuyPriceTagSignal();
                    item.buyPriceTagSignal.date = aData.iDate;

                    // The buy price for type 51 comes from the "singlePrice" key, while types 52
                    // and 53 in parseStockIndexList read "buyPrice".
                    if (aData.mField.containsKey("singlePrice")) {
                        item.buyPriceTagSignal.buyPrice = aData.mField.get("singlePrice");
                    }

                    if (aData.mField.containsKey("MaxRise_FiveDays")) {
                        item.buyPriceTagSignal.maxRiseFiveDays = aData.mField.get("MaxRise_FiveDays");
                    }

                    if (aData.mTagField != null && aData.mTagField.size() > 0 && aData.mTagField.containsKey("tag")) {
                        item.buyPriceTagSignal.tag = aData.mTagField.get("tag");
                    }

                } else if (indexType == 57 || indexType == 59
                        || indexType == 61) {
                    // For 57, 59 and 61 this path fills holdDaySignal with rises over several day
                    // windows, while parseStockIndexList fills dayHoldSignal for the same types;
                    // consumers must read the field that matches the method that produced the
                    // item.
                    item.holdDaySignal = new StockSignalItem.HoldDaySignal();
                    item.holdDaySignal.date = aData.iDate;
                    if (aData.mField.containsKey("riseAfterPick")) {
                        item.holdDaySignal.riseAfterPick = aData.mField.get("riseAfterPick");
                    }
                    if (aData.mField.containsKey("rise5Days")) {
                        item.holdDaySignal.rise5Days = aData.mField.get("rise5Days");
                    }
                    if (aData.mField.containsKey("rise10Days")) {
                        item.holdDaySignal.rise10Days = aData.mField.get("rise10Days");
                    }
                    if (aData.mField.containsKey("rise20Days")) {
                        item.holdDaySignal.rise20Days = aData.mField.get("rise20Days");
                    }
                    if (aData.mField.containsKey("rise50Days")) {
                        item.holdDaySignal.rise50Days = aData.mField.get("rise50Days");
                    }
                }
            }
            // Every non-null record is added, even when no sub-object was filled because mField
            // was empty or indexType had no branch.
            list.add(item);
        }
        return list;
    }

}
