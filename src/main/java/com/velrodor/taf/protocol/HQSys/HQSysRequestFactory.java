/*
 * Builds typed remote-call tasks for one service. Each task is a Request subclass bound to the
 * factory's application context, its service name and a fixed operation name. Each task keeps its
 * request struct and puts it into a WupRequest under a fixed key in fillRequest. In parseResponse
 * it reads back an int result code and a response struct and wraps them in a small immutable
 * result holder. Tasks pair their keys as either "stReq"/"stRsp" or "req"/"rsp". Each create
 * method returns a new task on every call, so the factory holds no per-call state.
 */
package com.velrodor.taf.protocol.HQSys;

import android.content.Context;

import com.velrodor.taf.request.Request;
import com.velrodor.taf.wup.WupRequest;

/**
 * HQSys协议请求工厂类
 */
public final class HQSysRequestFactory {
    /**
     * Held as the application context, so tasks built here never keep a shorter-lived Context such
     * as an Activity reachable; a null context passed to the constructor throws before this field
     * is set.
     */
    private final Context appContext;
    /**
     * Passed unchanged to every task constructor; the factory does no check on it.
     */
    private final String serviceName;

    public HQSysRequestFactory(Context appContext, String serviceName) {
        this.appContext = appContext.getApplicationContext();
        this.serviceName = serviceName;
    }

    /**
     * Returns a new task on each call; the task keeps a reference to stReq and sends it under
     * operation "getStockAdjustment".
     */
    public StockAdjustmentTask createStockAdjustmentTask(StockAdjustmentReq stReq) {
        return new StockAdjustmentTask(appContext, serviceName, stReq);
    }

    /**
     * Request for operation "getStockAdjustment", sending under key "stReq" and reading its reply
     * under "stRsp".
     */
    public static final class StockAdjustmentTask extends Request {
        private final StockAdjustmentReq request;

        public StockAdjustmentTask(Context context, String serviceName, StockAdjustmentReq stReq) {
            super(context, serviceName, "getStockAdjustment");
            this.request = stReq;
        }

        @Override
        public void fillRequest(WupRequest wupReq) {
            wupReq.put("stReq", request);
        }

        @Override
        public Object parseResponse(WupRequest wupReq) {
            // Returns the typed StockAdjustmentResult as Object to fit the base signature; callers
            // holding the task can call readResponse directly to keep the type.
            return readResponse(wupReq);
        }

        public StockAdjustmentResult readResponse(WupRequest wupReq) {
            // Defaults to 0 when the request gives no value, so a missing code looks the same as a
            // code of 0.
            int code = wupReq.getInt("", 0);
            // A new StockAdjustmentRsp is built on every call as the default object handed to get.
            StockAdjustmentRsp response = wupReq.get("stRsp", new StockAdjustmentRsp());
            return new StockAdjustmentResult(code, response);
        }
    }

    /**
     * Immutable pair of result code and response; both fields are final and set once, and response
     * is whatever readResponse got from the request.
     */
    public static final class StockAdjustmentResult {
        public final int resultCode;
        public final StockAdjustmentRsp response;

        public StockAdjustmentResult(int resultCode, StockAdjustmentRsp response) {
            this.resultCode = resultCode;
            this.response = response;
        }
    }

    /**
     * Takes the same request type as createIndexByDateTask, but targets operation
     * "getStkPoolStatisData" and reads its reply as SGetStkPoolStatisRsp.
     */
    public StkPoolStatisTask createStkPoolStatisTask(SGetIndexByDateReq request) {
        return new StkPoolStatisTask(appContext, serviceName, request);
    }

    /**
     * Uses keys "req" and "rsp", unlike the stock-adjustment task's "stReq" and "stRsp".
     */
    public static final class StkPoolStatisTask extends Request {
        private final SGetIndexByDateReq request;

        public StkPoolStatisTask(Context context, String serviceName, SGetIndexByDateReq request) {
            super(context, serviceName, "getStkPoolStatisData");
            this.request = request;
        }

