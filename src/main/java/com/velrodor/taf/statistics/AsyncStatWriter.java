/*
 * Runs statistics writes off the UI thread. One low-priority HandlerThread, started once in the
 * static initializer, serves every writer through that writer's own Handler. Subclasses take a
 * WriteTask from a shared pool that keeps up to 64 idle tasks, fill it with set, and post it. run
 * then inserts the values under the "statistics" target and the task's key.
 */
package com.velrodor.taf.statistics;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.v4.util.Pools;

import com.velrodor.taf.ServiceRouter;
import com.velrodor.taf.util.SystemUtil;

/**
 * 移动端异步记录统计数据
 *
 */
public class AsyncStatWriter {
    /** 在子线程中写入数据的 HandlerThread */
    private static final HandlerThread sHandlerThread = new HandlerThread("TAFStatistics");

    static {
        sHandlerThread.setPriority(Thread.MIN_PRIORITY);
        sHandlerThread.start();
    }

    /** WriteTask对象池 */
    static final Pools.SynchronizedPool<WriteTask> sPools = new Pools.SynchronizedPool<WriteTask>(64);

    final Context mContext;
    final Handler mHandler;

    AsyncStatWriter(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        // Stores the application context, so queued tasks don't hold an Activity.
        mContext = SystemUtil.getAppContext(context);
        mHandler = new Handler(sHandlerThread.getLooper());
    }

    static class WriteTask implements Runnable {
        Context context;
        String key;
        final ContentValues values = new ContentValues(7);

        public void set(Context context, String key, ContentValues values) {
            this.context = context;
            this.key = key;
            if (values != null) {
                // Copies the entries, so the caller's ContentValues can be dropped after posting.
                this.values.putAll(values);
            }
        }

        public void reset() {
            context = null;
            key = null;
            values.clear();
        }

        @Override
        public void run() {
            try {
                ServiceRouter.insert(context, "statistics", key, values);
            } finally {
                // reset runs before release, even if the insert throws, so pooled tasks hold no
                // context, key or values.
                reset();
                sPools.release(this);
            }
        }
    }
}
