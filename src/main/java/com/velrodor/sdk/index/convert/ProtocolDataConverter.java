/*
 * Converts HQSys and HQExtend protocol structures into the SDK's model objects, such as
 * StockQuote, Quote, DetailInfo, MoneyFlowRank, BoardGroup and HqSnap. Every method is static. A
 * public converter walks its input array or map, builds one model object per element, and passes
 * nested structures to private helpers that several converters share: fillZtInfo, fillTradeBlock,
 * toMoneyFlowTrend, toFxInfo and the money-flow calculators. Most converters return null for null
 * or empty input, and leave a model field at its default when the matching sub-structure is
 * absent. Many protocol values are divided by 100 on the way through, and a few ratios are doubled
 * first.
 */
package com.velrodor.sdk.index.convert;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.velrodor.sdk.quote.StockQuote;
import com.velrodor.sdk.market.model.CodeEntity;
import com.velrodor.sdk.market.model.Quote;
import com.velrodor.sdk.quote.model.AhResult;
import com.velrodor.sdk.quote.model.AnalyData;
import com.velrodor.sdk.quote.model.BaseQuote;
import com.velrodor.sdk.quote.model.BoardGroup;
import com.velrodor.sdk.quote.model.BrokerQueue;
import com.velrodor.sdk.quote.model.CyqData;
import com.velrodor.sdk.quote.model.DdeRank;
import com.velrodor.sdk.quote.model.DdzData;
import com.velrodor.sdk.quote.model.DetailInfo;
import com.velrodor.sdk.quote.model.DxjlData;
import com.velrodor.sdk.quote.model.ExtraInfo;
import com.velrodor.sdk.quote.model.FxInfo;
import com.velrodor.sdk.quote.model.HqSnap;
import com.velrodor.sdk.quote.model.KzzInfo;
import com.velrodor.sdk.quote.model.LatestAnomaly;
import com.velrodor.sdk.quote.model.MoneyFlow;
import com.velrodor.sdk.quote.model.MoneyFlowRank;
import com.velrodor.sdk.quote.model.OrderQueue;
import com.velrodor.sdk.quote.model.PriceOrder;
import com.velrodor.sdk.quote.model.RankData;
import com.velrodor.sdk.quote.model.RankItem;
import com.velrodor.sdk.quote.model.ShortLineData;
import com.velrodor.sdk.quote.model.StockPageData;
import com.velrodor.sdk.quote.model.TickItem;
import com.velrodor.sdk.quote.model.TransactionItem;
import com.velrodor.sdk.quote.model.TypeStatus;
import com.velrodor.sdk.quote.model.YyInfo;
import com.velrodor.taf.protocol.HQExtend.CYQData;
import com.velrodor.taf.protocol.HQExtend.CYQDataByDate;
import com.velrodor.taf.protocol.HQExtend.CYQRsp;
import com.velrodor.taf.protocol.HQExtend.LatestData;
import com.velrodor.taf.protocol.HQExtend.PriceVolume;
import com.velrodor.taf.protocol.HQSys.BlockBasicInfo;
import com.velrodor.taf.protocol.HQSys.HAHItem;
import com.velrodor.taf.protocol.HQSys.HAHStock;
import com.velrodor.taf.protocol.HQSys.HAnalyData;
import com.velrodor.taf.protocol.HQSys.HBrokerData;
import com.velrodor.taf.protocol.HQSys.HBrokerQueue;
import com.velrodor.taf.protocol.HQSys.HDDERank;
import com.velrodor.taf.protocol.HQSys.HDDZData;
import com.velrodor.taf.protocol.HQSys.HDxjl;
import com.velrodor.taf.protocol.HQSys.HFXInfo;
import com.velrodor.taf.protocol.HQSys.HHqSnapRsp;
import com.velrodor.taf.protocol.HQSys.HKZZInfo;
import com.velrodor.taf.protocol.HQSys.HMFlowRank;
import com.velrodor.taf.protocol.HQSys.HMFlowTrend;
import com.velrodor.taf.protocol.HQSys.HOptionBaseInfo;
import com.velrodor.taf.protocol.HQSys.HOptionUnderlyingDictInfo;
import com.velrodor.taf.protocol.HQSys.HOrderQueue;
import com.velrodor.taf.protocol.HQSys.HOrderQueuePrice;
import com.velrodor.taf.protocol.HQSys.HPriceOrderRsp;
import com.velrodor.taf.protocol.HQSys.HRTMinData;
import com.velrodor.taf.protocol.HQSys.HRTMinDataSimp;
import com.velrodor.taf.protocol.HQSys.HStockBaseInfo;
import com.velrodor.taf.protocol.HQSys.HStockHq;
import com.velrodor.taf.protocol.HQSys.HStockRankData;
import com.velrodor.taf.protocol.HQSys.HStockTB;
import com.velrodor.taf.protocol.HQSys.HTickData;
import com.velrodor.taf.protocol.HQSys.HTolMoneyFlow;
import com.velrodor.taf.protocol.HQSys.HTradeTime;
import com.velrodor.taf.protocol.HQSys.HTransaction;
import com.velrodor.taf.protocol.HQSys.HTypeStatusData;
import com.velrodor.taf.protocol.HQSys.HVolPriceRsp;
import com.velrodor.taf.protocol.HQSys.HWarrantData;
import com.velrodor.taf.protocol.HQSys.HWarrantHkData;
import com.velrodor.taf.protocol.HQSys.HYYInfo;
import com.velrodor.taf.protocol.HQSys.OptStockHqEx;
import com.velrodor.taf.protocol.HQSys.RelationStock;
import com.velrodor.taf.protocol.HQSys.SIndexDataNew;
import com.velrodor.taf.protocol.HQSys.SIndexNew;
import com.velrodor.taf.protocol.HQSys.SShortLineData;
import com.velrodor.taf.protocol.HQSys.SZTData;
import com.velrodor.taf.protocol.HQSys.StockAdjustmentRsp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Declares no fields, so each conversion depends only on its arguments and on the ConvertUtil,
 * TimeUtil, SortUtils and LogUtil helpers it calls; nothing carries over between calls.
 */
public final class ProtocolDataConverter {

    /**
     * Copies identity and status fields from a CodeEntity into a fresh StockQuote, mapping setCode
     * to market and precise to precision. Price and volume fields keep their defaults. Returns
     * null when the entity is null.
     */
    public static StockQuote toStockQuote(CodeEntity entityData) {
        if (entityData == null) {
            return null;
        } else {
            StockQuote data = new StockQuote();
            data.market = entityData.setCode;
            data.code = entityData.code;
            data.name = entityData.name;
            data.category = entityData.category;
            data.type = entityData.category;
            data.subCategory = entityData.subCategory;
            data.codeType = entityData.codeType;
            data.precision = entityData.precise;
            data.tradeStatus = entityData.tradeStatus;
            return data;
        }
    }

    /**
     * Turns a list of trading sessions into rows of {begin, end, flag}, merging a session into the
     * previous row when it starts at, or one unit after, the previous end. Returns null for null
     * or empty input. Otherwise it returns at least one row, because the first session never
     * merges.
     */
    public static short[][] toTradeTimes(HTradeTime[] tradeTimes) {
        if (tradeTimes == null || tradeTimes.length == 0) {
            return null;
        }

        // The first session's trade date is the reference. A session with a different date is
        // converted with the second TimeUtil argument set to true, and a session on the reference
        // date is converted with false.
        int cur = tradeTimes[0].iTradeDate;
        int cnt = 0;
        // Sized to the input length as an upper bound, because merging can only lower the number
        // of rows. cnt always points at the row being filled.
        short[][] tmpTradeTimes = new short[tradeTimes.length][3];
        for (int i = 0; i < tradeTimes.length; i++) {
            if (tradeTimes[i].iTradeDate != cur) {
                tmpTradeTimes[cnt][0] = TimeUtil.toTimeValue(tradeTimes[i].iBegTime, true);
                tmpTradeTimes[cnt][1] = TimeUtil.toTimeValue(tradeTimes[i].iEndTime, true);
            } else {
                tmpTradeTimes[cnt][0] = TimeUtil.toTimeValue(tradeTimes[i].iBegTime, false);
                tmpTradeTimes[cnt][1] = TimeUtil.toTimeValue(tradeTimes[i].iEndTime, false);
            }
            // The flag is written before the merge test. When this session merges into the
            // previous row, this row is reused for the next session, so the merged row keeps the
            // flag of its first session.
            tmpTradeTimes[cnt][2] = (short) tradeTimes[i].iFlag;
            // Merge test on the converted values. If the previous row ends at 100 and this session
            // begins at 100 or 101, the previous end becomes this session's end. If it begins at
            // 102, or before 100, a new row is started by advancing cnt.
            if (cnt > 0 && tmpTradeTimes[cnt][0] - tmpTradeTimes[cnt - 1][1] >= 0 && tmpTradeTimes[cnt][0] - tmpTradeTimes[cnt - 1][1] <= 1) {
                tmpTradeTimes[cnt - 1][1] = tmpTradeTimes[cnt][1];
                // This row is zeroed because it is absorbed and cnt does not advance; the next
                // session overwrites it, and if no session follows, the trim below drops it.
                tmpTradeTimes[cnt][0] = 0;
                tmpTradeTimes[cnt][1] = 0;
            } else {
                cnt++;
            }
        }

        // Trims to the cnt used rows. arraycopy copies the row references, so the returned rows
        // are the same short[3] arrays that were filled above.
        short[][] retTradeTimes = new short[cnt][3];
        System.arraycopy(tmpTradeTimes, 0, retTradeTimes, 0, cnt);
        return retTradeTimes;
    }