        @Override
        public void fillRequest(WupRequest wupReq) {
            wupReq.put("req", request);
        }

        @Override
        public Object parseResponse(WupRequest wupReq) {
            return readResponse(wupReq);
        }

        public StkPoolStatisResult readResponse(WupRequest wupReq) {
            // As in every task here, an absent code reads as 0.
            int code = wupReq.getInt("", 0);
            SGetStkPoolStatisRsp response = wupReq.get("rsp", new SGetStkPoolStatisRsp());
            return new StkPoolStatisResult(code, response);
        }
    }

    public static final class StkPoolStatisResult {
        public final int resultCode;
        public final SGetStkPoolStatisRsp response;

        public StkPoolStatisResult(int resultCode, SGetStkPoolStatisRsp response) {
            this.resultCode = resultCode;
            this.response = response;
        }
    }

    /**
     * Returns a new task for operation "getLeadBlkByDateDX"; stReq is kept by reference.
     */
    public LeadBlockTask createLeadBlockTask(LeadBlockReq stReq) {
        return new LeadBlockTask(appContext, serviceName, stReq);
    }

    /**
     * Sends LeadBlockReq under "stReq" and reads LeadBlockRsp from "stRsp", the same key pair as
     * the stock-adjustment and block-change tasks.
     */
    public static final class LeadBlockTask extends Request {
        private final LeadBlockReq request;

        public LeadBlockTask(Context context, String serviceName, LeadBlockReq stReq) {
            super(context, serviceName, "getLeadBlkByDateDX");
            this.request = stReq;
        }

        @Override
        public void fillRequest(WupRequest wupReq) {
            wupReq.put("stReq", request);
        }

        @Override
        public Object parseResponse(WupRequest wupReq) {
            return readResponse(wupReq);
        }

        public LeadBlockResult readResponse(WupRequest wupReq) {
            int code = wupReq.getInt("", 0);
            LeadBlockRsp response = wupReq.get("stRsp", new LeadBlockRsp());
            return new LeadBlockResult(code, response);
        }
    }

    public static final class LeadBlockResult {
        public final int resultCode;
        public final LeadBlockRsp response;

        public LeadBlockResult(int resultCode, LeadBlockRsp response) {
            this.resultCode = resultCode;
            this.response = response;
        }
    }

    /**
     * Returns a new task for operation "getIndexByIntervalNew", whose reply type
     * SGetIndexByIntervalNewRsp differs from the by-date task's SGetIndexRsp.
     */
    public IndexByIntervalTask createIndexByIntervalTask(SGetIndexByIntervalReq request) {
        return new IndexByIntervalTask(appContext, serviceName, request);
    }

    /**
     * Sends under "req" and reads under "rsp".
     */
    public static final class IndexByIntervalTask extends Request {
        private final SGetIndexByIntervalReq request;

        public IndexByIntervalTask(Context context, String serviceName, SGetIndexByIntervalReq request) {
            super(context, serviceName, "getIndexByIntervalNew");
            this.request = request;
        }

        @Override
        public void fillRequest(WupRequest wupReq) {
            wupReq.put("req", request);
        }

        @Override
        public Object parseResponse(WupRequest wupReq) {
            return readResponse(wupReq);
        }

        public IndexByIntervalResult readResponse(WupRequest wupReq) {
            int code = wupReq.getInt("", 0);
            SGetIndexByIntervalNewRsp response = wupReq.get("rsp", new SGetIndexByIntervalNewRsp());
            return new IndexByIntervalResult(code, response);
        }
    }

    public static final class IndexByIntervalResult {
        public final int resultCode;
        public final SGetIndexByIntervalNewRsp response;

        public IndexByIntervalResult(int resultCode, SGetIndexByIntervalNewRsp response) {
            this.resultCode = resultCode;
            this.response = response;
        }
    }

    /**
     * Returns a new task for operation "getIndexByDateNew"; the same SGetIndexByDateReq type also
     * feeds createStkPoolStatisTask.
     */
    public IndexByDateTask createIndexByDateTask(SGetIndexByDateReq request) {
        return new IndexByDateTask(appContext, serviceName, request);
    }

