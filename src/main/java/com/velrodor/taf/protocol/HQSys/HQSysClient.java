/*
 * Adds three market-table calls to the trading-calendar call it inherits, all on the servant name
 * given at construction. Each public method builds an anonymous Call naming its function; Call
 * writes the request struct under "stReq", and each parseResponse creates a new result holder and
 * fills it with the return code under the empty key and the "stRsp" reply decoded as the matching
 * struct.
 */
package com.velrodor.taf.protocol.HQSys;

import android.content.Context;

import com.velrodor.taf.protocol.HQSys.agent.ServerInfoResponse;
import com.velrodor.taf.request.Request;
import com.velrodor.taf.wup.WupRequest;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * The market-table calls of the basic quote servant: trading periods ("getTradePeriod"), the
 * refresh interval of a market ("getMarketInterval") and a server's load ("getServerInfo"), each
 * with its request under "stReq" and reply under "stRsp".
 */
public class HQSysClient extends CalendarApi {

    public HQSysClient(Context context, String servantName) {
        super(context, servantName);
    }

    /** A call whose result holds the return code and the reply. */
    private abstract class Call<T> extends Request<T> {
        /**
         * Kept by reference; fillRequest sends its contents as they are when it runs.
         */
        private final JceStruct req;

        /**
         * Call is an inner class, so super can use the enclosing client's context and servantName
         * inherited from CalendarApi.
         */
        Call(String function, JceStruct req) {
            super(context, servantName, function);
            this.req = req;
        }

        @Override
        public void fillRequest(WupRequest wupRequest) {
            wupRequest.put2("stReq", req);
        }
    }

    public Request<PeriodResponse> periodRequest(HPeriodReq req) {
        return new Call<PeriodResponse>("getTradePeriod", req) {
            @Override
            public PeriodResponse parseResponse(WupRequest wupRequest) {
                PeriodResponse r = new PeriodResponse();
                r.ret = wupRequest.getInt("", 0);
                r.data = wupRequest.get("stRsp", new HPeriodRsp());
                return r;
            }
        };
    }

    public Request<IntervalResponse> intervalRequest(HIntervalReq req) {
        return new Call<IntervalResponse>("getMarketInterval", req) {
            @Override
            public IntervalResponse parseResponse(WupRequest wupRequest) {
                IntervalResponse r = new IntervalResponse();
                r.ret = wupRequest.getInt("", 0);
                r.data = wupRequest.get("stRsp", new HIntervalRsp());
                return r;
            }
        };
    }

    /**
     * Unlike the other two, this result is ServerInfoResponse from the agent package, whose fields
     * are named code and response instead of ret and data.
     */
    public Request<ServerInfoResponse> getServerInfo(HServerInfoReq req) {
        return new Call<ServerInfoResponse>("getServerInfo", req) {
            @Override
            public ServerInfoResponse parseResponse(WupRequest wupRequest) {
                ServerInfoResponse r = new ServerInfoResponse();
                r.code = wupRequest.getInt("", 0);
                r.response = wupRequest.get("stRsp", new HServerInfoRsp());
                return r;
            }
        };
    }

    /**
     * Mutable holders; fields keep their defaults until parseResponse fills them.
     */
    public static final class PeriodResponse {
        public int ret;
        public HPeriodRsp data;
    }

    public static final class IntervalResponse {
        public int ret;
        public HIntervalRsp data;
    }
}
