/*
 * Builds the trading-calendar request for a servant and turns its reply into a TradeCaleResult
 * holding the return code and the decoded reply. The context and servant name are protected so
 * HQSysClient can build further calls on the same servant.
 */
package com.velrodor.taf.protocol.HQSys;

import android.content.Context;

import com.velrodor.taf.request.Request;
import com.velrodor.taf.wup.WupRequest;

/**
 * The trading calendar call of the basic quote servant: "getMarketTradeCale", request under
 * "stReq", reply under "stRsp".
 */
public class CalendarApi {
    protected final Context context;
    protected final String servantName;

    public CalendarApi(Context context, String servantName) {
        this.context = context;
        this.servantName = servantName;
    }

    public Request<TradeCaleResult> buildTradeCaleCall(final GetMarketTradeCaleReq req) {
        // req is captured by the anonymous request, so its contents at fill time are what gets
        // sent.
        return new Request<TradeCaleResult>(context, servantName, "getMarketTradeCale") {
            @Override
            public void fillRequest(WupRequest wupRequest) {
                wupRequest.put2("stReq", req);
            }

            @Override
            public TradeCaleResult parseResponse(WupRequest wupRequest) {
                // Return code under the empty key, with default 0, and the "stRsp" reply go into
                // an immutable holder.
                return new TradeCaleResult(wupRequest.getInt("", 0), wupRequest.get("stRsp", new GetMarketTradeCaleRsp()));
            }
        };
    }

    public static final class TradeCaleResult {
        public final int retCode;
        public final GetMarketTradeCaleRsp response;

        public TradeCaleResult(int retCode, GetMarketTradeCaleRsp response) {
            this.retCode = retCode;
            this.response = response;
        }
    }
}
