/*
 * Builds the call for the "getStockFactor" operation and decodes its reply. StockFactorApi keeps
 * the application context and key and passes them, with the caller's HStockFactorReq, to each new
 * GetStockFactorCall. That call puts the request under "stReq" and turns the reply's int return
 * code and "stRsp" struct into a StockFactorResult.
 */
package com.velrodor.taf.protocol.HQSys;

import android.content.Context;

import com.velrodor.taf.request.Request;
import com.velrodor.taf.wup.WupRequest;

public final class StockFactorApi {

    private final Context appContext;
    private final String appKey;

    public StockFactorApi(Context context, String key) {
        appContext = context.getApplicationContext();
        appKey = key;
    }

    public GetStockFactorCall buildStockFactorCall(HStockFactorReq req) {
        return new GetStockFactorCall(appContext, appKey, req);
    }

    public static final class StockFactorResult {
        public final int retCode;
        public final HStockFactorRsp response;

        public StockFactorResult(int code, HStockFactorRsp rsp) {
            retCode = code;
            response = rsp;
        }
    }

    public static final class GetStockFactorCall extends Request {

        private final HStockFactorReq request;

        public GetStockFactorCall(Context context, String key, HStockFactorReq req) {
            super(context, key, "getStockFactor");
            request = req;
        }

        @Override
        public void fillRequest(WupRequest req) {
            req.put2("stReq", request);
        }

        @Override
        public Object parseResult(WupRequest resp) {
            // Delegates so callers holding a GetStockFactorCall get a StockFactorResult without a
            // cast.
            return parseResponse(resp);
        }

        public StockFactorResult parseResponse(WupRequest resp) {
            // 0 and a new empty HStockFactorRsp are passed as the defaults for the return code and
            // the response.
            int ret = resp.getInt("", 0);
            HStockFactorRsp rsp = resp.get("stRsp", new HStockFactorRsp());
            return new StockFactorResult(ret, rsp);
        }
    }
}
