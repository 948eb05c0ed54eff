/*
 * Builds four trade-side calls: client trade login, certificate fetch, SMS send and logout. Each
 * is a Request bound to the application context and key that the factory holds. In writeRequest,
 * each task puts a UserBaseInfoReq head and a byte buffer into the WupRequest, and in readResponse
 * it turns the reply into its own result class. Three of the result classes hold an int code, a
 * UserBaseInfoRsp head and a byte buffer. SendSmsResult keeps only the code and the buffer.
 */
package com.velrodor.taf.protocol.HK;

import android.content.Context;
import com.velrodor.taf.request.Request;
import com.velrodor.taf.wup.WupRequest;

public final class UserTradeApi {

    private final Context appContext;
    private final String appKey;

    public UserTradeApi(Context context, String appKey) {
        // Storing the application context means neither the factory nor the tasks it builds keep
        // the Context the caller passed in.
        this.appContext = context.getApplicationContext();
        this.appKey = appKey;
    }

    public ClientTradeLoginTask newClientTradeLogin(UserBaseInfoReq reqHead, byte[] reqBuff) {
        return new ClientTradeLoginTask(appContext, appKey, reqHead, reqBuff);
    }

    public GetCacertTask newGetCacert(UserBaseInfoReq reqHead, byte[] reqBuff) {
        return new GetCacertTask(appContext, appKey, reqHead, reqBuff);
    }

    public SendSmsTask newSendSms(UserBaseInfoReq reqHead, byte[] reqBuff) {
        return new SendSmsTask(appContext, appKey, reqHead, reqBuff);
    }

    public UserLogOutTask newUserLogOut(UserBaseInfoReq reqHead, byte[] reqBuff) {
        return new UserLogOutTask(appContext, appKey, reqHead, reqBuff);
    }

    public static final class ClientTradeLoginTask extends Request {

        private final UserBaseInfoReq reqHead;
        private final byte[] reqBuff;

        public ClientTradeLoginTask(Context context, String appKey, UserBaseInfoReq reqHead, byte[] reqBuff) {
            // Each task passes its own call name to the Request constructor: clientTradeLogin,
            // getCacert, sendSms or userLogOut.
            super(context, appKey, "clientTradeLogin");
            this.reqHead = reqHead;
            this.reqBuff = reqBuff;
        }

        @Override
        public Object readResponse(WupRequest wupRequest) {
            // Delegates to the typed parseResponse, so callers can get a ClientTradeLoginResult
            // without a cast; the other three tasks do the same.
            return parseResponse(wupRequest);
        }

        @Override
        public void writeRequest(WupRequest wupRequest) {
            // The head goes under the lower-case key reqhead, as in UserLogOutTask.
            wupRequest.put2("reqhead", reqHead);
            wupRequest.put2("reqBuff", reqBuff);
        }

        public ClientTradeLoginResult parseResponse(WupRequest wupRequest) {
            // The reply head is read from rsphead with a new UserBaseInfoRsp as the default, and
            // the buffer from rspBuff with EMPTY_BYTES as the default.
            return new ClientTradeLoginResult(wupRequest.getInt("", 0), wupRequest.<UserBaseInfoRsp>get("rsphead", new UserBaseInfoRsp()),
                    wupRequest.getBytes("rspBuff", WupRequest.EMPTY_BYTES));
        }
    }

    public static final class GetCacertTask extends Request {

        private final UserBaseInfoReq reqHead;
        private final byte[] reqBuff;

        public GetCacertTask(Context context, String appKey, UserBaseInfoReq reqHead, byte[] reqBuff) {
            super(context, appKey, "getCacert");
            this.reqHead = reqHead;
            this.reqBuff = reqBuff;
        }

        @Override
        public Object readResponse(WupRequest wupRequest) {
            return parseResponse(wupRequest);
        }

        @Override
        public void writeRequest(WupRequest wupRequest) {
            // GetCacertTask and SendSmsTask put the head under reqHead with a capital H.
            wupRequest.put2("reqHead", reqHead);
            wupRequest.put2("reqBuff", reqBuff);
        }

