/*
 * Turns decoded server replies for quote, index, factor, option and other market requests into the
 * SDK's QuoteResponse objects. Most parsers follow one pattern. When the reply has no body, they
 * log the return code and return a QuoteResponse carrying -3. Otherwise they log success, create a
 * QuoteResponse bound to the same NetRequest, and fill one field through ProtocolDataConverter or
 * IndexDataConverter. Two parsers write to StaticDataCache instead and return an empty response.
 * Several parsers read request parameters such as the set code, type, code list and sort column to
 * decide what to convert. The adapters at the end copy API result objects into agent response
 * types, so they reuse the same parsers and the same failure handling.
 */
package com.velrodor.sdk.request;

import android.content.Context;
import android.util.SparseArray;

import com.velrodor.sdk.quote.QuoteResponse;
import com.velrodor.sdk.quote.StockQuote;
import com.velrodor.sdk.quote.model.DdeRank;
import com.velrodor.sdk.quote.model.ExtraInfo;
import com.velrodor.sdk.quote.model.IndexStatistics;
import com.velrodor.sdk.quote.model.StockSignalItem;
import com.velrodor.sdk.index.convert.ConvertUtil;
import com.velrodor.sdk.index.convert.IndexDataConverter;
import com.velrodor.sdk.index.convert.LogUtil;
import com.velrodor.sdk.index.convert.ProtocolDataConverter;
import com.velrodor.sdk.index.convert.SortUtils;
import com.velrodor.taf.protocol.HQExtend.CYQApi;
import com.velrodor.taf.protocol.HQExtend.ChipAgent;
import com.velrodor.taf.protocol.HQExtend.LatestDataApi;
import com.velrodor.taf.protocol.HQExtend.StockChangeAgent;
import com.velrodor.taf.protocol.HQSys.HOptionBaseInfo;
import com.velrodor.taf.protocol.HQSys.HQAuctionAgent;
import com.velrodor.taf.protocol.HQSys.HQFactorAgent;
import com.velrodor.taf.protocol.HQSys.HQIndexAgent;
import com.velrodor.taf.protocol.HQSys.HQSysAgent;
import com.velrodor.taf.protocol.HQSys.HQSysRequestFactory;
import com.velrodor.taf.protocol.HQSys.HqSnapApi;
import com.velrodor.taf.protocol.HQSys.StockFactorApi;
import com.velrodor.taf.protocol.HQSys.HStockBaseInfo;
import com.velrodor.taf.protocol.HQSys.HType2StockRsp;
import com.velrodor.taf.protocol.HQSys.SIndexNew;
import com.velrodor.taf.protocol.IndicatorSys.IndexRequestFactory;
import com.velrodor.taf.protocol.IndicatorSys.IndicatorAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static methods and no fields, so parsing keeps no state of its own. The only shared
 * state touched here is StaticDataCache, which the base info and option base info parsers write
 * into.
 */
final class HqResponseParser {

    /**
     * 解析市场状态的结果
     *
     * @param context 上下文
     * @param req     请求
     * @param rsp     结果
     * @return 解析后的数据
     */
    static QuoteResponse parseMarketStatus(Context context, NetRequest req, HQSysAgent.MarketStatusResponse rsp) {
        // A missing body is the only failure test. rsp.ret is read just for the log, so a reply
        // with a nonzero ret but a body present is still treated as a success.
        if (rsp.rsp == null) {
            LogUtil.logError(context, "---parseMarketStatusRsp--- failed: _ret=" + rsp.ret, req);
            return new QuoteResponse(req, -3);
        }
        LogUtil.logInfo(context, "---parseMarketStatusRsp--- success", req);
        QuoteResponse resp = new QuoteResponse(req);
        // Only the first set code of the request reaches the converter, along with the reply's
        // market time and type status array. Any further set codes in the request are ignored
        // here.
        resp.setMarketStatus(ProtocolDataConverter.toTypeStatus(req.param.getSetCode(0), rsp.rsp.lMarketTime, rsp.rsp.vTypeStatus));
        return resp;
    }

    /**
     * 解析单只个股基本数据的请求
     *
     * @param context 上下文
     * @param req     请求
     * @param rsp     结果
     * @return 解析后的数据
     */
    static QuoteResponse parseStockBaseInfo(Context context, NetRequest req, HQSysAgent.StockBaseInfoResponse rsp) {
        // The failure check comes first because every later step reads fields of rsp.rsp and would
        // throw on a null body.
        if (rsp.rsp == null) {
            LogUtil.logError(context, "---parseStockBaseInfoRsp--- failed: _ret=" + rsp.ret, req);
            return new QuoteResponse(req, -3);
        }
        LogUtil.logInfo(context, "---parseStockBaseInfoRsp--- success", req);
        // Each base info record is converted and stored in StaticDataCache. The response itself
        // carries no data, so callers must read the result from the cache after this returns. A
        // null or empty array stores nothing but still counts as a success.
        if (rsp.rsp.vStockInfo != null && rsp.rsp.vStockInfo.length > 0) {
            for (HStockBaseInfo hsb : rsp.rsp.vStockInfo) {
                StaticDataCache.putItem(ProtocolDataConverter.toStockBaseInfo(hsb));
            }
        }
        // A bare response with no error code signals success, since the useful output has already
        // gone into the cache.
        return new QuoteResponse(req);
    }

    /**
     * 解析类型-指数，板块请求接口的结果
     *
     * @param context 上下文
     * @param req     请求
     * @param rsp     结果
     * @return 解析后的数据
     */
    static QuoteResponse parseType2Stock(Context context, NetRequest req, HQSysAgent.Type2StockResponse rsp) {
        // The stock list and the total are set independently. iTotalNum is copied as the server
        // sent it, whatever the length of the converted list.
        if (rsp.rsp == null) {
            LogUtil.logError(context, "---parseType2StockRsp--- failed: _ret=" + rsp.ret, req);
            return new QuoteResponse(req, -3);
        }
        LogUtil.logInfo(context, "---parseType2StockRsp--- success", req);
        QuoteResponse resp = new QuoteResponse(req);
        resp.setStockList(ProtocolDataConverter.toStockQuoteList(rsp.rsp.vStock));
        // The total comes from the reply rather than from the list size, so it can be larger than
        // the number of quotes returned.
        resp.setTotalNum(rsp.rsp.iTotalNum);
        return resp;
    }

    /**
     * 解析自定义分类的请求
     *
     * @param context 上下文
     * @param req     请求
     * @param rsp     结果
     * @return 解析后的数据
     */
    static QuoteResponse parseCustomType2Stock(Context context, NetRequest req, HQSysAgent.CustomType2StockResponse rsp) {
        // Handled exactly like parseType2Stock; only the reply type differs, and both fill the
        // same stock list and total fields.
        if (rsp.rsp == null) {
            LogUtil.logError(context, "---parseCustomType2StockRsp--- failed: _ret=" + rsp.ret, req);
            return new QuoteResponse(req, -3);
        }
        LogUtil.logInfo(context, "---parseCustomType2StockRsp--- success", req);
        QuoteResponse resp = new QuoteResponse(req);
        resp.setStockList(ProtocolDataConverter.toStockQuoteList(rsp.rsp.vStock));
        resp.setTotalNum(rsp.rsp.iTotalNum);
        return resp;
    }

