/*
 * Holds the outcome of one HTTP exchange: the status, the final URL, the content type and length,
 * the body stream, and an error worked out at construction. Success is judged only by that error.
 * The read methods build on each other: readJson calls readString, which calls readBytes, which
 * reads the body stream and then passes it to IoUtil.closeQuietly.
 */
package com.velrodor.taf.http;

import android.text.TextUtils;

import com.velrodor.taf.util.IoUtil;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 应答数据
 */
public final class HttpResponse {

    /**
     * 状态码
     */
    public final int statusCode;
    /**
     * 重定向地址
     */
    public final String url;
    /**
     * 回执类型
     */
    public final String contentType;
    /**
     * 回执长度
     */
    public final long contentLength;

    final InputStream stream;
    final Exception error;
    final HttpHeaders headers;

    HttpResponse(int statusCode, String url, String contentType, long contentLength, InputStream stream, Exception error) {
        this.statusCode = statusCode;
        this.url = url;
        this.contentType = contentType;
        this.contentLength = contentLength;
        this.stream = stream;
        // An explicit error always wins. Otherwise any status outside 200–299 gets a made-up
        // error, so 404 becomes Exception("Http failed: 404"), while 204 leaves error null.
        if (error != null) {
            this.error = error;
        } else if (statusCode >= 200 && statusCode < 300) {
            this.error = null;
        } else {
            this.error = new Exception("Http failed: " + statusCode);
        }
        // Headers start out empty here, and getHeaderValues and getHeaderMap only delegate to this
        // object.
        headers = new HttpHeaders();
    }

    /**
     * 判断请求是否成功
     *
     * @return true表示成功，false表示失败
     */
    public boolean isSuccess() {
        return error == null;
    }

    /**
     * 获取指定名称的回执头字段数据
     *
     * @param name 字段名称
     * @return 字段数据列表
     */
    public List<String> getHeaderValues(String name) {
        return headers.getValues(name);
    }

    /**
     * 获取回执头字段数据的Map
     *
     * @return 字段Map
     */
    public Map<String, String> getHeaderMap() {
        return headers.getMap();
    }

    /**
     * 获取异常
     *
     * @return 异常信息
     */
    public Exception getError() {
        return error;
    }

    /**
     * 获取回执数据的流
     *
     * @return 数据流
     */
    public InputStream getStream() {
        return stream;
    }

    /**
     * 以字节数组的形式读取回执数据
     *
     * @return 回执数据，若失败，则返回null
     */
    public byte[] readBytes() {
        try {
            if (stream == null) {
                return null;
            }

            // A length of 0 or below means unknown and allows up to Integer.MAX_VALUE bytes, while
            // a reported length of 512 caps the read at 512.
            int limit = contentLength > 0 ? (int) contentLength : Integer.MAX_VALUE;
            return IoUtil.readStreamLimited(stream, limit);
        } catch (Exception e) {
            return null;
        } finally {
            // This runs whether the read succeeded or failed, so each response body should be read
            // only once.
            IoUtil.closeQuietly(stream);
        }
    }

    /**
     * 以字符串的形式读取回执数据
     *
     * @return 回执数据，若失败，则返回null
     */
    public String readString() {
        byte[] bytes = readBytes();
        // Decodes with the platform default charset, and an empty body gives null rather than an
        // empty string.
        return bytes != null && bytes.length > 0 ? new String(bytes) : null;
    }

    /**
     * 以JSONObject的形式读取回执数据
     *
     * @return 回执数据，若失败，则返回null
     */
    public JSONObject readJson() {
        String s = readString();
        // Empty text and malformed JSON both return null, so null cannot tell a transport failure
        // apart from bad content.
        if (!TextUtils.isEmpty(s)) {
            try {
                return new JSONObject(s);
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * 同isSuccess()
     */
    public boolean isSuccessful() {
        return isSuccess();
    }

    /**
     * 同readString()
     */
    public String bodyString() {
        return readString();
    }
}
