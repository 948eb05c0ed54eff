/*
 * Asks the backend whether a newer app package exists and reports the outcome to one
 * UpgradeListener on the main thread. checkUpgrade fills a UserBaseInfo with identifiers for this
 * install, wraps it in a CheckUpgradeReq, turns it into a task through the shared UpgradeChecker
 * and queues it on the request dispatcher with this object as the callback. onResponse passes a
 * successful reply to handleResponse and turns every failure into a notification whose URL is null
 * and whose force flag is false, so the listener sees a null URL as no upgrade available.
 */
package com.zalronor.securities.upgrade;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zalronor.securities.base.util.DeviceInfo;
import com.zalronor.securities.upgrade.check.CheckUpgradeReq;
import com.zalronor.securities.upgrade.check.CheckUpgradeRsp;
import com.zalronor.securities.upgrade.check.UpgradeChecker;
import com.zalronor.securities.upgrade.check.UpgradeChecker.CheckResult;
import com.zalronor.securities.upgrade.check.UpgradeChecker.CheckUpgradeTask;
import com.zalronor.securities.upgrade.check.UserBaseInfo;
import com.velrodor.taf.TAFManager;
import com.velrodor.taf.request.Callback;
import com.velrodor.taf.request.Request;
import com.velrodor.taf.request.RequestDispatcher;
import com.velrodor.taf.request.Result;

/**
 * 升级逻辑处理类
 */
public final class UpgradeService implements Callback<CheckResult> {

    private final String TAG = "UPHKUpgradeService";

    private final Context mContext;
    /**
     * Bound to the main looper so listener callbacks run on the UI thread, whichever thread the
     * dispatcher answers on.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final UpgradeChecker mChecker;
    private final UpgradeListener mListener;

    public UpgradeService(Context context, UpgradeListener l) {
        mContext = context;
        mListener = l;

        // Built once per service with source "upgrade"; the checker keeps the application context
        // rather than this one.
        mChecker = new UpgradeChecker(mContext, "upgrade");
    }

    /**
     * 查询是否有升级
     */
    public void checkUpgrade() {
        CheckUpgradeTask task = buildRequest(mContext);
        RequestDispatcher dispatcher = RequestDispatcher.getInstance(mContext);
        // Asynchronous: the answer comes back later through onResponse.
        dispatcher.enqueue(task, this);
    }

    @Override
    public void onResponse(Request<CheckResult> request, Result<CheckResult> result) {
        if (result.isSuccess()) {
            // A ret of 0 means success; any other code, such as 1 for no new version, ends in the
            // empty notification.
            if (result.data.ret == 0) {
                handleResponse(result.data.rsp);
            }
            else
            {
                Log.e(TAG, "checkUpdate failed, _ret=" + result.data.ret);
                notifyListener(null, null, null, null, false);
            }
        }
        else
        {
            Log.e(TAG, "checkUpdate failed");
            notifyListener(null, null, null, null, false);
        }
    }

    private CheckUpgradeTask buildRequest(Context context) {
        UserBaseInfo baseInfo = new UserBaseInfo();
        baseInfo.guid = TAFManager.getGUIDString(context);
        baseInfo.xua = TAFManager.getXUA(context);
        // Device ID and MAC are best effort: if a lookup throws, the fields not yet set keep their
        // defaults and the request is still built.
        try {
            baseInfo.deviceID = DeviceInfo.getDeviceId(context);
            baseInfo.mac = DeviceInfo.getMacAddress(context);
        }
        catch (Exception e) {
        }
        baseInfo.uid = "";

        CheckUpgradeReq req = new CheckUpgradeReq();
        req.baseInfo = baseInfo;

        UpgradeChecker checker = mChecker;
        return checker.createTask(req);
    }

    private void handleResponse(CheckUpgradeRsp rsp) {
        if (rsp == null) {
            notifyListener(null, null, null, null, false);
            return;
        }
        Log.d(TAG, "parseUpgradeRsp title="+rsp.title+", upgradeInfo="+rsp.upgradeInfo+", downURL="+rsp.downURL
           +", verCode="+rsp.verCode+", verName="+rsp.verName+", upgradeType="+rsp.upgradeType);
        // Only the download URL decides whether an upgrade is offered; upgradeType 1 marks it as
        // forced, and any other value, such as 0 or 2, as optional.
        if (rsp.downURL != null) {
            notifyListener(rsp.downURL, rsp.title, rsp.upgradeInfo, rsp.verName, rsp.upgradeType == 1);
        } else {
            notifyListener(null, null, null, null, false);
        }
    }

    private void notifyListener(final String url, final String title, final String info, final String version, final boolean isForce) {
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                // Checked when the runnable runs because the constructor accepts a null listener.
                if (mListener != null) {
                    mListener.onUpgradeAvailable(url, title, info, version, isForce);
                }
            }
        });
    }

    public static boolean sUpgradeFlag = false;

    public interface UpgradeListener {
        void onUpgradeAvailable(String downloadUrl, String title, String info, String curVersion, boolean isForce);
    }
}
