/*
 * Builds and decodes the remote getCYQ call. CYQApi keeps an application context and a service
 * name, and buildRequest wraps a CYQReq in a CYQRequest. The request layer calls asyncExecute to
 * put the struct under the key stReq. parseObject then turns the reply into a CYQResult that pairs
 * the return code with the decoded CYQRsp.
 */
package com.velrodor.taf.protocol.HQExtend;

import android.content.Context;

import com.velrodor.taf.request.Request;
import com.velrodor.taf.wup.WupRequest;

/**
 * ------------获取CYQ数据接口------------
 */
public final class CYQApi {
    private final Context appContext;
    private final String serviceName;

    public CYQApi(Context context, String serviceName) {
        // The application context is kept instead of the caller's, so a short-lived context such
        // as an activity is not held by this object.
        appContext = context.getApplicationContext();
        this.serviceName = serviceName;
    }

    public CYQRequest buildRequest(CYQReq req) {
        return new CYQRequest(appContext, serviceName, req);
    }

    public static final class CYQResult {
        public final int resultCode;
        public final CYQRsp rsp;

        public CYQResult(int resultCode, CYQRsp rsp) {
            this.resultCode = resultCode;
            this.rsp = rsp;
        }
    }

    public static final class CYQRequest extends Request {
        private final CYQReq request;

        public CYQRequest(Context context, String serviceName, CYQReq request) {
            super(context, serviceName, "getCYQ");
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

        public CYQResult parseResponse(WupRequest wupRequest) {
            int resultCode = wupRequest.getInt("", 0);
            CYQRsp rsp = wupRequest.get("stRsp", new CYQRsp());
            return new CYQResult(resultCode, rsp);
        }
    }

}
