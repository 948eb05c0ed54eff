/*
 * Process-wide helper that runs request work on a shared background thread pool and hands results
 * back to the Android main thread. Managers submit a blocking request through execute, then call
 * postToMainThread from the worker thread so their callbacks run on the UI thread.
 */
package com.velrodor.sdk.http.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class HttpExecutor {

    private final Handler mainHandler;
    /**
     * The queue holds at most 256 tasks, and threads beyond the three core ones are started only
     * when it is full.
     */
    private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>(256);

    private static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger threadCounter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            StringBuilder builder = new StringBuilder("UPHttpUtil-thread");
            // Thread names end in -1, -2 and so on, taken from a counter shared by every thread
            // the pool creates.
            return new Thread(runnable, builder.append("-").append(threadCounter.getAndIncrement()).toString());
        }
    };

    /**
     * Idle threads above the three core ones stop after one second.
     */
    private static final Executor executor = new ThreadPoolExecutor(3, 256, 1L, TimeUnit.SECONDS, workQueue, threadFactory);

    private HttpExecutor() {
        // The handler is bound to the main looper, so posted runnables run on the UI thread
        // whichever thread posts them.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    private static HttpExecutor instance;

    public static HttpExecutor getInstance() {
        if (instance == null) {
            instance = new HttpExecutor();
        }
        return instance;
    }

    public void execute(Runnable runnable) {
        if (runnable != null) {
            try {
                executor.execute(runnable);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    public void postToMainThread(Runnable runnable) {
        if (runnable != null) {
            mainHandler.post(runnable);
        }
    }

}
