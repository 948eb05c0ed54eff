/*
 * Builds two kinds of request object, and each one is bound to the application context and key
 * that the factory holds. A caller gets a CheckCookieTask or a BaseInfoTask from a factory method.
 * writeRequest puts that task's inputs into a WupRequest, and readResponse turns the reply into a
 * CookieResult or a BaseInfoResult. The factory keeps only the application context, so it never
 * stores the Context it was given.
 */
package com.velrodor.taf.protocol.HK;

import android.content.Context;
import com.velrodor.taf.request.Request;
import com.velrodor.taf.wup.WupRequest;

public final class UserAuthApi {

    private final Context appContext;
    private final String appKey;

    public UserAuthApi(Context context, String appKey) {
        this.appContext = context.getApplicationContext();
        this.appKey = appKey;
    }

    public CheckCookieTask newCheckCookie(String cookie) {
        return new CheckCookieTask(appContext, appKey, cookie);
    }

    public BaseInfoTask newBaseInfo(UserBaseInfoReq req, byte[] buff) {
        return new BaseInfoTask(appContext, appKey, req, buff);
    }

    public static final class CheckCookieTask extends Request {

        private final String cookie;

        public CheckCookieTask(Context context, String appKey, String cookie) {
            super(context, appKey, "checkCookie");
            this.cookie = cookie;
        }

        @Override
        public Object readResponse(WupRequest wupRequest) {
            // Delegates to the typed parseResponse, so code holding a CheckCookieTask can get a
            // CookieResult without a cast.
            return parseResponse(wupRequest);
        }

        @Override
        public void writeRequest(WupRequest wupRequest) {
            wupRequest.put2("cookie", cookie);
        }

        public CookieResult parseResponse(WupRequest wupRequest) {
            // ret is read with getInt and 0 as the default argument, and valid is read from the
            // isValid entry with false as the default.
            return new CookieResult(wupRequest.getInt("", 0), wupRequest.getBoolean("isValid", false));
        }
    }

    public static final class BaseInfoTask extends Request {

        private final UserBaseInfoReq req;
        private final byte[] reqBuff;

        public BaseInfoTask(Context context, String appKey, UserBaseInfoReq req, byte[] reqBuff) {
            // Uses the call name "request", the same one UserBaseApi.BaseTask uses, with the same
            // reqBase and reqBuff keys.
            super(context, appKey, "request");
            this.req = req;
            this.reqBuff = reqBuff;
        }

        @Override
        public Object readResponse(WupRequest wupRequest) {
            return parseResponse(wupRequest);
        }

        @Override
        public void writeRequest(WupRequest wupRequest) {
            wupRequest.put2("reqBase", req);
            wupRequest.put2("reqBuff", reqBuff);
        }

        public BaseInfoResult parseResponse(WupRequest wupRequest) {
            // The head is read from rspBase with a new UserBaseInfoRsp as its default, and the
            // buffer from rspBuff with EMPTY_BYTES as its default.
            return new BaseInfoResult(wupRequest.getInt("", 0), wupRequest.<UserBaseInfoRsp>get("rspBase", new UserBaseInfoRsp()), wupRequest.getBytes("rspBuff", WupRequest.EMPTY_BYTES));
        }
    }

    /**
     * Holds a checkCookie reply as final fields: the return code and the isValid flag.
     */
    public static final class CookieResult {
        public final int ret;
        public final boolean valid;

        public CookieResult(int ret, boolean valid) {
            this.ret = ret;
            this.valid = valid;
        }
    }

    public static final class BaseInfoResult {
        public final int ret;
        public final UserBaseInfoRsp rsp;
        public final byte[] buff;

        public BaseInfoResult(int ret, UserBaseInfoRsp rsp, byte[] buff) {
            this.ret = ret;
            this.rsp = rsp;
            this.buff = buff;
        }
    }
}