    /**
     * Maps a stock's static reference data into a Quote. Returns null for null input. Numeric
     * fields are copied directly, except the dividend rates, which are scaled, and the flags,
     * which are decoded from characters or integer codes.
     */
    public static Quote toStockBaseInfo(HStockBaseInfo baseInfo) {
        if (baseInfo == null) {
            return null;
        } else {
            Quote quote = new Quote();
            quote.setCode = baseInfo.shtSetcode;
            quote.code = baseInfo.sCode;
            quote.name = baseInfo.sName;
            quote.nameEx = baseInfo.sNameEx;
            // category is derived from the market code and the raw type, and subCategory then uses
            // that derived category, so these two lines must stay in this order.
            quote.category = ConvertUtil.convertType(quote.setCode, baseInfo.iType);
            quote.subCategory = ConvertUtil.convertSubType(quote.category, baseInfo.iType, baseInfo.iSubType);
            quote.type = baseInfo.iType;
            quote.netValue = baseInfo.dNetValue;
            quote.dtsy = baseInfo.dDTSY;
            quote.eps = baseInfo.dMGSY;
            quote.coinType = ConvertUtil.convertCoin(baseInfo.cCoinType);
            quote.totalShares = baseInfo.dZGB;
            quote.circulationShares = baseInfo.fCirculationStocks;
            // A mark counts as set only for 'y', 'Y', 't' or 'T'; every other byte, including
            // zero, leaves marginTrading and securitiesLending false.
            quote.marginTrading = baseInfo.bMarginMark == 'y' || baseInfo.bMarginMark == 'Y' || baseInfo.bMarginMark == 't' || baseInfo.bMarginMark == 'T';
            quote.securitiesLending = baseInfo.bSecuritiesMark == 'y' || baseInfo.bSecuritiesMark == 'Y' || baseInfo.bSecuritiesMark == 't' || baseInfo.bSecuritiesMark == 'T';
            quote.isTarget = baseInfo.eTarget == 1;
            // Only the shtType of each tag is kept. When vTags is null or empty, quote.tags stays
            // null rather than becoming an empty array.
            if (baseInfo.vTags != null && baseInfo.vTags.length > 0) {
                quote.tags = new int[baseInfo.vTags.length];
                for (int i = 0; i < baseInfo.vTags.length; i++) {
                    quote.tags[i] = baseInfo.vTags[i].shtType;
                }
            }
            quote.diffRight = baseInfo.bDiffRight;
            quote.cdr = baseInfo.bCDR;
            quote.gdr = baseInfo.bGDR;
            quote.ipoPrime = baseInfo.bIpoPrime;
            quote.ipoFlag = baseInfo.bIpoFlag;
            quote.ipoDate = baseInfo.iIPODate;
            quote.issuePrice = baseInfo.dFXJ;
            quote.issueShares = baseInfo.dFXGB;
            quote.divideTtm = baseInfo.dDivide_TTM;
            quote.divideLfy = baseInfo.dDivide_LFY;
            // Both dividend rates are divided by 100, so a protocol value of 3.5 becomes 0.035.
            // The dividend amounts above are copied unscaled.
            quote.divideRateTtm = baseInfo.dDivideRate_TTM / 100;
            quote.divideRateLfy = baseInfo.dDivideRate_LFY / 100;
            quote.unit = baseInfo.iUnit;
            quote.peStatic = baseInfo.dPE_Static;
            quote.peTtm = baseInfo.dPE_TTM;
            quote.zdLimit = baseInfo.fZDLimit;
            quote.deficit = baseInfo.bDeficit;
            quote.proControl = baseInfo.bProControl;
            quote.switchOn = baseInfo.iSwitch == 1;
            // Relation entries are expanded through toRelationList, which attaches FX, YY or KZZ
            // detail by relation type.
            quote.relations = toRelationList(baseInfo.vRelationStock);
            return quote;
        }
    }

    /**
     * Picks one status from the per-type list. For market code 0 it looks for eType 0, and for
     * market code 1 it looks for eType 1, returning at the first match. Any other market, or no
     * match, falls back to the first element. Returns null for a null or empty array.
     */
    public static TypeStatus toTypeStatus(int setCode, long time, HTypeStatusData[] typeStatuses) {
        if (typeStatuses == null || typeStatuses.length == 0) {
            return null;
        } else {
            TypeStatus typeStatus = new TypeStatus();
            typeStatus.time = time;
            if (setCode == 0) {
                for (HTypeStatusData data : typeStatuses) {
                    if (data.eType == 0) {
                        typeStatus.status = ConvertUtil.convertStatus(data.iStatus);
                        return typeStatus;
                    }
                }
            } else if (setCode == 1) {
                for (HTypeStatusData data : typeStatuses) {
                    if (data.eType == 1) {
                        typeStatus.status = ConvertUtil.convertStatus(data.iStatus);
                        return typeStatus;
                    }
                }
            }
            // Fallback. With setCode 1 and entries with eType values 0 and 2, no eType 1 exists,
            // so the status comes from the eType 0 entry at index 0.
            typeStatus.status = ConvertUtil.convertStatus(typeStatuses[0].iStatus);
            return typeStatus;
        }
    }

