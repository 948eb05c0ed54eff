/*
 * Exposes the address and file queries asynchronously by wrapping each AddressClient call in a
 * QueueTask placed on the inherited task queue. When the task runs, it reports through the
 * callback with postResult or postError. Errors go through LoginBaseServer.postError, so a -80014
 * session failure also notifies a login state change before the callback hears of it. getInstance
 * lazily creates one instance, which starts three worker threads and its own client.
 */
package com.velrodor.hk.money;

import android.content.Context;
import android.os.Bundle;

import com.zalronor.securities.base.callback.BaseCallback;
import com.zalronor.securities.base.callback.DataCallback;
import com.zalronor.securities.base.callback.ResultCallback;
import com.zalronor.securities.base.data.BaseTask;
import com.zalronor.securities.base.data.UPHKException;
import com.zalronor.securities.base.data.BaseServer.WorkerThread;
import com.zalronor.securities.base.util.TradeLog;
import com.velrodor.taf.protocol.HK.GetHKAddressRsp;
import com.velrodor.taf.protocol.HK.MgFileInfo;

import java.util.List;

public class AddressServer extends LoginBaseServer {
    private static final String TAG = "d";
    private WorkerThread[] threads;
    AddressClient addressClient;
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * server to other threads.
     */
    private static volatile AddressServer instance;

    /**
     * The super call runs first, so the login receiver is registered before the threads
     * UPHKThread#0 to #2 are created and started.
     */
    AddressServer(Context context) {
        super(context);
        threads = new WorkerThread[3];
        for (int i = 0; i < threads.length; i++) {
            threads[i] = new WorkerThread("UPHKThread#" + i);
            threads[i].start();
        }
        addressClient = new AddressClient(context);
    }

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static AddressServer getInstance(Context context) {
        if (instance == null) {
            synchronized (AddressServer.class) {
                if (instance == null) {
                    instance = new AddressServer(context);
                }
            }
        }
        return instance;
    }

    public void getHKAddress(final DataCallback<GetHKAddressRsp> resultCallback) {
        QueueTask task = new QueueTask("", resultCallback, null) {
            @Override
            public void execute() {
                try {
                    GetHKAddressRsp response = addressClient.getHKAddress();
                    postResult(resultCallback, response);
                } catch (UPHKException e) {
                    postError(resultCallback, e.getCode(), e.getMessage());
                }
            }
        };
        task.enqueue();
    }

    public void setHKAddress(final String hkAddress, final ResultCallback resultCallback) {
        QueueTask task = new QueueTask("", resultCallback, null) {
            @Override
            public void execute() {
                try {
                    addressClient.setHKAddress(hkAddress);
                    // The server's response is discarded; the callback learns only that the update
                    // succeeded.
                    postResult(resultCallback, null);
                } catch (UPHKException e) {
                    postError(resultCallback, e.getCode(), e.getMessage());
                }
            }
        };
        task.enqueue();
    }

    public void getMgFileInfo(final String comCode, final int fileType, final DataCallback<List<MgFileInfo>> resultCallback) {
        QueueTask task = new QueueTask("", resultCallback, null) {
            @Override
            public void execute() {
                try {
                    List<MgFileInfo> response = addressClient.getMgFileInfo(comCode, fileType);
                    postResult(resultCallback, response);
                } catch (UPHKException e) {
                    postError(resultCallback, e.getCode(), e.getMessage());
                }
            }
        };
        task.enqueue();
    }

    /**
     * Adds enqueue, which logs a rejected add instead of letting the exception reach the caller.
     */
    abstract class QueueTask extends BaseTask {
        public QueueTask(String taskId, BaseCallback callback, Bundle params) {
            super(taskId, callback, params);
        }

        public void enqueue() {
            // Without a queue the task is skipped silently and its callback is never invoked.
            if (taskQueue != null) {
                try {
                    taskQueue.add(this);
                } catch (IllegalStateException e) {
                    // A dropped task is only logged; its callback receives neither a result nor an
                    // error.
                    TradeLog.logError(TAG, "enqueue - mBlockingQueue is Full! Drop this request!");
                }
            }
        }
    }
}
