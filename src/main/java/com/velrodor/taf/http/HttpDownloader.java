/*
 * Downloads one URL to a file on a new daemon thread. It writes to file.tmp and renames that over
 * the target only after the whole body has arrived. The worker field marks which thread owns the
 * run: isCurrent() gates every write and callback, so stop() or a later start() quietly retires an
 * older thread. Progress, finish and failure are posted to the main looper, and only when a
 * listener is set.
 */
package com.velrodor.taf.http;

import android.os.Handler;
import android.os.Looper;

import com.velrodor.taf.util.IoUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 下载一个地址到文件，进度和结果在主线程回调
 */
public final class HttpDownloader {

    public static final int STATUS_STOPPED = 0;
    public static final int STATUS_DOWNLOADING = 1;

    /**
     * 下载回调（主线程）
     */
    public interface Listener {
        /**
         * @param progress 0到100
         */
        void onHttpDownloaderProgress(String url, int progress);

        void onHttpDownloaderFinished(String url);

        void onHttpDownloaderFailed(String url, Exception e);
    }

    private final String url;
    private final File file;
    private final Listener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile int status = STATUS_STOPPED;
    private volatile Thread worker;

    public HttpDownloader(String url, File file, Listener listener) {
        this.url = url;
        this.file = file;
        this.listener = listener;
    }

    public int getStatus() {
        return status;
    }

    public void start() {
        // A second start() while a download runs is ignored; after stop() it launches a new thread
        // even if the old one is still reading.
        if (status == STATUS_DOWNLOADING) {
            return;
        }
        status = STATUS_DOWNLOADING;
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                download();
            }
        }, "taf-downloader");
        t.setDaemon(true);
        worker = t;
        t.start();
    }

    /**
     * 停止下载，之后不再回调
     */
    public void stop() {
        // The old thread notices at its next chunk or check, stops writing and posts nothing more.
        worker = null;
        status = STATUS_STOPPED;
    }

    private boolean isCurrent() {
        return status == STATUS_DOWNLOADING && worker == Thread.currentThread();
    }

    private void download() {
        HttpResponse response = HttpClient.getInstance().execute(HttpRequest.create(url));
        // A failed or empty response never creates the temp file; its stream is closed here
        // because the try block below has not been entered yet.
        if (!response.isSuccess() || response.getStream() == null) {
            IoUtil.closeQuietly(response.getStream());
            fail(response.getError() != null ? response.getError() : new IOException("no data"));
            return;
        }
        File tmp = new File(file.getPath() + ".tmp");
        InputStream is = response.getStream();
        FileOutputStream os = null;
        try {
            if (!isCurrent()) {
                return;
            }
            os = new FileOutputStream(tmp);
            byte[] buf = new byte[8192];
            long done = 0;
            int lastProgress = -1;
            int n;
            while ((n = is.read(buf)) != -1) {
                if (!isCurrent()) {
                    IoUtil.closeQuietly(os);
                    // A null worker means stop() was called, so the partial file is removed; a
                    // non-null worker belongs to a newer run that reuses the same temp path, so
                    // the file is left alone.
                    if (worker == null) {
                        tmp.delete();
                    }
                    return;
                }
                os.write(buf, 0, n);
                done += n;
                if (response.contentLength > 0) {
                    // Example: 4096 of 8192 bytes gives 50. A post is made only when the whole
                    // percent changes, not for every 8 KB chunk.
                    final int progress = (int) (done * 100 / response.contentLength);
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onHttpDownloaderProgress(url, progress);
                            }
                        });
                    }
                }
            }
            os.close();
            os = null;
            // The target is deleted first because File.renameTo can fail on some platforms when
            // the target already exists.
            if (file.exists()) {
                file.delete();
            }
            if (!tmp.renameTo(file)) {
                throw new IOException("rename failed: " + file);
            }
        } catch (final Exception e) {
            // Any error closes the partial output, deletes the temp file and reports through
            // fail(), which stays silent if the run was stopped.
            IoUtil.closeQuietly(os);
            tmp.delete();
            fail(e);
            return;
        } finally {
            IoUtil.closeQuietly(is);
        }
        // The finished callback fires only if no stop or restart happened during the copy.
        if (isCurrent()) {
            status = STATUS_STOPPED;
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onHttpDownloaderFinished(url);
                }
            });
        }
    }

    private void fail(final Exception e) {
        if (isCurrent()) {
            status = STATUS_STOPPED;
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onHttpDownloaderFailed(url, e);
                }
            });
        }
    }

    private void post(Runnable r) {
        if (listener != null) {
            mainHandler.post(r);
        }
    }
}