    /**
     * 解析板块--个股列表请求接口的结果
     *
     * @param context 上下文
     * @param req     请求
     * @param rsp     结果
     * @return 解析后的数据
     */
    static QuoteResponse parseBlock2Stock(Context context, NetRequest req, HQSysAgent.Block2StockResponse rsp) {
        // Every read of the map below dereferences rsp.rsp, so the body check must come before
        // them.
        if (rsp.rsp == null) {
            LogUtil.logError(context, "---parseBlock2StockRsp--- failed: _ret=" + rsp.ret, req);
            return new QuoteResponse(req, -3);
        }
        LogUtil.logInfo(context, "---parseBlock2StockRsp--- success", req);
        QuoteResponse resp = new QuoteResponse(req);
        // When the map is null or empty, the stock list is never set at all. Most other list
        // parsers here always call their setter.
        if ((rsp.rsp.mStockList != null) && (rsp.rsp.mStockList.size() > 0)) {
            List<StockQuote> stockList = new ArrayList<>();
            // The request's code list is reread and null-checked on every pass, so a request with
            // no code list leaves the loop at once and sets an empty list.
            for (int i = 0; req.param.getCodeList() != null && i < req.param.getCodeList().size(); i++) {
                // The map is keyed by block code, so the i-th code of the request is used as the
                // key and quotes are gathered in the order the blocks were requested, not in the
                // map's own order. The loop runs once per requested code, and a requested code with
                // no entry in the map adds nothing.
                HType2StockRsp stockRsp = rsp.rsp.mStockList.get(req.param.getCode(i));
                if (stockRsp != null) {
                    List<StockQuote> quotes = ProtocolDataConverter.toStockQuoteList(stockRsp.vStock);
                    if (quotes != null) {
                        // Each quote is stamped with the block code it was fetched under. After
                        // quotes from several blocks are merged into one list, each one still
                        // shows its source.
                        for (StockQuote quote : quotes) {
                            quote.blockCode = req.param.getCode(i);
                        }
                        stockList.addAll(quotes);
                    }
                    // The total is set only when exactly one block was requested. With two or more
                    // codes the per-block totals are not combined, and the total stays unset.
                    if (req.param.getCodeList() != null && req.param.getCodeList().size() == 1) {
                        resp.setTotalNum(stockRsp.iTotalNum);
                    }
                }
            }
            // Set even if no requested code matched; in that case the list is empty rather than
            // absent.
            resp.setStockList(stockList);
        }
        return resp;
    }


    /**
     * 解析个股---板块列表请求的结果
     *
     * @param context 上下文
     * @param req     请求
     * @param rsp     结果
     * @return 解析后的数据
     */
    static QuoteResponse parseStock2Block(Context context, NetRequest req, HQSysAgent.Stock2BlockResponse rsp) {
        if (rsp.rsp == null) {
            LogUtil.logError(context, "---parseStock2BlockRsp--- failed: _ret=" + rsp.ret, req);
            return new QuoteResponse(req, -3);
        }
        LogUtil.logInfo(context, "---parseStock2BlockRsp--- success", req);
        QuoteResponse resp = new QuoteResponse(req);
        // The blocks that contain the stock go into the relation list, not the stock list, but
        // they use the same quote converter as stock lists.
        resp.setRelationList(ProtocolDataConverter.toStockQuoteList(rsp.rsp.vBlock));
        return resp;
    }

    /**
     * 解析当日HQ等数据的请求
     *
     * @param context 上下文
     * @param req     请求
     * @param rsp     结果
     * @return 解析后的数据
     */
    static QuoteResponse parseStockHq(Context context, NetRequest req, HQSysAgent.StockHqResponse rsp) {
        if (rsp.rsp == null) {
            LogUtil.logError(context, "---parseStockHqRsp--- failed: _ret=" + rsp.ret, req);
            return new QuoteResponse(req, -3);
        }
        LogUtil.logInfo(context, "---parseStockHqRsp--- success", req);
        QuoteResponse resp = new QuoteResponse(req);
        // The quotes in vStockHq are converted in one call and replace the stock list. No request
        // parameter affects the result.
        resp.setStockList(ProtocolDataConverter.toStockQuoteList(rsp.rsp.vStockHq));
        return resp;
    }

    /**
     * 解析当日分笔数据接口的结果
     *
     * @param context 上下文
     * @param req     请求
     * @param rsp     结果
     * @return 解析后的数据
     */
    static QuoteResponse parseStockTickData(Context context, NetRequest req, HQSysAgent.StockTickDataResponse rsp) {
        if (rsp.rsp == null) {
            LogUtil.logError(context, "---parseStockTickDataRsp--- failed: _ret=" + rsp.ret, req);
            return new QuoteResponse(req, -3);
        }
        LogUtil.logInfo(context, "---parseStockTickDataRsp--- success", req);
        QuoteResponse resp = new QuoteResponse(req);
        // Tick records from vTickData fill the tick list. Their order and content are decided
        // entirely by the converter.
        resp.setTickList(ProtocolDataConverter.toTickList(rsp.rsp.vTickData));
        return resp;
    }

    /**
     * 解析当日成交数据接口的结果
     *
     * @param context 上下文
     * @param req     请求
     * @param rsp     结果
     * @return 解析后的数据
     */
    static QuoteResponse parseStockTransData(Context context, NetRequest req, HQSysAgent.StockTransDataResponse rsp) {
        if (rsp.rsp == null) {
            LogUtil.logError(context, "---parseStockTransDataRsp--- failed: _ret=" + rsp.ret, req);
            return new QuoteResponse(req, -3);
        }
        LogUtil.logInfo(context, "---parseStockTransDataRsp--- success", req);
        QuoteResponse resp = new QuoteResponse(req);
        // Transaction records from vTrans fill the transaction list through their own converter.
        resp.setTransList(ProtocolDataConverter.toTransactionList(rsp.rsp.vTrans));
        return resp;
    }


    /**
     * 解析实时分时数据结果
     *
     * @param context 上下文
     * @param req     请求
     * @param rsp     结果
     * @return 解析后的数据
     */
    static QuoteResponse parseStockRtMinuteData(Context context, NetRequest req, HQSysAgent.StockRtMinuteDataResponse rsp) {
        if (rsp.rsp == null) {
            LogUtil.logError(context, "---parseStockRtMinuteDataRsp--- failed: _ret=" + rsp.ret, req);
            return new QuoteResponse(req, -3);
        }
        LogUtil.logInfo(context, "---parseStockRtMinuteDataRsp--- success", req);
        QuoteResponse resp = new QuoteResponse(req);
        // The reply's iDate and dClose values are passed to the converter along with the minute
        // points, so each point is built against that day's values.
        resp.setMinuteData(ProtocolDataConverter.toRtMinList(rsp.rsp.iDate, rsp.rsp.dClose, rsp.rsp.vRTMinData));
        return resp;
    }

