/*
 * Gives servers background execution and main-thread delivery. Subclasses put BaseTask objects in
 * a bounded queue, and a WorkerThread they start drains it one task at a time. postToMain wraps
 * results on the main Looper, and the callback type sets the form: DataCallback gets code, data
 * and message, while ResultCallback gets code and message only.
 */
package com.zalronor.securities.base.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zalronor.securities.base.callback.BaseCallback;
import com.zalronor.securities.base.callback.DataCallback;
import com.zalronor.securities.base.callback.DataResult;
import com.zalronor.securities.base.callback.Result;
import com.zalronor.securities.base.callback.ResultCallback;
import com.zalronor.securities.base.util.TradeLog;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

// 实际接受数据，并将数据执行回调函数
public class BaseServer {

    /**
     * The capacity is 256: add throws when the queue is full, while put would block.
     */
    protected final BlockingQueue<BaseTask> taskQueue = new LinkedBlockingQueue<>(256);

    protected final Context context;

    public BaseServer(Context context) {
        this.context = context.getApplicationContext();
    }

    public void postResult(BaseCallback callback, Object data) {
        postToMain(callback, data, 0, "");
    }

    public void postError(BaseCallback callback, int retCode, String errMsg) {
        postToMain(callback, null, retCode, errMsg);
    }

    /**
     * A null callback only logs a warning, and a callback of any other type is dropped after the
     * info log.
     */
    public void postToMain(BaseCallback callback, Object data, int code, String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != callback) {
                    TradeLog.logInfo(context, "UPHKBaseServer", "callbackToMain - code: " + code);
                    if (callback instanceof DataCallback) {
                        DataCallback dataCallback = (DataCallback) callback;
                        dataCallback.onResult(new DataResult<>(code, data, msg));
                    } else if (callback instanceof ResultCallback) {
                        ResultCallback resultCallback = (ResultCallback) callback;
                        resultCallback.onResult(new Result(code, msg));
                    }
                } else {
                    TradeLog.logWarn(context, "UPHKBaseServer", "callbackToMain - Run: mCallback is null!");
                }
            }
        });
    }


    /**
     * 后台线程，依次执行任务队列中的任务
     */
    public class WorkerThread extends Thread {


        public WorkerThread(String threadName) {
            super(threadName);
        }


        @Override
        public void run() {
            // Background priority lets queued network calls yield to the UI thread.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            // Runs for the life of the process; an interrupt is printed and the loop goes on
            // taking tasks.
            while (true) {
                try {
                    BaseTask task = taskQueue.take();
                    if (null != task) {
                        task.execute();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Static and created when the class loads, so any thread and every subclass task can post to
     * the main thread through it.
     */
    public final static Handler mainHandler = new Handler(Looper.getMainLooper());
}