        public CaCertResult parseResponse(WupRequest wupRequest) {
            // Reads the reply head from rsphead in lower case, as the login and logout tasks do.
            return new CaCertResult(wupRequest.getInt("", 0), wupRequest.<UserBaseInfoRsp>get("rsphead", new UserBaseInfoRsp()),
                    wupRequest.getBytes("rspBuff", WupRequest.EMPTY_BYTES));
        }
    }

    public static final class SendSmsTask extends Request {

        private final UserBaseInfoReq reqHead;
        private final byte[] reqBuff;

        public SendSmsTask(Context context, String appKey, UserBaseInfoReq reqHead, byte[] reqBuff) {
            super(context, appKey, "sendSms");
            this.reqHead = reqHead;
            this.reqBuff = reqBuff;
        }

        @Override
        public Object readResponse(WupRequest wupRequest) {
            return parseResponse(wupRequest);
        }

        @Override
        public void writeRequest(WupRequest wupRequest) {
            wupRequest.put2("reqHead", reqHead);
            wupRequest.put2("reqBuff", reqBuff);
        }

        public SendSmsResult parseResponse(WupRequest wupRequest) {
            // This parser reads no head, so only the int code and the rspBuff bytes reach
            // SendSmsResult.
            return new SendSmsResult(wupRequest.getInt("", 0), wupRequest.getBytes("rspBuff", WupRequest.EMPTY_BYTES));
        }
    }

    public static final class UserLogOutTask extends Request {

        private final UserBaseInfoReq reqHead;
        private final byte[] reqBuff;

        public UserLogOutTask(Context context, String appKey, UserBaseInfoReq reqHead, byte[] reqBuff) {
            super(context, appKey, "userLogOut");
            this.reqHead = reqHead;
            this.reqBuff = reqBuff;
        }

        @Override
        public Object readResponse(WupRequest wupRequest) {
            return parseResponse(wupRequest);
        }

        @Override
        public void writeRequest(WupRequest wupRequest) {
            wupRequest.put2("reqhead", reqHead);
            wupRequest.put2("reqBuff", reqBuff);
        }

        public UserLogOutResult parseResponse(WupRequest wupRequest) {
            // The same keys and defaults are used as in ClientTradeLoginTask.parseResponse.
            return new UserLogOutResult(wupRequest.getInt("", 0), wupRequest.<UserBaseInfoRsp>get("rsphead", new UserBaseInfoRsp()),
                    wupRequest.getBytes("rspBuff", WupRequest.EMPTY_BYTES));
        }
    }

    /**
     * Every result class here stores the values it is given as final fields and keeps array
     * references as passed.
     */
    public static final class ClientTradeLoginResult {
        public final int ret;
        public final UserBaseInfoRsp rsp;
        public final byte[] buff;

        public ClientTradeLoginResult(int ret, UserBaseInfoRsp rsp, byte[] buff) {
            this.ret = ret;
            this.rsp = rsp;
            this.buff = buff;
        }
    }

    public static final class CaCertResult {
        public final int ret;
        public final UserBaseInfoRsp rsp;
        public final byte[] buff;

        public CaCertResult(int ret, UserBaseInfoRsp rsp, byte[] buff) {
            this.ret = ret;
            this.rsp = rsp;
            this.buff = buff;
        }
    }

    /**
     * Has no head field, which matches SendSmsTask.parseResponse reading only the code and the
     * buffer.
     */
    public static final class SendSmsResult {
        public final int ret;
        public final byte[] buff;

        public SendSmsResult(int ret, byte[] buff) {
            this.ret = ret;
            this.buff = buff;
        }
    }

    public static final class UserLogOutResult {
        public final int ret;
        public final UserBaseInfoRsp rsp;
        public final byte[] buff;

        public UserLogOutResult(int ret, UserBaseInfoRsp rsp, byte[] buff) {
            this.ret = ret;
            this.rsp = rsp;
            this.buff = buff;
        }
    }
}