    /**
     * 解析历史分时数据结果
     *
     * @param context 上下文
     * @param req     请求
     * @param rsp     结果
     * @return 解析后的数据
     */
    static QuoteResponse parseStockHisMinuteData(Context context, NetRequest req, HQSysAgent.StockHisMinuteDataResponse rsp) {
        if (rsp.rsp == null) {
            LogUtil.logError(context, "---parseStockHisMinuteDataRsp--- failed: _ret=" + rsp.ret, req);
            return new QuoteResponse(req, -3);
        }
        LogUtil.logInfo(context, "---parseStockHisMinuteDataRsp--- success", req);
        QuoteResponse resp = new QuoteResponse(req);
        // History comes as maps (mMinData and mClose) rather than one day's array. It goes through
        // toRtMinMap with the flag set to true, yet lands in the same minute data field as the
        // single-day parsers.
        resp.setMinuteData(ProtocolDataConverter.toRtMinMap(rsp.rsp.mMinData, rsp.rsp.mClose, true));
        return resp;
    }

    /**
     * 解析历史某日分时数据结果
     *
     * @param context 上下文
     * @param req     请求
     * @param rsp     结果
     * @return 解析后的数据
     */
    static QuoteResponse parseStockDateMinuteData(Context context, NetRequest req, HQSysAgent.StockDateMinuteDataResponse rsp) {
        if (rsp.rsp == null) {
            LogUtil.logError(context, "---parseStockDateMinuteDataRsp--- failed: _ret=" + rsp.ret, req);
            return new QuoteResponse(req, -3);
        }
        LogUtil.logInfo(context, "---parseStockDateMinuteDataRsp--- success", req);
        QuoteResponse resp = new QuoteResponse(req);
        // Uses the same list converter as the real-time parser, fed with vMinuteData instead of
        // vRTMinData. Callers see the same shape of result for both.
        resp.setMinuteData(ProtocolDataConverter.toRtMinList(rsp.rsp.iDate, rsp.rsp.dClose, rsp.rsp.vMinuteData));
        return resp;
    }

    /**
     * 解析K线数据结果
     *
     * @param context 上下文
     * @param req     请求
     * @param rsp     结果
     * @return 解析后的数据
     */
    static QuoteResponse parseStockKLineData(Context context, NetRequest req, HQSysAgent.StockKLineDataResponse rsp) {
        if (rsp.rsp == null) {
            LogUtil.logError(context, "---parseStockKLineDataRsp--- failed: _ret=" + rsp.ret, req);
            return new QuoteResponse(req, -3);
        }
        LogUtil.logInfo(context, "---parseStockKLineDataRsp--- success", req);
        QuoteResponse resp = new QuoteResponse(req);
        // The K-line points come from vAnalyData and fill the K-line list.
        resp.setKLineList(ProtocolDataConverter.toAnalyList(rsp.rsp.vAnalyData));
        return resp;
    }

    /**
     * 解析个股资金的请求
     *
     * @param context 上下文
     * @param req     请求
     * @param rsp     结果
     * @return 解析后的数据
     */
    static QuoteResponse parseStockMoneyFlow(Context context, NetRequest req, HQSysAgent.StockHqResponse rsp) {
        // Shares the StockHqResponse reply type with parseStockHq but reads only the money flow
        // parts of it.
        if (rsp.rsp == null) {
            LogUtil.logError(context, "---parseStockMoneyFlowRsp--- failed: _ret=" + rsp.ret, req);
            return new QuoteResponse(req, -3);
        }
        LogUtil.logInfo(context, "---parseStockMoneyFlowRsp--- success", req);
        QuoteResponse resp = new QuoteResponse(req);
        // Only the first quote of the reply is used. If the reply holds no quotes, the money flow
        // is left unset while the response still reports success.
        if (rsp.rsp.vStockHq != null && rsp.rsp.vStockHq.length > 0) {
            // The request type picks the window: 5 reads st10MinMF, 6 reads st30MinMF, 7 reads
            // st60MinMF, and any other value, including 0, falls back to stMF. For example, type 6
            // returns the 30-minute flow of the first quote.
            if (req.param.getType() == 5) {
                resp.setMoneyFlow(ProtocolDataConverter.toMoneyFlow(rsp.rsp.vStockHq[0].st10MinMF));
            } else if (req.param.getType() == 6) {
                resp.setMoneyFlow(ProtocolDataConverter.toMoneyFlow(rsp.rsp.vStockHq[0].st30MinMF));
            } else if (req.param.getType() == 7) {
                resp.setMoneyFlow(ProtocolDataConverter.toMoneyFlow(rsp.rsp.vStockHq[0].st60MinMF));
            } else {
                resp.setMoneyFlow(ProtocolDataConverter.toMoneyFlow(rsp.rsp.vStockHq[0].stMF));
            }
        }
        return resp;
    }

    /**
     * 解析资金排行的请求
     *
     * @param context 上下文
     * @param req     请求
     * @param rsp     结果
     * @return 解析后的数据
     */
    static QuoteResponse parseStockMoneyRank(Context context, NetRequest req, HQSysAgent.StockMoneyRankResponse rsp) {
        if (rsp.rsp == null) {
            LogUtil.logError(context, "---parseStockMoneyRankRsp--- failed: _ret=" + rsp.ret, req);
            return new QuoteResponse(req, -3);
        }
        LogUtil.logInfo(context, "---parseStockMoneyRankRsp--- success", req);
        QuoteResponse resp = new QuoteResponse(req);
        // The rank list is set only when the reply has entries, but the total is always set, so an
        // empty page can still carry the full count.
        if (rsp.rsp.vMFlowRank != null && rsp.rsp.vMFlowRank.length > 0) {
            resp.setMoneyRankList(ProtocolDataConverter.toMoneyFlowRankList(rsp.rsp.vMFlowRank));
        }
        // The cast narrows iTotalSize to int, so a value outside the int range would not be kept
        // exactly.
        resp.setTotalNum((int) rsp.rsp.iTotalSize);
        return resp;
    }

    /**
     * 解析委托队列的请求
     *
     * @param context 上下文
     * @param req     请求
     * @param rsp     结果
     * @return 解析后的数据
     */
    static QuoteResponse parseStockOrderQueue(Context context, NetRequest req, HQSysAgent.StockOrderQueueResponse rsp) {
        if (rsp.rsp == null) {
            LogUtil.logError(context, "---parseStockOrderQueueRsp--- failed: _ret=" + rsp.ret, req);
            return new QuoteResponse(req, -3);
        }
        LogUtil.logInfo(context, "---parseStockOrderQueueRsp--- success", req);
        QuoteResponse resp = new QuoteResponse(req);
        // The order queue entries in vOrderData are converted as one list.
        resp.setOrderQueueList(ProtocolDataConverter.toOrderQueueList(rsp.rsp.vOrderData));
        return resp;
    }

    /**
     * 解析价格委托的请求
     *
     * @param context 上下文
     * @param req     请求
     * @param rsp     结果
     * @return 解析后的数据
     */
    static QuoteResponse parseStockPriceOrder(Context context, NetRequest req, HQSysAgent.StockPriceOrderResponse rsp) {
        if (rsp.rsp == null) {
            LogUtil.logError(context, "---parseStockPriceOrderRsp--- failed: _ret=" + rsp.ret, req);
            return new QuoteResponse(req, -3);
        }
        LogUtil.logInfo(context, "---parseStockPriceOrderRsp--- success", req);
        QuoteResponse resp = new QuoteResponse(req);
        // Unlike most parsers, the whole reply body is handed to the converter rather than a
        // single array inside it.
        resp.setPriceOrder(ProtocolDataConverter.toPriceOrder(rsp.rsp));
        return resp;
    }

