/*
 * Builds the three remote calls this package makes, each a Request subclass named by its operation
 * string: updateMyStock, getMyStock and getGroupLimit. A task stores its request struct, puts it
 * under the key "req" when fillRequest runs, and in parseResult turns the reply into a small
 * result object that pairs an int status code with the response struct read under "rsp". The
 * factory takes a Context and an id string once in its constructor and passes both into every task
 * it creates.
 */
package com.zalronor.securities.user.sdk.optional.PStock;

import android.content.Context;

public final class StockRequestFactory {
    /**
     * Holds the appId string from the constructor, which the create methods pass as each task's
     * String appKey argument.
     */
    private final String context;
    /**
     * Holds the application context derived from the constructor's Context, which the create
     * methods pass as each task's Context argument.
     */
    private final Context appKey;

    /**
     * Pairs the int read from the reply with the decoded UPSRsp; the other two result classes have
     * the same shape for GPSRsp and GGLRsp.
     */
    public static final class UpdateMyStockResult {
        public final int statusCode;
        public final UPSRsp rsp;

        public UpdateMyStockResult(int statusCode, UPSRsp rsp) {
            this.statusCode = statusCode;
            this.rsp = rsp;
        }
    }

    public static final class GetMyStockResult {
        public final int statusCode;
        public final GPSRsp rsp;

        public GetMyStockResult(int statusCode, GPSRsp rsp) {
            this.statusCode = statusCode;
            this.rsp = rsp;
        }
    }

    public static final class GroupLimitResult {
        public final int statusCode;
        public final GGLRsp rsp;

        public GroupLimitResult(int statusCode, GGLRsp rsp) {
            this.statusCode = statusCode;
            this.rsp = rsp;
        }
    }

    public static final class UpdateMyStockTask extends com.velrodor.taf.request.Request<UpdateMyStockResult> {

        private final UPSReq req;

        @Override
        public UpdateMyStockResult parseResult(com.velrodor.taf.wup.WupRequest response) {
            return parseResponse(response);
        }

        public UpdateMyStockTask(Context context, String appKey, UPSReq req) {
            super(context, appKey, "updateMyStock");
            this.req = req;
        }

        @Override
        public void fillRequest(com.velrodor.taf.wup.WupRequest wup) {
            wup.put2("req", this.req);
        }

        public UpdateMyStockResult parseResponse(com.velrodor.taf.wup.WupRequest response) {
            // getInt is given 0 as its default, and get is given a fresh UPSRsp, whose type sets
            // what get returns here.
            return new UpdateMyStockResult(response.getInt("", 0), response.get("rsp", new UPSRsp()));
        }
    }

    public static final class GetMyStockTask extends com.velrodor.taf.request.Request<GetMyStockResult> {

        private final GPSReq req;

        @Override
        public GetMyStockResult parseResult(com.velrodor.taf.wup.WupRequest wupRequest) {
            return parseResponse(wupRequest);
        }

        public GetMyStockTask(Context context, String appKey, GPSReq req) {
            super(context, appKey, "getMyStock");
            this.req = req;
        }

        @Override
        public void fillRequest(com.velrodor.taf.wup.WupRequest request) {
            request.put2("req", this.req);
        }

        public GetMyStockResult parseResponse(com.velrodor.taf.wup.WupRequest request) {
            return new GetMyStockResult(request.getInt("", 0), request.get("rsp", new GPSRsp()));
        }
    }

    public static final class GetGroupLimitTask extends com.velrodor.taf.request.Request<GroupLimitResult> {

        private final GGLReq req;

        @Override
        public GroupLimitResult parseResult(com.velrodor.taf.wup.WupRequest wupRequest) {
            return parseResponse(wupRequest);
        }


        public GetGroupLimitTask(Context context, String appKey, GGLReq req) {
            super(context, appKey, "getGroupLimit");
            this.req = req;
        }

        @Override
        public void fillRequest(com.velrodor.taf.wup.WupRequest request) {
            request.put2("req", this.req);
        }

        public GroupLimitResult parseResponse(com.velrodor.taf.wup.WupRequest request) {
            return new GroupLimitResult(request.getInt("", 0), request.get("rsp", new GGLRsp()));
        }
    }

    public StockRequestFactory(Context context, String appId) {
        // getApplicationContext means the factory and its tasks keep the application context
        // rather than the Context the caller passed in.
        this.appKey = context.getApplicationContext();
        this.context = appId;
    }

    public GetGroupLimitTask createGroupLimitTask(GGLReq req) {
        // The arguments follow the task constructors' order: the Context field appKey first, then
        // the String field context.
        return new GetGroupLimitTask(this.appKey, this.context, req);
    }

    public GetMyStockTask createGetMyStockTask(GPSReq req) {
        return new GetMyStockTask(this.appKey, this.context, req);
    }


    public UpdateMyStockTask createUpdateMyStockTask(UPSReq req) {
        return new UpdateMyStockTask(this.appKey, this.context, req);
    }
}
