/*
 * Sends requests over HTTP as WUP-encoded bodies, either on the caller's thread (send) or through
 * a bounded queue served by worker threads (enqueue). Both paths meet in executeWithTimeout, which
 * settles the address and the time budget. Then executeOnce lets the request fill and parse a
 * WupRequest, sendWup encodes and posts it, and parseResponse turns HTTP and WUP error codes into
 * exceptions. All dispatchers share one static encode buffer guarded by a lock. getInstance
 * returns a lazily created default with three workers, while create builds a new dispatcher on
 * each call without caching it.
 */
package com.velrodor.taf.request;

import android.content.Context;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;

import com.velrodor.taf.TAFManager;
import com.velrodor.taf.http.ByteOrFileBody;
import com.velrodor.taf.http.HttpClient;
import com.velrodor.taf.http.HttpRequest;
import com.velrodor.taf.http.HttpResponse;
import com.velrodor.taf.util.StringUtil;
import com.velrodor.taf.util.SystemUtil;
import com.velrodor.taf.util.TafLogger;
import com.velrodor.taf.wup.WupRequest;
import com.velrodor.taf.wup.jce.JceOutputStream;

import java.nio.Buffer;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 请求分发器
 */
public final class RequestDispatcher {

    private static RequestDispatcher instance;
    /**
     * A 2048-byte encoding buffer shared by every dispatcher, and used only inside synchronized
     * (sharedBuffer) in sendWup.
     */
    final static JceOutputStream sharedBuffer = new JceOutputStream(2048);

    final Context context;
    final HttpClient httpClient;
    final BlockingQueue<QueuedRequest> queue;
    final WorkerThread[] workers;

    /**
     * 创建请求分发器
     *
     * @param context    {@link Context}上下文
     * @param threadNum  请求工作线程数
     * @param threadName 请求工作基准线程名称
     * @return 请求分发器
     */
    public static synchronized RequestDispatcher create(Context context, int threadNum, String threadName) {
        if (threadNum <= 0) {
            throw new IllegalArgumentException("threadNum must be > 0 !");
        }
        if (TextUtils.isEmpty(threadName)) {
            throw new IllegalArgumentException("threadName can not be empty !");
        }

        // Each call starts threadNum new threads whose loop never exits, so keep the returned
        // dispatcher and reuse it.
        return new RequestDispatcher(context, threadNum, threadName);
    }

    /**
     * 获取默认的请求分发器
     *
     * @param context {@link Context}上下文
     * @return 请求分发器
     */
    public static synchronized RequestDispatcher getInstance(Context context) {
        if (instance == null) {
            instance = new RequestDispatcher(context, 3, "TAFNetworkThread");
        }
        return instance;
    }

    private RequestDispatcher(Context context, int threadNum, String threadName) {
        this.context = SystemUtil.getAppContext(context);
        this.httpClient = HttpClient.getInstance();
        // Capacity is 256, and enqueue uses add, which throws IllegalStateException once 256
        // requests are waiting.
        this.queue = new LinkedBlockingQueue<>(256);
        this.workers = new WorkerThread[threadNum];
        for (int i = 0; i < workers.length; i++) {
            workers[i] = new WorkerThread(threadName + "#" + i);
            workers[i].start();
        }
    }

    /**
     * 起网络请求（同步）
     *
     * @param request 请求
     * @return 请求回执
     */
    public Result send(Request request) {
        // Runs on the calling thread, and no queue wait is counted against the timeout.
        return executeWithTimeout(request, 0);
    }

    /**
     * 起网络请求（异步）
     *
     * @param request  请求
     * @param callback 请求回调
     */
    public void enqueue(Request request, Callback callback) {
        queue.add(new QueuedRequest(request, callback));
    }

    Result executeWithTimeout(Request request, int waitUsedTime) {
        int timeout = request.getTimeoutMs();
        // Time spent waiting in the queue counts against the budget. With no timeout set (for
        // example -1) the budget is 30000 ms, so 5000 ms in the queue leaves 25000 ms, and 31000
        // ms fails without sending.
        if (timeout <= 0) {
            timeout = 30 * 1000;
        }
        if (waitUsedTime >= timeout) {
            return Result.failure(new Exception("Timeout in queue"));
        }
        timeout -= waitUsedTime;

        // 获取远程地址
        String address = request.getAddress();
        // When no address was set, the lookup picks one. If it returns null, address and url stay
        // null and the request still goes ahead.
        if (address == null) {
            // 如果调用者没有指定远程地址，获取并选择最合适的远程地址
            address = TAFManager.getAddressByServant(context, 1, request.servant);
        }
        String url = address;
        if (address != null && !StringUtil.startsWithIgnoreCase(address, "http://") && !StringUtil.startsWithIgnoreCase(address, "https://")) {
            url = "http://" + address;
        }

        TafLogger.log("TAFNetwork", "performRequest [%s:%s] to address: %s, timeout: %d", request.servant, request.function, url, timeout);

        Result result = executeOnce(request, url, timeout, TAFManager.getGUIDString(context), TAFManager.getXUA(context));
        // The address is marked as failed only while the network is up, so failures while offline
        // don't count against it.
        if (!result.isSuccess() && address != null && SystemUtil.isNetworkAvailable(context)) {
            // 如果请求失败且存在有效的远程地址，判定当前地址失败
            TAFManager.addressFailed(context, 1, address);
        }
        return result;
    }