    /**
     * Builds one StockQuote per HStockHq by copying each optional sub-block (simple, extended,
     * futures, block, derived, financial, money flow, bond, trade block, option). A null sub-block
     * leaves its fields at defaults. Returns null for null or empty input.
     */
    public static List<StockQuote> toStockQuoteList(HStockHq[] hStockHqs) {
        if (hStockHqs == null || hStockHqs.length == 0) {
            return null;
        } else {
            List<StockQuote> list = new ArrayList<>();
            for (HStockHq stockHq : hStockHqs) {
                StockQuote data = new StockQuote();
                data.market = stockHq.shtSetcode;
                data.code = stockHq.sCode;
                data.name = stockHq.sName;
                data.precision = stockHq.shtPrecise;
                if (stockHq.stSimHq != null) {
                    data.price = stockHq.stSimHq.fNowPrice;
                    data.change = stockHq.stSimHq.fChgValue;
                    // The protocol sends change ratio and amplitude in percent units, and they are
                    // stored divided by 100, so 2.5 becomes 0.025.
                    data.changePercent = stockHq.stSimHq.fChgRatio / 100.0;
                    data.amplitude = stockHq.stSimHq.fZhenfu / 100.0;
                    data.open = stockHq.stSimHq.fOpen;
                    data.high = stockHq.stSimHq.fHigh;
                    data.low = stockHq.stSimHq.fLow;
                    data.preClose = stockHq.stSimHq.fClose;
                    data.volumeTotal = stockHq.stSimHq.lVolume;
                    data.turnover = stockHq.stSimHq.fAmount;
                    data.openAmount = stockHq.stSimHq.dOpenAmount;
                    data.openVolume = stockHq.stSimHq.lOpenVolume;
                    // fillZtInfo reads data.market for its board item, so it must run after market
                    // is assigned at the top of this loop.
                    fillZtInfo(stockHq.stSimHq.ztData, stockHq.stSimHq.leadBlock, data);
                }
                if (stockHq.stExHq != null) {
                    data.nowVolume = stockHq.stExHq.lNowVol;
                    data.bsFlag = stockHq.stExHq.iBSFlag;
                    data.insideVolume = stockHq.stExHq.lInside;
                    data.outsideVolume = stockHq.stExHq.lOutside;
                    data.avgPrice = stockHq.stExHq.fAveragePrice;
                    data.limitUpPrice = stockHq.stExHq.fZTPrice;
                    data.limitDownPrice = stockHq.stExHq.fDTPrice;
                    data.turnoverRate = stockHq.stExHq.fTurnoverRate / 100.0;
                    data.zdMark = stockHq.stExHq.bZDMark;
                    data.tradeStatus = ConvertUtil.convertTransactionStatus(stockHq.stExHq.bTransactionStatus);
                    data.tradeDate = stockHq.stExHq.iTradeDate;
                    data.tradeTime = stockHq.stExHq.iTradeTime;
                    data.tradeMinute = stockHq.stExHq.iTradeMin;
                    // history is created by whichever of the extended or derived blocks comes
                    // first, and the other block then adds to the same object instead of replacing
                    // it.
                    if (data.history == null) {
                        data.history = new StockQuote.History();
                    }
                    data.history.buyPrices = stockHq.stExHq.vBuyp;
                    data.history.buyVolumes = stockHq.stExHq.vBuyv;
                    data.history.sellPrices = stockHq.stExHq.vSellp;
                    data.history.sellVolumes = stockHq.stExHq.vSellv;
                    data.history.buyNums = stockHq.stExHq.vBuyNum;
                    data.history.sellNums = stockHq.stExHq.vSellNum;
                    // the order book's adapters read the same levels under these names
                    data.history.closeHistory = stockHq.stExHq.vBuyp;
                    data.history.timeHistory = stockHq.stExHq.vBuyv;
                    data.history.dateHistory = stockHq.stExHq.vBuyNum;
                    data.history.openHistory = stockHq.stExHq.vSellp;
                    data.history.volumeHistory = stockHq.stExHq.vSellv;
                    data.history.adjustHistory = stockHq.stExHq.vSellNum;
                }
                if (stockHq.stQhHq != null) {
                    data.preSettlementPrice = stockHq.stQhHq.dPreSettlementPrice;
                    // Open interest is truncated to long. The change is current minus previous,
                    // unscaled, so 1500.0 against 1200.0 gives 300.0.
                    data.openInterest = (long) stockHq.stQhHq.dOpenInterest;
                    data.openInterestChange = stockHq.stQhHq.dOpenInterest - stockHq.stQhHq.dPreOpenInterest;
                }
                if (stockHq.stBlockHq != null) {
                    data.stockNum = stockHq.stBlockHq.iStockNum;
                    data.upNum = stockHq.stBlockHq.iUpNum;
                    data.downNum = stockHq.stBlockHq.iDownNum;
                    data.equalNum = stockHq.stBlockHq.iEqualNum;
                    data.limitUpNum = stockHq.stBlockHq.iZTNum;
                    data.headSetCode = stockHq.stBlockHq.sHeadMarket;
                    data.headCode = stockHq.stBlockHq.sHeadCode;
                    data.headName = stockHq.stBlockHq.sHeadName;
                    data.headNowPrice = stockHq.stBlockHq.fHeadNow;
                    // The head stock's change is its price minus its close. With now 11 and close
                    // 10 this gives 1, and the rate is 1 / 10 = 0.1. A zero close leaves
                    // headChangeRate at its default, so nothing is divided by zero.
                    data.headChangeValue = stockHq.stBlockHq.fHeadNow - stockHq.stBlockHq.fHeadClose;
                    if (stockHq.stBlockHq.fHeadClose != 0) {
                        data.headChangeRate = data.headChangeValue / stockHq.stBlockHq.fHeadClose;
                    }
                    data.upDays = stockHq.stBlockHq.iUpNDay;
                    // Both market values are multiplied by 1000, so 2.5 from the protocol becomes
                    // 2500.0.
                    data.circulationMarketValue = stockHq.stBlockHq.dCirculationMarketValue * 1000.0;
                    data.totalMarketValue = stockHq.stBlockHq.dTotalMarketValue * 1000.0;
                }
                if (stockHq.stDeriveHq != null) {
                    // For market codes 0, 1, 3, 64, 10 and 12 the derived status replaces the
                    // tradeStatus set from the extended block above. Other markets keep the
                    // extended-block value.
                    if (stockHq.shtSetcode == 0 || stockHq.shtSetcode == 1
                            || stockHq.shtSetcode == 3 || stockHq.shtSetcode == 64
                            || stockHq.shtSetcode == 10 || stockHq.shtSetcode == 12) {
                        data.tradeStatus = ConvertUtil.convertSecurityStatus(stockHq.stDeriveHq.eStatus);
                    }
                    data.volumeRatio = stockHq.stDeriveHq.dLiangBi;
                    data.riseSpeed = stockHq.stDeriveHq.dUpSpeed / 100.0;
                    if (data.history == null) {
                        data.history = new StockQuote.History();
                    }
                    data.history.buyAvgPrice = stockHq.stDeriveHq.dBuyAvg;
                    data.history.sellAvgPrice = stockHq.stDeriveHq.dSellAvg;
                    data.history.buyPriceNum = stockHq.stDeriveHq.lBuyPriceNum;
                    data.history.sellPriceNum = stockHq.stDeriveHq.lSellPriceNum;
                    data.history.buyVolume = stockHq.stDeriveHq.lBuyVol;
                    data.history.sellVolume = stockHq.stDeriveHq.lSellVol;
                    // Total and difference of the buy and sell volumes, used for orderRatio below.
                    data.history.totalVolume = stockHq.stDeriveHq.lBuyVol + stockHq.stDeriveHq.lSellVol;
                    data.history.volumeDiff = stockHq.stDeriveHq.lBuyVol - stockHq.stDeriveHq.lSellVol;
                    data.history.orderRatio = 0.0D;
                    // orderRatio is the difference over the total. Buy 300 and sell 100 give 200 /
                    // 400 = 0.5. When both are zero the ratio stays 0.0, with no division.
                    if (data.history.totalVolume != 0) {
                        data.history.orderRatio = (double) (data.history.volumeDiff) / (double) (data.history.totalVolume);
                    }
                    data.history.atpAmount = stockHq.stDeriveHq.dAtpAmount;
                    data.history.atpVolume = stockHq.stDeriveHq.lAtpVolume;
                    data.history.gzhgAvgBp = stockHq.stDeriveHq.iGzhgAvgBP;
                    data.history.gzhgBp = stockHq.stDeriveHq.iGzhgBP;
                    data.history.tenDayReturnRate = stockHq.stDeriveHq.d10DayReturnRate / 100;
                    data.history.week52High = stockHq.stDeriveHq.d52WeekMax;
                    data.history.week52Low = stockHq.stDeriveHq.d52WeekMin;
                    data.history.historyHigh = stockHq.stDeriveHq.dHistoryMax;
                    data.history.historyLow = stockHq.stDeriveHq.dHistoryMin;
                    data.history.matchPrice = stockHq.stDeriveHq.dMatchPrice;
                    data.history.matchVolume = stockHq.stDeriveHq.lMatchVol;
                    data.history.noMatchVolume = stockHq.stDeriveHq.lNoMatchVol;
                    data.history.refBeginPrice = stockHq.stDeriveHq.dRefBeginPrice;
                    data.history.refEndPrice = stockHq.stDeriveHq.dRefEndPrice;
                    // ratios may also be created later by the money-flow branch. Whichever runs
                    // first creates it and the other reuses it, so the net inflow values set here
                    // survive.
                    if (data.ratios == null) {
                        data.ratios = new StockQuote.Ratios();
                    }
                    data.ratios.netInflow3Day = stockHq.stDeriveHq.d3DayNetInflow;
                    data.ratios.netInflow5Day = stockHq.stDeriveHq.d5DayNetInflow;
                    data.ratios.netInflow10Day = stockHq.stDeriveHq.d10DayNetInflow;
                    data.ratios.netInflow20Day = stockHq.stDeriveHq.d20DayNetInflow;
                    // Period changes are divided by 100, while the 52-week and historical extremes
                    // above are copied as they arrive.
                    data.history.change5Day = stockHq.stDeriveHq.d5DayChg / 100.0;
                    data.history.change10Day = stockHq.stDeriveHq.d10DayChg / 100.0;
                    data.history.change20Day = stockHq.stDeriveHq.d20DayChg / 100.0;
                    data.history.changeMonth = stockHq.stDeriveHq.dMonthChg / 100.0;
                    data.history.changeSeason = stockHq.stDeriveHq.dSeasonChg / 100.0;
                    data.history.changeYear = stockHq.stDeriveHq.dYearChg / 100.0;
                    data.history.changeThisYear = stockHq.stDeriveHq.dThisYearChg / 100.0;
                    data.history.activeBsFlag = ConvertUtil.convertBsFlag(stockHq.stDeriveHq.bActBSFlag);
                    data.history.lastChange = stockHq.stDeriveHq.fLastChg;
                }
                if (stockHq.stCwHq != null) {
                    data.netAssetPerShare = stockHq.stCwHq.dMGJZC;
                    data.roe = stockHq.stCwHq.dJZCSYL / 100.0;
                    data.revenueGrowth3Y = stockHq.stCwHq.dYSZZL3Y / 100.0;
                    data.profitGrowth3Y = stockHq.stCwHq.dJLSZZL3Y / 100.0;
                }
                // Enters when at least one money-flow window is present. Each window is filled
                // only when its own HTolMoneyFlow is non-null.
                if (stockHq.stMF != null || stockHq.st3MinMF != null || stockHq.st5MinMF != null ||
                        stockHq.st10MinMF != null || stockHq.st30MinMF != null || stockHq.st60MinMF != null) {
                    if (data.ratios == null) {
                        data.ratios = new StockQuote.Ratios();
                    }
                    if (stockHq.stMF != null) {
                        // The net inflow uses all eight in and out components, and the main inflow
                        // uses only the super and big ones. calcMainRatio then relates the main
                        // inflow to the total of all components.
                        data.ratios.netInflow = calcNetInflow(stockHq.stMF);
                        data.ratios.mainInflow = calcMainInflow(stockHq.stMF);
                        data.ratios.mainRatio = calcMainRatio(data.ratios.mainInflow, stockHq.stMF);
                    }
                    if (stockHq.st3MinMF != null) {
                        data.ratios.mainInflow3Min = calcMainInflow(stockHq.st3MinMF);
                        data.ratios.mainRatio3Min = calcMainRatio(data.ratios.mainInflow3Min, stockHq.st3MinMF);
                    }
                    if (stockHq.st5MinMF != null) {
                        data.ratios.mainInflow5Min = calcMainInflow(stockHq.st5MinMF);
                        data.ratios.mainRatio5Min = calcMainRatio(data.ratios.mainInflow5Min, stockHq.st5MinMF);
                    }
                    if (stockHq.st10MinMF != null) {
                        data.ratios.mainInflow10Min = calcMainInflow(stockHq.st10MinMF);
                        data.ratios.mainRatio10Min = calcMainRatio(data.ratios.mainInflow10Min, stockHq.st10MinMF);
                    }
                    if (stockHq.st30MinMF != null) {
                        data.ratios.mainInflow30Min = calcMainInflow(stockHq.st30MinMF);
                        data.ratios.mainRatio30Min = calcMainRatio(data.ratios.mainInflow30Min, stockHq.st30MinMF);
                    }
                    if (stockHq.st60MinMF != null) {
                        data.ratios.mainInflow60Min = calcMainInflow(stockHq.st60MinMF);
                        data.ratios.mainRatio60Min = calcMainRatio(data.ratios.mainInflow60Min, stockHq.st60MinMF);
                    }
                }
                // fundamentals is created fresh here instead of reused, because no earlier block
                // in this loop sets it.
                if (stockHq.stZQhq != null) {
                    data.fundamentals = new StockQuote.Fundamentals();
                    data.fundamentals.annualRate = stockHq.stZQhq.fRoRPerYear / 100;
                    data.fundamentals.ratePer10w = stockHq.stZQhq.dRatePer10w;
                    data.fundamentals.ratePer1k = stockHq.stZQhq.dRatePer1k;
                    // quotePrice is 100 plus a tenth of ratePer1k, so a ratePer1k of 25 gives
                    // 102.5.
                    data.fundamentals.quotePrice = data.fundamentals.ratePer1k / 10 + 100;
                    data.fundamentals.days = stockHq.stZQhq.shtDays;
                    data.fundamentals.occupiedDays = stockHq.stZQhq.shtZkDays;
                    data.fundamentals.interestFrom = stockHq.stZQhq.iJxFrom;
                    data.fundamentals.interestTo = stockHq.stZQhq.iJxTo;
                    data.fundamentals.todayBuy = stockHq.stZQhq.iTodayBuy;
                    data.fundamentals.fundUseDay = stockHq.stZQhq.iZjUserDay;
                    data.fundamentals.fundFetchDay = stockHq.stZQhq.iZjFetchDay;
                    data.fundamentals.premiumRate = stockHq.stZQhq.fYJL;
                    data.fundamentals.valuation = stockHq.stZQhq.fGZJZ;
                }
                if (stockHq.stTB != null) {
                    // Replaces data.flags with a new Flags built from the trade block.
                    fillTradeBlock(data, stockHq.stTB);
                }
                if (stockHq.stOpt != null) {
                    data.intrinsicValue = stockHq.stOpt.fInstrinsicValue;
                    // The premium and leverage ratios are divided by 100, while intrinsic value
                    // and implied volatility are stored unscaled.
                    data.premiumRatio = stockHq.stOpt.fPremiumRatio / 100;
                    data.impliedVolatility = stockHq.stOpt.fImpliedVolatility;
                    data.leverageRatio = stockHq.stOpt.fLeverageRatio / 100;
                }
                list.add(data);
            }
            return list;
        }
    }

    /**
     * Maps each tick to a TickItem field by field, keeping input order. Returns null for null or
     * empty input.
     */
    public static List<TickItem> toTickList(HTickData[] hTickDatas) {
        if (hTickDatas == null || hTickDatas.length == 0) {
            return null;
        } else {
            List<TickItem> list = new ArrayList<>();
            for (HTickData tickData : hTickDatas) {
                TickItem tickItem = new TickItem();
                tickItem.minute = tickData.shtMinute;
                tickItem.time = tickData.iTime;
                tickItem.price = tickData.fNowPrice;
                tickItem.volume = tickData.uiNowVol;
                tickItem.inOutFlag = tickData.shtInOutFlag;
                list.add(tickItem);
            }
            return list;
        }
    }

    public static List<TransactionItem> toTransactionList(HTransaction[] hTransactions) {
        if (hTransactions == null || hTransactions.length == 0) {
            return null;
        } else {
            List<TransactionItem> list = new ArrayList<>();
            for (HTransaction htransaction : hTransactions) {
                TransactionItem transactionItem = new TransactionItem();
                // lTime is narrowed to int, so any bits above 32 are dropped.
                transactionItem.time = (int) htransaction.lTime;
                transactionItem.price = htransaction.dPrice;
                transactionItem.volume = htransaction.lVolume;
                transactionItem.type = htransaction.bType;
                list.add(transactionItem);
            }
            return list;
        }
    }

    /**
     * Wraps a single day's minute data in one-entry maps and delegates with ignoreEmpty false. The
     * result therefore always has exactly one DetailInfo for date, with null items when data is
     * null or empty.
     */
    public static List<DetailInfo> toRtMinList(int date, double preCp, HRTMinData[] data) {
        Map<Integer, HRTMinData[]> dataMap = new HashMap<>(1);
        dataMap.put(date, data);

        Map<Integer, Double> preCpMap = new HashMap<>(1);
        preCpMap.put(date, preCp);

        return toRtMinMap(dataMap, preCpMap, false);
    }

