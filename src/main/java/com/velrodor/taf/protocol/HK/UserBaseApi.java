/*
 * Builds the "request" call, which sends a UserBaseInfoReq head and a byte buffer. It reads back
 * an int code, a UserBaseInfoRsp head and a byte buffer into a BaseResult. The keys reqBase,
 * reqBuff, rspBase and rspBuff are the same ones UserAuthApi.BaseInfoTask uses.
 */
package com.velrodor.taf.protocol.HK;

import android.content.Context;
import com.velrodor.taf.request.Request;
import com.velrodor.taf.wup.WupRequest;

public final class UserBaseApi {

    private final Context appContext;
    private final String appKey;

    public UserBaseApi(Context context, String appKey) {
        // Only the application context is kept, so tasks made here do not hold the caller's
        // Context.
        this.appContext = context.getApplicationContext();
        this.appKey = appKey;
    }

    public BaseTask newRequest(UserBaseInfoReq req, byte[] buff) {
        return new BaseTask(appContext, appKey, req, buff);
    }

    public static final class BaseTask extends Request {

        private final UserBaseInfoReq req;
        private final byte[] reqBuff;

        public BaseTask(Context context, String appKey, UserBaseInfoReq req, byte[] reqBuff) {
            super(context, appKey, "request");
            this.req = req;
            this.reqBuff = reqBuff;
        }

        @Override
        public Object readResponse(WupRequest wupRequest) {
            // Delegates to the typed parseResponse, so a BaseTask holder gets a BaseResult without
            // casting.
            return parseResponse(wupRequest);
        }

        @Override
        public void writeRequest(WupRequest wupRequest) {
            wupRequest.put2("reqBase", req);
            wupRequest.put2("reqBuff", reqBuff);
        }

        public BaseResult parseResponse(WupRequest wupRequest) {
            // Passes a fresh UserBaseInfoRsp and EMPTY_BYTES as the default arguments for the head
            // and the buffer.
            return new BaseResult(wupRequest.getInt("", 0), wupRequest.<UserBaseInfoRsp>get("rspBase", new UserBaseInfoRsp()),
                    wupRequest.getBytes("rspBuff", WupRequest.EMPTY_BYTES));
        }
    }

    /**
     * Stores the three values it is given as final fields, keeping the array reference as passed.
     */
    public static final class BaseResult {
        public final int ret;
        public final UserBaseInfoRsp rsp;
        public final byte[] buff;

        public BaseResult(int ret, UserBaseInfoRsp rsp, byte[] buff) {
            this.ret = ret;
            this.rsp = rsp;
            this.buff = buff;
        }
    }
}
