/*
 * Describes one HTTP call as a URL, an optional body, a timeout, and lists of headers and query
 * parameters. The method is chosen from the body: POST when one is given, GET otherwise. addHeader
 * and addParam return the same request, so calls can be chained. Query parameters are only joined
 * into the address when getUrl is called.
 */
package com.velrodor.taf.http;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * 请求数据：没有数据体时为GET，有数据体时为POST
 */
public final class HttpRequest {

    /**
     * 默认超时时间（毫秒）
     */
    public static final int DEFAULT_TIMEOUT_MS = 15000;

    final String url;
    final RequestBody body;
    final int timeoutMs;
    final List<String[]> headers = new ArrayList<>();
    /**
     * Name/value pairs are kept in the order they were added, and duplicate names are kept too.
     */
    final List<String[]> params = new ArrayList<>();

    private HttpRequest(String url, RequestBody body, int timeoutMs) {
        this.url = url;
        this.body = body;
        // A zero or negative timeout falls back to the default, so create(url, 0) gets 15000 ms.
        this.timeoutMs = timeoutMs > 0 ? timeoutMs : DEFAULT_TIMEOUT_MS;
    }

    public static HttpRequest create(String url) {
        return new HttpRequest(url, null, DEFAULT_TIMEOUT_MS);
    }

    public static HttpRequest create(String url, int timeoutMs) {
        return new HttpRequest(url, null, timeoutMs);
    }

    public static HttpRequest create(String url, RequestBody body, int timeoutMs) {
        return new HttpRequest(url, body, timeoutMs);
    }

    public static HttpRequest post(String url, RequestBody body) {
        return new HttpRequest(url, body, DEFAULT_TIMEOUT_MS);
    }

    public static HttpRequest fromUrl(String url) {
        return create(url);
    }

    public HttpRequest addHeader(String name, String value) {
        headers.add(new String[]{name, value});
        return this;
    }

    /**
     * 添加URL查询参数
     */
    public HttpRequest addParam(String name, String value) {
        params.add(new String[]{name, value});
        return this;
    }

    public String getMethod() {
        return body != null ? "POST" : "GET";
    }

    public RequestBody getBody() {
        return body;
    }

    public int getTimeoutMs() {
        return timeoutMs;
    }

    /**
     * @return 加上查询参数后的完整地址
     */
    public String getUrl() {
        if (params.isEmpty()) {
            // With no parameters the stored address is returned exactly as given, without being
            // parsed.
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (String[] p : params) {
            // Uri.Builder encodes each name and value, and a null value becomes empty, so
            // addParam("a", null) appends "a=".
            builder.appendQueryParameter(p[0], p[1] != null ? p[1] : "");
        }
        return builder.build().toString();
    }
}