    /**
     * Builds one DetailInfo per date key of preCpMap, returned in ascending date order. A date
     * present only in dataMap is ignored, because the loop walks preCpMap. Returns null when
     * preCpMap is null or empty.
     */
    public static List<DetailInfo> toRtMinMap(Map<Integer, HRTMinData[]> dataMap, Map<Integer, Double> preCpMap, boolean ignoreEmpty) {
        if (preCpMap == null || preCpMap.size() == 0) {
            return null;
        } else {
            List<DetailInfo> list = new ArrayList<>();
            for (Map.Entry<Integer, Double> entry : preCpMap.entrySet()) {
                Integer date = entry.getKey();
                Double preCp = entry.getValue();
                // dataMap is dereferenced without a check, so callers must pass a non-null map
                // even when it has no entries for some dates.
                HRTMinData[] data = dataMap.get(date);
                DetailInfo minData = new DetailInfo();
                minData.date = date;
                minData.preClose = preCp;
                if (data != null && data.length > 0) {
                    minData.items = new DetailInfo.RtMinItem[data.length];
                    for (int i = 0; i < data.length; i++) {
                        minData.items[i] = new DetailInfo.RtMinItem();
                        minData.items[i].minute = data[i].shtMinute;
                        minData.items[i].nowPrice = data[i].fNow;
                        minData.items[i].averagePrice = data[i].fAverage;
                        minData.items[i].volume = data[i].uiNowVol;
                        minData.items[i].buyVolume = data[i].uiBuyv;
                        minData.items[i].sellVolume = data[i].uiSellv;
                        minData.items[i].amount = data[i].dAmount;
                        minData.items[i].volInStock = data[i].uiVolInStock;
                        // Only a shtFlag of exactly 1 maps to true; any other value gives false.
                        minData.items[i].flag = data[i].shtFlag == 1;
                    }
                } else {
                    // With ignoreEmpty true, a date without minute rows is left out. With false,
                    // it is kept with only date and preClose filled and items null.
                    if (ignoreEmpty) {
                        continue;
                    }
                }

                // Keep the list sorted by date.
                int index = 0;
                // Insertion sort by date. The new entry goes after every entry with an equal or
                // smaller date, so with dates [1, 3] a new 2 is inserted at index 1, and a second
                // 3 goes after the existing 3.
                while (index < list.size() && list.get(index).date <= date) {
                    index++;
                }

                list.add(index, minData);
            }
            return list;
        }
    }

    /**
     * Maps each bar to an AnalyData in input order. Returns null for null or empty input.
     */
    public static List<AnalyData> toAnalyList(HAnalyData[] hAnalyDatas) {
        if (hAnalyDatas == null || hAnalyDatas.length == 0) {
            return null;
        } else {
            List<AnalyData> list = new ArrayList<>();
            for (HAnalyData tickData : hAnalyDatas) {
                AnalyData data = new AnalyData();
                data.open = tickData.fOpen;
                data.high = tickData.fHigh;
                data.low = tickData.fLow;
                data.close = tickData.fClose;
                data.amount = tickData.fAmount;
                data.volume = tickData.lVolume;
                data.settlementPrice = tickData.dSettlementPrice;
                data.atpVolume = tickData.uiAtpVolume;
                data.atpAmount = tickData.dAtpAmount;
                data.atpTradeNum = tickData.uiAtpTradeNum;
                // Date and time are filled only when the bar carries sttDateTime; otherwise they
                // keep their defaults.
                if (tickData.sttDateTime != null) {
                    data.date = tickData.sttDateTime.iDate;
                    data.time = tickData.sttDateTime.shtTime;
                }
                list.add(data);
            }
            return list;
        }
    }

    /**
     * Copies the eight in and out components unchanged. Returns null for null input, which lets
     * toDdzList leave absent flows null.
     */
    public static MoneyFlow toMoneyFlow(HTolMoneyFlow hTolMoneyFlow) {
        if (hTolMoneyFlow == null) {
            return null;
        } else {
            MoneyFlow data = new MoneyFlow();
            data.superIn = hTolMoneyFlow.fSuperIn;
            data.superOut = hTolMoneyFlow.fSuperOut;
            data.bigIn = hTolMoneyFlow.fBigIn;
            data.bigOut = hTolMoneyFlow.fBigOut;
            data.midIn = hTolMoneyFlow.fMidIn;
            data.midOut = hTolMoneyFlow.fMidOut;
            data.smallIn = hTolMoneyFlow.fSmallIn;
            data.smallOut = hTolMoneyFlow.fSmallOut;
            return data;
        }
    }

    /**
     * Maps money-flow ranking entries to MoneyFlowRank objects in input order, with a trend object
     * per window. Returns null for null or empty input.
     */
    public static List<MoneyFlowRank> toMoneyFlowRankList(HMFlowRank[] mFlowRanks) {
        if (mFlowRanks == null || mFlowRanks.length == 0) {
            return null;
        } else {
            List<MoneyFlowRank> list = new ArrayList<>();
            for (HMFlowRank entityRank : mFlowRanks) {
                MoneyFlowRank data = new MoneyFlowRank();
                data.market = entityRank.shtSetcode;
                data.code = entityRank.sCode;
                data.name = entityRank.sName;
                data.nowPrice = entityRank.fNowPrice;
                data.changeValue = entityRank.fChange;
                data.changeRate = entityRank.fChg / 100.0;
                // The same market codes as in toStockQuoteList select convertSecurityStatus; every
                // other market decodes the same byte with convertTransactionStatus.
                if (entityRank.shtSetcode == 0 || entityRank.shtSetcode == 1
                        || entityRank.shtSetcode == 3 || entityRank.shtSetcode == 64
                        || entityRank.shtSetcode == 10 || entityRank.shtSetcode == 12) {
                    data.tradeStatus = ConvertUtil.convertSecurityStatus(entityRank.bTransactionStatus);
                } else {
                    data.tradeStatus = ConvertUtil.convertTransactionStatus(entityRank.bTransactionStatus);
                }
                // Each window converts independently, so a missing window gives a null trend while
                // the others are still filled.
                data.trendDay = toMoneyFlowTrend(entityRank.fDayMFlowTrend);
                data.trend3Day = toMoneyFlowTrend(entityRank.f3DayMFlowTrend);
                data.trend5Day = toMoneyFlowTrend(entityRank.f5DayMFlowTrend);
                data.trend10Day = toMoneyFlowTrend(entityRank.f10DayMFlowTrend);
                data.trend3Min = toMoneyFlowTrend(entityRank.f3MinMFlowTrend);
                data.trend5Min = toMoneyFlowTrend(entityRank.f5MinMFlowTrend);
                data.trend10Min = toMoneyFlowTrend(entityRank.f10MinMFlowTrend);
                data.trend30Min = toMoneyFlowTrend(entityRank.f30MinMFlowTrend);
                data.trend60Min = toMoneyFlowTrend(entityRank.f60MinMFlowTrend);
                // Called after market is set, because the board item copies data.market.
                fillZtInfo(entityRank.ztData, entityRank.leadBlock, data);
                list.add(data);
            }
            return list;
        }
    }

    /**
     * Converts one trend window, dividing each ratio by 100. Returns null for null input.
     */
    private static MoneyFlowRank.MoneyFlowTrend toMoneyFlowTrend(HMFlowTrend hMFlowTrend) {
        if (hMFlowTrend == null) {
            return null;
        } else {
            MoneyFlowRank.MoneyFlowTrend trend = new MoneyFlowRank.MoneyFlowTrend();
            trend.mainInflow = hMFlowTrend.fMainMoneyInflow;
            // The main ratio alone is doubled before scaling, so a protocol value of 15 becomes 15
            // * 2 / 100 = 0.3, while the same 15 in any other ratio becomes 0.15.
            trend.mainRatio = hMFlowTrend.fMainMoneyRatio * 2 / 100.0;
            trend.retailInflow = hMFlowTrend.fRetailMoneyInflow;
            trend.retailRatio = hMFlowTrend.fRetailMoneyRatio / 100.0;
            trend.superLargeInflow = hMFlowTrend.fSuperLargeInflow;
            trend.superLargeRatio = hMFlowTrend.fSuperLargeRatio / 100.0;
            trend.largeInflow = hMFlowTrend.fLargeInflow;
            trend.largeRatio = hMFlowTrend.fLargeRatio / 100.0;
            trend.middleInflow = hMFlowTrend.fMiddleInflow;
            trend.middleRatio = hMFlowTrend.fMiddleRatio / 100.0;
            trend.smallInflow = hMFlowTrend.fSmallInflow;
            trend.smallRatio = hMFlowTrend.fSmallRatio / 100.0;
            return trend;
        }
    }

    /**
     * Maps each order queue level with its per-order entries. Returns null for null or empty
     * input.
     */
    public static List<OrderQueue> toOrderQueueList(HOrderQueue[] hOrderQueues) {
        if (hOrderQueues == null || hOrderQueues.length == 0) {
            return null;
        } else {
            List<OrderQueue> list = new ArrayList<>();
            for (HOrderQueue hOrderQueue : hOrderQueues) {
                OrderQueue data = new OrderQueue();
                data.time = hOrderQueue.lTime;
                data.price = hOrderQueue.dPrice;
                data.volume = hOrderQueue.lVolume;
                data.orderNum = hOrderQueue.lOrderNum;
                data.buySell = hOrderQueue.bBuySell;
                // orders is allocated only when vOrder has elements; otherwise it stays null. Each
                // order's status is decoded through ConvertUtil.convertOrderStatus.
                if (hOrderQueue.vOrder != null && hOrderQueue.vOrder.length > 0) {
                    data.orders = new OrderQueue.OrderQueueItem[hOrderQueue.vOrder.length];
                    for (int i = 0; i < hOrderQueue.vOrder.length; i++) {
                        data.orders[i] = new OrderQueue.OrderQueueItem();
                        data.orders[i].volume = hOrderQueue.vOrder[i].lVolume;
                        data.orders[i].status = ConvertUtil.convertOrderStatus(hOrderQueue.vOrder[i].eStatus);
                    }
                }
                list.add(data);
            }
            return list;
        }
    }

    /**
     * Expects a non-null response, since vBuyOrder is read straight away. Buy and sell levels
     * become arrays through toOrderQueuePrices, each null when its side is empty.
     */
    public static PriceOrder toPriceOrder(HPriceOrderRsp hPriceOrderRsp) {
        PriceOrder data = new PriceOrder();
        data.buyOrders = toOrderQueuePrices(hPriceOrderRsp.vBuyOrder);
        data.sellOrders = toOrderQueuePrices(hPriceOrderRsp.vSellOrder);
        // support and obstruction are created only when both stSum and that item exist; otherwise
        // they stay null.
        if (hPriceOrderRsp.stSum != null && hPriceOrderRsp.stSum.support != null) {
            data.support = new PriceOrder.PriceOrderItem();
            data.support.price = hPriceOrderRsp.stSum.support.dPrice;
            data.support.volume = hPriceOrderRsp.stSum.support.lVol;
        }
        if (hPriceOrderRsp.stSum != null && hPriceOrderRsp.stSum.obstruction != null) {
            data.obstruction = new PriceOrder.PriceOrderItem();
            data.obstruction.price = hPriceOrderRsp.stSum.obstruction.dPrice;
            data.obstruction.volume = hPriceOrderRsp.stSum.obstruction.lVol;
        }
        return data;
    }

    /**
     * Copies price, summed volume and big volume per level into a new array of the same length.
     * Returns null for null or empty input.
     */
    private static PriceOrder.PriceOrderItem[] toOrderQueuePrices(HOrderQueuePrice[] orderQueuePrice) {
        if (orderQueuePrice == null || orderQueuePrice.length == 0) {
            return null;
        } else {
            PriceOrder.PriceOrderItem[] dataArray = new PriceOrder.PriceOrderItem[orderQueuePrice.length];
            for (int i = 0; i < orderQueuePrice.length; i++) {
                dataArray[i] = new PriceOrder.PriceOrderItem();
                dataArray[i].price = orderQueuePrice[i].dPrice;
                dataArray[i].volume = orderQueuePrice[i].lSumVol;
                dataArray[i].bigVolume = orderQueuePrice[i].lBigVol;
            }
            return dataArray;
        }
    }

