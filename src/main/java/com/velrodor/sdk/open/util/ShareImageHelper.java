/*
 * Downloads a share image over HTTP into the app's external cache and returns the file's canonical
 * path. It returns null when the response is unsuccessful, the copy fails or the path cannot be
 * resolved. resolveImagePath executes the request and hands a successful response to
 * downloadToCache, which streams the body into a new file.
 */
package com.velrodor.sdk.open.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.velrodor.taf.http.HttpClient;
import com.velrodor.taf.http.HttpRequest;
import com.velrodor.taf.http.HttpResponse;
import com.velrodor.taf.util.IoUtil;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 下载分享图片的工具类
 *
 */
public class ShareImageHelper {

    /**
     * 从传入的地址中下载得到分享图片的路径
     *
     * @param context  上下文对象
     * @param imageUrl 分享图片的地址
     * @return 下载得到的分享图片的路径，请求不成功则返回null
     */
    public static String resolveImagePath(Context context, String imageUrl) {
        // WeiXinShare calls this from a pool thread, so the request here runs off the main thread.
        HttpResponse response = HttpClient.getInstance().execute(HttpRequest.fromUrl(imageUrl));
        if (response.isSuccessful()) {
            File file = downloadToCache(context, response);
            if (file != null) {
                try {
                    return file.getCanonicalPath();
                } catch (Exception ignore) {
                }
            }
        }
        return null;
    }

    private static File downloadToCache(Context context, HttpResponse response) {
        // Writes to the first external cache directory, in a file named temp, then the current
        // milliseconds, then .jpg, whatever the image's actual format.
        File externalDir = ContextCompat.getExternalCacheDirs(context)[0];
        File file = new File(externalDir, "temp" + System.currentTimeMillis() + ".jpg");

        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            inputStream = response.getStream();
            outputStream = new FileOutputStream(file);
            IoUtil.copy(inputStream, outputStream);
        } catch (IOException e) {
            // An I/O error returns null, and the finally block still closes both streams.
            return null;
        } finally {
            IoUtil.closeQuietly((Closeable) inputStream);
            IoUtil.closeQuietly(outputStream);
        }
        return file;
    }
}