    /**
     * 解析L2池请求的结果
     *
     * @param context 上下文
     * @param req     请求
     * @param rsp     结果
     * @return 解析后的数据
     */
    static QuoteResponse parseL2Pool(Context context, NetRequest req, HQIndexAgent.L2PoolResponse rsp) {
        if (rsp.rsp == null) {
            LogUtil.logError(context, "---parseL2PoolRsp--- failed: _ret=" + rsp.ret, req);
            return new QuoteResponse(req, -3);
        }
        LogUtil.logInfo(context, "---parseL2PoolRsp--- success", req);
        QuoteResponse resp = new QuoteResponse(req);
        // The pool contents in vData use the stock quote converter but fill the separate L2 pool
        // list, not the stock list.
        resp.setL2PoolList(ProtocolDataConverter.toStockQuoteList(rsp.rsp.vData));
        return resp;
    }

    /**
     * 解析个股DDE数据请求接口的结果
     *
     * @param context 上下文
     * @param req     请求
     * @param rsp     结果
     * @return 解析后的数据
     */
    static QuoteResponse parseStockDDE(Context context, NetRequest req, HQSysAgent.StockDDEResponse rsp) {
        if (rsp.rsp == null) {
            LogUtil.logError(context, "---parseStockDDERsp--- failed: _ret=" + rsp.ret, req);
            return new QuoteResponse(req, -3);
        }
        LogUtil.logInfo(context, "---parseStockDDERsp--- success", req);
        QuoteResponse resp = new QuoteResponse(req);
        // The DDZ records of one stock come from vDDZData.
        resp.setDDZList(ProtocolDataConverter.toDdzList(rsp.rsp.vDDZData));
        return resp;
    }

    /**
     * 解析个股指标数据请求接口的结果
     *
     * @param context 上下文
     * @param req     请求
     * @param rsp     结果
     * @return 解析后的数据
     */
    static QuoteResponse parseStockIndex(Context context, NetRequest req, HQIndexAgent.StockIndexResponse rsp) {
        if (rsp.rsp == null) {
            LogUtil.logError(context, "---parseStockIndexRsp--- failed: _ret=" + rsp.ret, req);
            return new QuoteResponse(req, -3);
        }
        LogUtil.logInfo(context, "---parseStockIndexRsp--- success", req);
        QuoteResponse resp = new QuoteResponse(req);
        // The request type tells IndexDataConverter which indicator vData holds, so the same reply
        // bytes can parse differently for different types.
        resp.setIndexDataList(IndexDataConverter.parseIndexDataList(req.param.getType(), rsp.rsp.vData));
        return resp;
    }

    /**
     * 解析指数含有内外盘的请求
     *
     * @param context 上下文
     * @param req     请求
     * @param rsp     结果
     * @return 解析后的数据
     */
    static QuoteResponse parseIndexStockList(Context context, NetRequest req, HQIndexAgent.IndexStockListResponse rsp) {
        if (rsp.rsp == null) {
            LogUtil.logError(context, "---parseIndexStockListRsp--- failed: _ret=" + rsp.ret, req);
            return new QuoteResponse(req, -3);
        }
        LogUtil.logInfo(context, "---parseIndexStockListRsp--- success", req);
        QuoteResponse resp = new QuoteResponse(req);
        // When the request names no index types, nothing is set, not even an empty map. An empty
        // types array sets an empty map and leaves the main list and counts unset.
        if (req.param.getIndexTypes() != null) {
            SparseArray<List<StockSignalItem>> fbMap = new SparseArray<>();
            int[] indices = req.param.getIndexTypes();
            // Every requested type is parsed from the same mData map with the same index
            // parameter. Null results are left out of the map, so it can hold fewer keys than
            // there are types.
            for (int i = 0; i < indices.length; i++) {
                List<StockSignalItem> items = IndexDataConverter.parseStockIndexList(indices[i], req.param.getIndexParam(), rsp.rsp.mData);
                if (items != null) {
                    fbMap.put(indices[i], items);
                }
                // 第一个指标的数据及内外盘统计作为主结果
                if (i == 0) {
                    // The first type's items become the main list even when they are null. The
                    // counts are read from the mData entry stored under ConvertUtil.getIndexKey of
                    // that first type, and they stay unset if that entry is missing.
                    resp.setIndexStockList(items);
                    if (rsp.rsp.mData != null) {
                        SIndexNew indexNew = rsp.rsp.mData.get(ConvertUtil.getIndexKey(indices[i]));
                        if (indexNew != null) {
                            resp.setInStockNum(indexNew.iInStkNum);
                            resp.setOutStockNum(indexNew.iOutStkNum);
                            resp.setTotalNum(indexNew.iTotalStkNum);
                        }
                    }
                }
            }
            // The map is set after the loop and also includes the first type's items, so callers
            // can read every type in one place.
            resp.setIndexStockMap(fbMap);
        }
        return resp;
    }

    /**
     * 解析经纪队列的请求
     *
     * @param context 上下文
     * @param req     请求
     * @param rsp     结果
     * @return 解析后的数据
     */
    static QuoteResponse parseStockBrokerQueue(Context context, NetRequest req, HQSysAgent.StockBrokerQueueResponse rsp) {
        if (rsp.rsp == null) {
            LogUtil.logError(context, "---parseStockBrokerQueueRsp--- failed: _ret=" + rsp.ret, req);
            return new QuoteResponse(req, -3);
        }
        LogUtil.logInfo(context, "---parseStockBrokerQueueRsp--- success", req);
        QuoteResponse resp = new QuoteResponse(req);
        // The broker queue in the brokerQueue field is converted as a whole.
        resp.setBrokerQueue(ProtocolDataConverter.toBrokerQueue(rsp.rsp.brokerQueue));
        return resp;
    }

    /**
     * 解析AH股列表的请求
     *
     * @param context 上下文
     * @param req     请求
     * @param rsp     结果
     * @return 解析后的数据
     */
    static QuoteResponse parseAHStockList(Context context, NetRequest req, HQSysAgent.AHStockListResponse rsp) {
        if (rsp.rsp == null) {
            LogUtil.logError(context, "---parseAHStockListRsp--- failed: _ret=" + rsp.ret, req);
            return new QuoteResponse(req, -3);
        }
        LogUtil.logInfo(context, "---parseAHStockListRsp--- success", req);
        QuoteResponse resp = new QuoteResponse(req);
        // The AH pairs in vAHStock fill the AH stock list.
        resp.setAHStockList(ProtocolDataConverter.toAhStockList(rsp.rsp.vAHStock));
        return resp;
    }

    /**
     * 解析相关AH股的请求
     *
     * @param context 上下文
     * @param req     请求
     * @param rsp     结果
     * @return 解析后的数据
     */
    static QuoteResponse parseRelatedAHStock(Context context, NetRequest req, HQSysAgent.RelatedAHStockResponse rsp) {
        if (rsp.rsp == null) {
            LogUtil.logError(context, "---parseRelatedAHStockRsp--- failed: _ret=" + rsp.ret, req);
            return new QuoteResponse(req, -3);
        }
        LogUtil.logInfo(context, "---parseRelatedAHStockRsp--- success", req);
        QuoteResponse resp = new QuoteResponse(req);
        // The single stItem and the reply's premium rate are passed together and still yield a
        // list. That lets parseAHStockList and this parser share the same AH stock list field.
        resp.setAHStockList(ProtocolDataConverter.toAhItemList(rsp.rsp.stItem, rsp.rsp.fPremiumRate));
        return resp;
    }

