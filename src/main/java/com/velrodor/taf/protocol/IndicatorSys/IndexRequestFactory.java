/*
 * Builds request tasks for three operations (heartbeat, index subscription and stock index
 * subscription), all sharing the application context and app key held by the factory. Each task
 * hands the base Request its context, its key and a fixed operation string. In encodeRequest it
 * puts its request struct under the key "stReq", and in parseResponse it turns the reply into a
 * typed result, which decodeResponse returns. Every result carries the integer read under the
 * empty key, with 0 passed alongside. The two subscription results also carry the struct read
 * under "stRsp", for which a freshly built empty struct of the expected type is passed.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import android.content.Context;
import com.velrodor.taf.request.Request;
import com.velrodor.taf.wup.WupRequest;

/**
 * 请求工厂类
 *
 */
public final class IndexRequestFactory {
    private final Context appContext;
    private final String appKey;

    public IndexRequestFactory(Context context, String appKey) {
        // Keeps the application context rather than the one passed in, so the factory and its
        // tasks do not hold on to a shorter-lived context such as an activity.
        this.appContext = context.getApplicationContext();
        this.appKey = appKey;
    }

    /**
     * 创建心跳的request
     *
     * @param req 请求参数
     * @return 心跳的request
     */
    public HeartBeatTask createHeartBeatTask(IndexHeartReq req) {
        // Each call builds a new task that keeps req by reference, so changing req before
        // encodeRequest runs changes what gets put under "stReq".
        return new HeartBeatTask(this.appContext, this.appKey, req);
    }

    /**
     * 创建订阅指标数据的request
     *
     * @param req 请求参数
     * @return 订阅指标数据的request
     */
    public RegIndexTask createRegIndexTask(RegIndexReq req) {
        return new RegIndexTask(this.appContext, this.appKey, req);
    }

    /**
     * 创建订阅股票指标数据的request
     *
     * @param req 请求参数
     * @return 订阅股票指标数据的request
     */
    public RegStockIndexTask createRegStockIndexTask(RegStockIndexReq req) {
        return new RegStockIndexTask(this.appContext, this.appKey, req);
    }

    /**
     * 心跳结果类
     *
     */
    public static final class HeartBeatResult {
        public final int resultCode;

        public HeartBeatResult(int resultCode) {
            this.resultCode = resultCode;
        }
    }

    /**
     * 心跳request
     *
     */
    public static final class HeartBeatTask extends Request {
        private final IndexHeartReq req;

        public HeartBeatTask(Context context, String appKey, IndexHeartReq req) {
            // The three tasks differ only in this operation string and in their request and result
            // types.
            super(context, appKey, "heartBeat");
            this.req = req;
        }

        @Override
        public void encodeRequest(WupRequest wupRequest) {
            wupRequest.put2("stReq", this.req);
        }

        public HeartBeatResult parseResponse(WupRequest wupRequest) {
            // No response struct is read for a heartbeat, only the code under the empty key.
            return new HeartBeatResult(wupRequest.getInt("", 0));
        }

        @Override
        public Object decodeResponse(WupRequest wupRequest) {
            return parseResponse(wupRequest);
        }
    }

    /**
     * 订阅指标数据response result
     *
     */
    public static final class RegIndexResult {
        public final int resultCode;
        public final IndexSerialData serialData;

        public RegIndexResult(int resultCode, IndexSerialData serialData) {
            this.resultCode = resultCode;
            this.serialData = serialData;
        }
    }

    /**
     * 请求订阅指标数据的request
     *
     */
    public static final class RegIndexTask extends Request {
        private final RegIndexReq req;

        public RegIndexTask(Context context, String appKey, RegIndexReq req) {
            super(context, appKey, "regIndex");
            this.req = req;
        }

        @Override
        public void encodeRequest(WupRequest wupRequest) {
            wupRequest.put2("stReq", this.req);
        }

        public RegIndexResult parseResponse(WupRequest wupRequest) {
            // A new IndexSerialData is built on every parse and passed to get for "stRsp".
            return new RegIndexResult(wupRequest.getInt("", 0), wupRequest.get("stRsp", new IndexSerialData()));
        }

        @Override
        public Object decodeResponse(WupRequest wupRequest) {
            return parseResponse(wupRequest);
        }
    }

    /**
     * 订阅股票指标数据response result
     *
     */
    public static final class RegStockIndexResult {
        public final StockIndexData data;
        public final int resultCode;

        public RegStockIndexResult(int resultCode, StockIndexData data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    /**
     * 请求订阅股票指标数据的request
     *
     */
    public static final class RegStockIndexTask extends Request {
        private final RegStockIndexReq req;

        public RegStockIndexTask(Context context, String appKey, RegStockIndexReq req) {
            super(context, appKey, "regStockIndex");
            this.req = req;
        }

        @Override
        public void encodeRequest(WupRequest wupRequest) {
            wupRequest.put2("stReq", this.req);
        }

        public RegStockIndexResult parseResponse(WupRequest wupRequest) {
            // Same pattern as RegIndexTask, with a new StockIndexData passed for "stRsp".
            return new RegStockIndexResult(wupRequest.getInt("", 0), wupRequest.get("stRsp", new StockIndexData()));
        }

        @Override
        public Object decodeResponse(WupRequest wupRequest) {
            return parseResponse(wupRequest);
        }
    }
}
