package com.velrodor.base.net;

import com.velrodor.taf.http.HttpClient;
import com.velrodor.taf.http.HttpRequest;
import com.velrodor.taf.http.HttpResponse;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs HTTP requests off the calling thread. The callback runs on the worker thread; callers
 * that touch views post to the main thread themselves.
 */
public class HttpExecutor {

    /** Gets the response of a request, failed or not (see {@link HttpResponse#isSuccess()}). */
    public interface Callback {
        void onResponse(HttpResponse response);
    }

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
        private int count;

        @Override
        public synchronized Thread newThread(Runnable r) {
            Thread t = new Thread(r, "up-http-" + (++count));
            t.setDaemon(true);
            return t;
        }
    });

    protected HttpExecutor() {
    }

    public static void execute(final HttpRequest request, final Callback callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                HttpResponse response = HttpClient.getInstance().execute(request);
                if (callback != null) {
                    callback.onResponse(response);
                }
            }
        });
    }
}