    /**
     * Reads each short-line entry's string fields from its mField map and parses them into
     * numbers. mField is read without a null check, so every entry must carry a map. Returns null
     * for null or empty input.
     */
    public static List<ShortLineData> toShortLineList(SShortLineData[] shortLineData) {
        if (shortLineData == null || shortLineData.length == 0) {
            return null;
        } else {
            List<ShortLineData> list = new ArrayList<>();
            for (SShortLineData sShortLineData : shortLineData) {
                ShortLineData data = new ShortLineData();
                data.setCode = sShortLineData.shtMarket;
                data.code = sShortLineData.sCode;
                data.name = sShortLineData.sName;
                // These two parses sit outside any try, so a malformed PriceNow or RiseNow throws
                // out of the method and no list is returned.
                if (sShortLineData.mField.containsKey("PriceNow")) {
                    data.nowPrice = Double.parseDouble(sShortLineData.mField.get("PriceNow"));
                }
                if (sShortLineData.mField.containsKey("RiseNow")) {
                    data.changeRate = Double.parseDouble(sShortLineData.mField.get("RiseNow"));
                }

                data.buyTrade = new ShortLineData.ShortLineTrade();
                data.sellTrade = new ShortLineData.ShortLineTrade();
                // A parse failure in the buy fields stops the remaining buy fields but is
                // swallowed. Fields parsed before the failure keep their values, and the sell
                // block below still runs.
                try {
                    if (sShortLineData.mField.containsKey("buyTimes")) {
                        data.buyTrade.times = Integer.parseInt(sShortLineData.mField.get("buyTimes"));
                    }
                    if (sShortLineData.mField.containsKey("buyTotal")) {
                        data.buyTrade.total = Double.parseDouble(sShortLineData.mField.get("buyTotal"));
                    }
                    if (sShortLineData.mField.containsKey("buyVolume")) {
                        // Volumes are parsed as double and then truncated, so "1234.9" gives 1234.
                        data.buyTrade.volume = (long) Double.parseDouble(sShortLineData.mField.get("buyVolume"));
                    }
                } catch (Exception e) {
                    // EMPTY.
                }
                try {
                    if (sShortLineData.mField.containsKey("sellTimes")) {
                        data.sellTrade.times = Integer.parseInt(sShortLineData.mField.get("sellTimes"));
                    }
                    if (sShortLineData.mField.containsKey("sellTotal")) {
                        data.sellTrade.total = Double.parseDouble(sShortLineData.mField.get("sellTotal"));
                    }
                    if (sShortLineData.mField.containsKey("sellVolume")) {
                        data.sellTrade.volume = (long) Double.parseDouble(sShortLineData.mField.get("sellVolume"));
                    }
                } catch (Exception e) {
                    // EMPTY.
                }
                list.add(data);
            }
            return list;
        }
    }

    /**
     * Builds one DdzData per time point, with amount, volume and count flows each converted by
     * toMoneyFlow and null where absent.
     */
    public static List<DdzData> toDdzList(HDDZData[] ddzDatas) {
        if (ddzDatas == null || ddzDatas.length == 0) {
            return null;
        } else {
            List<DdzData> list = new ArrayList<>();
            for (HDDZData ddzData : ddzDatas) {
                DdzData data = new DdzData();
                data.time = ddzData.iTime;
                data.amountFlow = toMoneyFlow(ddzData.stMfAmt);
                data.volumeFlow = toMoneyFlow(ddzData.stMfVol);
                data.countFlow = toMoneyFlow(ddzData.stMfNum);
                list.add(data);
            }
            return list;
        }
    }

    /**
     * Copies the instrument identity and converts both sides' broker maps. Either side is null
     * when its map is null or empty.
     */
    public static BrokerQueue toBrokerQueue(HBrokerQueue hBrokerQueueRsp) {
        if (hBrokerQueueRsp == null) {
            return null;
        } else {
            BrokerQueue data = new BrokerQueue();
            data.setCode = hBrokerQueueRsp.shtSetcode;
            data.code = hBrokerQueueRsp.sCode;
            data.buySide = toBrokerSparseArray(hBrokerQueueRsp.buySide);
            data.sellSide = toBrokerSparseArray(hBrokerQueueRsp.sellSide);
            return data;
        }
    }

    /**
     * Keys of the returned SparseArray are the protocol's integer keys for each level. Each value
     * is an array of broker names and ids.
     */
    private static SparseArray<BrokerQueue.BrokerItem[]> toBrokerSparseArray(Map<Integer, HBrokerData[]> hBrokerDataMap) {
        if (hBrokerDataMap == null || hBrokerDataMap.isEmpty()) {
            return null;
        } else {
            SparseArray<BrokerQueue.BrokerItem[]> dataMap = new SparseArray<>();
            for (Map.Entry<Integer, HBrokerData[]> hBrokerDataEntry : hBrokerDataMap.entrySet()) {
                Integer priceNum = hBrokerDataEntry.getKey();
                HBrokerData[] brokerDatas = hBrokerDataEntry.getValue();
                // A level whose broker array is null or empty is left out of the SparseArray
                // instead of being stored as an empty array.
                if (brokerDatas != null && brokerDatas.length > 0) {
                    BrokerQueue.BrokerItem[] data = new BrokerQueue.BrokerItem[brokerDatas.length];
                    for (int i = 0; i < brokerDatas.length; i++) {
                        data[i] = new BrokerQueue.BrokerItem();
                        data[i].id = brokerDatas[i].sId;
                        data[i].enName = brokerDatas[i].sEnName;
                        data[i].enShortName = brokerDatas[i].sEnShtName;
                        data[i].chName = brokerDatas[i].sChName;
                        data[i].chShortName = brokerDatas[i].sChShtName;
                    }
                    dataMap.put(priceNum, data);
                }
            }
            return dataMap;
        }
    }

    /**
     * Pairs each A-share and H-share leg into an AhResult, dividing the premium rate by 100.
     * Either leg is null when absent.
     */
    public static List<AhResult> toAhStockList(HAHStock[] ahStocks) {
        if (ahStocks == null || ahStocks.length == 0) {
            return null;
        } else {
            List<AhResult> list = new ArrayList<>();
            for (HAHStock ahStock : ahStocks) {
                AhResult ahResult = new AhResult();
                ahResult.premiumRate = ahStock.fPremiumRate / 100.0;
                ahResult.aItem = toAhItem(ahStock.stAItem);
                ahResult.hItem = toAhItem(ahStock.stHItem);
                list.add(ahResult);
            }
            return list;
        }
    }

    /**
     * Wraps one leg in a single-element list. Returns null when the leg is missing or its code is
     * empty. rate is divided by 100 like premium rates elsewhere.
     */
    public static List<AhResult> toAhItemList(HAHItem ahItem, double rate) {
        AhResult.AhItem item = toAhItem(ahItem);
        if (item == null || TextUtils.isEmpty(item.code)) {
            return null;
        } else {
            List<AhResult> list = new ArrayList<>(1);
            AhResult hAhStock = new AhResult();
            hAhStock.premiumRate = rate / 100.0;
            // Market codes 0 and 1 put the leg in aItem; every other code puts it in hItem, and
            // the other slot stays null.
            if (item.setCode == 0 || item.setCode == 1) {
                hAhStock.aItem = item;
            } else {
                hAhStock.hItem = item;
            }
            list.add(hAhStock);
            return list;
        }
    }

    /**
     * The change rate is divided by 100; the change value is copied unscaled.
     */
    private static AhResult.AhItem toAhItem(HAHItem hAhItem) {
        if (hAhItem == null) {
            return null;
        } else {
            AhResult.AhItem ahItem = new AhResult.AhItem();
            ahItem.setCode = hAhItem.shtMarket;
            ahItem.code = hAhItem.sCode;
            ahItem.name = hAhItem.sName;
            ahItem.nowPrice = hAhItem.fNowPrice;
            ahItem.changeRate = hAhItem.fChg / 100.0;
            ahItem.changeValue = hAhItem.dChangeValue;
            return ahItem;
        }
    }

    /**
     * Builds full StockQuote objects from the extended option-list entries, including money-flow
     * ratios, trade block, board info and a simplified minute series. Returns null for null or
     * empty input.
     */
    public static List<StockQuote> toOptStockList(OptStockHqEx[] hOptStocks) {
        if (hOptStocks == null || hOptStocks.length == 0) {
            return null;
        } else {
            List<StockQuote> list = new ArrayList<>();
            for (OptStockHqEx hOptStock : hOptStocks) {
                StockQuote stock = new StockQuote();
                stock.market = hOptStock.shtSetcode;
                stock.code = hOptStock.sCode;
                stock.name = hOptStock.sName;
                stock.price = hOptStock.fNowPrice;
                stock.change = hOptStock.fChgValue;
                stock.changePercent = hOptStock.fChg / 100.0;
                // Same market-code test as in toStockQuoteList, choosing between the
                // security-status and transaction-status decoders.
                if (hOptStock.shtSetcode == 0 || hOptStock.shtSetcode == 1
                        || hOptStock.shtSetcode == 3 || hOptStock.shtSetcode == 64
                        || hOptStock.shtSetcode == 10 || hOptStock.shtSetcode == 12) {
                    stock.tradeStatus = ConvertUtil.convertSecurityStatus(hOptStock.bTransactionStatus);
                } else {
                    stock.tradeStatus = ConvertUtil.convertTransactionStatus(hOptStock.bTransactionStatus);
                }
                stock.turnoverRate = hOptStock.fTurnoverRate / 100.0;
                stock.riseSpeed = hOptStock.dUpSpeed / 100.0;
                // ratios is created fresh for each entry, because nothing earlier in this loop
                // sets it.
                stock.ratios = new StockQuote.Ratios();
                stock.ratios.mainInflow = hOptStock.fDayMainMoneyInflow;
                // Each main-money ratio is doubled and then divided by 100, so 15 becomes 0.3, the
                // same scaling as toMoneyFlowTrend.
                stock.ratios.mainRatio = hOptStock.fDayMainMoneyRatio * 2.0 / 100.0;
                stock.ratios.mainInflow3Day = hOptStock.f3DayMainMoneyInflow;
                stock.ratios.mainRatio3Day = hOptStock.f3DayMainMoneyRatio * 2.0 / 100.0;
                stock.ratios.mainInflow5Day = hOptStock.f5DayMainMoneyInflow;
                stock.ratios.mainRatio5Day = hOptStock.f5DayMainMoneyRatio * 2.0 / 100.0;
                stock.ratios.mainInflow3Min = hOptStock.f3MinMainMoneyInflow;
                stock.ratios.mainRatio3Min = hOptStock.f3MinMainMoneyRatio * 2.0 / 100.0;
                stock.ratios.mainInflow5Min = hOptStock.f5MinMainMoneyInflow;
                stock.ratios.mainRatio5Min = hOptStock.f5MinMainMoneyRatio * 2.0 / 100.0;
                stock.ratios.mainInflow10Min = hOptStock.f10MinMainMoneyInflow;
                stock.ratios.mainRatio10Min = hOptStock.f10MinMainMoneyRatio * 2.0 / 100.0;
                stock.ratios.mainInflow30Min = hOptStock.f30MinMainMoneyInflow;
                stock.ratios.mainRatio30Min = hOptStock.f30MinMainMoneyRatio * 2.0 / 100.0;
                stock.ratios.mainInflow60Min = hOptStock.f60MinMainMoneyInflow;
                stock.ratios.mainRatio60Min = hOptStock.f60MinMainMoneyRatio * 2.0 / 100.0;
                stock.precision = hOptStock.precise;
                stock.open = hOptStock.dOpen;
                stock.high = hOptStock.dHigh;
                stock.low = hOptStock.dLow;
                stock.preClose = hOptStock.dPreClose;
                stock.volumeTotal = hOptStock.lVolume;
                stock.turnover = hOptStock.dAmount;
                stock.amplitude = hOptStock.fZhenfu / 100.f;
                stock.volumeRatio = hOptStock.fLiangBi;
                if (stock.history == null) {
                    stock.history = new StockQuote.History();
                }
                // fWeibi is divided by 100 into orderRatio. The other history fields, filled from
                // stDeriveHq in toStockQuoteList, stay at defaults here.
                stock.history.orderRatio = hOptStock.fWeibi / 100;
                if (hOptStock.stTB != null) {
                    fillTradeBlock(stock, hOptStock.stTB);
                }
                // Runs after market is set, since the board item copies data.market. Null zt data
                // or block info simply leaves those fields untouched.
                fillZtInfo(hOptStock.ztData, hOptStock.leadBlock, stock);

                // Only minute, price and average are carried over; the simplified rows hold no
                // volume, and minuteData's date and preClose stay at defaults.
                if (hOptStock.vRTMinData != null && hOptStock.vRTMinData.length > 0) {
                    stock.minuteData = new DetailInfo();
                    stock.minuteData.items = new DetailInfo.RtMinItem[hOptStock.vRTMinData.length];
                    for  (int i = 0; i < hOptStock.vRTMinData.length; i++) {
                        HRTMinDataSimp simp = hOptStock.vRTMinData[i];
                        DetailInfo.RtMinItem item = new DetailInfo.RtMinItem();
                        item.minute = simp.shtMinute;
                        item.nowPrice = simp.fNow;
                        item.averagePrice = simp.fAverage;
                        stock.minuteData.items[i] = item;
                    }
                }

                list.add(stock);
            }
            return list;
        }
    }

