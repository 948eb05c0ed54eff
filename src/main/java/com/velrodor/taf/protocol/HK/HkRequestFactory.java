/*
 * Builds request objects for three remote operations, each named by the string handed to Request:
 * getHKAddress, setHKAddress and getMgFile. The factory stores an application context and a base
 * name once, and each newXxxCall method passes both, with the caller's request struct, into a
 * matching Call class. Every Call writes its struct under the key "stReq" in encodeParams. Its
 * parse override returns a Result holding an int read under the empty key plus the struct read
 * under "stRsp". The three Call classes differ only in their operation name and their request and
 * response types.
 */
package com.velrodor.taf.protocol.HK;

import android.content.Context;
import com.velrodor.taf.request.Request;
import com.velrodor.taf.wup.WupRequest;

/**
 * 港股相关接口
 */
public final class HkRequestFactory {
    private final Context appContext;
    private final String baseName;

    public HkRequestFactory(Context context, String name) {
        // getApplicationContext keeps the application-wide context rather than whatever, possibly
        // short-lived, context the caller passed; a null context throws here.
        this.appContext = context.getApplicationContext();
        this.baseName = name;
    }

    /**
     * 获取港股地址
     *
     */
    public GetHKAddressCall newGetHKAddressCall(GetHKAddressReq req) {
        return new GetHKAddressCall(appContext, baseName, req);
    }
    static public final class GetHKAddressResult {
        public final int returnCode;
        public final GetHKAddressRsp response;

        public GetHKAddressResult(int returnCode, GetHKAddressRsp response) {
            this.returnCode = returnCode;
            this.response = response;
        }
    }
    static public final class GetHKAddressCall extends Request {
        private final GetHKAddressReq request;

        public GetHKAddressCall(Context appContext, String baseName, GetHKAddressReq request) {
            // The third argument is the operation name given to Request; besides the types, it is
            // the only thing that tells the three Call classes apart.
            super(appContext, baseName, "getHKAddress");
            this.request = request;
        }

        @Override
        public void encodeParams(WupRequest wupRequest) {
            // The request is stored under "stReq" and parseResponse reads the reply under "stRsp",
            // so both key strings are part of the message format and must not drift apart.
            wupRequest.put2("stReq", request);
        }

        @Override
        public Object parse(WupRequest wupRequest) {
            return parseResponse(wupRequest);
        }

        public GetHKAddressResult parseResponse(WupRequest wupRequest) {
            // A fresh GetHKAddressRsp is created on each call and passed as the second argument to
            // get, so no response instance is shared between calls; the int under the empty key
            // becomes returnCode.
            return new GetHKAddressResult(wupRequest.getInt("", 0),
                    wupRequest.<GetHKAddressRsp>get("stRsp", new GetHKAddressRsp()));
        }
    }
    /**
     * 设置港股地址
     *
     */
    public SetHKAddressCall newSetHKAddressCall(SetHKAddressReq req) {
        return new SetHKAddressCall(appContext, baseName, req);
    }
    static public final class SetHKAddressResult {
        public final int returnCode;
        public final SetHKAddressRsp response;

        public SetHKAddressResult(int returnCode, SetHKAddressRsp response) {
            this.returnCode = returnCode;
            this.response = response;
        }
    }
    static public final class SetHKAddressCall extends Request {
        private final SetHKAddressReq request;

        public SetHKAddressCall(Context appContext, String baseName, SetHKAddressReq request) {
            super(appContext, baseName, "setHKAddress");
            this.request = request;
        }

        @Override
        public void encodeParams(WupRequest wupRequest) {
            wupRequest.put2("stReq", request);
        }

        @Override
        public Object parse(WupRequest wupRequest) {
            return parseResponse(wupRequest);
        }

        public SetHKAddressResult parseResponse(WupRequest wupRequest) {
            return new SetHKAddressResult(wupRequest.getInt("", 0),
                    wupRequest.<SetHKAddressRsp>get("stRsp", new SetHKAddressRsp()));
        }
    }
    /**
     * 获取文件内容
     *
     */
    public GetMgFileCall newGetMgFileCall(GetMgFileReq req) {
        return new GetMgFileCall(appContext, baseName, req);
    }
    static public final class GetMgFileResult {
        public final int returnCode;
        public final GetMgFileRsp response;

        public GetMgFileResult(int returnCode, GetMgFileRsp response) {
            this.returnCode = returnCode;
            this.response = response;
        }
    }
    static public final class GetMgFileCall extends Request {
        private final GetMgFileReq request;

        public GetMgFileCall(Context appContext, String baseName, GetMgFileReq request) {
            super(appContext, baseName, "getMgFile");
            this.request = request;
        }

        @Override
        public void encodeParams(WupRequest wupRequest) {
            wupRequest.put2("stReq", request);
        }

        @Override
        public Object parse(WupRequest wupRequest) {
            return parseResponse(wupRequest);
        }

        public GetMgFileResult parseResponse(WupRequest wupRequest) {
            return new GetMgFileResult(wupRequest.getInt("", 0),
                    wupRequest.<GetMgFileRsp>get("stRsp", new GetMgFileRsp()));
        }
    }
}