    Result executeOnce(Request request, String baseUrl, int timeout, String guid, String xua) {
        WupRequest wupRequest = new WupRequest(request.servant, request.function);
        String extraContext = request.getExtraContext();
        if (!TextUtils.isEmpty(extraContext)) {
            wupRequest.putContext("TAF_CONTEXT_EXTRA", extraContext);
        }

        // Any Throwable from filling, sending or parsing, errors included, is wrapped into a
        // failed Result instead of being thrown on.
        try {
            request.fillRequest(wupRequest);
            WupRequest response = sendWup(baseUrl, timeout, wupRequest, guid, xua);
            return Result.success(request.parseResult(response), response);
        } catch (Throwable e) {
            return Result.failure(new Exception(e));
        }
    }

    WupRequest sendWup(String baseUrl, int timeout, WupRequest wupRequest, String guid, String xua) throws Exception {
        byte[] postData;
        // Clearing resets the position to 0 and the limit to capacity before encoding, and holding
        // the lock stops concurrent workers from mixing their writes in the shared buffer.
        synchronized (sharedBuffer) {
            ((Buffer) sharedBuffer.getBuffer()).clear();
            postData = wupRequest.encode(sharedBuffer);
        }

        HttpRequest httpRequest = HttpRequest.create(baseUrl,
                new ByteOrFileBody(postData),
                timeout);
        httpRequest.addHeader("X-GUID", guid);
        httpRequest.addHeader("X-XUA", xua);
        httpRequest.addHeader("X-SERVANT", wupRequest.getServantName());
        httpRequest.addHeader("X-FUNC", wupRequest.getFuncName());
        return parseResponse(httpClient.execute(httpRequest));
    }

    WupRequest parseResponse(HttpResponse response) throws Exception {
        if (!response.isSuccess()) {
            // HTTP-level failures rethrow the error that HttpResponse worked out, such as
            // Exception("Http failed: 503").
            throw response.getError();
        } else {
            byte[] bytes = response.readBytes();
            if (bytes != null && bytes.length > 0) {
                WupRequest wup = WupRequest.decode(bytes);
                // A nonzero WUP result code, such as 3, becomes Exception("WUP failed: 3") even
                // though the HTTP call succeeded.
                if (wup.getResultCode() == 0) {
                    return wup;
                } else {
                    throw new Exception("WUP failed: " + wup.getResultCode());
                }
            } else {
                throw new Exception("Empty response data");
            }
        }
    }

    // 队列中的请求
    class QueuedRequest {
        final Request request;
        final Callback callback;
        final long enqueuedAt;

        public QueuedRequest(Request request, Callback callback) {
            this.request = request;
            this.callback = callback;
            this.enqueuedAt = SystemClock.elapsedRealtime();
        }
    }

    // 工作线程
    class WorkerThread extends Thread {
        public WorkerThread(String name) {
            super(name);
        }

        @Override
        public void run() {
            // Background priority keeps network workers below foreground threads when scheduling.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            for (; ; ) {
                QueuedRequest queuedRequest;
                try {
                    queuedRequest = queue.take();
                } catch (InterruptedException e) {
                    // Interrupts are ignored and the loop never ends, so workers live as long as
                    // the process.
                    continue;
                }

                // Milliseconds spent in the queue, measured on the same elapsedRealtime clock as
                // enqueuedAt.
                int waitUsedTime = (int) (SystemClock.elapsedRealtime() - queuedRequest.enqueuedAt);
                Result<?> result = executeWithTimeout(queuedRequest.request, waitUsedTime);
                if (queuedRequest.callback != null) {
                    try {
                        // Callbacks run on this worker thread, and a RuntimeException is logged so
                        // the worker keeps serving the queue.
                        queuedRequest.callback.onResponse(queuedRequest.request, result);
                    } catch (RuntimeException e) {
                        TafLogger.log("TAFNetwork", "callback threw: %s", e);
                    }
                }
            }
        }
    }
}