    /**
     * Copies basic warrant quotes. Each item keeps its own market from shtMarket, while
     * warrantSetCode records the setCode the caller passed in.
     */
    public static List<StockQuote> toWarrantList(int setCode, HWarrantData[] warrantData) {
        if (warrantData == null || warrantData.length == 0) {
            return null;
        } else {
            List<StockQuote> list = new ArrayList<>();
            for (HWarrantData hWarrantData : warrantData) {
                StockQuote data = new StockQuote();
                data.market = hWarrantData.shtMarket;
                data.code = hWarrantData.sCode;
                data.name = hWarrantData.sName;
                data.price = hWarrantData.dNowPrice;
                data.turnover = hWarrantData.dAmount;
                data.warrantSetCode = setCode;
                list.add(data);
            }
            return list;
        }
    }

    /**
     * Concatenates the high ranking in its given order with the low ranking reversed. High [A, B]
     * and low [X, Y, Z] give [A, B, Z, Y, X]. Returns null only when both arrays are null; two
     * empty arrays give an empty list.
     */
    public static List<RankData> toRankList(HStockRankData[] highRanks, HStockRankData[] lowRanks) {
        if (highRanks == null && lowRanks == null) {
            return null;
        } else {
            List<RankData> list = new ArrayList<>();
            if (highRanks != null) {
                for (HStockRankData stockRankData : highRanks) {
                    RankData data = new RankData();
                    data.rankValue = stockRankData.dRankValue;
                    data.setCode = stockRankData.shtSetCode;
                    data.code = stockRankData.sCode;
                    list.add(data);
                }
            }

            if (lowRanks != null && lowRanks.length > 0) {
                for (int i = lowRanks.length - 1; i >= 0; i--) {
                    RankData data = new RankData();
                    data.rankValue = lowRanks[i].dRankValue;
                    data.setCode = lowRanks[i].shtSetCode;
                    data.code = lowRanks[i].sCode;
                    list.add(data);
                }
            }
            return list;
        }
    }

    /**
     * Returns a one-element list for a single warrant entry, with the change divided by 100.
     * Returns null for null input.
     */
    public static List<StockQuote> toWarrantHkList(HWarrantHkData hkData) {
        if (hkData == null) {
            return null;
        } else {
            List<StockQuote> list = new ArrayList<>();

            StockQuote entityWHStockQuote = new StockQuote();
            entityWHStockQuote.market = hkData.shtMarket;
            entityWHStockQuote.code = hkData.sCode;
            entityWHStockQuote.name = hkData.sName;
            entityWHStockQuote.price = hkData.dNowPrice;
            entityWHStockQuote.change = hkData.dChgValue;
            entityWHStockQuote.changePercent = hkData.dChg / 100.0;
            list.add(entityWHStockQuote);
            return list;
        }
    }

    /**
     * Unlike most converters here, an empty array yields an empty list rather than null, and null
     * elements are skipped instead of converted.
     */
    public static List<DdeRank> toDdeRankList(HDDERank[] ddeRank) {
        if (ddeRank == null) {
            return null;
        }
        List<DdeRank> list = new ArrayList<>();
        for (HDDERank dderank : ddeRank) {
            if (dderank != null) {
                DdeRank rankData = new DdeRank();
                rankData.setCode = dderank.shtSetcode;
                rankData.code = dderank.sCode;
                rankData.nowPrice = dderank.fNowPrice;
                rankData.name = dderank.sName;
                rankData.changeRate = dderank.fChg / 100.0;
                rankData.turnoverRate = dderank.fTurnoverRate / 100.0;
                rankData.ddx = dderank.fDDX;
                rankData.ddy = dderank.fDDY;
                rankData.ddz = dderank.fDDZ;
                rankData.ddf = dderank.fDDF;
                rankData.ddx5 = dderank.fDDX5;
                rankData.ddy5 = dderank.fDDY5;
                rankData.ddx60 = dderank.fDDX60;
                rankData.ddy60 = dderank.fDDY60;
                list.add(rankData);
            }
        }
        return list;
    }

    /**
     * Expects non-null data, since vData is read directly. cxt is used only for logging a date
     * parse failure. Returns null when vData is null or empty.
     */
    public static List<CyqData> toCyqList(Context cxt, CYQRsp data) {
        if (data.vData == null || data.vData.length == 0) {
            return null;
        } else {
            List<CyqData> list = new ArrayList<>();
            for (CYQDataByDate child : data.vData) {
                CyqData cyqData = new CyqData();
                if (!TextUtils.isEmpty(child.sDate)) {
                    // Hyphens are stripped before parsing. If the rest is not an integer, the
                    // failure is logged, date keeps its default, and the entry is still added.
                    String date = child.sDate.replaceAll("-", "");
                    try {
                        cyqData.date = Integer.parseInt(date);
                    } catch (Exception e) {
                        LogUtil.logInfo(cxt, "dataFromCYQRspData - date format error!", e.getMessage());
                    }
                }
                cyqData.closePrice = child.dClosePrice;
                // The overall and main chip statistics are converted separately, and each is null
                // when its source is absent.
                cyqData.stat = toCyqData(child.stData);
                cyqData.mainStat = toCyqData(child.stMainData);
                list.add(cyqData);
            }
            return list;
        }
    }

    /**
     * Expects a non-null response. Returns null when the price-to-volume map is null or empty.
     */
    public static StockPageData toVolPrice(HVolPriceRsp volPrice) {
        if (volPrice.mVolPrice == null || volPrice.mVolPrice.size() == 0) {
            return null;
        } else {
            StockPageData data = new StockPageData();
            List<StockPageData.VolPriceItem> pairs = new ArrayList<>();
            // Items follow the iteration order of mVolPrice; no sorting happens here, so any price
            // order comes from the map type supplied.
            for (Map.Entry<Double, Long> vpMap : volPrice.mVolPrice.entrySet()) {
                StockPageData.VolPriceItem pair = new StockPageData.VolPriceItem();
                pair.price = vpMap.getKey();
                pair.volume = vpMap.getValue();
                pairs.add(pair);
            }
            data.items = pairs;
            // maxItem is set only when both statisticTrans and transMax exist.
            if (volPrice.statisticTrans != null && volPrice.statisticTrans.transMax != null) {
                data.maxItem = new StockPageData.VolPriceItem();
                data.maxItem.price = volPrice.statisticTrans.transMax.dPrice;
                data.maxItem.volume = volPrice.statisticTrans.transMax.lVol;
            }
            return data;
        }
    }

    /**
     * Maps option contract reference data into ExtraInfo. Character codes are reduced to 0 or 1 by
     * toCallOrPut, toOptionType and the comparisons below. Returns null for null input.
     */
    public static ExtraInfo toOptionBase(HOptionBaseInfo optionBaseInfo) {
        if (optionBaseInfo == null) {
            return null;
        } else {
            ExtraInfo data = new ExtraInfo();
            data.setCode = optionBaseInfo.market;
            data.code = optionBaseInfo.sCode;
            data.name = optionBaseInfo.sName;
            data.underlyingCode = optionBaseInfo.sUnderlyingCode;
            data.underlyingName = optionBaseInfo.sUnerlyingName;
            data.underlyingMarket = optionBaseInfo.usUnderlyingMarket;
            data.callOrPut = toCallOrPut(optionBaseInfo.cCallOrPut);
            data.optionType = toOptionType(optionBaseInfo.cOptionType);
            data.contractUnit = optionBaseInfo.iContractMutiplierUnit;
            data.exercisePrice = optionBaseInfo.dExercisePrice;
            data.endDate = optionBaseInfo.iEndDate;
            data.exerciseDate = optionBaseInfo.iExerciseDate;
            data.preClose = optionBaseInfo.dPreClose;
            data.preSettlementPrice = optionBaseInfo.dPreSettlPrice;
            data.upLimit = optionBaseInfo.dUpLimit;
            data.downLimit = optionBaseInfo.dDownLimit;
            data.roundLot = optionBaseInfo.iRoundLot;
            data.tickSize = optionBaseInfo.fTickSize;
            // Each character flag becomes 0 only for the character '0'; any other byte, including
            // zero, becomes 1.
            data.tradeFlag = optionBaseInfo.cTradeFlag == '0' ? (short) 0 : (short) 1;
            data.tradePhase = optionBaseInfo.cTradePhase == '0' ? (short) 0 : (short) 1;
            data.expireStatus = optionBaseInfo.cExpireStatus == '0' ? (short) 0 : (short) 1;
            data.changeStatus = optionBaseInfo.cChangeStatus == '0' ? (short) 0 : (short) 1;
            data.daysLeft = optionBaseInfo.iDaysLeft;
            data.contractType = optionBaseInfo.sContractType;
            return data;
        }
    }

