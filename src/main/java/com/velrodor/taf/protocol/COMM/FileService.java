/*
 * Builds request tasks for a remote file-storage servant: a FileService holds the application
 * context and a servant name, and getFile or uploadFile wraps a request struct in a task bound to
 * the "getFile" or "uploadFile" function. Each task puts its struct under the "req" key in
 * fillRequest. In parseResponse it reads back a return code and a response struct under "rsp", and
 * wraps both in an immutable result object. Nothing in this class sends a task; sending is left to
 * the Request base class and its callers.
 */
package com.velrodor.taf.protocol.COMM;

import android.content.Context;
import com.velrodor.taf.request.Request;
import com.velrodor.taf.wup.WupRequest;

public final class FileService {

    private final Context appContext;
    private final String servantName;

    public FileService(Context context, String servantName) {
        // Only the application context is kept, so a service built from an Activity does not keep
        // that Activity alive.
        this.appContext = context.getApplicationContext();
        this.servantName = servantName;
    }

    public GetFileTask getFile(GetFileReq request) {
        // Only builds the task; the request struct is stored by reference, so changes made to it
        // before fillRequest runs show up in the call.
        return new GetFileTask(appContext, servantName, request);
    }

    public UploadFileTask uploadFile(UploadFileReq request) {
        return new UploadFileTask(appContext, servantName, request);
    }

    public static final class GetFileTask extends Request {

        private final GetFileReq request;

        public GetFileTask(Context context, String servantName, GetFileReq request) {
            super(context, servantName, "getFile");

            this.request = request;
        }

        @Override
        public void fillRequest(WupRequest wupRequest) {
            wupRequest.put("req", request);
        }

        @Override
        public Object parseResponse(WupRequest wupRequest) {
            return parseGetFileRsp(wupRequest);
        }

        public GetFileResult parseGetFileRsp(WupRequest wupRequest) {
            // The return code and the body are read separately: getInt is given 0 as its fallback,
            // and get is given a new GetFileRsp on each call, so no two results share a response
            // object.
            return new GetFileResult(
                    wupRequest.getInt("", 0),
                    wupRequest.get("rsp", new GetFileRsp())
            );
        }
    }

    public static final class UploadFileTask extends Request {

        private final UploadFileReq request;

        public UploadFileTask(Context context, String servantName, UploadFileReq request) {
            super(context, servantName, "uploadFile");

            this.request = request;
        }

        @Override
        public void fillRequest(WupRequest wupRequest) {
            wupRequest.put("req", request);
        }

        @Override
        public Object parseResponse(WupRequest wupRequest) {
            return parseUploadRsp(wupRequest);
        }

        public UploadResult parseUploadRsp(WupRequest wupRequest) {
            return new UploadResult(
                    wupRequest.getInt("", 0),
                    wupRequest.get("rsp", new UploadFileRsp())
            );
        }
    }

    public static final class GetFileResult {
        /**
         * This code comes from the reply envelope and is separate from the iRet inside the
         * response body, so a caller may need to check both.
         */
        public final int returnCode;

        /**
         * 文件存储下载回包
         */
        public final GetFileRsp response;

        public GetFileResult(int returnCode, GetFileRsp response) {
            this.returnCode = returnCode;
            this.response = response;
        }
    }

    public static final class UploadResult {
        public final int returnCode;

        /**
         * 文件存储上传回包
         */
        public final UploadFileRsp response;

        public UploadResult(int returnCode, UploadFileRsp response) {
            this.returnCode = returnCode;
            this.response = response;
        }
    }
}
