/*
 * Builds call objects for three remote operations (common info, index server address and server
 * list) and turns their replies into typed results. A CommInfoApi keeps the application context
 * and key, and each build method passes both to a new call together with the caller's request
 * struct. Each call overrides fillRequest to put its request into the outgoing WupRequest under a
 * fixed key. It overrides parseResult to read an int return code and the "stRsp" struct from the
 * reply and wrap them in the matching result class.
 */
package com.velrodor.taf.protocol.HQSys;

import android.content.Context;

import com.velrodor.taf.request.Request;
import com.velrodor.taf.wup.WupRequest;

public final class CommInfoApi {

    /**
     * The application context is kept rather than the one passed in, so a long-lived API object
     * does not hold on to an Activity or other short-lived context.
     */
    private final Context appContext;
    private final String appKey;

    public CommInfoApi(Context context, String key) {
        appContext = context.getApplicationContext();
        appKey = key;
    }

    /**
     * The request struct is stored by reference, so changes the caller makes to it before
     * fillRequest runs show up in what is put into the WupRequest.
     */
    public GetCommInfoCall buildCommInfoCall(HCommInfoReq req) {
        return new GetCommInfoCall(appContext, appKey, req);
    }

    public IndexServerAddrCall buildIndexServerAddrCall(HIndexServerAddrReq req) {
        return new IndexServerAddrCall(appContext, appKey, req);
    }

    public ServerListCall buildServerListCall(HServerListReq req) {
        return new ServerListCall(appContext, appKey, req);
    }

    public static final class CommInfoResult {

        /**
         * Final fields make each result an immutable pair of the server return code and the
         * decoded response.
         */
        public final int retCode;
        public final HCommInfoRsp response;

        public CommInfoResult(int code, HCommInfoRsp rsp) {
            retCode = code;
            response = rsp;
        }
    }

    public static final class IndexServerAddrResult {

        public final int retCode;
        public final HIndexServerAddrRsp response;

        public IndexServerAddrResult(int code, HIndexServerAddrRsp rsp) {
            retCode = code;
            response = rsp;
        }
    }

    public static final class ServerListResult {

        public final int retCode;
        public final HServerListRsp response;

        public ServerListResult(int code, HServerListRsp rsp) {
            retCode = code;
            response = rsp;
        }
    }

    public static final class GetCommInfoCall extends Request {

        private final HCommInfoReq request;

        public GetCommInfoCall(Context context, String key, HCommInfoReq req) {
            // The operation string given to the base class is fixed per call class: "getCommInfo"
            // here, and "indexServerList" and "serverList" for the other two.
            super(context, key, "getCommInfo");
            request = req;
        }

        @Override
        public void fillRequest(WupRequest req) {
            req.put2("stReq", request);
        }

        @Override
        public Object parseResult(WupRequest resp) {
            // Delegates to the typed method, so callers holding the concrete call class can get a
            // CommInfoResult without a cast.
            return parseResponse(resp);
        }

        public CommInfoResult parseResponse(WupRequest resp) {
            // 0 is passed as the default for the return code, and a new empty HCommInfoRsp is
            // passed as the default for the response struct.
            int ret = resp.getInt("", 0);
            HCommInfoRsp rsp = resp.get("stRsp", new HCommInfoRsp());
            return new CommInfoResult(ret, rsp);
        }
    }

    public static final class IndexServerAddrCall extends Request {

        private final HIndexServerAddrReq request;

        public IndexServerAddrCall(Context context, String key, HIndexServerAddrReq req) {
            super(context, key, "indexServerList");
            request = req;
        }

        @Override
        public void fillRequest(WupRequest req) {
            // Unlike the other two calls, this one puts its request under "req" rather than
            // "stReq", while its reply is still read from "stRsp".
            req.put2("req", request);
        }

        @Override
        public Object parseResult(WupRequest resp) {
            return parseResponse(resp);
        }

        public IndexServerAddrResult parseResponse(WupRequest resp) {
            int ret = resp.getInt("", 0);
            HIndexServerAddrRsp rsp = resp.get("stRsp", new HIndexServerAddrRsp());
            return new IndexServerAddrResult(ret, rsp);
        }
    }

    public static final class ServerListCall extends Request {

        private final HServerListReq request;

        public ServerListCall(Context context, String key, HServerListReq req) {
            super(context, key, "serverList");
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

        public ServerListResult parseResponse(WupRequest resp) {
            int ret = resp.getInt("", 0);
            HServerListRsp rsp = resp.get("stRsp", new HServerListRsp());
            return new ServerListResult(ret, rsp);
        }
    }

}
