/*
 * Stand-in for the production quote servants (hq_basichq, hq_config, hq_feature, hq_snapL1,
 * factor_query, ic_index, index_data_app, hq_chip, stock_anomaly, hk_stockbase, stock_basic):
 * every reply is computed from the small market in stubs/data/quote/market.txt (QuoteMarket).
 * The quote engine reaches them over HTTP WUP (StubServer) and over its quote socket (QuoteSocket).
 */
package stubs.server.quote;

import com.velrodor.taf.protocol.HQSys.GetMarketTradeCaleReq;
import com.velrodor.taf.protocol.HQSys.GetMarketTradeCaleRsp;
import com.velrodor.taf.protocol.HQSys.HAHItem;
import com.velrodor.taf.protocol.HQSys.HAHStock;
import com.velrodor.taf.protocol.HQSys.HAnalyData;
import com.velrodor.taf.protocol.HQSys.HBlock2StockReq;
import com.velrodor.taf.protocol.HQSys.HBlock2StockRsp;
import com.velrodor.taf.protocol.HQSys.HBlockIndexHq;
import com.velrodor.taf.protocol.HQSys.HBrokerData;
import com.velrodor.taf.protocol.HQSys.HBrokerQueue;
import com.velrodor.taf.protocol.HQSys.HBrokerQueueReq;
import com.velrodor.taf.protocol.HQSys.HBrokerQueueRsp;
import com.velrodor.taf.protocol.HQSys.HCommInfoRsp;
import com.velrodor.taf.protocol.HQSys.HDateTime;
import com.velrodor.taf.protocol.HQSys.HHisMinBatchReq;
import com.velrodor.taf.protocol.HQSys.HHisMinBatchRsp;
import com.velrodor.taf.protocol.HQSys.HHisMinuteReq;
import com.velrodor.taf.protocol.HQSys.HHisMinuteRsp;
import com.velrodor.taf.protocol.HQSys.HHqSnapReq;
import com.velrodor.taf.protocol.HQSys.HHqSnapRsp;
import com.velrodor.taf.protocol.HQSys.HIndexServerAddrReq;
import com.velrodor.taf.protocol.HQSys.HIndexServerAddrRsp;
import com.velrodor.taf.protocol.HQSys.HIndexServerConfig;
import com.velrodor.taf.protocol.HQSys.HIntervalRsp;
import com.velrodor.taf.protocol.HQSys.HKLineDataReq;
import com.velrodor.taf.protocol.HQSys.HKLineDataRsp;
import com.velrodor.taf.protocol.HQSys.HMFlowRank;
import com.velrodor.taf.protocol.HQSys.HMFlowRankReq;
import com.velrodor.taf.protocol.HQSys.HMFlowRankRsp;
import com.velrodor.taf.protocol.HQSys.HOrderQueuePrice;
import com.velrodor.taf.protocol.HQSys.HPeriodReq;
import com.velrodor.taf.protocol.HQSys.HPeriodRsp;
import com.velrodor.taf.protocol.HQSys.HPriceOrderReq;
import com.velrodor.taf.protocol.HQSys.HPriceOrderRsp;
import com.velrodor.taf.protocol.HQSys.HRTMinData;
import com.velrodor.taf.protocol.HQSys.HRTMinDataReq;
import com.velrodor.taf.protocol.HQSys.HRTMinDataRsp;
import com.velrodor.taf.protocol.HQSys.HRegStatusReq;
import com.velrodor.taf.protocol.HQSys.HRegStatusRsp;
import com.velrodor.taf.protocol.HQSys.HServerConfig;
import com.velrodor.taf.protocol.HQSys.HServerInfoRsp;
import com.velrodor.taf.protocol.HQSys.HServerListReq;
import com.velrodor.taf.protocol.HQSys.HServerListRsp;
import com.velrodor.taf.protocol.HQSys.HStock2BlockReq;
import com.velrodor.taf.protocol.HQSys.HStock2BlockRsp;
import com.velrodor.taf.protocol.HQSys.HStockAHListReq;
import com.velrodor.taf.protocol.HQSys.HStockAHListRsp;
import com.velrodor.taf.protocol.HQSys.HStockAHReq;
import com.velrodor.taf.protocol.HQSys.HStockAHRsp;
import com.velrodor.taf.protocol.HQSys.HStockBaseInfo;
import com.velrodor.taf.protocol.HQSys.HStockBaseInfoReq;
import com.velrodor.taf.protocol.HQSys.HStockBaseInfoRsp;
import com.velrodor.taf.protocol.HQSys.HStockDeriveHq;
import com.velrodor.taf.protocol.HQSys.HStockExHq;
import com.velrodor.taf.protocol.HQSys.HStockHq;
import com.velrodor.taf.protocol.HQSys.HStockHqReq;
import com.velrodor.taf.protocol.HQSys.HStockHqRsp;
import com.velrodor.taf.protocol.HQSys.HStockSimHq;
import com.velrodor.taf.protocol.HQSys.HStockUnique;
import com.velrodor.taf.protocol.HQSys.HTickData;
import com.velrodor.taf.protocol.HQSys.HTickDataReq;
import com.velrodor.taf.protocol.HQSys.HTickDataRsp;
import com.velrodor.taf.protocol.HQSys.HTolMoneyFlow;
import com.velrodor.taf.protocol.HQSys.HTradePeriodTime;
import com.velrodor.taf.protocol.HQSys.HTradeTime;
import com.velrodor.taf.protocol.HQSys.HTransDataReq;
import com.velrodor.taf.protocol.HQSys.HTransDataRsp;
import com.velrodor.taf.protocol.HQSys.HTransaction;
import com.velrodor.taf.protocol.HQSys.HType2StockRsp;
import com.velrodor.taf.protocol.HQSys.HType2StockSimpleReq;
import com.velrodor.taf.protocol.HQSys.HTypeStatusData;
import com.velrodor.taf.protocol.HQSys.JMarketUpdate;
import com.velrodor.taf.protocol.HQSys.JMarketsUpdateReq;
import com.velrodor.taf.protocol.HQSys.JMarketsUpdateRsp;
import com.velrodor.taf.protocol.HQSys.JStockUpdate;
import com.velrodor.taf.protocol.HQSys.MarketTradeCaleUnit;
import com.velrodor.taf.protocol.HQSys.TradeCale;
import com.velrodor.taf.wup.jce.JceStruct;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.server.Servant;
import stubs.server.StubServer;
import stubs.server.WupCall;
import stubs.server.quote.QuoteMarket.Bar;
import stubs.server.quote.QuoteMarket.Item;
import stubs.server.quote.QuoteMarket.Minute;

/**
 * Registers the quote servants. Requests come under "stReq" (or "req"); replies go under both
 * "stRsp" and "rsp", since the client APIs read one or the other. Functions with no data in the
 * stand-in market answer an empty reply of their type.
 */
