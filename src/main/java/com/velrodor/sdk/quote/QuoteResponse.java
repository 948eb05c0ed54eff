/*
 * Collects the decoded result of one quote request in typed slots, one per kind of market data,
 * along with the request, its type and a result code fixed at construction. Parsers call the
 * setters for the slots their request yields. Most setters pass the value through keep, which also
 * makes it the response's data, so data ends up as whatever was set last. Several setters and
 * getters are aliases over one slot, and some slots feed others: setRelationList fills the stock
 * list too, and getRankList falls back to the money-flow top list. Unset slots read as null and
 * counters as 0.
 */
package com.velrodor.sdk.quote;

import android.util.SparseArray;

import com.velrodor.sdk.quote.model.AhResult;
import com.velrodor.sdk.quote.model.AnalyData;
import com.velrodor.sdk.quote.model.BaseQuote;
import com.velrodor.sdk.quote.model.BlockChangeItem;
import com.velrodor.sdk.quote.model.BoardGroup;
import com.velrodor.sdk.quote.model.BrokerQueue;
import com.velrodor.sdk.quote.model.CyqData;
import com.velrodor.sdk.quote.model.DdeRank;
import com.velrodor.sdk.quote.model.DdzData;
import com.velrodor.sdk.quote.model.DetailInfo;
import com.velrodor.sdk.quote.model.DxjlData;
import com.velrodor.sdk.quote.model.FxInfo;
import com.velrodor.sdk.quote.model.HqSnap;
import com.velrodor.sdk.quote.model.IndexDataItem;
import com.velrodor.sdk.quote.model.IndexStatistics;
import com.velrodor.sdk.quote.model.LatestAnomaly;
import com.velrodor.sdk.quote.model.LeadBlockItem;
import com.velrodor.sdk.quote.model.MoneyFlow;
import com.velrodor.sdk.quote.model.MoneyFlowRank;
import com.velrodor.sdk.quote.model.OrderQueue;
import com.velrodor.sdk.quote.model.PriceOrder;
import com.velrodor.sdk.quote.model.RankData;
import com.velrodor.sdk.quote.model.RankItem;
import com.velrodor.sdk.quote.model.ShortLineData;
import com.velrodor.sdk.quote.model.StockPageData;
import com.velrodor.sdk.quote.model.StockSignalItem;
import com.velrodor.sdk.quote.model.TickItem;
import com.velrodor.sdk.quote.model.TransactionItem;
import com.velrodor.sdk.quote.model.TypeStatus;
import com.velrodor.sdk.quote.model.YyInfo;
import com.velrodor.sdk.request.NetRequest;

import java.util.List;

/**
 * The result of one quote request, handed to QuoteCallback.onResult. code 0 means success; the
 * engine uses -1 for an invalid request, -2/-3/-4 for transport and parse failures. Each parser
 * fills only the part of the data its request asks for; every other part stays null.
 */
public class QuoteResponse {
    /** The request this answers; null for responses built by a subscription fan-out. */
    public final NetRequest request;
    /** The engine request type (RequestFactory's reqType). */
    public final int type;
    /**
     * Fixed once built. The two-argument constructor takes it from the caller, the one-argument
     * request form passes 0, and the type-only form sets 0 directly, so isSuccess is true for both
     * of those.
     */
    public final int code;
    /** The main data of this response: the last list or object a setter stored. */
    public Object data;

