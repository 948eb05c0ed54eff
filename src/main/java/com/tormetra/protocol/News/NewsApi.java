/*
 * Builds request objects for three news operations and turns their replies into typed results.
 * NewsApi keeps the application context and user key, and each factory method passes both, plus
 * the caller's request struct, to a Request subclass that names its operation in the super call.
 * Going out, writeRequest stores the struct under "req"; coming back, parseResponse delegates to
 * readResult, which pairs the int under an empty key with the struct under "rsp" in a small
 * immutable holder.
 */
package com.tormetra.protocol.News;

import android.content.Context;

import com.velrodor.taf.request.Request;
import com.velrodor.taf.wup.WupRequest;

public final class NewsApi {

    private final Context context;
    private final String userKey;

    public NewsApi(Context context, String userKey) {
        // Keeping the application context rather than the caller's means a long-lived NewsApi does
        // not hold on to an activity; a null context fails here with a NullPointerException.
        this.context = context.getApplicationContext();
        this.userKey = userKey;
    }

    public NewsListCall newNewsListCall(NewsListReq req) {
        return new NewsListCall(context, userKey, req);
    }

    public NewsIdListCall newIdListCall(NewsIdListReq req) {
        return new NewsIdListCall(context, userKey, req);
    }

    /**
     * Takes the same NewsIdListReq as newIdListCall but yields a call whose result carries a
     * NewsListRsp, not a NewsIdListRsp.
     */
    public BriefListCall newBriefListCall(NewsIdListReq req) {
        return new BriefListCall(context, userKey, req);
    }

    /**
     * 获取新闻列表
     */
    public static final class NewsListCall extends Request {
        private final NewsListReq req;

        public NewsListCall(Context context, String userKey, NewsListReq req) {
            super(context, userKey, "getNewsList");
            this.req = req;
        }

        @Override
        public void writeRequest(WupRequest request) {
            request.put2("req", req);
        }

        @Override
        public Object parseResponse(WupRequest request) {
            return readResult(request);
        }

        public NewsListResult readResult(WupRequest request) {
            // Both reads supply a default, 0 for the return code under the empty key and a new
            // NewsListRsp for "rsp"; the default body is built fresh on every call, so no default
            // object is reused across results.
            return new NewsListResult(
                    request.getInt("", 0),
                    request.get("rsp", new NewsListRsp()));
        }
    }

    /**
     * Immutable pair of the service return code and the decoded body; NewsListCall.readResult is
     * the only place in this class that builds one.
     */
    public static final class NewsListResult {
        public final int ret;
        public final NewsListRsp rsp;

        public NewsListResult(int ret, NewsListRsp rsp) {
            this.ret = ret;
            this.rsp = rsp;
        }
    }

    /**
     * 获取新闻简介信息
     */
    public static final class BriefListCall extends Request {
        private final NewsIdListReq req;

        public BriefListCall(Context context, String userKey, NewsIdListReq req) {
            super(context, userKey, "getBriefList");
            this.req = req;
        }

        @Override
        public void writeRequest(WupRequest request) {
            request.put2("req", req);
        }

        @Override
        public Object parseResponse(WupRequest request) {
            return readResult(request);
        }

        public BriefListResult readResult(WupRequest request) {
            // Decodes into NewsListRsp, the same body type NewsListCall uses, even though the
            // request was a NewsIdListReq.
            return new BriefListResult(
                    request.getInt("", 0),
                    request.get("rsp", new NewsListRsp()));
        }
    }

    public static final class BriefListResult {
        public final int ret;
        public final NewsListRsp rsp;

        public BriefListResult(int ret, NewsListRsp rsp) {
            this.ret = ret;
            this.rsp = rsp;
        }
    }

    /**
     * 新闻id列表
     */
    public static final class NewsIdListCall extends Request {
        private final NewsIdListReq req;

        public NewsIdListCall(Context context, String userKey, NewsIdListReq req) {
            super(context, userKey, "getIdList");
            this.req = req;
        }

        @Override
        public void writeRequest(WupRequest request) {
            request.put2("req", req);
        }

        @Override
        public Object parseResponse(WupRequest request) {
            return readResult(request);
        }

        public NewsIdListResult readResult(WupRequest request) {
            return new NewsIdListResult(
                    request.getInt("", 0),
                    request.get("rsp", new NewsIdListRsp()));
        }
    }

    public static final class NewsIdListResult {
        public final int ret;
        public final NewsIdListRsp rsp;

        public NewsIdListResult(int ret, NewsIdListRsp rsp) {
            this.ret = ret;
            this.rsp = rsp;
        }
    }
}