public final class QuoteServants {
    static QuoteMarket market;

    private QuoteServants() {
    }

    public static void register(StubServer server) throws Exception {
        market = new QuoteMarket(new File(new File(StubServer.dataDir(), "quote"), "market.txt"));
        Servant all = QuoteServants::handle;
        for (String s : new String[]{"hq_basichq", "hq_config", "hq_feature", "hq_snapL1", "factor_query", "ic_index",
                "index_data_app", "hq_chip", "stock_anomaly", "hk_stockbase", "stock_basic"}) {
            server.register(s, all);
        }
        try {
            QuoteSocket.start();
        } catch (java.io.IOException e) {
            // The engine falls back to HTTP WUP when its socket cannot connect.
            StubServer.log("quote socket not started: " + e);
        }
    }

    private static <T extends JceStruct> T req(WupCall call, T sample) {
        T r = call.get("stReq", sample);
        return r != null ? r : call.get("req", sample);
    }

    private static void reply(WupCall call, Object rsp) {
        call.put("stRsp", rsp).put("rsp", rsp).ret(0);
    }

    static void handle(WupCall call) throws Exception {
        StubServer.log("quote " + call.servant() + "." + call.func());
        switch (call.func()) {
            case "getStockHq": {
                HStockHqReq r = req(call, new HStockHqReq());
                HStockHqRsp rsp = new HStockHqRsp();
                List<HStockHq> list = new ArrayList<>();
                if (r.vStock != null) {
                    for (HStockUnique u : r.vStock) {
                        Item it = market.find(u.shtSetcode, u.sCode);
                        if (it != null) {
                            list.add(hq(it));
                        }
                    }
                }
                rsp.vStockHq = list.toArray(new HStockHq[0]);
                reply(call, rsp);
                break;
            }
            case "getType2StockSimple":
            case "getCustomType2Stock": {
                HType2StockSimpleReq r = req(call, new HType2StockSimpleReq());
                int m = r.stHeader != null ? r.stHeader.shtMarket : 0;
                // The app asks for a list by its business type (QuoteMarket.list).
                reply(call, page(market.list(r.eBussType, m), r.eColumn, r.eSort, r.iStartPos, r.iWantNum));
                break;
            }
            case "getBlock2Stock": {
                HBlock2StockReq r = req(call, new HBlock2StockReq());
                HBlock2StockRsp rsp = new HBlock2StockRsp();
                rsp.mStockList = new HashMap<>();
                if (r.vBlockCode != null) {
                    for (String code : r.vBlockCode) {
                        rsp.mStockList.put(code, page(market.members(code), r.eColumn, r.eSort, r.iStartPos, r.iWantNum));
                    }
                }
                reply(call, rsp);
                break;
            }
            case "getStock2Block": {
                HStock2BlockReq r = req(call, new HStock2BlockReq());
                Item it = market.find(r.stHeader != null ? r.stHeader.shtMarket : 0, r.sStockCode);
                List<Item> blocks = new ArrayList<>();
                if (it != null) {
                    for (String b : it.blocks) {
                        Item bi = market.find(it.market, b);
                        if (bi != null) {
                            blocks.add(bi);
                        }
                    }
                }
                HStock2BlockRsp rsp = new HStock2BlockRsp();
                rsp.vBlock = page(blocks, r.eColumn, r.eSort, 0, r.iWantNum).vStock;
                reply(call, rsp);
                break;
            }
            case "getKLineData": {
                HKLineDataReq r = req(call, new HKLineDataReq());
                Item it = market.find(r.stHeader != null ? r.stHeader.shtMarket : 0, r.sCode);
                HKLineDataRsp rsp = new HKLineDataRsp();
                List<HAnalyData> out = new ArrayList<>();
                if (it != null) {
                    List<Bar> bars = QuoteMarket.kLines(it, r.eLineType);
                    // The newest bars: skip shtStartxh from the end, then take shtWantNum (all when 0).
                    int end = Math.max(0, bars.size() - Math.max(0, r.shtStartxh));
                    int start = r.shtWantNum > 0 ? Math.max(0, end - r.shtWantNum) : 0;
                    for (Bar b : bars.subList(start, end)) {
                        HAnalyData a = new HAnalyData();
                        a.sttDateTime = new HDateTime();
                        a.sttDateTime.iDate = b.date;
                        // the bar's time as minutes of the day (the charts read 960 as 16:00), from hhmm
                        a.sttDateTime.shtTime = (short) (b.time / 100 * 60 + b.time % 100);
                        a.fOpen = b.open;
                        a.fHigh = b.high;
                        a.fLow = b.low;
                        a.fClose = b.close;
                        a.lVolume = b.volume;
                        a.fAmount = b.amount;
                        out.add(a);
                    }
                }
                rsp.vAnalyData = out.toArray(new HAnalyData[0]);
                reply(call, rsp);
                break;
            }
            case "getRTMinData": {
                HRTMinDataReq r = req(call, new HRTMinDataReq());
                Item it = market.find(r.stHeader != null ? r.stHeader.shtMarket : 0, r.sCode);
                HRTMinDataRsp rsp = new HRTMinDataRsp();
                if (it != null) {
                    rsp.iDate = it.today().date;
                    rsp.dClose = it.preClose();
                    List<HRTMinData> all = minutes(it, it.today().date);
                    rsp.vRTMinData = all.subList(Math.min(all.size(), Math.max(0, r.iStartPos)), all.size()).toArray(new HRTMinData[0]);
                }
                reply(call, rsp);
                break;
            }
            case "getHisMinute": {
                HHisMinuteReq r = req(call, new HHisMinuteReq());
                Item it = market.find(r.stHeader != null ? r.stHeader.shtMarket : 0, r.sCode);
                HHisMinuteRsp rsp = new HHisMinuteRsp();
                int date = it == null ? 0 : r.iDate == 0 ? it.today().date : r.iDate;
                if (it != null && it.minuteDays.containsKey(date)) {
                    rsp.iDate = date;
                    rsp.dClose = it.preClose(date);
                    rsp.vMinuteData = minutes(it, date).toArray(new HRTMinData[0]);
                }
                reply(call, rsp);
                break;
            }
            case "getHisMinBatch": {
                // iNum trade dates with minute bars before iDate (0: before the last date), plus the
                // last date itself when bContainLast.
                HHisMinBatchReq r = req(call, new HHisMinBatchReq());
                Item it = market.find(r.stHeader != null ? r.stHeader.shtMarket : 0, r.sCode);
                HHisMinBatchRsp rsp = new HHisMinBatchRsp();
                rsp.mClose = new HashMap<>();
                rsp.mMinData = new HashMap<>();
                if (it != null) {
                    int last = it.today().date;
                    int before = r.iDate == 0 ? last : r.iDate;
                    List<Integer> dates = new ArrayList<>();
                    for (int d : it.minuteDays.keySet()) {
                        if (d < before) {
                            dates.add(d);
                        }
                    }
                    dates = dates.subList(Math.max(0, dates.size() - Math.max(0, r.iNum)), dates.size());
                    if (r.bContainLast && !dates.contains(last)) {
                        dates.add(last);
                    }
                    for (int d : dates) {
                        rsp.mClose.put(d, it.preClose(d));
                        rsp.mMinData.put(d, minutes(it, d).toArray(new HRTMinData[0]));
                    }
                }
                reply(call, rsp);
                break;
            }
            case "getTickData": {
                HTickDataReq r = req(call, new HTickDataReq());
                Item it = market.find(r.stHeader != null ? r.stHeader.shtMarket : 0, r.sCode);
                HTickDataRsp rsp = new HTickDataRsp();
                List<HTickData> ticks = new ArrayList<>();
                if (it != null) {
                    double prev = it.preClose();
                    int i = 0;
                    // One tick is built for each minute bar of the last trade date, stamped at
                    // second zero of that minute (hhmm × 100). A real tick feed lists every
                    // individual trade instead. The in/out flag compares each minute with the one
                    // before, starting from the previous close.
                    for (Minute m : it.minutes) {
                        HTickData t = new HTickData();
                        t.shtMinute = (short) i++;
                        t.iTime = m.time * 100;
                        t.fNowPrice = m.price;
                        t.uiNowVol = m.volume;
                        t.shtInOutFlag = (short) (m.price >= prev ? 1 : 2);
                        prev = m.price;
                        ticks.add(t);
                    }
                    rsp.cPrecise = (byte) it.precision();
                }
                rsp.iCount = ticks.size();
                int want = r.shtWantNum > 0 ? r.shtWantNum : ticks.size();
                rsp.vTickData = ticks.subList(Math.max(0, ticks.size() - want), ticks.size()).toArray(new HTickData[0]);
                reply(call, rsp);
                break;
            }
            case "getTransData": {
                HTransDataReq r = req(call, new HTransDataReq());
                Item it = market.find(r.stHeader != null ? r.stHeader.shtMarket : 0, r.sCode);
                List<HTransaction> list = new ArrayList<>();
                if (it != null) {
                    double prev = it.preClose();
                    long no = 1;
                    // Each minute bar of the last date becomes one transaction, numbered from 1 in
                    // time order. A live trade log holds every trade with its own exchange number.
                    // The buy/sell type is 1 when the price did not fall from the previous minute,
                    // and 2 otherwise.
                    for (Minute m : it.minutes) {
                        HTransaction t = new HTransaction();
                        t.lTime = m.time * 100L;
                        t.lTradeNo = no++;
                        t.bType = (byte) (m.price >= prev ? 1 : 2);
                        t.dPrice = m.price;
                        t.lVolume = m.volume;
                        prev = m.price;
                        list.add(t);
                    }
                }
                int want = r.iWantNum > 0 ? r.iWantNum : list.size();
                HTransDataRsp rsp = new HTransDataRsp();
                rsp.vTrans = list.subList(Math.max(0, list.size() - want), list.size()).toArray(new HTransaction[0]);
                rsp.iIndex = list.size();
                reply(call, rsp);
                break;
            }
            case "getPriceOrder": {
                HPriceOrderReq r = req(call, new HPriceOrderReq());
                Item it = market.find(r.stHeader != null ? r.stHeader.shtMarket : 0, r.sCode);
                HPriceOrderRsp rsp = new HPriceOrderRsp();
                if (it != null) {
                    rsp.vBuyOrder = priceOrders(it, true);
                    rsp.vSellOrder = priceOrders(it, false);
                }
                reply(call, rsp);
                break;
            }
            case "getBrokerQueue": {
                HBrokerQueueReq r = req(call, new HBrokerQueueReq());
                HBrokerQueueRsp rsp = new HBrokerQueueRsp();
                rsp.brokerQueue = new HBrokerQueue();
                if (r.stock != null) {
                    Item it = market.find(r.stock.shtSetcode, r.stock.sCode);
                    rsp.brokerQueue.shtSetcode = r.stock.shtSetcode;
                    rsp.brokerQueue.sCode = r.stock.sCode;
                    if (it != null) {
                        rsp.brokerQueue.buySide = brokers(it, true);
                        rsp.brokerQueue.sellSide = brokers(it, false);
                    }
                }
                reply(call, rsp);
                break;
            }
            case "getStockAHList": {
                HStockAHListReq r = req(call, new HStockAHListReq());
                List<HAHStock> list = new ArrayList<>();
                for (String[] p : market.ahPairs) {
                    list.add(ahStock(p));
                }
                // Sorted by the premium the app shows, (H x parity - A) / A (column 7), or by the
                // H share's change ratio; the AH screens ask for descending with sort 1 (their
                // descending arrow) and ascending with 2.
                final int column = r.eColumn;
                final int order = r.eSort;
                list.sort((a, b) -> {
                    int c = column == 7 ? Double.compare(shownPremium(a), shownPremium(b)) : Double.compare(a.stHItem.fChg, b.stHItem.fChg);
                    return order == 1 ? -c : c;
                });
                int start = Math.min(list.size(), Math.max(0, r.shtStartxh));
                int end = r.shtWantNum > 0 ? Math.min(list.size(), start + r.shtWantNum) : list.size();
                HStockAHListRsp rsp = new HStockAHListRsp();
                rsp.vAHStock = list.subList(start, end).toArray(new HAHStock[0]);
                reply(call, rsp);
                break;
            }
            case "getStockAH": {
                HStockAHReq r = req(call, new HStockAHReq());
                int m = r.stHeader != null ? r.stHeader.shtMarket : 0;
                HStockAHRsp rsp = new HStockAHRsp();
                for (String[] p : market.ahPairs) {
                    boolean isA = p[1].equals(r.sCode) && QuoteMarket.region(Integer.parseInt(p[0])) == QuoteMarket.region(m);
                    boolean isH = p[3].equals(r.sCode) && QuoteMarket.region(Integer.parseInt(p[2])) == QuoteMarket.region(m);
                    if (isA || isH) {
                        HAHStock ah = ahStock(p);
                        rsp.fPremiumRate = ah.fPremiumRate;
                        rsp.stItem = isA ? ah.stHItem : ah.stAItem;
                    }
                }
                reply(call, rsp);
                break;
            }
            case "getMFlowRank": {
                HMFlowRankReq r = req(call, new HMFlowRankReq());
                int m = r.stHeader != null ? r.stHeader.shtMarket : 0;
                List<Item> items = market.select(QuoteMarket.region(m), 'S');
                final List<HMFlowRank> ranks = new ArrayList<>();
                for (Item it : items) {
                    HMFlowRank f = new HMFlowRank();
                    f.shtSetcode = (short) it.market;
                    f.sCode = it.code;
                    f.sName = it.name;
                    f.fNowPrice = it.price();
                    f.fChg = it.changeRatio();
                    f.fChange = it.change();
                    ranks.add(f);
                }
                ranks.sort((a, b) -> r.eSort == 2 ? Double.compare(b.fChg, a.fChg) : Double.compare(a.fChg, b.fChg));
                HMFlowRankRsp rsp = new HMFlowRankRsp();
                rsp.iTotalSize = ranks.size();
                int start = Math.min(ranks.size(), Math.max(0, r.shtStartxh));
                int end = r.shtWantNum > 0 ? Math.min(ranks.size(), start + r.shtWantNum) : ranks.size();
                rsp.vMFlowRank = ranks.subList(start, end).toArray(new HMFlowRank[0]);
                reply(call, rsp);
                break;
            }
            case "regStatus": {
                HRegStatusReq r = req(call, new HRegStatusReq());
                HRegStatusRsp rsp = new HRegStatusRsp();
                // One entry per market of the asking region (eType is the set code: A shares 0
                // and 1), with the status code the app reads for its trading hours at this time,
                // and the market's local time as yyyyMMddHHmmss.
                int m = r.stHeader != null ? r.stHeader.shtMarket : 0;
                java.time.ZonedDateTime now = java.time.ZonedDateTime.now(zone(m));
                int[] markets = QuoteMarket.region(m) == 0 ? new int[]{0, 1} : new int[]{m};
                rsp.vTypeStatus = new HTypeStatusData[markets.length];
                for (int i = 0; i < markets.length; i++) {
                    rsp.vTypeStatus[i] = new HTypeStatusData();
                    rsp.vTypeStatus[i].eType = markets[i];
                    rsp.vTypeStatus[i].iStatus = tradeStatus(m, now);
                }
                rsp.lMarketTime = Long.parseLong(now.format(java.time.format.DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
                reply(call, rsp);
                break;
            }
            case "getStockBaseInfo": {
                HStockBaseInfoReq r = req(call, new HStockBaseInfoReq());
                List<HStockBaseInfo> list = new ArrayList<>();
                if (r.vStock != null) {
                    for (HStockUnique u : r.vStock) {
                        Item it = market.find(u.shtSetcode, u.sCode);
                        if (it != null) {
                            list.add(baseInfo(it));
                        }
                    }
                }
                HStockBaseInfoRsp rsp = new HStockBaseInfoRsp();
                rsp.vStockInfo = list.toArray(new HStockBaseInfo[0]);
                reply(call, rsp);
                break;
            }
            case "getHqSnap": {
                HHqSnapReq r = req(call, new HHqSnapReq());
                Item it = market.find(r.stHeader != null ? r.stHeader.shtMarket : 0, r.sCode);
                HHqSnapRsp rsp = new HHqSnapRsp();
                rsp.vecHq = it != null ? new HStockHq[]{hq(it)} : new HStockHq[0];
                reply(call, rsp);
                break;
            }
            case "getMarketTradeCale": {
                GetMarketTradeCaleReq r = req(call, new GetMarketTradeCaleReq());
                GetMarketTradeCaleRsp rsp = new GetMarketTradeCaleRsp();
                rsp.mapTradeCale = new HashMap<>();
                if (r.vMarketUnit != null) {
                    for (MarketTradeCaleUnit u : r.vMarketUnit) {
                        rsp.mapTradeCale.put(u.shtMarket, calendar(u.iStart, u.iEnd));
                    }
                }
                reply(call, rsp);
                break;
            }
            case "getTradePeriod": {
                HPeriodReq r = req(call, new HPeriodReq());
                HPeriodRsp rsp = new HPeriodRsp();
                rsp.vTime = new HashMap<>();
                rsp.lCurTime = System.currentTimeMillis() / 1000;
                // a request naming no market (as the app's period service sends it) asks for all of them
                short[] markets = r.vMarket != null && r.vMarket.length > 0 ? r.vMarket : new short[]{0, 1, 2, 13, 14, 15, 16, 17};
                for (short m : markets) {
                    rsp.vTime.put(m, periods(m));
                }
                reply(call, rsp);
                break;
            }
            case "getMarketInterval": {
                HIntervalRsp rsp = new HIntervalRsp();
                rsp.bTrading = false;
                rsp.lInterval = 600;
                rsp.iSequence = market.tradeDate;
                reply(call, rsp);
                break;
            }
            case "getServerInfo": {
                HServerInfoRsp rsp = new HServerInfoRsp();
                rsp.iConnNum = QuoteSocket.connections();
                rsp.iMaxConnNum = 100;
                reply(call, rsp);
                break;
            }
            case "serverList": {
                HServerListReq r = req(call, new HServerListReq());
                HServerListRsp rsp = new HServerListRsp();
                // The quote socket of this stand-in, for normal (0) and index (1) channels alike.
                HServerConfig c = new HServerConfig();
                c.sIP = QuoteSocket.host();
                c.iPort = QuoteSocket.port();
                c.sServerName = "stand-in";
                c.sServantName = "hq_basichq";
                c.bL2 = false;
                rsp.vSvr = new HServerConfig[]{c};
                rsp.sMD5 = "stand-in-" + c.sIP + ":" + c.iPort;
                reply(call, rsp);
                break;
            }
            case "indexServerList": {
                HIndexServerAddrReq r = req(call, new HIndexServerAddrReq());
                HIndexServerAddrRsp rsp = new HIndexServerAddrRsp();
                rsp.mapSvr = new HashMap<>();
                HIndexServerConfig c = new HIndexServerConfig();
                c.sIP = QuoteSocket.host();
                c.iPort = QuoteSocket.port();
                c.sServerName = "stand-in";
                c.sServantName = "index_data_app";
                // The index servers under each type asked for.
                for (int type : r.vecType) {
                    rsp.mapSvr.put(type, new HIndexServerConfig[]{c});
                }
                reply(call, rsp);
                break;
            }
            case "getCommInfo": {
                HCommInfoRsp rsp = new HCommInfoRsp();
                rsp.mapCommInfo = new HashMap<>();
                Map<String, String> app = new HashMap<>();
                app.put("delayweigth", "1");
                rsp.mapCommInfo.put("app", app);
                reply(call, rsp);
                break;
            }
            case "getMarketUpdate": {
                JMarketsUpdateReq r = req(call, new JMarketsUpdateReq());
                JMarketsUpdateRsp rsp = new JMarketsUpdateRsp();
                rsp.lVersion = market.tradeDate;
                rsp.bRemain = false;
                rsp.vMarketsUpdate = new HashMap<>();
                // The whole code table unless the client already has this version.
                if (r.lVersion != market.tradeDate) {
                    rsp.bResetAll = true;
                    Map<Short, List<JStockUpdate>> byMarket = new LinkedHashMap<>();
                    for (Item it : market.items.values()) {
                        JStockUpdate u = new JStockUpdate();
                        u.sCode = it.code;
                        u.sName = it.name;
                        u.vPinyin = it.pinyin != null ? new String[]{it.pinyin} : null;
                        u.shtUnit = (short) it.lot;
                        u.cPrecise = (byte) it.precision();
                        u.shtType = (short) category(it);
                        u.lVersion = market.tradeDate;
                        byMarket.computeIfAbsent((short) it.market, k -> new ArrayList<>()).add(u);
                    }
                    for (Map.Entry<Short, List<JStockUpdate>> e : byMarket.entrySet()) {
                        JMarketUpdate mu = new JMarketUpdate();
                        mu.vStockUpdate = e.getValue().toArray(new JStockUpdate[0]);
                        rsp.vMarketsUpdate.put(e.getKey(), mu);
                    }
                }
                reply(call, rsp);
                break;
            }
            case "userLogin": {
                // Level-2 entitlement is a paid service: the stand-in refuses it (status 1).
                com.velrodor.taf.protocol.HQSys.HUserLoginRsp rsp = new com.velrodor.taf.protocol.HQSys.HUserLoginRsp();
                rsp.eStatus = 1;
                rsp.sMsg = "no level-2 entitlement";
                reply(call, rsp);
                break;
            }
            case "getStkBasicInfo": {
                // hk_stockbase / stock_basic: names of stocks by code (the trade screens' lookup).
                com.velrodor.taf.protocol.DataCenter.StkBasicInfoReq r = req(call, new com.velrodor.taf.protocol.DataCenter.StkBasicInfoReq());
                com.velrodor.taf.protocol.DataCenter.StkBasicInfoRsp rsp = new com.velrodor.taf.protocol.DataCenter.StkBasicInfoRsp();
                rsp.mStockBasic = new HashMap<>();
                List<String> codes = new ArrayList<>();
                if (r.vStkCodeInfo != null) {
                    for (com.velrodor.taf.protocol.DataCenter.StkCodeInfo c : r.vStkCodeInfo) {
                        codes.add(c.sStkCode);
                    }
                }
                if (r.vStkUniCode != null) {
                    codes.addAll(java.util.Arrays.asList(r.vStkUniCode));
                }
                for (String code : codes) {
                    for (Item it : market.items.values()) {
                        if (it.kind == 'S' && it.code.equals(code)) {
                            com.velrodor.taf.protocol.DataCenter.StkBasicInfo b = new com.velrodor.taf.protocol.DataCenter.StkBasicInfo();
                            b.sSecUniCode = uniCode(it);
                            b.sSecCode = it.code;
                            b.sSecShortName = it.name;
                            b.iMktTypePar = it.market;
                            rsp.mStockBasic.put(b.sSecUniCode, b);
                        }
                    }
                }
                reply(call, rsp);
                break;
            }
            case "getHkShSzSampStkUniCode": {
                // The Stock Connect sample: type 4 the HK stocks, type 5 the A shares.
                com.velrodor.taf.protocol.BaseLogic.HkShSzSampReq r = req(call, new com.velrodor.taf.protocol.BaseLogic.HkShSzSampReq());
                com.velrodor.taf.protocol.BaseLogic.HkShSzSampRsp rsp = new com.velrodor.taf.protocol.BaseLogic.HkShSzSampRsp();
                List<String> codes = new ArrayList<>();
                for (Item it : market.select(r.iStktype == 4 ? 1 : 0, 'S')) {
                    codes.add(uniCode(it));
                }
                rsp.vStkUniCode = codes.toArray(new String[0]);
                rsp.sMsg = "";
                reply(call, rsp);
                break;
            }
            case "getRmbCentralParit": {
                com.velrodor.taf.protocol.BaseLogic.RmbCentralParitRsp rsp = new com.velrodor.taf.protocol.BaseLogic.RmbCentralParitRsp();
                rsp.fPrice = (float) HKD_CNY;
                rsp.sMsg = "";
                reply(call, rsp);
                break;
            }
            case "getWarrantHk": {
                // A HK warrant's underlying stock with its quote (the detail's underlying block).
                com.velrodor.taf.protocol.HQSys.HWarrantHkReq r = req(call, new com.velrodor.taf.protocol.HQSys.HWarrantHkReq());
                Item w = market.find(r.stHeader != null ? r.stHeader.shtMarket : 2, r.sCode);
                com.velrodor.taf.protocol.HQSys.HWarrantHkRsp rsp = new com.velrodor.taf.protocol.HQSys.HWarrantHkRsp();
                if (w != null && w.underlying != null) {
                    String[] mc = w.underlying.split(":");
                    Item u = market.find(Integer.parseInt(mc[0]), mc[1]);
                    com.velrodor.taf.protocol.HQSys.HWarrantHkData d = new com.velrodor.taf.protocol.HQSys.HWarrantHkData();
                    d.shtMarket = (short) u.market;
                    d.sCode = u.code;
                    d.sName = u.name;
                    d.dNowPrice = u.price();
                    d.dChgValue = QuoteMarket.round(u.change(), 4);
                    d.dChg = u.changeRatio();
                    rsp.stStock = d;
                }
                reply(call, rsp);
                break;
            }
            case "getOrderQueue": {
                // The orders queued at the best bid (buy, 1) and the best ask (sell, 2): the level's
                // volume split into lot-sized orders.
                com.velrodor.taf.protocol.HQSys.HOrderQueueReq r = req(call, new com.velrodor.taf.protocol.HQSys.HOrderQueueReq());
                Item it = market.find(r.stHeader != null ? r.stHeader.shtMarket : 0, r.sCode);
                com.velrodor.taf.protocol.HQSys.HOrderQueueRsp rsp = new com.velrodor.taf.protocol.HQSys.HOrderQueueRsp();
                if (it != null) {
                    rsp.vOrderData = new com.velrodor.taf.protocol.HQSys.HOrderQueue[]{orderQueue(it, true), orderQueue(it, false)};
                }
                reply(call, rsp);
                break;
            }
            default:
                emptyReply(call);
                break;
        }
    }

    /** The last price of a stock under a market (0 when the stand-in market has none); the trade stand-in fills and values against it. */
    public static double lastPrice(int m, String code) {
        Item it = market == null ? null : market.find(m, code);
        return it == null || it.days.isEmpty() ? 0 : it.price();
    }

    /** The stand-in's fixed central parity of the HKD in CNY (AH premiums use it too). */
    static final double HKD_CNY = 0.92;

    /** A stock's unique code: market and code. */
    static String uniCode(Item it) {
        return it.market + "_" + it.code;
    }

    /** A reply with an empty struct of the function's reply type, for the functions whose data the stand-in market has none of. */
    private static void emptyReply(WupCall call) throws Exception {
        String rspClass = EMPTY.get(call.func());
        if (rspClass != null) {
            reply(call, Class.forName(rspClass).newInstance());
        } else {
            call.ret(0);
        }
    }

    private static final Map<String, String> EMPTY = new HashMap<>();

    static {
        String p = "com.velrodor.taf.protocol.";
        EMPTY.put("getMFRankSim", p + "HQSys.HMFRankSimpRsp");
        EMPTY.put("getStockDDZ", p + "HQSys.HStockDDZRsp");
        EMPTY.put("getStockDDEBatch", p + "HQSys.HStockDDEBatchRsp");
        EMPTY.put("getDDERank", p + "HQSys.HDDERankRsp");
        EMPTY.put("getOptStockHqEx", p + "HQSys.OptStockHqExRsp");
        EMPTY.put("getHkWarrant", p + "HQSys.HHkWarrantRsp");
        EMPTY.put("getVolPrice", p + "HQSys.HVolPriceRsp");
        EMPTY.put("getOptionBaseInfo", p + "HQSys.HOptionBaseInfoRsp");
        EMPTY.put("getOptionStock", p + "HQSys.HOptionStockRsp");
        EMPTY.put("getOptionUnderlyingDict", p + "HQSys.HOptionUnderlyingDictRsp");
        EMPTY.put("getFXData", p + "HQSys.HFXDataRsp");
        EMPTY.put("getYYData", p + "HQSys.HYYDataRsp");
        EMPTY.put("getDxjl", p + "HQSys.HDxjlRsp");
        EMPTY.put("getStockFactor", p + "HQSys.HStockFactorRsp");
        EMPTY.put("getStockAdjustment", p + "HQSys.StockAdjustmentRsp");
        EMPTY.put("getStkPoolStatisData", p + "HQSys.SGetStkPoolStatisRsp");
        EMPTY.put("getLeadBlkByDateDX", p + "HQSys.LeadBlockRsp");
        EMPTY.put("getBlkChangesDX", p + "HQSys.BlockChangesRsp");
        EMPTY.put("getIndexByIntervalNew", p + "HQSys.SGetIndexByIntervalNewRsp");
        EMPTY.put("getIndexByDateNew", p + "HQSys.SGetIndexRsp");
        EMPTY.put("getDxjlByDate", p + "HQSys.SGetDxjlByDateRsp");
        EMPTY.put("regIndex", p + "IndicatorSys.IndexSerialData");
        EMPTY.put("regStockIndex", p + "IndicatorSys.StockIndexData");
        EMPTY.put("getCYQ", p + "HQExtend.CYQRsp");
        EMPTY.put("GetLatestData", p + "HQExtend.LatestDataRsp");
    }

    /** Sorted, paged quotes of a list. */
    private static HType2StockRsp page(List<Item> items, int column, int order, int start, int want) {
        List<Item> sorted = new ArrayList<>(items);
        QuoteMarket.sort(sorted, column, order);
        int from = Math.min(sorted.size(), Math.max(0, start));
        int to = want > 0 ? Math.min(sorted.size(), from + want) : sorted.size();
        HType2StockRsp rsp = new HType2StockRsp();
        List<HStockHq> list = new ArrayList<>();
        for (Item it : sorted.subList(from, to)) {
            list.add(hq(it));
        }
        rsp.vStock = list.toArray(new HStockHq[0]);
        rsp.iTotalNum = sorted.size();
        return rsp;
    }

    /** The full quote of an item at the close of the last trade date. */
    static HStockHq hq(Item it) {
        Bar d = it.today();
        HStockHq q = new HStockHq();
        q.shtSetcode = (short) it.market;
        q.sCode = it.code;
        q.sName = it.name;
        q.shtPrecise = it.precision();
        HStockSimHq s = new HStockSimHq();
        s.fNowPrice = it.price();
        s.fOpen = d.open;
        s.fHigh = d.high;
        s.fLow = d.low;
        s.fClose = it.preClose();
        s.lVolume = d.volume;
        s.fAmount = d.amount;
        s.fChgValue = QuoteMarket.round(it.change(), 4);
        s.fChgRatio = it.changeRatio();
        s.fZhenfu = it.preClose() == 0 ? 0 : (d.high - d.low) / it.preClose() * 100;
        q.stSimHq = s;
        HStockExHq e = new HStockExHq();
        double step = QuoteMarket.tick(it);
        e.vBuyp = new double[5];
        e.vSellp = new double[5];
        e.vBuyv = new long[5];
        e.vSellv = new long[5];
        for (int i = 0; i < 5; i++) {
            e.vBuyp[i] = QuoteMarket.round(it.price() - step * (i + 1), 3);
            e.vSellp[i] = QuoteMarket.round(it.price() + step * i, 3);
            e.vBuyv[i] = QuoteMarket.depthVolume(it, true, i);
            e.vSellv[i] = QuoteMarket.depthVolume(it, false, i);
        }
        e.iTradeDate = d.date;
        Minute last = it.minutes.isEmpty() ? null : it.minutes.get(it.minutes.size() - 1);
        e.iTradeTime = last != null ? last.time * 100 : 0;
        e.lNowVol = last != null ? last.volume : 0;
        long in = 0;
        long out = 0;
        double prev = it.preClose();
        for (Minute m : it.minutes) {
            if (m.price >= prev) {
                out += m.volume;
            } else {
                in += m.volume;
            }
            prev = m.price;
        }
        e.lInside = in;
        e.lOutside = out;
        e.fAveragePrice = d.volume > 0 ? d.amount / d.volume : it.price();
        e.fTurnoverRate = it.turnoverRate();
        // the market's trading status now, as the market status reply gives it
        int status = tradeStatus(it.market, java.time.ZonedDateTime.now(zone(it.market)));
        e.bTransactionStatus = (byte) status;
        if (QuoteMarket.region(it.market) == 0 && it.kind == 'S') {
            // Every A-share stock gets a fixed ±10% limit from the previous close; indices and
            // blocks get none. On the real exchanges, the limit width depends on the board and the
            // stock's status. For example, a previous close of 12.34 gives 13.57 and 11.11 after
            // rounding to cents.
            e.fZTPrice = QuoteMarket.round(it.preClose() * 1.1, 2);
            e.fDTPrice = QuoteMarket.round(it.preClose() * 0.9, 2);
        }
        q.stExHq = e;
        HStockDeriveHq dv = new HStockDeriveHq();
        double high52 = 0;
        // These extremes span every daily bar in the data file, however many dates that covers. So
        // the 52-week and all-time values below are always the same pair, whereas a real 52-week
        // figure is limited to the last year of trading.
        double low52 = Double.MAX_VALUE;
        for (Bar b : it.days) {
            high52 = Math.max(high52, b.high);
            low52 = Math.min(low52, b.low);
        }
        dv.d52WeekMax = high52;
        dv.d52WeekMin = low52;
        dv.dHistoryMax = high52;
        dv.dHistoryMin = low52;
        int n = it.days.size();
        if (n > 6) {
            double v5 = 0;
            for (int i = n - 6; i < n - 1; i++) {
                v5 += it.days.get(i).volume;
            }
            dv.dLiangBi = v5 > 0 ? d.volume / (v5 / 5) : 0;
            dv.d5DayChg = (it.price() / it.days.get(n - 6).close - 1) * 100;
        }
        dv.eStatus = status;
        q.stDeriveHq = dv;
        if (it.kind == 'S') {
            q.stMF = moneyFlow(it);
        }
        if (it.kind == 'B') {
            q.stBlockHq = blockHq(it);
        }
        return q;
    }

    /** Money flow of the day from the minute bars: a rising minute flows in, a falling one out; sizes by the minute's share of volume. */
    static HTolMoneyFlow moneyFlow(Item it) {
        HTolMoneyFlow f = new HTolMoneyFlow();
        f.shtsetcode = (short) it.market;
        f.sCode = it.code;
        f.dPrevClose = it.preClose();
        long total = Math.max(1, it.today().volume);
        double prev = it.preClose();
        for (Minute m : it.minutes) {
            double amount = m.price * m.volume;
            boolean inflow = m.price >= prev;
            double share = (double) m.volume / total;
            if (share > 0.006) {
                if (inflow) f.fSuperIn += amount; else f.fSuperOut += amount;
            } else if (share > 0.004) {
                if (inflow) f.fBigIn += amount; else f.fBigOut += amount;
            } else if (share > 0.002) {
                if (inflow) f.fMidIn += amount; else f.fMidOut += amount;
            } else {
                if (inflow) f.fSmallIn += amount; else f.fSmallOut += amount;
            }
            prev = m.price;
            f.iTime = m.time;
        }
        return f;
    }

    private static HBlockIndexHq blockHq(Item block) {
        HBlockIndexHq b = new HBlockIndexHq();
        Item head = null;
        for (Item m : market.members(block.code)) {
            b.iStockNum++;
            if (m.change() > 0) b.iUpNum++;
            else if (m.change() < 0) b.iDownNum++;
            else b.iEqualNum++;
            if (head == null || m.changeRatio() > head.changeRatio()) {
                head = m;
            }
            // Total and circulating market value are both summed from total shares, so the two
            // always come out equal. Real circulating value counts only tradable shares.
            b.dTotalMarketValue += m.price() * m.shares / 1000.0;
            b.dCirculationMarketValue += m.price() * m.shares / 1000.0;
        }
        if (head != null) {
            b.sHeadMarket = (short) head.market;
            b.sHeadCode = head.code;
            b.sHeadName = head.name;
            b.fHeadNow = head.price();
            b.fHeadClose = head.preClose();
        }
        return b;
    }

    private static List<HRTMinData> minutes(Item it, int date) {
        List<HRTMinData> list = new ArrayList<>();
        double amount = 0;
        long volume = 0;
        double prev = it.preClose(date);
        for (Minute m : it.minuteDays.getOrDefault(date, new ArrayList<>())) {
            HRTMinData d = new HRTMinData();
            d.shtMinute = (short) (m.time / 100 * 60 + m.time % 100); // minutes of the day, as the charts read it
            d.fNow = m.price;
            d.uiNowVol = m.volume;
            d.dAmount = m.price * m.volume;
            amount += d.dAmount;
            volume += m.volume;
            d.fAverage = volume > 0 ? amount / volume : m.price;
            if (m.price >= prev) {
                d.uiBuyv = m.volume;
            } else {
                d.uiSellv = m.volume;
            }
            prev = m.price;
            list.add(d);
        }
        return list;
    }

    private static HOrderQueuePrice[] priceOrders(Item it, boolean buy) {
        HOrderQueuePrice[] out = new HOrderQueuePrice[5];
        double step = QuoteMarket.tick(it);
        for (int i = 0; i < 5; i++) {
            HOrderQueuePrice p = new HOrderQueuePrice();
            p.dPrice = QuoteMarket.round(buy ? it.price() - step * (i + 1) : it.price() + step * i, 3);
            p.lSumVol = QuoteMarket.depthVolume(it, buy, i);
            // The order count is derived from the level's volume, not from real orders. For
            // example, a lot of 100 and a level volume of 1200 shares give 1 + 1200/100/4 = 4
            // orders.
            p.lTotalOrder = 1 + p.lSumVol / Math.max(1, it.lot) / 4;
            out[i] = p;
        }
        return out;
    }

    private static com.velrodor.taf.protocol.HQSys.HOrderQueue orderQueue(Item it, boolean buy) {
        com.velrodor.taf.protocol.HQSys.HOrderQueue q = new com.velrodor.taf.protocol.HQSys.HOrderQueue();
        HOrderQueuePrice level = priceOrders(it, buy)[0];
        Minute last = it.minutes.isEmpty() ? null : it.minutes.get(it.minutes.size() - 1);
        q.lTime = last != null ? last.time * 100L : 0;
        q.dPrice = level.dPrice;
        q.lVolume = level.lSumVol;
        q.bBuySell = (byte) (buy ? 1 : 2);
        long lot = Math.max(1, it.lot);
        List<com.velrodor.taf.protocol.HQSys.HOrderItem> orders = new ArrayList<>();
        long left = level.lSumVol;
        int i = 0;
        while (left > 0) {
            com.velrodor.taf.protocol.HQSys.HOrderItem o = new com.velrodor.taf.protocol.HQSys.HOrderItem();
            // The queued volume is cut into orders of 1, 2, 3 and 4 lots in turn, with the last
            // order taking whatever remains. For example, a lot of 100 and a level of 700 give
            // 100, 200, 300 and 100. A live queue lists the orders actually resting at the price.
            o.lVolume = Math.min(left, lot * (1 + (i++ % 4)));
            left -= o.lVolume;
            orders.add(o);
        }
        q.vOrder = orders.toArray(new com.velrodor.taf.protocol.HQSys.HOrderItem[0]);
        q.lOrderNum = q.vOrder.length;
        return q;
    }

    /** Broker queue per price level (0 best): the brokers whose number hashes onto the level. */
    private static Map<Integer, HBrokerData[]> brokers(Item it, boolean buy) {
        Map<Integer, HBrokerData[]> map = new HashMap<>();
        List<Map.Entry<Integer, String>> all = new ArrayList<>(market.brokers.entrySet());
        for (int level = 0; level < 5; level++) {
            List<HBrokerData> list = new ArrayList<>();
            for (int i = 0; i < all.size(); i++) {
                // Membership depends only on String.hashCode of the code, level, side and broker
                // index. Java fixes that hash, so a stock shows the same brokers at each level on
                // every call and every run, unlike a live broker queue, which changes as orders
                // arrive.
                if (Math.abs((it.code + level + (buy ? "B" : "S") + i).hashCode()) % 3 == 0) {
                    HBrokerData b = new HBrokerData();
                    b.sId = String.valueOf(all.get(i).getKey());
                    b.sChName = all.get(i).getValue();
                    b.sChShtName = all.get(i).getValue();
                    list.add(b);
                }
            }
            map.put(level, list.toArray(new HBrokerData[0]));
        }
        return map;
    }

    private static HAHStock ahStock(String[] pair) {
        Item a = market.find(Integer.parseInt(pair[0]), pair[1]);
        Item h = market.find(Integer.parseInt(pair[2]), pair[3]);
        HAHStock s = new HAHStock();
        s.stAItem = ahItem(a);
        s.stHItem = ahItem(h);
        // Premium of A over H in percent, at the stand-in's central parity.
        double hInCny = h.price() * HKD_CNY;
        s.fPremiumRate = hInCny == 0 ? 0 : (a.price() / hInCny - 1) * 100;
        return s;
    }

    /** The premium the app's AH list shows for a pair: (H x parity - A) / A. */
    private static double shownPremium(HAHStock s) {
        return s.stAItem.fNowPrice == 0 ? 0 : (s.stHItem.fNowPrice * HKD_CNY - s.stAItem.fNowPrice) / s.stAItem.fNowPrice;
    }

    private static HAHItem ahItem(Item it) {
        HAHItem i = new HAHItem();
        i.shtMarket = (short) it.market;
        i.sCode = it.code;
        i.sName = it.name;
        i.fNowPrice = it.price();
        i.fChg = it.changeRatio();
        i.dChangeValue = it.change();
        i.fTurnoverRate = it.turnoverRate();
        i.fCurMarketValue = it.price() * it.shares;
        i.iTotalHand = (int) (it.today().volume / Math.max(1, it.lot));
        return i;
    }

    /**
     * The security type the app reads as category: 深A 1, 沪A 3, index 5, block 6, fund 9, HK 10,
     * US 12, HK warrant 1005 (call) or 1006 (put), for which the detail shows the underlying.
     */
    static int category(Item it) {
        if (it.kind == 'W') {
            return it.put ? 1006 : 1005;
        }
        if (it.kind != 'S') {
            return it.kind == 'I' ? 5 : it.kind == 'F' ? 9 : 6;
        }
        int region = QuoteMarket.region(it.market);
        return region == 1 ? 10 : region == 2 ? 12 : it.market == 1 ? 3 : 1;
    }

    private static HStockBaseInfo baseInfo(Item it) {
        HStockBaseInfo b = new HStockBaseInfo();
        b.shtSetcode = (short) it.market;
        b.sCode = it.code;
        b.sName = it.name;
        b.iType = category(it);
        b.iUnit = it.lot;
        b.cPrecise = (byte) it.precision();
        b.dPreClose = it.preClose();
        b.dZGB = it.shares;
        b.fCirculationStocks = it.shares;
        b.fTotalMarketValue = it.price() * it.shares;
        b.fCirculationMarketValue = it.price() * it.shares;
        return b;
    }

    /** Trade days between two dates: the daily bars' dates are open (status 1), other weekdays closed. */
    private static TradeCale[] calendar(int from, int to) {
        List<TradeCale> list = new ArrayList<>();
        Item any = market.items.values().iterator().next();
        for (Bar b : any.days) {
            if ((from == 0 || b.date >= from) && (to == 0 || b.date <= to)) {
                TradeCale c = new TradeCale();
                c.iDate = b.date;
                c.shtStatus = 1;
                list.add(c);
            }
        }
        return list.toArray(new TradeCale[0]);
    }

    /** The time zone of a market's exchange. */
    static java.time.ZoneId zone(int m) {
        int region = QuoteMarket.region(m);
        return java.time.ZoneId.of(region == 1 ? "Asia/Hong_Kong" : region == 2 ? "America/New_York" : "Asia/Shanghai");
    }

    /**
     * The trading status code the app reads (MarketFormatter.getTradeStatusText) for a market at a
     * local time: 4 not open, 11 opening auction, 5 waiting for the open, 6 trading, 7 morning and
     * 8 afternoon session, 9 lunch break, 14 closing auction, 1 closed (also at weekends).
     */
    static int tradeStatus(int m, java.time.ZonedDateTime now) {
        // Only Saturday and Sunday count as closed here. A weekday exchange holiday still gets the
        // session codes below, computed from the clock, even though real exchanges do not trade on
        // such days.
        if (now.getDayOfWeek().getValue() >= 6) {
            return 1;
        }
        int t = now.getHour() * 100 + now.getMinute();
        switch (QuoteMarket.region(m)) {
            case 1:
                return t < 900 ? 4 : t < 920 ? 11 : t < 930 ? 5 : t < 1200 ? 7 : t < 1300 ? 9 : t < 1600 ? 8 : t < 1610 ? 14 : 1;
            case 2:
                return t < 930 ? 4 : t < 1600 ? 6 : 1;
            default:
                return t < 915 ? 4 : t < 925 ? 11 : t < 930 ? 5 : t < 1130 ? 7 : t < 1300 ? 9 : t < 1457 ? 8 : t < 1500 ? 14 : 1;
        }
    }

    /** Trading sessions of a market (hhmm), as the data file's minute bars follow them. */
    private static HTradePeriodTime periods(int m) {
        int[][] s;
        switch (QuoteMarket.region(m)) {
            case 1: s = new int[][]{{930, 1200}, {1300, 1600}}; break;
            case 2: s = new int[][]{{930, 1600}}; break;
            default: s = new int[][]{{930, 1130}, {1300, 1500}}; break;
        }
        HTradePeriodTime t = new HTradePeriodTime();
        t.vPeriod = new HTradeTime[s.length];
        for (int i = 0; i < s.length; i++) {
            t.vPeriod[i] = new HTradeTime();
            t.vPeriod[i].iTradeDate = market.tradeDate;
            t.vPeriod[i].iBegTime = s[i][0];
            t.vPeriod[i].iEndTime = s[i][1];
        }
        return t;
    }
}