    /**
     * Groups option quotes into one BoardGroup per contractType, and within each board into one
     * OptionPair per exercise price. optionList must be non-null. Quotes without optionInfo are
     * ignored.
     */
    public static List<BoardGroup> groupOptionList(List<StockQuote> optionList) {
        List<BoardGroup> boardDataList = new ArrayList<>();
        Map<Object, BoardGroup> boardMap = new HashMap<>();
        Map<Object, Map<Object, BoardGroup.OptionPair>> optionMapMap = new HashMap<>();
        for (StockQuote data : optionList) {
            if (data.optionInfo != null) {
                // The first quote seen for a contractType creates the board and fixes its
                // daysLeft, underlying and endDate; later quotes of that type do not change them.
                BoardGroup board = boardMap.get(data.optionInfo.contractType);
                if (board == null) {
                    board = new BoardGroup();
                    boardMap.put(data.optionInfo.contractType, board);
                    board.contractType = data.optionInfo.contractType;
                    board.daysLeft = data.optionInfo.daysLeft;
                    board.underlyingMarket = data.optionInfo.underlyingMarket;
                    board.underlyingCode = data.optionInfo.underlyingCode;
                    board.endDate = data.optionInfo.endDate;
                    boardDataList.add(board);
                }

                if (board.options == null) {
                    board.options = new ArrayList<>();
                }

                // A second map, keyed by contractType, finds an existing pair per exercise price
                // in that board. Keys are boxed values compared with equals.
                Map<Object, BoardGroup.OptionPair> optionPairMap = optionMapMap.get(board.contractType);
                if (optionPairMap == null) {
                    optionPairMap = new HashMap<>();
                    optionMapMap.put(board.contractType, optionPairMap);
                }

                // New pairs are appended to board.options in first-seen order; the map only
                // prevents duplicate pairs for the same price.
                BoardGroup.OptionPair optionChild = optionPairMap.get(data.optionInfo.exercisePrice);
                if (optionChild == null) {
                    optionChild = new BoardGroup.OptionPair();
                    optionChild.exercisePrice = data.optionInfo.exercisePrice;
                    board.options.add(optionChild);
                    optionPairMap.put(optionChild.exercisePrice, optionChild);
                }

                // callOrPut 0 fills the call slot and any other value fills the put slot. A second
                // quote with the same type and price overwrites the first.
                if (data.optionInfo.callOrPut == 0) {
                    optionChild.call = data;
                } else {
                    optionChild.put = data;
                }
            }
        }
        // Boards are collected in first-seen order and reordered by SortUtils.sortBoardGroups
        // before being returned.
        return SortUtils.sortBoardGroups(boardDataList);
    }

    /**
     * Returns a name-only StockQuote per underlying registered for setCode. Returns null when the
     * map is null or empty or has no array for that code.
     */
    public static List<StockQuote> toOptionUnderlyingList(int setCode, Map<Integer, HOptionUnderlyingDictInfo[]> dictMap) {
        if (dictMap == null || dictMap.size() == 0 || dictMap.get(setCode) == null) {
            return null;
        } else {
            List<StockQuote> list = new ArrayList<>();
            for (HOptionUnderlyingDictInfo config : dictMap.get(setCode)) {
                StockQuote data = new StockQuote();
                data.market = config.shtSetcode;
                data.code = config.sCode;
                data.name = config.sName;
                list.add(data);
            }
            return list;
        }
    }

    /**
     * Keeps entries with a nonzero type that match fxType, where fxType 0 accepts every nonzero
     * type. With fxType 2, only type-2 entries remain. Can return an empty list when nothing
     * matches.
     */
    public static List<FxInfo> toFxInfoList(int setCode, HFXInfo[] fxInfos, int fxType) {
        if (fxInfos == null || fxInfos.length == 0) {
            return null;
        } else {
            List<FxInfo> list = new ArrayList<>();
            for (HFXInfo fxInfo : fxInfos) {
                if (fxInfo.shtType != 0 && (fxType == 0 || fxType == fxInfo.shtType)) {
                    list.add(toFxInfo(setCode, fxInfo));
                }
            }
            return list;
        }
    }

    /**
     * Converts every YY entry, tagging each with the caller's setCode instead of any market
     * carried by the entry.
     */
    public static List<YyInfo> toYyInfoList(int setCode, HYYInfo[] yyInfos) {
        if (yyInfos == null || yyInfos.length == 0) {
            return null;
        } else {
            List<YyInfo> list = new ArrayList<>();
            for (HYYInfo fxInfo : yyInfos) {
                list.add(toYyInfo(setCode, fxInfo));
            }
            return list;
        }
    }

    /**
     * Maps anomaly records to LatestAnomaly objects with a minimal StockQuote attached. Returns
     * null for null or empty input.
     */
    public static List<LatestAnomaly> toLatestList(LatestData[] latestData) {
        if (latestData == null || latestData.length == 0) {
            return null;
        } else {
            List<LatestAnomaly> list = new ArrayList<>();
            for (LatestData item : latestData) {
                LatestAnomaly data = new LatestAnomaly();
                data.anomalyType = item.eAnomalyType;
                data.type = item.iType;
                // Records lacking hq or its stock identity are dropped from the list, not added
                // with a null quote, so the result can be shorter than the input.
                if (item.hq != null && item.hq.stStock != null) {
                    data.quote = new StockQuote();
                    data.quote.market = item.hq.stStock.shtMarket;
                    data.quote.code = item.hq.stStock.sCode;
                    data.quote.name = item.hq.stStock.sName;
                    data.quote.price = item.hq.fPrice;
                    data.quote.changePercent = item.hq.fZdf / 100.0f;
                    list.add(data);
                }
            }
            return list;
        }
    }

    /**
     * Maps each HDxjl record to a DxjlData, dividing the change rate by 100 and copying the order
     * fields unscaled.
     */
    public static List<DxjlData> toDxjlList(HDxjl[] dxjl) {
        if (dxjl == null || dxjl.length == 0) {
            return null;
        } else {
            List<DxjlData> list = new ArrayList<>();
            for (HDxjl hdxjl : dxjl) {
                DxjlData entity = new DxjlData();
                entity.setCode = hdxjl.shtSetcode;
                entity.code = hdxjl.sCode;
                entity.name = hdxjl.sName;
                entity.nowPrice = hdxjl.fNowPrice;
                entity.changeRate = hdxjl.fChg / 100.0;
                entity.orderVolume = hdxjl.dOrderVol;
                entity.orderTime = hdxjl.iOrderTime;
                entity.type = hdxjl.iShtType;
                entity.num = hdxjl.iNum;
                list.add(entity);
            }
            return list;
        }
    }

    /**
     * Builds snapshot items, each with a price, the trade time and, for status 'C', match and
     * surplus volumes from the first two book levels. remain is copied from the response. Returns
     * null when the response or its vecHq is null.
     */
    public static HqSnap toHqSnap(HHqSnapRsp hHqSnapRsp) {
        if (hHqSnapRsp == null || hHqSnapRsp.vecHq == null) {
            return null;
        }

        HqSnap entity = new HqSnap();
        entity.remain = hHqSnapRsp.bRemain;
        entity.items = new ArrayList<>();
        for (HStockHq hStockHq : hHqSnapRsp.vecHq) {
            HqSnap.HqSnapItem item = new HqSnap.HqSnapItem();
            if (hStockHq.stSimHq != null) {
                item.nowPrice = hStockHq.stSimHq.fNowPrice;
            }
            if (hStockHq.stExHq != null) {
                item.tradeMinute = hStockHq.stExHq.iTradeMin;
                item.tradeTime = hStockHq.stExHq.iTradeTime;
                // Items whose status byte is anything other than 'C' are dropped, even though
                // price and time were already filled in.
                if (hStockHq.stExHq.bTransactionStatus != 'C') {
                    continue;
                }
                // When either volume array has fewer than two levels, the item is added with only
                // price and time.
                if (hStockHq.stExHq.vBuyv != null && hStockHq.stExHq.vBuyv.length > 1 && hStockHq.stExHq.vSellv != null && hStockHq.stExHq.vSellv.length > 1) {
                    // Entries whose first buy and sell volumes differ are dropped; when they are
                    // equal, that value is the match volume.
                    if (hStockHq.stExHq.vBuyv[0] != hStockHq.stExHq.vSellv[0]) {
                        continue;
                    }
                    item.matchVolume = hStockHq.stExHq.vBuyv[0];
                    // The surplus is taken from the second buy level first, then from the second
                    // sell level. Buy [500, 200] and sell [500, 0] give match 500, surplus 200,
                    // side 1. Both zero give side 0 with surplusVolume left at its default.
                    if (hStockHq.stExHq.vBuyv[1] != 0) {
                        item.surplusVolume = hStockHq.stExHq.vBuyv[1];
                        item.surplusSide = 1;
                    } else if (hStockHq.stExHq.vSellv[1] != 0) {
                        item.surplusVolume = hStockHq.stExHq.vSellv[1];
                        item.surplusSide = 2;
                    } else {
                        item.surplusSide = 0;
                    }
                }
            }
            entity.items.add(item);
        }
        return entity;
    }

    /**
     * Builds one RankItem per timestamp, with in/out counts and per-stock actions, then returns
     * the list as ordered by SortUtils.sortDescendingList. Returns null when the response or its
     * map is null.
     */
    public static List<RankItem> toStockAdjustment(StockAdjustmentRsp adjustmentRsp) {
        if (adjustmentRsp == null || adjustmentRsp.mData == null) {
            return null;
        }
        List<RankItem> list = new ArrayList<>();
        for (Map.Entry<Integer, SIndexNew> adEntry : adjustmentRsp.mData.entrySet()) {
            Integer timestamp = adEntry.getKey();
            SIndexNew sIndexNew = adEntry.getValue();
            RankItem data = new RankItem();
            data.time = timestamp;
            // A null SIndexNew still produces a RankItem carrying only its time.
            if (sIndexNew != null) {
                data.inNum = sIndexNew.iInStkNum;
                data.outNum = sIndexNew.iOutStkNum;
                if (sIndexNew.vData != null && sIndexNew.vData.length > 0) {
                    data.items = new ArrayList<>(sIndexNew.vData.length);
                    for (SIndexDataNew sidn : sIndexNew.vData) {
                        RankItem.AdjustmentItem item = new RankItem.AdjustmentItem();
                        item.setCode = sidn.shtMarket;
                        item.code = sidn.sCode;
                        item.name = sidn.sName;
                        if (sidn.mField != null) {
                            // B is checked before S, so an entry with both set to 1 gets action 1.
                            // Any other values leave action at its default.
                            if (sidn.mField.containsKey("B") && sidn.mField.get("B") == 1) {
                                item.action = 1;
                            } else if (sidn.mField.containsKey("S") && sidn.mField.get("S") == 1) {
                                item.action = 2;
                            }
                        }
                        data.items.add(item);
                    }
                }
            }
            list.add(data);
        }
        return SortUtils.sortDescendingList(list);
    }

    /**
     * Only the byte 'A' maps to 1; every other byte maps to 0.
     */
    private static short toOptionType(byte b) {
        return (short) (b == 'A' ? 1 : 0);
    }

    /**
     * Only the byte 'P' maps to 1, the value groupOptionList files in the put slot; every other
     * byte maps to 0.
     */
    private static short toCallOrPut(byte b) {
        return (short) (b == 'P' ? 1 : 0);
    }

