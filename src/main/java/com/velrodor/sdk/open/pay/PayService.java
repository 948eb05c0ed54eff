/*
 * Single app-wide entry point that dispatches a PayOrder to the Alipay, WeChat or Huawei helper on
 * a pool thread and reports outcomes as a package-local broadcast. startPay wraps its arguments in
 * PayArgs and runs PayAsyncTask. The helpers and the WeChat callback activity later call
 * notifySuccess, notifyFailure or notifyCancel, which all funnel into one broadcast with result
 * codes 0, -1 and -2.
 */
package com.velrodor.sdk.open.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.velrodor.taf.util.TafLogger;

public final class PayService {
    private static PayService instance;

    private final Context appContext;

    private PayService(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * The instance is created lazily from the application context, so context arguments on later
     * calls are ignored.
     */
    public static synchronized PayService getInstance(Context context) {
        if (instance == null) {
            instance = new PayService(context);
        }
        return instance;
    }

    class PayAsyncTask extends AsyncTask<PayArgs, Void, Boolean> {

        @Override
        protected Boolean doInBackground(PayArgs... params) {
            return runPay(params);
        }

        @Override
        protected void onPostExecute(Boolean ret) {
            handleResult(ret);
        }

        protected Boolean runPay(PayArgs... params) {
            if (params != null && params.length > 0) {
                PayArgs args = params[0];
                if (args.order != null) {
                    // Payment code 2 is Alipay, 1 is WeChat and 3 is Huawei. Returning true only
                    // means a helper was started, not that the payment succeeded. Any other code,
                    // a null order or no arguments returns false.
                    if (args.order.payment == 2) {
                        AlipayHelper.pay(PayService.this, args.activityRef.get(), args.order);
                        return true;
                    } else if (args.order.payment == 1) {
                        WeiXinPayHelper.pay(appContext, args.order);
                        return true;
                    } else if (args.order.payment == 3) {
                        HuaweiPayHelper.pay(appContext, args.order);
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Runs on the main thread after runPay. Only the false case is reported here, as -1 with
         * an empty message, because a dispatched helper is left to report its own outcome.
         */
        protected void handleResult(Boolean ret) {
            super.onPostExecute(ret);
            if (!ret) {
                sendResult(-1, "");
            }
        }
    }

    public void startPay(Activity context, PayOrder order) {
        TafLogger.logForce("PAY", "UPPayService Start Pay: %s", order);
        PayArgs args = new PayArgs(context, order);
        // THREAD_POOL_EXECUTOR runs pay tasks in parallel instead of on AsyncTask's default serial
        // executor, so a long Alipay call does not hold up other queued tasks.
        new PayAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, args);
    }

    public void notifySuccess(String msg) {
        sendResult(0, msg);
    }

    public void notifyFailure(String msg) {
        sendResult(-1, msg);
    }

    public void notifyCancel(String msg) {
        sendResult(-2, msg);
    }

    private void sendResult(int result, String message) {
        // setPackage limits delivery to receivers inside this app, such as UPPayActivity, which
        // closes itself on this action.
        Intent intent = new Intent("UPPay.ACTION_PAY_FINISHED");
        intent.setPackage(appContext.getPackageName());
        intent.putExtra("UPPay.EXTRA_RESULT", result);
        intent.putExtra("UPPay.EXTRA_ERROR_MESSAGE", message);
        appContext.sendBroadcast(intent);
    }
}
