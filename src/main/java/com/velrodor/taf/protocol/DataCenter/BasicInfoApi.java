/*
 * Builds getStkBasicInfo calls. BasicInfoApi keeps an application context and a servant name, and
 * queryBasicInfo wraps each StkBasicInfoReq in a new BasicInfoCall with them. When filled, that
 * call puts the request under "req". When parsed, it pairs an int read from the reply with the
 * "rsp" struct in a BasicInfoResult.
 */
package com.velrodor.taf.protocol.DataCenter;

import android.content.Context;

import com.velrodor.taf.request.Request;
import com.velrodor.taf.wup.WupRequest;

public final class BasicInfoApi {
    private final Context appContext;
    private final String servantName;

    public BasicInfoApi(Context context, String servantName) {
        // Keeps the application context rather than the one passed in, so an Activity handed to
        // the constructor is not held by this object.
        appContext = context.getApplicationContext();
        this.servantName = servantName;
    }

    public BasicInfoCall queryBasicInfo(StkBasicInfoReq request) {
        return new BasicInfoCall(appContext, servantName, request);
    }

    public static final class BasicInfoCall extends Request {
        private final StkBasicInfoReq request;

        public BasicInfoCall(Context context, String servantName, StkBasicInfoReq request) {
            // The operation name goes to Request together with the servant name; both are fixed
            // for the life of the call.
            super(context, servantName, "getStkBasicInfo");
            this.request = request;
        }

        @Override
        public void fillRequest(WupRequest wupRequest) {
            wupRequest.put("req", request);
        }

        @Override
        public Object parseResponse(WupRequest wupRequest) {
            // Request sees only Object, while code holding a BasicInfoCall can call parseResult
            // directly for the typed result.
            return parseResult(wupRequest);
        }

        public BasicInfoResult parseResult(WupRequest wupRequest) {
            // A new StkBasicInfoRsp is built on every parse and passed to get as the fallback for
            // "rsp", and 0 is the fallback for the int code.
            return new BasicInfoResult(wupRequest.getInt("", 0), wupRequest.get("rsp", new StkBasicInfoRsp()));
        }
    }

    public static final class BasicInfoResult {
        public final int resultCode;
        public final StkBasicInfoRsp response;
        public BasicInfoResult(int resultCode, StkBasicInfoRsp response) {
            this.resultCode = resultCode;
            this.response = response;
        }
    }
}