    /**
     * 解析OptStock行情的请求
     *
     * @param context 上下文
     * @param req     请求
     * @param rsp     结果
     * @return 解析后的数据
     */
    static QuoteResponse parseOptStock(Context context, NetRequest req, HQSysAgent.OptStockResponse rsp) {
        if (rsp.rsp == null) {
            LogUtil.logError(context, "---parseOptStockRsp--- failed: _ret=" + rsp.ret, req);
            return new QuoteResponse(req, -3);
        }
        LogUtil.logInfo(context, "---parseOptStockRsp--- success", req);
        QuoteResponse resp = new QuoteResponse(req);
        // The extended quotes in vOptStockHqEx fill the option stock list.
        resp.setOptStockList(ProtocolDataConverter.toOptStockList(rsp.rsp.vOptStockHqEx));
        return resp;
    }

    /**
     * 解析窝轮信息的请求
     *
     * @param context 上下文
     * @param req     请求
     * @param rsp     结果
     * @return 解析后的数据
     */
    static QuoteResponse parseHKWarrant(Context context, NetRequest req, HQSysAgent.HKWarrantResponse rsp) {
        if (rsp.rsp == null) {
            LogUtil.logError(context, "---parseHKWarrantRsp--- failed: _ret=" + rsp.ret, req);
            return new QuoteResponse(req, -3);
        }
        LogUtil.logInfo(context, "---parseHKWarrantRsp--- success", req);
        QuoteResponse resp = new QuoteResponse(req);
        // The request type is passed to the warrant converter along with vStock, so the same reply
        // can convert differently by type.
        resp.setWarrantList(ProtocolDataConverter.toWarrantList(req.param.getType(), rsp.rsp.vStock));
        return resp;
    }

    /**
     * 解析资金排行榜首尾数据的请求
     *
     * @param context 上下文
     * @param req     请求
     * @param rsp     结果
     * @return 解析后的数据
     */
    static QuoteResponse parseStockMoneyRankTop(Context context, NetRequest req, HQSysAgent.StockMoneyRankTopResponse rsp) {
        if (rsp.rsp == null) {
            LogUtil.logError(context, "---parseStockMoneyRankTopRsp--- failed: _ret=" + rsp.ret, req);
            return new QuoteResponse(req, -3);
        }
        LogUtil.logInfo(context, "---parseStockMoneyRankTopRsp--- success", req);
        QuoteResponse resp = new QuoteResponse(req);
        // The vTop and vLast arrays go into one converter call, whose result fills the rank top
        // list.
        resp.setMoneyRankTopList(ProtocolDataConverter.toRankList(rsp.rsp.vTop, rsp.rsp.vLast));
        return resp;
    }

    /**
     * 解析窝轮相关正股的请求
     *
     * @param context 上下文
     * @param req     请求
     * @param rsp     结果
     * @return 解析后的数据
     */
    static QuoteResponse parseWarrantRelatedStock(Context context, NetRequest req, HQSysAgent.WarrantRelatedStockResponse rsp) {
        if (rsp.rsp == null) {
            LogUtil.logError(context, "---parseWarrantRelatedStockRsp--- failed: _ret=" + rsp.ret, req);
            return new QuoteResponse(req, -3);
        }
        LogUtil.logInfo(context, "---parseWarrantRelatedStockRsp--- success", req);
        QuoteResponse resp = new QuoteResponse(req);
        // The related stock in stStock fills the relation list, the same field that
        // parseStock2Block uses.
        resp.setRelationList(ProtocolDataConverter.toWarrantHkList(rsp.rsp.stStock));
        return resp;
    }

    /**
     * 解析单只股票的因子数据的结果
     *
     * @param context 上下文
     * @param req     请求
     * @param rsp     请求后的数据
     * @return 解析后的数据
     */
    static QuoteResponse parseStockFactorData(Context context, NetRequest req, HQFactorAgent.StockFactorDataResponse rsp) {
        if (rsp.rsp == null) {
            LogUtil.logError(context, "---parseStockFactorDataRsp--- failed: _ret=" + rsp.ret, req);
            return new QuoteResponse(req, -3);
        } else {
            LogUtil.logInfo(context, "---parseStockFactorDataRsp--- success", req);
            // The request type is mapped to the factor map key through ConvertUtil before the
            // lookup. A raw request type would not match the keys of mapFactor.
            int type = ConvertUtil.toFactorType(req.param.getType());
            List infoList = null;
            // If mapFactor is null or lacks the key, infoList stays null, and the index data list
            // is explicitly set to null rather than left untouched.
            if (rsp.rsp.mapFactor != null && rsp.rsp.mapFactor.containsKey(type)) {
                // Only the mapFactorDay map of the matching entry is parsed, and the context and
                // factor type are passed along with it.
                infoList = IndexDataConverter.parseFactorInfoList(context, rsp.rsp.mapFactor.get(type).mapFactorDay, type);
            }
            QuoteResponse resp = new QuoteResponse(req);
            resp.setIndexDataList(infoList);
            return resp;
        }
    }

    /**
     * 解析股票池统计数据的请求
     *
     * @param context 上下文
     * @param req     请求
     * @param rsp     结果
     * @return 解析后的数据
     */
    static QuoteResponse parseStockPoolStatData(Context context, NetRequest req, HQIndexAgent.StockPoolStatDataResponse rsp) {
        if (rsp.rsp == null) {
            LogUtil.logError(context, "---parseStockPoolStatDataRsp--- failed: _ret=" + rsp.ret, req);
            return new QuoteResponse(req, -3);
        }
        LogUtil.logInfo(context, "---parseStockPoolStatDataRsp--- success", req);
        // The statistics are built before the response exists. The request type selects what is
        // read from mData.
        IndexStatistics data = IndexDataConverter.parseIndexStatistics(rsp.rsp.mData, req.param.getType());
        QuoteResponse resp = new QuoteResponse(req);
        resp.setPoolStatistics(data);
        return resp;
    }

    /**
     * 解析概念板块领涨数据的结果
     *
     * @param context 上下文
     * @param req     请求
     * @param rsp     结果
     * @return 解析后的数据
     */
    static QuoteResponse parseGNNLeadSubjectData(Context context, NetRequest req, HQIndexAgent.GNNLeadSubjectDataResponse rsp) {
        if (rsp.rsp == null) {
            LogUtil.logError(context, "---parseGNNLeadSubjectDataRsp--- failed: _ret=" + rsp.ret, req);
            return new QuoteResponse(req, -3);
        }
        LogUtil.logInfo(context, "---parseGNNLeadSubjectDataRsp--- success", req);
        QuoteResponse resp = new QuoteResponse(req);
        // The lead block records in vecData fill the lead subject list.
        resp.setLeadSubjectList(IndexDataConverter.parseLeadBlocks(rsp.rsp.vecData));
        return resp;
    }