    public static final class IndexByDateTask extends Request {
        private final SGetIndexByDateReq request;

        public IndexByDateTask(Context context, String serviceName, SGetIndexByDateReq request) {
            super(context, serviceName, "getIndexByDateNew");
            this.request = request;
        }

        @Override
        public void fillRequest(WupRequest wupReq) {
            wupReq.put("req", request);
        }

        @Override
        public Object parseResponse(WupRequest wupReq) {
            return readResponse(wupReq);
        }

        /**
         * Reads the reply as SGetIndexRsp, with a new empty instance as the default, and reads the
         * code with a default of 0.
         */
        public IndexByDateResult readResponse(WupRequest wupReq) {
            int code = wupReq.getInt("", 0);
            SGetIndexRsp response = wupReq.get("rsp", new SGetIndexRsp());
            return new IndexByDateResult(code, response);
        }
    }

    public static final class IndexByDateResult {
        public final int resultCode;
        public final SGetIndexRsp response;

        public IndexByDateResult(int resultCode, SGetIndexRsp response) {
            this.resultCode = resultCode;
            this.response = response;
        }
    }

    /**
     * Returns a new task for operation "getDxjlByDate".
     */
    public DxjlByDateTask createDxjlByDateTask(SGetDxjlByDateReq request) {
        return new DxjlByDateTask(appContext, serviceName, request);
    }

    public static final class DxjlByDateTask extends Request {
        private final SGetDxjlByDateReq request;

        public DxjlByDateTask(Context context, String serviceName, SGetDxjlByDateReq request) {
            super(context, serviceName, "getDxjlByDate");
            this.request = request;
        }

        @Override
        public void fillRequest(WupRequest wupReq) {
            wupReq.put("req", request);
        }

        @Override
        public Object parseResponse(WupRequest wupReq) {
            return readResponse(wupReq);
        }

        /**
         * Pairs the code (0 when absent) with the SGetDxjlByDateRsp read under "rsp".
         */
        public DxjlByDateResult readResponse(WupRequest wupReq) {
            int code = wupReq.getInt("", 0);
            SGetDxjlByDateRsp response = wupReq.get("rsp", new SGetDxjlByDateRsp());
            return new DxjlByDateResult(code, response);
        }
    }

    public static final class DxjlByDateResult {
        public final int resultCode;
        public final SGetDxjlByDateRsp response;

        public DxjlByDateResult(int resultCode, SGetDxjlByDateRsp response) {
            this.resultCode = resultCode;
            this.response = response;
        }
    }

    /**
     * Returns a new task for operation "getBlkChangesDX".
     */
    public BlockChangesTask createBlockChangesTask(BlockChangesReq stReq) {
        return new BlockChangesTask(appContext, serviceName, stReq);
    }

    public static final class BlockChangesTask extends Request {
        private final BlockChangesReq request;

        public BlockChangesTask(Context context, String serviceName, BlockChangesReq stReq) {
            super(context, serviceName, "getBlkChangesDX");
            this.request = stReq;
        }

        @Override
        public void fillRequest(WupRequest wupReq) {
            wupReq.put("stReq", request);
        }

        @Override
        public Object parseResponse(WupRequest wupReq) {
            return readResponse(wupReq);
        }

        /**
         * Reads BlockChangesRsp under "stRsp", matching the "stReq" key this task writes, with the
         * code defaulting to 0.
         */
        public BlockChangesResult readResponse(WupRequest wupReq) {
            int code = wupReq.getInt("", 0);
            BlockChangesRsp response = wupReq.get("stRsp", new BlockChangesRsp());
            return new BlockChangesResult(code, response);
        }
    }

    /**
     * Immutable holder, like the other result types, of the code and BlockChangesRsp.
     */
    public static final class BlockChangesResult {
        public final int resultCode;
        public final BlockChangesRsp response;

        public BlockChangesResult(int resultCode, BlockChangesRsp response) {
            this.resultCode = resultCode;
            this.response = response;
        }
    }
}