    /**
     * Replaces data.flags with a fresh Flags and copies each code only when it falls in that
     * field's listed range. shtZRType 7, for example, leaves transferType at its default.
     */
    private static void fillTradeBlock(StockQuote data, HStockTB stockTB) {
        data.flags = new StockQuote.Flags();
        if (stockTB.shtZRType == 1) {
            data.flags.transferType = 1;
        } else if (stockTB.shtZRType == 2) {
            data.flags.transferType = 2;
        } else if (stockTB.shtZRType == 3) {
            data.flags.transferType = 3;
        } else if (stockTB.shtZRType == 4) {
            data.flags.transferType = 4;
        } else if (stockTB.shtZRType == 5) {
            data.flags.transferType = 5;
        }

        if (stockTB.shtZRStatus == 1) {
            data.flags.transferStatus = 1;
        } else if (stockTB.shtZRStatus == 2) {
            data.flags.transferStatus = 2;
        } else if (stockTB.shtZRStatus == 3) {
            data.flags.transferStatus = 3;
        } else if (stockTB.shtZRStatus == 4) {
            data.flags.transferStatus = 4;
        } else if (stockTB.shtZRStatus == 5) {
            data.flags.transferStatus = 5;
        }

        if (stockTB.shtFC == 1) {
            data.flags.layer = 1;
        } else if (stockTB.shtFC == 2) {
            data.flags.layer = 2;
        } else if (stockTB.shtFC == 3) {
            data.flags.layer = 3;
        }

        // type has no range check and is narrowed to byte, so values outside -128..127 wrap.
        data.flags.type = (byte) stockTB.shtType;

        if (stockTB.shtTpStatus == 1) {
            data.flags.suspendStatus = 1;
        } else if (stockTB.shtTpStatus == 2) {
            data.flags.suspendStatus = 2;
        } else if (stockTB.shtTpStatus == 3) {
            data.flags.suspendStatus = 3;
        }

        if (stockTB.shtCQCXStatus == 1) {
            data.flags.exRightStatus = 1;
        } else if (stockTB.shtCQCXStatus == 2) {
            data.flags.exRightStatus = 2;
        } else if (stockTB.shtCQCXStatus == 3) {
            data.flags.exRightStatus = 3;
        } else if (stockTB.shtCQCXStatus == 4) {
            data.flags.exRightStatus = 4;
        }
    }

    /**
     * Adds limit-up labels and a leading-block entry to any BaseQuote. Either part is skipped when
     * its input is null. data.market must already be set, because the board item copies it.
     */
    private static void fillZtInfo(SZTData ztData, BlockBasicInfo blockBasicInfo, BaseQuote data) {
        if (ztData != null) {
            // ztTexts is created whenever ztData exists, so it can be an empty SparseArray when
            // buildZtText returns an empty string.
            data.ztTexts = new SparseArray<>();
            String ztText = buildZtText(ztData);
            data.isZt = ztData.bZT == 1;
            // boardDays is copied only for a current limit-up. For the previous-day case the count
            // appears in the label but boardDays keeps its default.
            if (data.isZt) {
                data.boardDays = ztData.iBoardDays;
            }
            // A non-empty label is stored under key 100.
            if (!TextUtils.isEmpty(ztText)) {
                data.ztTexts.put(100, buildZtText(ztData));
            }
        }
        // boardItems is always a new single-item list, so any earlier entries are discarded.
        if (blockBasicInfo != null) {
            data.boardItems = new ArrayList<>();
            BaseQuote.ZtBoardItem item = new BaseQuote.ZtBoardItem();
            item.setCode = data.market;
            item.code = blockBasicInfo.sCode;
            item.name = blockBasicInfo.sName;
            data.boardItems.add(item);
        }
    }

    /**
     * Chooses one label by priority: current limit-up, then previous-day limit-up, then a
     * strong-days pattern. With no match it returns an empty string, which fillZtInfo does not
     * store.
     */
    private static String buildZtText(SZTData ztData) {
        String ztText = "";
        if (ztData.bZT == 1) {
            // A board count of 1 uses a fixed label. Any other count, such as 3, becomes the
            // number followed by a fixed suffix.
            ztText = ztData.iBoardDays == 1 ? "首板" : (ztData.iBoardDays + "连板");
        } else if (ztData.bPreZT == 1) {
            ztText = ztData.iBoardDays == 1 ? "昨日涨停" : ("昨日" + ztData.iBoardDays + "连板");
        } else if (ztData.iStrongDays > 0 && ztData.iZDTDays > 0) {
            ztText = ztData.iStrongDays + "天" + ztData.iZDTDays + "板";
        }
        return ztText;
    }

    /**
     * 根据主力资金流向和各项资金流向，计算主力资金流向占比
     *
     * @param mainInflow 主力资金流向
     * @param mainDetailInfo 指定周期的主力资金流向数据
     * @return 主力资金流向占比
     */
    private static double calcMainRatio(double mainInflow, HTolMoneyFlow mainDetailInfo) {
        double sum = mainDetailInfo.fSuperIn + mainDetailInfo.fBigIn +
                mainDetailInfo.fMidIn + mainDetailInfo.fSmallIn + mainDetailInfo.fSuperOut +
                mainDetailInfo.fBigOut + mainDetailInfo.fMidOut + mainDetailInfo.fSmallOut;
        // Example: super in 50, big in 30, mid and small in 10 each, super out 20, big out 10, mid
        // and small out 10 each. The sum is 150 and the main inflow is 50, so the ratio is 100 /
        // 150 ≈ 0.667. A zero sum returns 0.
        if (sum != 0) {
            return mainInflow * 2 / sum;
        } else {
            return (double) 0;
        }
    }

    /**
     * 根据各项资金流向，计算主力资金流向
     *
     * @param mainDetailInfo 指定周期的主力资金流向数据
     * @return 主力资金流向数据
     */
    private static double calcMainInflow(HTolMoneyFlow mainDetailInfo) {
        // With super in 50, big in 30, super out 20 and big out 10, this gives 50. Mid and small
        // flows are left out.
        return mainDetailInfo.fSuperIn + mainDetailInfo.fBigIn - mainDetailInfo.fSuperOut - mainDetailInfo.fBigOut;
    }

    /**
     * 根据各项资金流向，计算净流入资金流向
     *
     * @param mainDetailInfo 指定周期的主力资金流向数据
     * @return 净流入资金流向数据
     */
    private static double calcNetInflow(HTolMoneyFlow mainDetailInfo) {
        // With the example flows above, the ins total 100 and the outs total 50, so the net inflow
        // is 50.
        return mainDetailInfo.fSuperIn + mainDetailInfo.fBigIn + mainDetailInfo.fMidIn + mainDetailInfo.fSmallIn
                - mainDetailInfo.fSuperOut - mainDetailInfo.fBigOut - mainDetailInfo.fMidOut
                - mainDetailInfo.fSmallOut;
    }

    /**
     * Converts related securities, deriving each one's category and subcategory from its market
     * and main type. Returns null for null input and an empty list for an empty array.
     */
    public static List<BaseQuote.RelationItem> toRelationList(RelationStock[] relationStocks) {
        if (relationStocks == null) {
            return null;
        }
        List<BaseQuote.RelationItem> list = new ArrayList<>();
        for (RelationStock relation : relationStocks) {
            BaseQuote.RelationItem item = new BaseQuote.RelationItem();
            item.setCode = relation.shtMarket;
            item.code = relation.sCode;
            item.name = relation.sName;
            item.relationType = relation.shtType;
            item.mainType = relation.shtMainType;
            // subCategory depends on the category computed just before it, so these lines must
            // stay in order.
            item.category = ConvertUtil.convertType(item.setCode, item.mainType);
            item.subCategory = ConvertUtil.convertSubType(item.category, item.mainType, relation.shtSubType);
            // The relation type picks which detail is attached: 2 gives fxInfo, 1 gives yyInfo, 3
            // gives kzzInfo, and any other type attaches none.
            if (relation.shtType == 2) {
                item.fxInfo = toFxInfo(relation.shtMarket, relation.sFXInfo);
            } else if (relation.shtType == 1) {
                item.yyInfo = toYyInfo(relation.shtMarket, relation.sYYInfo);
            } else if (relation.shtType == 3) {
                item.kzzInfo = toKzzInfo(relation.sKZZInfo);
            }
            list.add(item);
        }
        return list;
    }

    /**
     * Copies a YY record, taking the market from the caller. Only the premium rate is divided by
     * 100. Returns null for null input.
     */
    private static YyInfo toYyInfo(int setCode, HYYInfo yyInfo) {
        if (yyInfo == null) {
            return null;
        } else {
            YyInfo data = new YyInfo();
            data.setCode = setCode;
            data.code = yyInfo.sCode;
            data.name = yyInfo.sName;
            data.bdCode = yyInfo.sBdCode;
            data.bdPrice = yyInfo.dBdPrice;
            data.type = yyInfo.shtType;
            data.status = yyInfo.shtStatus;
            data.price = yyInfo.dPrice;
            data.startDate = yyInfo.iStartDate;
            data.endDate = yyInfo.iEndDate;
            data.volume = yyInfo.dVol;
            data.premiumRate = yyInfo.dYJL / 100.0;
            return data;
        }
    }

    /**
     * Copies an FX record with the caller's market code. No value is scaled. Returns null for null
     * input.
     */
    private static FxInfo toFxInfo(int setCode, HFXInfo fxInfo) {
        if (fxInfo == null) {
            return null;
        } else {
            FxInfo data = new FxInfo();
            data.setCode = setCode;
            data.code = fxInfo.sCode;
            data.name = fxInfo.sName;
            data.bdCode = fxInfo.sBdCode;
            data.type = fxInfo.shtType;
            data.price = fxInfo.dPrice;
            data.lowPrice = fxInfo.dLowPrice;
            data.highPrice = fxInfo.dHighPrice;
            data.startDate = fxInfo.iStartDate;
            data.endDate = fxInfo.iEndDate;
            data.minVolume = fxInfo.dMinVol;
            data.maxVolume = fxInfo.dMaxVol;
            data.volume = fxInfo.dVol;
            return data;
        }
    }

    /**
     * Keeps only the price and the start and end dates. Returns null for null input.
     */
    private static KzzInfo toKzzInfo(HKZZInfo kzzInfo) {
        if (kzzInfo == null) {
            return null;
        } else {
            KzzInfo data = new KzzInfo();
            data.price = kzzInfo.fPrice;
            data.startDate = kzzInfo.iStartDate;
            data.endDate = kzzInfo.iEndDate;
            return data;
        }
    }

    /**
     * Copies average cost and divides the concentration and earning ratios by 100. Returns null
     * for null input.
     */
    private static CyqData.CyqChipStat toCyqData(CYQData data) {
        if (data == null) {
            return null;
        } else {
            CyqData.CyqChipStat stat = new CyqData.CyqChipStat();
            stat.avgCost = data.fAvgCost;
            stat.concentrationRatio = data.fConcentrationRatio / 100.0;
            stat.earningRatio = data.fEarningRatio / 100.0;
            // chips stays null rather than empty when vChip is null or empty.
            if (data.vChip != null && data.vChip.length > 0) {
                stat.chips = new ArrayList<>();
                for (PriceVolume pv : data.vChip) {
                    CyqData.CyqChip chip = new CyqData.CyqChip();
                    chip.price = pv.fPrice;
                    chip.volume = pv.fVolume;
                    stat.chips.add(chip);
                }
            }
            return stat;
        }
    }

    /**
     * Combines market and time into one int key. The +1 keeps market 0 distinct from bare time:
     * market 0 and time 930 give 10930, market 1 and time 930 give 20930. Keys stay distinct only
     * while time is below 10000.
     */
    public static int calcKey(int setCode, int time) {
        return (setCode + 1) * 10000 + time;
    }
}
