/*
 * Creates two kinds of Request tasks that share the application Context and tag handed to this
 * factory. Each task keeps its request struct and puts it under the key "req" in fillRequest. In
 * parseResponse it reads an int and an "rsp" struct back into an immutable result object. The two
 * task classes differ only in their struct types and in the operation name they pass to Request.
 */
package com.velrodor.taf.protocol.BaseLogic;

import android.content.Context;
import com.velrodor.taf.request.Request;
import com.velrodor.taf.wup.WupRequest;

/**
 * 任务创建工厂
 */
public final class TaskFactory {

    /**
     * Holds the application Context rather than the one passed in, so tasks built here do not keep
     * a shorter-lived Context such as an Activity alive.
     */
    private final Context context;
    private final String tag;

    /**
     * Throws NullPointerException if context is null, because getApplicationContext is called on
     * it at once.
     */
    public TaskFactory(Context context, String tag) {
        this.context = context.getApplicationContext();
        this.tag = tag;
    }

    /**
     * Each call builds a new task that holds the given req by reference and does not copy it.
     */
    public HkShSzSampTask createHkShSzSampTask(HkShSzSampReq req) {
        return new HkShSzSampTask(context, tag, req);
    }

    public RmbCentralParitTask createRmbCentralParitTask(RmbCentralParitReq req) {
        return new RmbCentralParitTask(context, tag, req);
    }

    /**
     * 获取沪深港通样本股代码的任务。
     *
     * @see RmbCentralParitTask
     */
    public static final class HkShSzSampTask extends Request {

        private final HkShSzSampReq req;

        public HkShSzSampTask(Context context, String tag, HkShSzSampReq req) {
            // The third argument names the remote operation; besides the struct types, it is the
            // only thing that sets this task apart from RmbCentralParitTask.
            super(context, tag, "getHkShSzSampStkUniCode");
            this.req = req;
        }

        @Override
        public void fillRequest(WupRequest request) {
            request.put2("req", req);
        }

        @Override
        public Object parseResponse(WupRequest request) {
            // Returns the typed result as Object so Request can handle it generically; code that
            // holds the task type can call decodeResponse directly to get the typed form.
            return decodeResponse(request);
        }

        public HkShSzSampResult decodeResponse(WupRequest request) {
            // ret comes from getInt with 0 as its second argument, and a new empty HkShSzSampRsp
            // is built on every call and passed along with the key "rsp".
            return new HkShSzSampResult(request.getInt("", 0), request.get("rsp", new HkShSzSampRsp()));
        }
    }

    /**
     * {@link HkShSzSampTask#decodeResponse(WupRequest)} 的结果
     */
    public static final class HkShSzSampResult {
        /**
         * The int read by getInt in decodeResponse.
         */
        public final int ret;
        public final HkShSzSampRsp rsp;

        public HkShSzSampResult(int ret, HkShSzSampRsp rsp) {
            this.ret = ret;
            this.rsp = rsp;
        }
    }
    /**
     * 人民币中间价任务。
     *
     * @see HkShSzSampTask
     */
    public static final class RmbCentralParitTask extends Request {

        private final RmbCentralParitReq req;

        public RmbCentralParitTask(Context context, String tag, RmbCentralParitReq req) {
            // Follows the same flow as HkShSzSampTask, using the operation name below and the
            // RmbCentralParitReq and RmbCentralParitRsp structs.
            super(context, tag, "getRmbCentralParit");
            this.req = req;
        }

        @Override
        public void fillRequest(WupRequest request) {
            request.put2("req", req);
        }

        @Override
        public Object parseResponse(WupRequest request) {
            return decodeResponse(request);
        }

        public RmbCentralParitResult decodeResponse(WupRequest request) {
            // Mirrors HkShSzSampTask.decodeResponse, building a new RmbCentralParitRsp on each
            // call.
            return new RmbCentralParitResult(request.getInt("", 0), request.get("rsp", new RmbCentralParitRsp()));
        }
    }

    /**
     * {@link RmbCentralParitTask#decodeResponse(WupRequest)} 的结果
     */
    public static final class RmbCentralParitResult {
        public final int ret;
        public final RmbCentralParitRsp rsp;

        public RmbCentralParitResult(int ret, RmbCentralParitRsp rsp) {
            this.ret = ret;
            this.rsp = rsp;
        }
    }
}