    /**
     * Shared by setStockList, setQuotes and setRelationList, and read by getStockList, getQuotes,
     * getStockQuotes, getStock and getQuote. Whichever setter runs last decides its contents.
     */
    private List<StockQuote> stockList;
    /**
     * Set only by setTotalNum, outside keep, so filling it never changes data; it reads 0 when no
     * parser set it.
     */
    private int totalNum;
    private List<DetailInfo> minuteData;
    private List<AnalyData> kLineList;
    private MoneyFlow moneyFlow;
    private List<MoneyFlowRank> moneyRankList;
    private List<RankData> moneyRankTopList;
    private List<OrderQueue> orderQueueList;
    private PriceOrder priceOrder;
    private List<DdeRank> ddeList;
    private List<DdzData> ddzList;
    private List<DxjlData> dxjlList;
    private List<IndexDataItem> indexDataList;
    private List<StockSignalItem> indexStockList;
    /**
     * The only object slot stored without keep, so setIndexStockMap leaves data pointing at the
     * previous value.
     */
    private SparseArray<List<StockSignalItem>> indexStockMap;
    private List<AhResult> ahStockList;
    private BrokerQueue brokerQueue;
    private List<StockQuote> warrantList;
    /**
     * A raw List because setRelationList accepts lists of different element types. The same list
     * object is also put into stockList.
     */
    private List relationList;
    private List<StockQuote> optStockList;
    private List<StockQuote> optionUnderlyingList;
    private List<FxInfo> xsbfxList;
    private List<YyInfo> xsbyyList;
    private TypeStatus marketStatus;
    private HqSnap hqSnap;
    private List<CyqData> chipList;
    private StockPageData stockPageData;
    private List<LatestAnomaly> stockChangeList;
    private List<LeadBlockItem> leadSubjectList;
    private List<BlockChangeItem> subjectChangeList;
    private IndexStatistics poolStatistics;
    private List<StockQuote> l2PoolList;
    private List<RankItem> stockAdjustment;
    private int inStockNum;
    private int outStockNum;
    private List<TickItem> tickList;
    private List<TransactionItem> transList;
    private List<BoardGroup> rankList;
    private List<ShortLineData> shortLineList;

    /**
     * type is copied from request.type, or is 0 when request is null, so a null request gives type
     * 0 with whatever code was passed.
     */
    public QuoteResponse(NetRequest request, int code) {
        this.request = request;
        this.type = request != null ? request.type : 0;
        this.code = code;
    }

    public QuoteResponse(NetRequest request) {
        this(request, 0);
    }

    /** A successful response of the given type that answers no single request. */
    public QuoteResponse(int type) {
        this.request = null;
        this.type = type;
        this.code = 0;
    }

    /**
     * Only code 0 counts as success; every negative engine code, and any other non-zero value,
     * reads as failure.
     */
    public boolean isSuccess() {
        return code == 0;
    }