    /**
     * 解析概念板块异动的结果
     *
     * @param context 上下文
     * @param req     请求
     * @param rsp     结果
     * @return 解析后的数据
     */
    static QuoteResponse parseGNNSubjectChangeData(Context context, NetRequest req, HQIndexAgent.GNNSubjectChangeDataResponse rsp) {
        if (rsp.rsp == null) {
            LogUtil.logError(context, "---parseGNNSubjectChangeDataRsp--- failed: _ret=" + rsp.ret, req);
            return new QuoteResponse(req, -3);
        }
        LogUtil.logInfo(context, "---parseGNNSubjectChangeDataRsp--- success", req);
        QuoteResponse resp = new QuoteResponse(req);
        // The block change records, also held in vecData, fill the subject change list through a
        // different converter.
        resp.setSubjectChangeList(IndexDataConverter.parseBlockChanges(rsp.rsp.vecData));
        return resp;
    }

    /**
     * 解析DDE排名数据结果
     *
     * @param context 上下文
     * @param req     请求
     * @param rsp     结果
     * @return 解析后的数据
     */
    static QuoteResponse parseDDERankData(Context context, NetRequest req, HQSysAgent.DDERankDataResponse rsp) {
        if (rsp.rsp == null) {
            LogUtil.logError(context, "---parseDDERankDataRsp--- failed: _ret=" + rsp.ret, req);
            return new QuoteResponse(req, -3);
        }
        LogUtil.logInfo(context, "---parseDDERankDataRsp--- success", req);
        QuoteResponse resp = new QuoteResponse(req);
        // The server order is kept as sent; unlike parseBatchDDEData, no sorting is applied here.
        resp.setDDEList(ProtocolDataConverter.toDdeRankList(rsp.rsp.vDDERank));
        return resp;
    }

    /**
     * 解析批量个股DDE数据请求接口的结果
     *
     * @param context 上下文
     * @param req     请求
     * @param rsp     结果
     * @return 解析后的数据
     */
    static QuoteResponse parseBatchDDEData(Context context, NetRequest req, HQSysAgent.BatchDDEDataResponse rsp) {
        if (rsp.rsp == null) {
            LogUtil.logError(context, "---parseBatchDDEData--- failed: _ret=" + rsp.ret, req);
            return new QuoteResponse(req, -3);
        }
        LogUtil.logInfo(context, "---parseBatchDDEData--- success", req);
        QuoteResponse resp = new QuoteResponse(req);
        List<DdeRank> list = ProtocolDataConverter.toDdeRankList(rsp.rsp.vStockDDE);
        // The list is sorted in place, and only when the sort column is positive, using the
        // request's sort order. A column of 0 or below keeps the server order. For example, column
        // 2 sorts by that column before the list is stored.
        if (req.param.getSortColumn() > 0) {
            SortUtils.sortItemList(list, req.param.getSortColumn(), req.param.getSortOrder());
        }
        resp.setDDEList(list);
        return resp;
    }

    /**
     * 解析实时推送指标个股数据的结果
     *
     * @param context 上下文
     * @param req     请求
     * @param rsp     结果
     * @return 解析后的数据
     */
    static QuoteResponse parseIndexStockListReg(Context context, NetRequest req, IndicatorAgent.IndexStockListRegResponse rsp) {
        if (rsp.rsp == null) {
            LogUtil.logError(context, "---parseIndexStockListRegRsp--- failed: _ret=" + rsp.ret, req);
            return new QuoteResponse(req, -3);
        }
        LogUtil.logInfo(context, "---parseIndexStockListRegRsp--- success", req);
        QuoteResponse resp = new QuoteResponse(req);
        // The whole reply body goes to the converter along with the request type and context, and
        // the result fills the index stock list.
        resp.setIndexStockList(IndexDataConverter.parseIndexSerialData(context, req.param.getType(), rsp.rsp));
        return resp;
    }

    /**
     * 解析实时推送单只股票指标数据的结果
     *
     * @param context 上下文
     * @param req     请求
     * @param rsp     结果
     * @return 解析后的数据
     */
    static QuoteResponse parseStockIndexReg(Context context, NetRequest req, IndicatorAgent.StockIndexRegResponse rsp) {
        if (rsp.rsp == null) {
            LogUtil.logError(context, "---parseStockIndexRegRsp--- failed: _ret=" + rsp.ret, req);
            return new QuoteResponse(req, -3);
        }
        LogUtil.logInfo(context, "---parseStockIndexRegRsp--- success", req);
        QuoteResponse resp = new QuoteResponse(req);
        // As in the previous parser, the whole body is passed, but the result fills the index data
        // list instead.
        resp.setIndexDataList(IndexDataConverter.parseStockIndexData(context, req.param.getType(), rsp.rsp));
        return resp;
    }

    /**
     * 解析指标实时推送的心跳包
     *
     * @param context 上下文
     * @param req     请求
     * @param rsp     结果
     * @return 解析后的数据
     */
    static QuoteResponse parseIndexHeartBeat(Context context, NetRequest req, IndicatorAgent.IndexHeartBeatResponse rsp) {
        // A heartbeat reply has no body to check, so success depends only on ret being 0. Any
        // other value, positive or negative, yields -3.
        if (rsp.ret != 0) {
            LogUtil.logError(context, "---parseIndexHeartBeatRsp--- failed: _ret=" + rsp.ret, req);
            return new QuoteResponse(req, -3);
        }
        LogUtil.logInfo(context, "---parseIndexHeartBeatRsp--- success", req);
        // A successful heartbeat carries no data; the response only confirms that the request
        // succeeded.
        return new QuoteResponse(req);
    }

    /**
     * 解析分价数据请求接口的结果
     *
     * @param context 上下文
     * @param req     请求
     * @param rsp     结果
     * @return 解析后的数据
     */
    static QuoteResponse parseStockPriceAmount(Context context, NetRequest req, HQSysAgent.StockPriceAmountResponse rsp) {
        if (rsp.rsp == null) {
            LogUtil.logError(context, "---parseStockPriceAmountRsp--- failed: _ret=" + rsp.ret, req);
            return new QuoteResponse(req, -3);
        }
        LogUtil.logInfo(context, "---parseStockPriceAmountRsp--- success", req);
        QuoteResponse resp = new QuoteResponse(req);
        // The whole body is passed, and the converted price-volume result fills its own field.
        resp.setVolPrice(ProtocolDataConverter.toVolPrice(rsp.rsp));
        return resp;
    }

    /**
     * 解析筹码分布数据请求接口的结果
     *
     * @param context 上下文
     * @param req     请求
     * @param rsp     结果
     * @return 解析后的数据
     */
    static QuoteResponse parseStockChipDistribution(Context context, NetRequest req, ChipAgent.StockChipDistributionResponse rsp) {
        if (rsp.rsp == null) {
            LogUtil.logError(context, "---parseStockChipDistributionRsp--- failed: _ret=" + rsp.ret, req);
            return new QuoteResponse(req, -3);
        }
        LogUtil.logInfo(context, "---parseStockChipDistributionRsp--- success", req);
        QuoteResponse resp = new QuoteResponse(req);
        // The context is passed along with the body so the chip distribution converter can use it.
        resp.setChipList(ProtocolDataConverter.toCyqList(context, rsp.rsp));
        return resp;
    }

