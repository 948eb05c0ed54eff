/*
 * Builds the call for the "getMarketUpdate" operation and decodes its reply. MarketUpdateApi keeps
 * the application context and key and passes them, with the caller's JMarketsUpdateReq, to each
 * new GetMarketUpdateCall. fillRequest puts the request under "stReq", and parseResult reads an
 * int return code and the "stRsp" struct into a MarketUpdateResult.
 */
package com.velrodor.taf.protocol.HQSys;

import android.content.Context;

import com.velrodor.taf.request.Request;
import com.velrodor.taf.wup.WupRequest;

public final class MarketUpdateApi {
    private final Context appContext;
    private final String appKey;

    public MarketUpdateApi(Context context, String key) {
        appContext = context.getApplicationContext();
        appKey = key;
    }

    public GetMarketUpdateCall buildMarketUpdateCall(JMarketsUpdateReq req) {
        return new GetMarketUpdateCall(appContext, appKey, req);
    }

    public static final class MarketUpdateResult {
        public final int retCode;
        public final JMarketsUpdateRsp response;

        public MarketUpdateResult(int code, JMarketsUpdateRsp rsp) {
            retCode = code;
            response = rsp;
        }
    }

    public static final class GetMarketUpdateCall extends Request {

        private final JMarketsUpdateReq request;

        public GetMarketUpdateCall(Context context, String key, JMarketsUpdateReq req) {
            super(context, key, "getMarketUpdate");
            request = req;
        }

        @Override
        public void fillRequest(WupRequest req) {
            req.put2("stReq", request);
        }

        @Override
        public Object parseResult(WupRequest resp) {
            // Returns the typed MarketUpdateResult through the base Object signature.
            return parseResponse(resp);
        }

        public MarketUpdateResult parseResponse(WupRequest resp) {
            // 0 and a new empty JMarketsUpdateRsp are passed as the defaults for the return code
            // and the response.
            int ret = resp.getInt("", 0);
            JMarketsUpdateRsp rsp = resp.get("stRsp", new JMarketsUpdateRsp());
            return new MarketUpdateResult(ret, rsp);
        }
    }
}
