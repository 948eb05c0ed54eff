/*
 * Runs HTTP requests over HttpURLConnection. execute() does one blocking round trip, and request()
 * runs that same call on a shared pool of daemon threads, then passes the response to the callback
 * on that worker thread. execute() never throws: any exception becomes a response with status -1
 * and the error attached. On success the response wraps the live body stream, so the caller must
 * read and close it.
 */
package com.velrodor.taf.http;

import android.os.Build;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.net.ssl.HttpsURLConnection;

/**
 * 基于HttpURLConnection的请求执行器
 */
public final class HttpClient {

    /**
     * 回执回调（在工作线程中回调）
     */
    public interface ResponseCallback {
        void onResponse(HttpResponse response);
    }

    private static volatile HttpClient sInstance;

    /**
     * A cached pool creates threads on demand and reuses idle ones; marking them daemon means
     * pending requests do not hold the process open.
     */
    private static final ExecutorService sExecutor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "taf-http");
            t.setDaemon(true);
            return t;
        }
    });

    private HttpClient() {
    }

    public static HttpClient getInstance() {
        // Double-checked locking: the volatile field makes the constructed instance visible to
        // other threads.
        if (sInstance == null) {
            synchronized (HttpClient.class) {
                if (sInstance == null) {
                    sInstance = new HttpClient();
                }
            }
        }
        return sInstance;
    }

    /**
     * 异步执行请求
     */
    public static void request(final HttpRequest request, final ResponseCallback callback) {
        sExecutor.execute(new Runnable() {
            @Override
            public void run() {
                HttpResponse response = getInstance().execute(request);
                if (callback != null) {
                    callback.onResponse(response);
                }
            }
        });
    }

    /**
     * 同步执行请求，不抛出异常：失败时回执的isSuccess()为false，getError()给出原因
     */
    public HttpResponse execute(HttpRequest request) {
        String url = request.getUrl();
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Before Lollipop TLS 1.1/1.2 are supported but not enabled by default.
            if (conn instanceof HttpsURLConnection && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                ((HttpsURLConnection) conn).setSSLSocketFactory(new TlsSocketFactory());
            }
            // The same timeout bounds both connecting and each read.
            conn.setConnectTimeout(request.getTimeoutMs());
            conn.setReadTimeout(request.getTimeoutMs());
            conn.setUseCaches(false);
            conn.setRequestMethod(request.getMethod());
            for (String[] h : request.headers) {
                // Headers with a null name or value are skipped; the rest are added, so a name may
                // repeat.
                if (h[0] != null && h[1] != null) {
                    conn.addRequestProperty(h[0], h[1]);
                }
            }
            RequestBody body = request.getBody();
            if (body != null) {
                // setDoOutput must come before getOutputStream, and the explicit Content-Type
                // replaces any value added from the request's headers.
                conn.setDoOutput(true);
                if (body.getContentType() != null) {
                    conn.setRequestProperty("Content-Type", body.getContentType());
                }
                OutputStream os = conn.getOutputStream();
                try {
                    body.writeTo(os);
                    os.flush();
                } finally {
                    os.close();
                }
            }
            int status = conn.getResponseCode();
            InputStream stream;
            // A status of 400 or above puts its body on the error stream, which may be null; lower
            // statuses use getInputStream.
            if (status >= 400) {
                stream = conn.getErrorStream();
            } else {
                stream = conn.getInputStream();
            }
            // getURL gives the URL after any redirect that was followed.
            HttpResponse response = new HttpResponse(status, conn.getURL().toString(), conn.getContentType(),
                    conn.getContentLength(), stream, null);
            for (Map.Entry<String, List<String>> en : conn.getHeaderFields().entrySet()) {
                // HttpURLConnection maps the status line under a null key, so skipping that key
                // keeps only real header fields.
                if (en.getKey() != null) {
                    for (String v : en.getValue()) {
                        response.headers.add(en.getKey(), v);
                    }
                }
            }
            return response;
        } catch (Exception e) {
            if (conn != null) {
                // Only the failure path disconnects; on success the connection stays open behind
                // the returned stream.
                conn.disconnect();
            }
            return new HttpResponse(-1, url, null, 0, null, e);
        }
    }
}