    /**
     * 解析期权基础信息的结果
     *
     * @param context 上下文
     * @param req     请求
     * @param rsp     结果
     * @return 解析后的数据
     */
    public static QuoteResponse parseOptionBaseInfo(Context context, NetRequest req, HQSysAgent.OptionBaseInfoResponse rsp) {
        if (rsp.rsp == null) {
            LogUtil.logError(context, "---parseOptionBaseInfoRsp--- failed: _ret=" + rsp.ret, req);
            return new QuoteResponse(req, -3);
        }
        LogUtil.logInfo(context, "---parseOptionBaseInfoRsp--- success", req);
        // Records are grouped by set code in a SparseArray. Within each market, every option is
        // keyed as code, an underscore, then subCode; for example, code "10001" with subCode "2"
        // gives "10001_2". A later record with the same key replaces the earlier one, and records
        // that convert to null are skipped.
        if (rsp.rsp.vBaseInfo != null && rsp.rsp.vBaseInfo.length > 0) {
            SparseArray<Map<String, ExtraInfo>> infos = new SparseArray<>();
            for (HOptionBaseInfo optionInfo : rsp.rsp.vBaseInfo) {
                ExtraInfo data = ProtocolDataConverter.toOptionBase(optionInfo);
                if (data != null) {
                    Map<String, ExtraInfo> map = infos.get(data.setCode);
                    if (map == null) {
                        map = new HashMap<>();
                        infos.put(data.setCode, map);
                    }
                    map.put(data.code + "_" + data.subCode, data);
                }
            }
            // The full grouping goes to the cache in one call. A null or empty vBaseInfo leaves
            // the cache untouched, and either way the response carries no data.
            StaticDataCache.putStockMaps(infos);
        }
        return new QuoteResponse(req);
    }

    /**
     * 解析期权列表的结果
     *
     * @param context 上下文
     * @param req     请求
     * @param rsp     结果
     * @return 解析后的数据
     */
    public static QuoteResponse parseOptionStockList(Context context, NetRequest req, HQSysAgent.OptionStockListResponse rsp) {
        if (rsp.rsp == null) {
            LogUtil.logError(context, "---parseOptionStockListRsp--- failed: _ret=" + rsp.ret, req);
            return new QuoteResponse(req, -3);
        }
        LogUtil.logInfo(context, "---parseOptionStockListRsp--- success", req);
        QuoteResponse resp = new QuoteResponse(req);
        // The option contracts fill the stock list through the ordinary quote converter, the same
        // one used by the type and block parsers.
        resp.setStockList(ProtocolDataConverter.toStockQuoteList(rsp.rsp.vStock));
        return resp;
    }

    /**
     * 解析标的物合约列表的结果
     *
     * @param context 上下文
     * @param req     请求
     * @param rsp     结果
     * @return 解析后的数据
     */
    public static QuoteResponse parseOptionUnderlyingList(Context context, NetRequest req, HQSysAgent.OptionUnderlyingListResponse rsp) {
        if (rsp.rsp == null) {
            LogUtil.logError(context, "---parseOptionUnderlyingListRsp--- failed: _ret=" + rsp.ret, req);
            return new QuoteResponse(req, -3);
        }
        LogUtil.logInfo(context, "---parseOptionUnderlyingListRsp--- success", req);
        QuoteResponse resp = new QuoteResponse(req);
        // The first set code of the request is passed with mapDict, so the underlying list is
        // built for that single market.
        resp.setOptionUnderlyingList(ProtocolDataConverter.toOptionUnderlyingList(req.param.getSetCode(0), rsp.rsp.mapDict));
        return resp;
    }

    /**
     * 解析新三板分层的结果
     *
     * @param context 上下文
     * @param req     请求
     * @param rsp     结果
     * @return 解析后的数据
     */
    public static QuoteResponse parseXSBFXStockList(Context context, NetRequest req, HQSysAgent.XSBFXStockListResponse rsp) {
        if (rsp.rsp == null) {
            LogUtil.logError(context, "---parseXSBFXStockListRsp--- failed: _ret=" + rsp.ret, req);
            return new QuoteResponse(req, -3);
        }
        LogUtil.logInfo(context, "---parseXSBFXStockListRsp--- success", req);
        QuoteResponse resp = new QuoteResponse(req);
        // The first set code, the vData records and the request type all go to the converter. The
        // type can change how the same tier records are converted.
        resp.setXSBFXList(ProtocolDataConverter.toFxInfoList(req.param.getSetCode(0), rsp.rsp.vData, req.param.getType()));
        return resp;
    }

    /**
     * 解析新三板协议的请求
     *
     * @param context 上下文
     * @param req     请求
     * @param rsp     结果
     * @return 解析后的数据
     */
    public static QuoteResponse parseXSBYYStockList(Context context, NetRequest req, HQSysAgent.XSBYYStockListResponse rsp) {
        if (rsp.rsp == null) {
            LogUtil.logError(context, "---parseXSBYYStockListRsp--- failed: _ret=" + rsp.ret, req);
            return new QuoteResponse(req, -3);
        }
        LogUtil.logInfo(context, "---parseXSBYYStockListRsp--- success", req);
        QuoteResponse resp = new QuoteResponse(req);
        // Like the tier parser, but without the request type; only the first set code and vData
        // are passed.
        resp.setXSBYYList(ProtocolDataConverter.toYyInfoList(req.param.getSetCode(0), rsp.rsp.vData));
        return resp;
    }

    /**
     * 解析领涨品种异动的结果
     *
     * @param context 上下文
     * @param req     请求
     * @param rsp     结果
     * @return 解析后的数据
     */
    static QuoteResponse parseStockChange(Context context, NetRequest req, StockChangeAgent.StockChangeResponse rsp) {
        // The body check guards the vData read in the else branch; the shape matches the other
        // parsers, with an explicit else.
        if (rsp.rsp == null) {
            LogUtil.logError(context, "---parseStockChangeRsp--- failed: _ret=" + rsp.ret, req);
            return new QuoteResponse(req, -3);
        } else {
            LogUtil.logInfo(context, "---parseStockChangeRsp--- success", req);
            QuoteResponse resp = new QuoteResponse(req);
            // The records in vData fill the stock change list.
            resp.setStockChangeList(ProtocolDataConverter.toLatestList(rsp.rsp.vData));
            return resp;
        }
    }

    /**
     * 解析短线精灵
     *
     * @param context 上下文
     * @param req     请求
     * @param rsp     结果
     * @return 解析后的数据
     */
    static QuoteResponse parseDXJL(Context context, NetRequest req, HQSysAgent.DXJLResponse rsp) {
        if (rsp.rsp == null) {
            LogUtil.logError(context, "---parseDXJLRsp--- failed: _ret=" + rsp.ret, req);
            return new QuoteResponse(req, -3);
        } else {
            LogUtil.logInfo(context, "---parseDXJLRsp--- success", req);
            QuoteResponse resp = new QuoteResponse(req);
            // The records in vDxjl fill the DXJL list, which is a different field from the
            // short-line list filled by parseDxjlByDate.
            resp.setDXJLList(ProtocolDataConverter.toDxjlList(rsp.rsp.vDxjl));
            return resp;
        }
    }

    /**
     * 解析股票集合竞价的结果
     *
     * @param context 上下文
     * @param req     请求
     * @param rsp     结果
     * @return 解析后的数据
     */
    static QuoteResponse parseStockAuctionData(Context context, NetRequest req, HQAuctionAgent.StockAuctionDataResponse rsp) {
        if (rsp.rsp == null) {
            LogUtil.logError(context, "---parseStockAuctionData--- failed: _ret=" + rsp.ret, req);
            return new QuoteResponse(req, -3);
        } else {
            LogUtil.logInfo(context, "---parseStockAuctionData--- success", req);
            QuoteResponse resp = new QuoteResponse(req);
            // The whole auction reply body becomes one snapshot object in the response.
            resp.setHqSnap(ProtocolDataConverter.toHqSnap(rsp.rsp));
            return resp;
        }
    }

