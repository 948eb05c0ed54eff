/*
 * Builds one request object per function of the basic quote servant, all sharing the context and
 * servant name given to the constructor. Each factory method pairs a function name with a new,
 * empty reply struct and the result class to fill. The returned HqTask writes the request struct
 * under "stReq" when filled, and on a reply creates the result class by reflection and copies in
 * the return code and the decoded "stRsp". The factories only build tasks; none of them sends
 * anything.
 */
package com.velrodor.taf.protocol.HQSys;

import android.content.Context;

import com.velrodor.taf.request.Request;
import com.velrodor.taf.wup.WupRequest;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Client of the basic quote servant ("hq_basichq" or the name the caller gives). Every function
 * takes its request under "stReq" and answers the return code "" and the reply under "stRsp".
 * Functions: userLogin (HUserLoginReq -> HUserLoginRsp), regStatus (HRegStatusReq -> HRegStatusRsp), getStockBaseInfo (HStockBaseInfoReq -> HStockBaseInfoRsp),
 * and "get" + the request name without H/Req for the others (getStockHq, getKLineData, ...).
 */
public final class BasicHqApi {

    /**
     * Passed unchanged to every HqTask this instance builds, so all its tasks target the same
     * servant.
     */
    private final Context context;
    private final String servantName;

    public BasicHqApi(Context context, String servantName) {
        this.context = context;
        this.servantName = servantName;
    }

    /**
     * A request to one function; its result is a new instance of the result class.
     */
    public static final class HqTask<T extends HQSysAgent.Response> extends Request<T> {
        /**
         * Kept by reference, not copied, so fillRequest sends whatever the struct holds when it
         * runs.
         */
        private final JceStruct req;
        /**
         * Empty struct of the reply type; it only tells the decoder which struct to read for
         * "stRsp", and each factory makes a new one so no two tasks share it.
         */
        private final JceStruct rspSample;
        /**
         * Must name a class with an accessible no-argument constructor whose rsp type matches
         * rspSample's class; see parseResponse.
         */
        private final Class<T> resultClass;

        /**
         * Package-private, so tasks come from the factory methods below, which keep function name,
         * reply sample and result class consistent.
         */
        HqTask(Context context, String servantName, String function, JceStruct req, JceStruct rspSample, Class<T> resultClass) {
            super(context, servantName, function);
            this.req = req;
            this.rspSample = rspSample;
            this.resultClass = resultClass;
        }

        @Override
        public void fillRequest(WupRequest wupRequest) {
            // Only the request struct is put here; the function name was given to the Request
            // constructor.
            wupRequest.put2("stReq", req);
        }

        /**
         * The unchecked warning comes from the raw HQSysAgent.Response bound: rsp is typed by its
         * erasure, so a sample of the wrong struct class is accepted here and only fails, with a
         * ClassCastException, where a caller reads rsp as its declared type.
         */
        @Override
        @SuppressWarnings("unchecked")
        public T parseResponse(WupRequest wupRequest) {
            T result;
            try {
                // A new result object per reply, so results are never shared between calls;
                // Class.newInstance needs an accessible no-argument constructor, which each result
                // class gets implicitly as a public static nested class with no constructors
                // declared.
                result = resultClass.newInstance();
            } catch (Exception e) {
                // Reflection failures become an unchecked IllegalStateException with the cause
                // attached, so parseResponse declares no checked exception.
                throw new IllegalStateException(e);
            }
            // The return code sits under the empty key; 0 is the default passed when reading it.
            result.ret = wupRequest.getInt("", 0);
            // rsp takes what get returns for "stRsp", decoded as rspSample's struct type.
            result.rsp = wupRequest.get("stRsp", rspSample);
            return result;
        }
    }

    /**
     * The result is HQSysAgent.UserLoginResponse itself, since StockResponses has no login class.
     */
    public HqTask<HQSysAgent.UserLoginResponse> createUserLoginTask(HUserLoginReq req) {
        return new HqTask<>(context, servantName, "userLogin", req, new HUserLoginRsp(), HQSysAgent.UserLoginResponse.class);
    }

    /**
     * The market status result comes from the "regStatus" function; result name and function name
     * differ.
     */
    public HqTask<StockResponses.MarketStatus> createRegStatusTask(HRegStatusReq req) {
        return new HqTask<>(context, servantName, "regStatus", req, new HRegStatusRsp(), StockResponses.MarketStatus.class);
    }

