/*
 * Checks on a background thread whether a login cookie is still valid, and on failure tells a
 * registered callback that a refresh or a relogin is needed. Scheduling posts a message (what 1
 * for refresh, 2 for relogin, arg1 the index) to a low-priority HandlerThread, whose handler
 * queries the inherited remoteClient. While the matching flag stays set, a valid cookie or a
 * failed check re-posts the message after a delay. Checks therefore repeat until a cancel method
 * clears the flag and removes the queued messages.
 */
package com.zalronor.securities.user.sdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.zalronor.securities.base.data.UPHKException;
import com.zalronor.securities.base.util.TradeLog;

import java.util.concurrent.atomic.AtomicBoolean;

/** 交易Cookie有效性检查 */
public class CookieChecker extends CertManager implements Handler.Callback {

    private static volatile CookieChecker instance;

    /**
     * Double-checked locking on the volatile field builds one shared instance; the context passed
     * on any later call is ignored.
     */
    public static CookieChecker getInstance(Context mContext) {
        if (instance == null) {
            synchronized (CookieChecker.class) {
                if (instance == null) {
                    instance = new CookieChecker(mContext);
                }
            }
        }
        return instance;
    }

    CookieChecker(Context context) {
        super(context);
        // workerThread comes from a field initializer, so it already exists here; the thread must
        // be started before getLooper() can hand back its looper.
        workerThread.setPriority(Thread.MIN_PRIORITY);
        workerThread.start();
        handler = new Handler(workerThread.getLooper(), this);
    }

    // ------------------ COOKIE过期检测处理 ---------------------------------------------

    private AtomicBoolean refreshScheduled = new AtomicBoolean(false);
    private AtomicBoolean reloginScheduled = new AtomicBoolean(false);

    interface CookieCallback {
        void onNeedRefresh(int index);

        void onNeedRelogin(int index);
    }

    private final HandlerThread workerThread = new HandlerThread("CookieCheckThread");
    private final Handler handler;
    private CookieCallback callback;

    void setCallback(CookieCallback callback) {
        this.callback = callback;
    }

    void scheduleRelogin(int index) {
        // The flag is set before posting, so if the first check finds the cookie valid it sees the
        // flag and schedules a retry.
        reloginScheduled.set(true);

        Message m = new Message();
        m.what = 2;
        m.arg1 = index;
        handler.sendMessage(m);
    }

    void cancelRelogin() {
        // Clearing the flag stops further retries, but removeMessages only drops queued checks, so
        // a check already being handled can still call the callback.
        reloginScheduled.set(false);
        handler.removeMessages(2);
    }

    void scheduleRefresh(int index) {
        refreshScheduled.set(true);

        Message m = new Message();
        m.what = 1;
        m.arg1 = index;
        handler.sendMessage(m);
    }

    void cancelRefresh() {
        refreshScheduled.set(false);
        handler.removeMessages(1);
    }

    @Override
    public boolean handleMessage(Message msg) {
        final int index = msg.arg1;
        try {
            boolean isValid = remoteClient.checkCookie(String.valueOf(index));
            TradeLog.logDebug("UPHKCookieService", "handleMessage - checkCookie:" + index + " isValid:" + isValid);
            if (isValid) {
                // 如果cookie有效 则重新处理可能需要提示用户的操作
                this.rescheduleIfPending(msg);
            } else {
                if (callback != null) {
                    if (msg.what == 1) {
                        callback.onNeedRefresh(index);
                    } else if (msg.what == 2) {
                        callback.onNeedRelogin(index);
                    }
                }
            }
        } catch (UPHKException ex) {
            ex.printStackTrace();

            this.rescheduleIfPending(msg);
        }
        // Returning false leaves the Handler free to run its own handleMessage as well.
        return false;
    }

    private void rescheduleIfPending(Message msg) {
        // A copy is needed because the Looper recycles msg once this dispatch returns. Example: a
        // refresh check (what 1) with refreshScheduled still true is re-posted to run 30000 ms
        // later.
        Message reschedule = Message.obtain(msg);
        // 30秒自动重试
        if (refreshScheduled.get() && msg.what == 1) {
            handler.sendMessageDelayed(reschedule, 30000L);
        }
        // 10秒自动重试
        if (reloginScheduled.get() && msg.what == 2) {
            handler.sendMessageDelayed(reschedule, 10000L);
        }
    }

}
