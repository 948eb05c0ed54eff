package com.velrodor.base.http;

import com.velrodor.base.net.HttpExecutor;
import com.velrodor.taf.http.HttpRequest;

/** {@link HttpExecutor} under the name the market screens use. */
public class HttpClient extends HttpExecutor {

    public interface ResponseCallback extends HttpExecutor.Callback {
    }

    public static void request(HttpRequest request, ResponseCallback callback) {
        execute(request, callback);
    }
}
