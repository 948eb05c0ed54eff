/*
 * Declares one result type per basic quote call: a generic Response carrying the return code and
 * the reply struct, and a subclass per call that fixes the reply struct type. BasicHqApi creates
 * these subclasses by reflection and fills both fields after decoding, and StockResponses extends
 * most of them under shorter names. Subclasses add no members; they exist so each call has its own
 * concrete class with a no-argument constructor.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Results of the basic quote servant (see {@link BasicHqApi}): the return code "" and the reply
 * struct "stRsp" (null when the reply has none).
 */
public final class HQSysAgent {

    /**
     * Not instantiable; the class only groups the nested result types.
     */
    private HQSysAgent() {
    }

    /**
     * One reply: the return code and the decoded reply struct.
     */
    public static class Response<R extends JceStruct> {
        /**
         * Return code read under the empty key; stays 0 until a parser sets it.
         */
        public int ret;
        /**
         * Typed by R only at compile time; the parser stores its decoded struct unchecked, so the
         * sample used for decoding must be of class R.
         */
        public R rsp;
    }

    public static class UserLoginResponse extends Response<HUserLoginRsp> {
    }

    public static class MarketStatusResponse extends Response<HRegStatusRsp> {
    }

    public static class StockBaseInfoResponse extends Response<HStockBaseInfoRsp> {
    }

    /**
     * Type2StockResponse and CustomType2StockResponse share HType2StockRsp as reply type but are
     * distinct classes, so the two calls' results stay separable by type.
     */
    public static class Type2StockResponse extends Response<HType2StockRsp> {
    }

    public static class CustomType2StockResponse extends Response<HType2StockRsp> {
    }

    public static class Block2StockResponse extends Response<HBlock2StockRsp> {
    }

    public static class Stock2BlockResponse extends Response<HStock2BlockRsp> {
    }

    public static class StockHqResponse extends Response<HStockHqRsp> {
    }

    public static class StockTickDataResponse extends Response<HTickDataRsp> {
    }

    public static class StockTransDataResponse extends Response<HTransDataRsp> {
    }

    public static class StockRtMinuteDataResponse extends Response<HRTMinDataRsp> {
    }

    public static class StockHisMinuteDataResponse extends Response<HHisMinBatchRsp> {
    }

    public static class StockDateMinuteDataResponse extends Response<HHisMinuteRsp> {
    }

    public static class StockKLineDataResponse extends Response<HKLineDataRsp> {
    }

    public static class StockMoneyRankResponse extends Response<HMFlowRankRsp> {
    }

    public static class StockMoneyRankTopResponse extends Response<HMFRankSimpRsp> {
    }

    public static class StockOrderQueueResponse extends Response<HOrderQueueRsp> {
    }

    public static class StockPriceOrderResponse extends Response<HPriceOrderRsp> {
    }

    /**
     * Has no StockResponses subclass; BasicHqApi's broker queue call returns this class directly.
     */
    public static class StockBrokerQueueResponse extends Response<HBrokerQueueRsp> {
    }

    public static class StockDDEResponse extends Response<HStockDDZRsp> {
    }

    public static class BatchDDEDataResponse extends Response<HStockDDEBatchRsp> {
    }

    public static class DDERankDataResponse extends Response<HDDERankRsp> {
    }

    public static class AHStockListResponse extends Response<HStockAHListRsp> {
    }

    public static class RelatedAHStockResponse extends Response<HStockAHRsp> {
    }

    public static class OptStockResponse extends Response<OptStockHqExRsp> {
    }

    public static class HKWarrantResponse extends Response<HHkWarrantRsp> {
    }

    public static class WarrantRelatedStockResponse extends Response<HWarrantHkRsp> {
    }

    public static class StockPriceAmountResponse extends Response<HVolPriceRsp> {
    }

    public static class OptionBaseInfoResponse extends Response<HOptionBaseInfoRsp> {
    }

    public static class OptionStockListResponse extends Response<HOptionStockRsp> {
    }

    public static class OptionUnderlyingListResponse extends Response<HOptionUnderlyingDictRsp> {
    }

    /**
     * Has no StockResponses subclass; BasicHqApi's FX call returns this class directly.
     */
    public static class XSBFXStockListResponse extends Response<HFXDataRsp> {
    }

    public static class XSBYYStockListResponse extends Response<HYYDataRsp> {
    }

    public static class DXJLResponse extends Response<HDxjlRsp> {
    }
}
