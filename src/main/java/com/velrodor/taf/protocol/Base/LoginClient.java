/*
 * Builds login requests. A LoginClient keeps the application context and appId, and newLogin wraps
 * a LoginReq in a LoginTask. The task puts that request under key "i" in putParams, and
 * parseResponse turns the reply into a LoginResult holding an int code and the LoginRsp read from
 * key "o".
 */
package com.velrodor.taf.protocol.Base;

import android.content.Context;

import com.velrodor.taf.request.Request;
import com.velrodor.taf.wup.WupRequest;

public final class LoginClient {

    private final Context appContext;
    private final String appId;

    public static final class LoginResult {
        public final int code;
        public final LoginRsp response;

        public LoginResult(int code, LoginRsp response) {
            this.code = code;
            this.response = response;
        }
    }

    /**
     * Overrides putParams and parseResponse of Request, and the LoginReq given at construction is
     * what putParams sends.
     */
    public static final class LoginTask extends Request {
        private final LoginReq request;

        public LoginTask(Context context, String appId, LoginReq request) {
            super(context, appId, "login");
            this.request = request;
        }

        @Override
        public void putParams(WupRequest request) {
            request.put2("i", this.request);
        }

        @Override
        public Object parseResponse(WupRequest request) {
            return parseLoginResult(request);
        }

        public LoginResult parseLoginResult(WupRequest request) {
            // Reads the code with 0 as its default, and reads the "o" entry with a new LoginRsp as
            // its default.
            return new LoginResult(request.getInt("", 0), request.get("o", new LoginRsp()));
        }
    }

    public LoginClient(Context context, String appId) {
        // Keeps the application-wide context rather than the one passed in, so the client does not
        // hold a shorter-lived context such as an Activity.
        this.appContext = context.getApplicationContext();
        this.appId = appId;
    }

    /**
     * 准备登录
     *
     * @param request {@link LoginReq}
     * @return 登录的Request对象
     */
    public LoginTask newLogin(LoginReq request) {
        return new LoginTask(appContext, appId, request);
    }
}
