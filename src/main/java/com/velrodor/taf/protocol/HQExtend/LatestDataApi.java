/*
 * Builds and decodes the remote GetLatestData call, whose function name is passed to Request
 * exactly as spelled. buildRequest wraps a LatestDataReq, and asyncExecute stores it under stReq.
 * parseObject turns the reply into a LatestDataResult holding the return code and the decoded
 * LatestDataRsp.
 */
package com.velrodor.taf.protocol.HQExtend;

import android.content.Context;

import com.velrodor.taf.request.Request;
import com.velrodor.taf.wup.WupRequest;

/**
 * ------------获取最新数据接口类型------------
 */
public final class LatestDataApi {
    private final Context appContext;
    private final String serviceName;

    public LatestDataApi(Context context, String serviceName) {
        // Holding the application context rather than the caller's keeps a short-lived context
        // from being retained.
        appContext = context.getApplicationContext();
        this.serviceName = serviceName;
    }

    public LatestDataRequest buildRequest(LatestDataReq req) {
        return new LatestDataRequest(appContext, serviceName, req);
    }

    public static final class LatestDataResult {
        public final int resultCode;
        public final LatestDataRsp rsp;

        public LatestDataResult(int resultCode, LatestDataRsp rsp) {
            this.resultCode = resultCode;
            this.rsp = rsp;
        }
    }

    public static final class LatestDataRequest extends Request {
        private final LatestDataReq request;

        public LatestDataRequest(Context context, String serviceName, LatestDataReq request) {
            super(context, serviceName, "GetLatestData");
            this.request = request;
        }

        @Override
        public void asyncExecute(WupRequest wupRequest) {
            wupRequest.put2("stReq", request);
        }

        @Override
        public Object parseObject(WupRequest wupRequest) {
            return parseResponse(wupRequest);
        }

        public LatestDataResult parseResponse(WupRequest wupRequest) {
            // The return code sits under the empty key, with 0 used when it is missing; stRsp is
            // decoded into a LatestDataRsp.
            int resultCode = wupRequest.getInt("", 0);
            LatestDataRsp rsp = wupRequest.get("stRsp", new LatestDataRsp());
            return new LatestDataResult(resultCode, rsp);
        }
    }

}