    /**
     * 解析股票池内部调入调出的结果
     *
     * @param context 上下文
     * @param req     请求
     * @param rsp     结果
     * @return 解析后的数据
     */
    static QuoteResponse parseStockPoolAdjustData(Context context, NetRequest req, HQIndexAgent.StockPoolAdjustDataResponse rsp) {
        if (rsp.rsp == null) {
            LogUtil.logError(context, "---parseStockPoolAdjustData--- failed: _ret=" + rsp.ret, req);
            return new QuoteResponse(req, -3);
        } else {
            LogUtil.logInfo(context, "---parseStockPoolAdjustData--- success", req);
            QuoteResponse resp = new QuoteResponse(req);
            // The whole body is converted into the stock adjustment result.
            resp.setStockAdjustment(ProtocolDataConverter.toStockAdjustment(rsp.rsp));
            return resp;
        }
    }

    // The dispatcher hands over the results of the non-basic servants as their APIs return them;
    // these wrap each one in the response type its parser above reads.

    private static <R extends com.velrodor.taf.wup.jce.JceStruct, T extends HQSysAgent.Response<R>> T wrap(T target, int ret, R rsp) {
        // Copies the code and body onto the freshly created response object and returns that same
        // object. Each adapter below can then build the typed agent response and pass it to its
        // parser in one expression, so a null body still fails with -3.
        target.ret = ret;
        target.rsp = rsp;
        return target;
    }

    /**
     * The factor API names its code retCode where most other results use resultCode, so each
     * adapter reads the field of its own result type.
     */
    static QuoteResponse parseStockFactor(Context context, NetRequest req, StockFactorApi.StockFactorResult r) {
        return parseStockFactorData(context, req, wrap(new HQFactorAgent.StockFactorDataResponse(), r.retCode, r.response));
    }

    /**
     * Feeds the pool statistics result into parseStockPoolStatData, so the request type still
     * selects what is read.
     */
    static QuoteResponse parseStkPoolStatis(Context context, NetRequest req, HQSysRequestFactory.StkPoolStatisResult r) {
        return parseStockPoolStatData(context, req, wrap(new HQIndexAgent.StockPoolStatDataResponse(), r.resultCode, r.response));
    }

    /**
     * Feeds the lead block result into the concept-lead parser unchanged.
     */
    static QuoteResponse parseLeadBlock(Context context, NetRequest req, HQSysRequestFactory.LeadBlockResult r) {
        return parseGNNLeadSubjectData(context, req, wrap(new HQIndexAgent.GNNLeadSubjectDataResponse(), r.resultCode, r.response));
    }

    /**
     * Feeds the block change result into the concept change parser unchanged.
     */
    static QuoteResponse parseBlockChanges(Context context, NetRequest req, HQSysRequestFactory.BlockChangesResult r) {
        return parseGNNSubjectChangeData(context, req, wrap(new HQIndexAgent.GNNSubjectChangeDataResponse(), r.resultCode, r.response));
    }

    /**
     * The interval-based index result goes through parseStockIndex, so it fills the index data
     * list.
     */
    static QuoteResponse parseIndexByInterval(Context context, NetRequest req, HQSysRequestFactory.IndexByIntervalResult r) {
        return parseStockIndex(context, req, wrap(new HQIndexAgent.StockIndexResponse(), r.resultCode, r.response));
    }

    /**
     * The date-based index result goes through parseIndexStockList, so the request's index types
     * still decide which lists, map and counts are filled.
     */
    static QuoteResponse parseIndexByDate(Context context, NetRequest req, HQSysRequestFactory.IndexByDateResult r) {
        return parseIndexStockList(context, req, wrap(new HQIndexAgent.IndexStockListResponse(), r.resultCode, r.response));
    }

    /**
     * Feeds the adjustment result into parseStockPoolAdjustData.
     */
    static QuoteResponse parseStockAdjustment(Context context, NetRequest req, HQSysRequestFactory.StockAdjustmentResult r) {
        return parseStockPoolAdjustData(context, req, wrap(new HQIndexAgent.StockPoolAdjustDataResponse(), r.resultCode, r.response));
    }

    /**
     * The result's serialData becomes the body, so a null serialData counts as a failure.
     */
    static QuoteResponse parseRegIndex(Context context, NetRequest req, IndexRequestFactory.RegIndexResult r) {
        return parseIndexStockListReg(context, req, wrap(new IndicatorAgent.IndexStockListRegResponse(), r.resultCode, r.serialData));
    }

    /**
     * The result's data field becomes the body checked by parseStockIndexReg.
     */
    static QuoteResponse parseRegStockIndex(Context context, NetRequest req, IndexRequestFactory.RegStockIndexResult r) {
        return parseStockIndexReg(context, req, wrap(new IndicatorAgent.StockIndexRegResponse(), r.resultCode, r.data));
    }

    static QuoteResponse parseHeartBeat(Context context, NetRequest req, IndexRequestFactory.HeartBeatResult r) {
        // Only the code is copied and wrap is not used, because the heartbeat parser checks ret
        // alone and never reads a body.
        IndicatorAgent.IndexHeartBeatResponse rsp = new IndicatorAgent.IndexHeartBeatResponse();
        rsp.ret = r.resultCode;
        return parseIndexHeartBeat(context, req, rsp);
    }

    /**
     * Here the body field is named rsp on the result; it is carried over as is.
     */
    static QuoteResponse parseCYQ(Context context, NetRequest req, CYQApi.CYQResult r) {
        return parseStockChipDistribution(context, req, wrap(new ChipAgent.StockChipDistributionResponse(), r.resultCode, r.rsp));
    }

    /**
     * The latest-data result feeds the stock change parser, so it fills the stock change list.
     */
    static QuoteResponse parseLatestData(Context context, NetRequest req, LatestDataApi.LatestDataResult r) {
        return parseStockChange(context, req, wrap(new StockChangeAgent.StockChangeResponse(), r.resultCode, r.rsp));
    }

    /**
     * Like the factor adapter, this result names its code retCode.
     */
    static QuoteResponse parseHqSnap(Context context, NetRequest req, HqSnapApi.HqSnapResult r) {
        return parseStockAuctionData(context, req, wrap(new HQAuctionAgent.StockAuctionDataResponse(), r.retCode, r.response));
    }

    /** The short-line (dxjl) records of a date. */
    static QuoteResponse parseDxjlByDate(Context context, NetRequest req, HQSysRequestFactory.DxjlByDateResult r) {
        // This parser checks the result object directly, with no agent response or wrap step, and
        // logs nothing on success. A null response still fails with the same -3 code.
        if (r.response == null) {
            LogUtil.logError(context, "---parseDxjlByDateRsp--- failed: _ret=" + r.resultCode, req);
            return new QuoteResponse(req, -3);
        }
        QuoteResponse resp = new QuoteResponse(req);
        // The records in vData fill the short-line list; parseDXJL fills a separate DXJL list.
        resp.setShortLineList(ProtocolDataConverter.toShortLineList(r.response.vData));
        return resp;
    }
}