    public HqTask<StockResponses.StockBaseInfo> createStockBaseInfoTask(HStockBaseInfoReq req) {
        return new HqTask<>(context, servantName, "getStockBaseInfo", req, new HStockBaseInfoRsp(), StockResponses.StockBaseInfo.class);
    }

    /**
     * Type2StockSimple and CustomType2Stock below both decode an HType2StockRsp; only their result
     * classes tell the two calls apart.
     */
    public HqTask<StockResponses.Type2Stock> createType2StockSimpleTask(HType2StockSimpleReq req) {
        return new HqTask<>(context, servantName, "getType2StockSimple", req, new HType2StockRsp(), StockResponses.Type2Stock.class);
    }

    public HqTask<StockResponses.CustomType2Stock> createCustomType2StockTask(HCustomType2StockReq req) {
        return new HqTask<>(context, servantName, "getCustomType2Stock", req, new HType2StockRsp(), StockResponses.CustomType2Stock.class);
    }

    public HqTask<StockResponses.Block2Stock> createBlock2StockTask(HBlock2StockReq req) {
        return new HqTask<>(context, servantName, "getBlock2Stock", req, new HBlock2StockRsp(), StockResponses.Block2Stock.class);
    }

    public HqTask<StockResponses.Stock2Block> createStock2BlockTask(HStock2BlockReq req) {
        return new HqTask<>(context, servantName, "getStock2Block", req, new HStock2BlockRsp(), StockResponses.Stock2Block.class);
    }

    public HqTask<StockResponses.StockHq> createStockHqTask(HStockHqReq req) {
        return new HqTask<>(context, servantName, "getStockHq", req, new HStockHqRsp(), StockResponses.StockHq.class);
    }

    public HqTask<StockResponses.StockTickData> createTickDataTask(HTickDataReq req) {
        return new HqTask<>(context, servantName, "getTickData", req, new HTickDataRsp(), StockResponses.StockTickData.class);
    }

    public HqTask<StockResponses.StockTransData> createTransDataTask(HTransDataReq req) {
        return new HqTask<>(context, servantName, "getTransData", req, new HTransDataRsp(), StockResponses.StockTransData.class);
    }

    public HqTask<StockResponses.StockRtMinuteData> createRTMinDataTask(HRTMinDataReq req) {
        return new HqTask<>(context, servantName, "getRTMinData", req, new HRTMinDataRsp(), StockResponses.StockRtMinuteData.class);
    }

    /**
     * getHisMinBatch fills StockHisMinuteData, while getHisMinute next fills StockDateMinuteData;
     * the names are easy to swap.
     */
    public HqTask<StockResponses.StockHisMinuteData> createHisMinBatchTask(HHisMinBatchReq req) {
        return new HqTask<>(context, servantName, "getHisMinBatch", req, new HHisMinBatchRsp(), StockResponses.StockHisMinuteData.class);
    }

    public HqTask<StockResponses.StockDateMinuteData> createHisMinuteTask(HHisMinuteReq req) {
        return new HqTask<>(context, servantName, "getHisMinute", req, new HHisMinuteRsp(), StockResponses.StockDateMinuteData.class);
    }

    public HqTask<StockResponses.StockKLineData> createKLineDataTask(HKLineDataReq req) {
        return new HqTask<>(context, servantName, "getKLineData", req, new HKLineDataRsp(), StockResponses.StockKLineData.class);
    }

    public HqTask<StockResponses.StockMoneyRank> createMFlowRankTask(HMFlowRankReq req) {
        return new HqTask<>(context, servantName, "getMFlowRank", req, new HMFlowRankRsp(), StockResponses.StockMoneyRank.class);
    }

    /**
     * The reply sample is HMFRankSimpRsp, matching the struct type that StockMoneyRankTopResponse
     * declares.
     */
    public HqTask<StockResponses.StockMoneyRankTop> createMFRankSimTask(HMFRankSimReq req) {
        return new HqTask<>(context, servantName, "getMFRankSim", req, new HMFRankSimpRsp(), StockResponses.StockMoneyRankTop.class);
    }

    public HqTask<StockResponses.StockOrderQueue> createOrderQueueTask(HOrderQueueReq req) {
        return new HqTask<>(context, servantName, "getOrderQueue", req, new HOrderQueueRsp(), StockResponses.StockOrderQueue.class);
    }

    public HqTask<StockResponses.StockPriceOrder> createPriceOrderTask(HPriceOrderReq req) {
        return new HqTask<>(context, servantName, "getPriceOrder", req, new HPriceOrderRsp(), StockResponses.StockPriceOrder.class);
    }

