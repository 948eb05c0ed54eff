/*
 * Gives each basic quote call's result a final class with a shorter name; every class extends the
 * matching HQSysAgent response and adds nothing, so it carries the inherited ret and rsp fields.
 * BasicHqApi creates these by reflection through their implicit public no-argument constructor, so
 * adding only a constructor with parameters would make that creation fail. Login, broker queue and
 * FX results have no class here; BasicHqApi uses the HQSysAgent types for them.
 */
package com.velrodor.taf.protocol.HQSys;

/**
 * The results of {@link BasicHqApi} under the names the quote dispatcher uses.
 */
public final class StockResponses {

    /**
     * The class only groups the result types and is never instantiated.
     */
    private StockResponses() {
    }

    /**
     * Filled by the "regStatus" call.
     */
    public static final class MarketStatus extends HQSysAgent.MarketStatusResponse {
    }

    public static final class StockBaseInfo extends HQSysAgent.StockBaseInfoResponse {
    }

    public static final class Type2Stock extends HQSysAgent.Type2StockResponse {
    }

    public static final class CustomType2Stock extends HQSysAgent.CustomType2StockResponse {
    }

    public static final class Block2Stock extends HQSysAgent.Block2StockResponse {
    }

    public static final class Stock2Block extends HQSysAgent.Stock2BlockResponse {
    }

    public static final class StockHq extends HQSysAgent.StockHqResponse {
    }

    public static final class StockTickData extends HQSysAgent.StockTickDataResponse {
    }

    public static final class StockTransData extends HQSysAgent.StockTransDataResponse {
    }

    public static final class StockRtMinuteData extends HQSysAgent.StockRtMinuteDataResponse {
    }

    /**
     * From getHisMinBatch; StockDateMinuteData below comes from getHisMinute.
     */
    public static final class StockHisMinuteData extends HQSysAgent.StockHisMinuteDataResponse {
    }

    public static final class StockDateMinuteData extends HQSysAgent.StockDateMinuteDataResponse {
    }

    public static final class StockKLineData extends HQSysAgent.StockKLineDataResponse {
    }

    public static final class StockMoneyRank extends HQSysAgent.StockMoneyRankResponse {
    }

    public static final class StockMoneyRankTop extends HQSysAgent.StockMoneyRankTopResponse {
    }

    public static final class StockOrderQueue extends HQSysAgent.StockOrderQueueResponse {
    }

    public static final class StockPriceOrder extends HQSysAgent.StockPriceOrderResponse {
    }

    /**
     * From getStockDDZ, decoded as HStockDDZRsp.
     */
    public static final class StockDDE extends HQSysAgent.StockDDEResponse {
    }

    public static final class BatchDDEData extends HQSysAgent.BatchDDEDataResponse {
    }

    public static final class DDERankData extends HQSysAgent.DDERankDataResponse {
    }

    public static final class AHStockList extends HQSysAgent.AHStockListResponse {
    }

    public static final class RelatedAHStock extends HQSysAgent.RelatedAHStockResponse {
    }

    public static final class OptStock extends HQSysAgent.OptStockResponse {
    }

    public static final class HKWarrant extends HQSysAgent.HKWarrantResponse {
    }

    public static final class WarrantRelatedStock extends HQSysAgent.WarrantRelatedStockResponse {
    }

    public static final class StockPriceAmount extends HQSysAgent.StockPriceAmountResponse {
    }

    public static final class OptionBaseInfo extends HQSysAgent.OptionBaseInfoResponse {
    }

    public static final class OptionStockList extends HQSysAgent.OptionStockListResponse {
    }

    public static final class OptionUnderlyingList extends HQSysAgent.OptionUnderlyingListResponse {
    }

    /**
     * Filled by getYYData.
     */
    public static final class XSBYYStockList extends HQSysAgent.XSBYYStockListResponse {
    }

    public static final class DXJL extends HQSysAgent.DXJLResponse {
    }
}