    /**
     * Delegates to isSuccess, so both names give the same answer for the same code.
     */
    public boolean isSuccessful() {
        return isSuccess();
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    /**
     * Stores value as data and returns it, so each setter fills its own slot and updates data in
     * one assignment. Order matters: after setMinuteData then setKLineList, data is the K-line
     * list, and the minute list is reachable only through getMinuteData. Passing null also sets
     * data to null.
     */
    private <T> T keep(T value) {
        data = value;
        return value;
    }

    public void setStockList(List<StockQuote> list) { stockList = keep(list); }

    /**
     * Same slot as setStockList; a later call to either replaces both the list and data.
     */
    public void setQuotes(List<StockQuote> list) { stockList = keep(list); }

    /**
     * Returns null until one of the three setters of this slot has run.
     */
    public List<StockQuote> getStockList() { return stockList; }

    public List<StockQuote> getQuotes() { return stockList; }

    public List<StockQuote> getStockQuotes() { return stockList; }

    /** The first quote of the list: the single stock a snapshot or subscription asked for. */
    public StockQuote getStock() { return stockList != null && !stockList.isEmpty() ? stockList.get(0) : null; }

    /**
     * Alias of getStock: the first element of stockList, or null when the list is null or empty.
     */
    public StockQuote getQuote() { return getStock(); }

    public void setTotalNum(int totalNum) { this.totalNum = totalNum; }

    public int getTotalNum() { return totalNum; }

    /**
     * getMinuteData and getExtraList both read the slot this fills.
     */
    public void setMinuteData(List<DetailInfo> list) { minuteData = keep(list); }

    public List<DetailInfo> getMinuteData() { return minuteData; }

    /** The minute (detail) list; the paged minute request prepends earlier days to it. */
    public List<DetailInfo> getExtraList() { return minuteData; }

    public void setKLineList(List<AnalyData> list) { kLineList = keep(list); }

    public List<AnalyData> getKLineList() { return kLineList; }

    /**
     * Single-object slots like this one also go through keep, so data may hold a MoneyFlow rather
     * than a list; callers of getData must check its type.
     */
    public void setMoneyFlow(MoneyFlow moneyFlow) { this.moneyFlow = keep(moneyFlow); }

    public MoneyFlow getMoneyFlow() { return moneyFlow; }

    public void setMoneyRankList(List<MoneyFlowRank> list) { moneyRankList = keep(list); }

    public List<MoneyFlowRank> getMoneyRankList() { return moneyRankList; }

    /** The money-flow rank list, the second list a rank request may carry. */
    public List<MoneyFlowRank> getSecondaryList() { return moneyRankList; }

    /**
     * This slot is also what getRankList returns when setRankList has not stored a non-null list.
     */
    public void setMoneyRankTopList(List<RankData> list) { moneyRankTopList = keep(list); }

    public List<RankData> getMoneyRankTopList() { return moneyRankTopList; }

    public void setOrderQueueList(List<OrderQueue> list) { orderQueueList = keep(list); }

    public List<OrderQueue> getOrderQueueList() { return orderQueueList; }

    public void setPriceOrder(PriceOrder priceOrder) { this.priceOrder = keep(priceOrder); }

    public PriceOrder getPriceOrder() { return priceOrder; }

    public void setDDEList(List<DdeRank> list) { ddeList = keep(list); }

    public List<DdeRank> getDDEList() { return ddeList; }

    public void setDDZList(List<DdzData> list) { ddzList = keep(list); }

    public List<DdzData> getDDZList() { return ddzList; }

    public void setDXJLList(List<DxjlData> list) { dxjlList = keep(list); }

    public List<DxjlData> getDXJLList() { return dxjlList; }

    public void setIndexDataList(List<IndexDataItem> list) { indexDataList = keep(list); }

    public List<IndexDataItem> getIndexDataList() { return indexDataList; }

    public void setIndexStockList(List<StockSignalItem> list) { indexStockList = keep(list); }

    public List<StockSignalItem> getIndexStockList() { return indexStockList; }

    /**
     * Assigned directly, not through keep, so getData keeps returning the last value another
     * setter stored.
     */
    public void setIndexStockMap(SparseArray<List<StockSignalItem>> map) { indexStockMap = map; }

    public SparseArray<List<StockSignalItem>> getIndexStockMap() { return indexStockMap; }

    public void setAHStockList(List<AhResult> list) { ahStockList = keep(list); }

    public List<AhResult> getAHStockList() { return ahStockList; }

    public void setBrokerQueue(BrokerQueue brokerQueue) { this.brokerQueue = keep(brokerQueue); }

    public BrokerQueue getBrokerQueue() { return brokerQueue; }

    public void setWarrantList(List<StockQuote> list) { warrantList = keep(list); }

    public List<StockQuote> getWarrantList() { return warrantList; }

    /**
     * Related stocks (RelationItem), or the blocks of a stock and a warrant's underlying
     * (StockQuote); the warrant's underlying block reads the latter through getStockList.
     */
    @SuppressWarnings("unchecked")
    public void setRelationList(List list) { relationList = keep(list); stockList = relationList; }

    /**
     * Elements may be RelationItem or StockQuote depending on what was set. A cast to the wrong
     * type fails only when an element is read.
     */
    public List getRelationList() { return relationList; }

    public void setOptStockList(List<StockQuote> list) { optStockList = keep(list); }

    public List<StockQuote> getOptStockList() { return optStockList; }

    public void setOptionUnderlyingList(List<StockQuote> list) { optionUnderlyingList = keep(list); }

    public List<StockQuote> getOptionUnderlyingList() { return optionUnderlyingList; }

    public void setXSBFXList(List<FxInfo> list) { xsbfxList = keep(list); }

    public List<FxInfo> getXSBFXList() { return xsbfxList; }

    public void setXSBYYList(List<YyInfo> list) { xsbyyList = keep(list); }

    public List<YyInfo> getXSBYYList() { return xsbyyList; }

    public void setMarketStatus(TypeStatus status) { marketStatus = keep(status); }

    public TypeStatus getMarketStatus() { return marketStatus; }

    public void setHqSnap(HqSnap hqSnap) { this.hqSnap = keep(hqSnap); }

    public HqSnap getHqSnap() { return hqSnap; }

    public void setChipList(List<CyqData> list) { chipList = keep(list); }

    public List<CyqData> getChipList() { return chipList; }

    /**
     * Writes the same slot as setStockPageData. Only getStockPageData reads it, and the later of
     * the two calls wins.
     */
    public void setVolPrice(StockPageData volPrice) { stockPageData = keep(volPrice); }

    public void setStockPageData(StockPageData pageData) { stockPageData = keep(pageData); }

    public StockPageData getStockPageData() { return stockPageData; }

    public void setStockChangeList(List<LatestAnomaly> list) { stockChangeList = keep(list); }

    public List<LatestAnomaly> getStockChangeList() { return stockChangeList; }

    public void setLeadSubjectList(List<LeadBlockItem> list) { leadSubjectList = keep(list); }

    public List<LeadBlockItem> getLeadSubjectList() { return leadSubjectList; }

    public void setSubjectChangeList(List<BlockChangeItem> list) { subjectChangeList = keep(list); }

    public List<BlockChangeItem> getSubjectChangeList() { return subjectChangeList; }

    public void setPoolStatistics(IndexStatistics statistics) { poolStatistics = keep(statistics); }

    public IndexStatistics getPoolStatistics() { return poolStatistics; }

    public void setL2PoolList(List<StockQuote> list) { l2PoolList = keep(list); }

    public List<StockQuote> getL2PoolList() { return l2PoolList; }

    public void setStockAdjustment(List<RankItem> list) { stockAdjustment = keep(list); }

    public List<RankItem> getStockAdjustment() { return stockAdjustment; }

    /**
     * Like outStockNum, an int counter set directly, outside keep; it reads 0 until set.
     */
    public void setInStockNum(int num) { inStockNum = num; }

    public int getInStockNum() { return inStockNum; }

    public void setOutStockNum(int num) { outStockNum = num; }

    public int getOutStockNum() { return outStockNum; }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getTickList.
     */
    public void setTickList(List<TickItem> list) { tickList = keep(list); }

    public List<TickItem> getTickList() { return tickList; }

    public void setTransList(List<TransactionItem> list) { transList = keep(list); }

    public List<TransactionItem> getTransList() { return transList; }

    /** Option quotes grouped by strike (ResponseDispatcher.attachStockInfo). */
    public void setRankList(List<BoardGroup> list) { rankList = keep(list); }

    /** The option groups, else the money-flow top/last list of a rank request (type 28). */
    public List getRankList() { return rankList != null ? rankList : moneyRankTopList; }

    /**
     * getShortLineDataList and getDataList both return this slot; nothing else fills it.
     */
    public void setShortLineList(List<ShortLineData> list) { shortLineList = keep(list); }

    public List<ShortLineData> getShortLineDataList() { return shortLineList; }

    /** The short-line records of a requestDxjlByDate (dxjl) answer, as the L2 list pages read them. */
    public List<ShortLineData> getDataList() { return shortLineList; }
}