    /**
     * Like login and the FX call further down, the broker queue call returns its HQSysAgent class
     * directly.
     */
    public HqTask<HQSysAgent.StockBrokerQueueResponse> createBrokerQueueTask(HBrokerQueueReq req) {
        return new HqTask<>(context, servantName, "getBrokerQueue", req, new HBrokerQueueRsp(), HQSysAgent.StockBrokerQueueResponse.class);
    }

    /**
     * Function getStockDDZ with reply HStockDDZRsp fills the StockDDE result.
     */
    public HqTask<StockResponses.StockDDE> createStockDDZTask(HStockDDZReq req) {
        return new HqTask<>(context, servantName, "getStockDDZ", req, new HStockDDZRsp(), StockResponses.StockDDE.class);
    }

    public HqTask<StockResponses.BatchDDEData> createStockDDEBatchTask(HStockDDEBatchReq req) {
        return new HqTask<>(context, servantName, "getStockDDEBatch", req, new HStockDDEBatchRsp(), StockResponses.BatchDDEData.class);
    }

    public HqTask<StockResponses.DDERankData> createDDERankTask(HDDERankReq req) {
        return new HqTask<>(context, servantName, "getDDERank", req, new HDDERankRsp(), StockResponses.DDERankData.class);
    }

    public HqTask<StockResponses.AHStockList> createStockAHListTask(HStockAHListReq req) {
        return new HqTask<>(context, servantName, "getStockAHList", req, new HStockAHListRsp(), StockResponses.AHStockList.class);
    }

    public HqTask<StockResponses.RelatedAHStock> createStockAHTask(HStockAHReq req) {
        return new HqTask<>(context, servantName, "getStockAH", req, new HStockAHRsp(), StockResponses.RelatedAHStock.class);
    }

    public HqTask<StockResponses.OptStock> createOptStockHqExTask(OptStockHqExReq req) {
        return new HqTask<>(context, servantName, "getOptStockHqEx", req, new OptStockHqExRsp(), StockResponses.OptStock.class);
    }

    public HqTask<StockResponses.HKWarrant> createHkWarrantTask(HHkWarrantReq req) {
        return new HqTask<>(context, servantName, "getHkWarrant", req, new HHkWarrantRsp(), StockResponses.HKWarrant.class);
    }

    public HqTask<StockResponses.WarrantRelatedStock> createWarrantHkTask(HWarrantHkReq req) {
        return new HqTask<>(context, servantName, "getWarrantHk", req, new HWarrantHkRsp(), StockResponses.WarrantRelatedStock.class);
    }

    public HqTask<StockResponses.StockPriceAmount> createVolPriceTask(HVolPriceReq req) {
        return new HqTask<>(context, servantName, "getVolPrice", req, new HVolPriceRsp(), StockResponses.StockPriceAmount.class);
    }

    public HqTask<StockResponses.OptionBaseInfo> createOptionBaseInfoTask(HOptionBaseInfoReq req) {
        return new HqTask<>(context, servantName, "getOptionBaseInfo", req, new HOptionBaseInfoRsp(), StockResponses.OptionBaseInfo.class);
    }

    public HqTask<StockResponses.OptionStockList> createOptionStockTask(HOptionStockReq req) {
        return new HqTask<>(context, servantName, "getOptionStock", req, new HOptionStockRsp(), StockResponses.OptionStockList.class);
    }

    public HqTask<StockResponses.OptionUnderlyingList> createOptionUnderlyingDictTask(HOptionUnderlyingDictReq req) {
        return new HqTask<>(context, servantName, "getOptionUnderlyingDict", req, new HOptionUnderlyingDictRsp(), StockResponses.OptionUnderlyingList.class);
    }

    public HqTask<HQSysAgent.XSBFXStockListResponse> createFXDataTask(HFXDataReq req) {
        return new HqTask<>(context, servantName, "getFXData", req, new HFXDataRsp(), HQSysAgent.XSBFXStockListResponse.class);
    }

    public HqTask<StockResponses.XSBYYStockList> createYYDataTask(HYYDataReq req) {
        return new HqTask<>(context, servantName, "getYYData", req, new HYYDataRsp(), StockResponses.XSBYYStockList.class);
    }

    public HqTask<StockResponses.DXJL> createDxjlTask(HDxjlReq req) {
        return new HqTask<>(context, servantName, "getDxjl", req, new HDxjlRsp(), StockResponses.DXJL.class);
    }
}
