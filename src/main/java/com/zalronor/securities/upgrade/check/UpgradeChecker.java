/*
 * Turns a CheckUpgradeReq into a dispatchable request for the remote checkUpgrade function and
 * parses its reply into a CheckResult that pairs the return code with the response struct. Each
 * task carries the application context and the source string given to the checker.
 */
package com.zalronor.securities.upgrade.check;

import android.content.Context;

import com.velrodor.taf.request.Request;
import com.velrodor.taf.wup.WupRequest;

public final class UpgradeChecker {

    /**
     *  应用的上下文
     */
    private final Context mAppContext;
    /**
     *  请求的参数
     */
    private final String mSource;

    public UpgradeChecker(Context context, String source) {
        // Uses the application context so queued tasks do not hold on to an activity.
        mAppContext = context.getApplicationContext();
        mSource = source;
    }

    /**
     * 创建查询是否有升级的任务
     *
     * @param req 请求数据
     *
     * @return 请求任务
     */
    public CheckUpgradeTask createTask(CheckUpgradeReq req) {
        return new CheckUpgradeTask(mAppContext, mSource, req);
    }

    /**
     * 查询是否有升级的请求任务
     */
    public static final class CheckUpgradeTask extends Request<CheckResult> {

        private final CheckUpgradeReq req;

        public CheckUpgradeTask(final Context context, final String source, final CheckUpgradeReq req) {
            super(context, source, "checkUpgrade");
            this.req = req;
        }

        @Override
        public void buildParams(final WupRequest request) {
            // The request struct travels under the key req.
            request.put2("req", this.req);
        }

        @Override
        public CheckResult parseResponse(final WupRequest request) {
            // A missing return code reads as 0, which UpgradeService treats as success.
            int ret = request.getInt("", 0);
            // A new CheckUpgradeRsp serves as the fallback and decoding template for the rsp
            // entry.
            CheckUpgradeRsp rsp = request.get("rsp", new CheckUpgradeRsp());
            return new CheckResult(ret, rsp);
        }
    }

    public static final class CheckResult {

        /** 请求结果 @see E_UPGRADE_ERR_CODE */
        public final int ret;

        /** 返回的升级 */
        public final CheckUpgradeRsp rsp;

        public CheckResult(final int ret, final CheckUpgradeRsp rsp) {
            this.ret = ret;
            this.rsp = rsp;
        }
    }
}
