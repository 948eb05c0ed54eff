/*
 * Builds the call for the "getHqSnap" operation and decodes its reply. HqSnapApi keeps the
 * application context and key and passes them, with the caller's HHqSnapReq, to each new
 * GetHqSnapCall. The call writes the request under "stReq" and reads back an int return code and
 * an "stRsp" struct as an HqSnapResult.
 */
package com.velrodor.taf.protocol.HQSys;

import android.content.Context;

import com.velrodor.taf.request.Request;
import com.velrodor.taf.wup.WupRequest;

public final class HqSnapApi {

    private final Context appContext;
    private final String appKey;

    public HqSnapApi(Context context, String key) {
        // The application context is stored so this object never keeps a shorter-lived context
        // alive.
        appContext = context.getApplicationContext();
        appKey = key;
    }

    public GetHqSnapCall buildHqSnapCall(HHqSnapReq req) {
        return new GetHqSnapCall(appContext, appKey, req);
    }

    public static final class HqSnapResult {
        public final int retCode;
        public final HHqSnapRsp response;

        public HqSnapResult(int code, HHqSnapRsp rsp) {
            retCode = code;
            response = rsp;
        }
    }

    public static final class GetHqSnapCall extends Request {

        private final HHqSnapReq request;

        public GetHqSnapCall(Context context, String key, HHqSnapReq req) {
            super(context, key, "getHqSnap");
            request = req;
        }

        @Override
        public void fillRequest(WupRequest req) {
            req.put2("stReq", request);
        }

        @Override
        public Object parseResult(WupRequest resp) {
            return parseResponse(resp);
        }

        public HqSnapResult parseResponse(WupRequest resp) {
            // 0 and a new empty HHqSnapRsp are passed as the defaults for the return code and the
            // response struct.
            int ret = resp.getInt("", 0);
            HHqSnapRsp rsp = resp.get("stRsp", new HHqSnapRsp());
            return new HqSnapResult(ret, rsp);
        }
    }
}
