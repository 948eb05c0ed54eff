/*
 * Wraps one HttpDownloader and mirrors its callbacks into volatile status and progress fields, so
 * a UI can poll them from any thread while an optional listener hears each status change. start()
 * resets progress and sets the status before the inner download thread begins; the inner callbacks
 * then update progress and set finished or failed.
 */
package com.velrodor.taf.http;

import java.io.File;

/**
 * 下载文件并记录状态和进度，供界面轮询
 */
public final class FileDownloader {

    public static final int STATUS_WAITING = 0;
    public static final int STATUS_DOWNLOADING = 1;
    public static final int STATUS_FINISHED = 2;
    public static final int STATUS_FAILED = 3;

    /**
     * 状态变化回调（主线程）
     */
    public interface Listener {
        void onStatusChanged(FileDownloader downloader, int status);
    }

    private final File file;
    private final Listener listener;
    private final HttpDownloader downloader;
    private volatile int status = STATUS_WAITING;
    private volatile int progress = 0;

    public FileDownloader(String url, File file, Listener listener) {
        this.file = file;
        this.listener = listener;
        this.downloader = new HttpDownloader(url, file, new HttpDownloader.Listener() {
            @Override
            public void onHttpDownloaderProgress(String url, int progress) {
                FileDownloader.this.progress = progress;
            }

            @Override
            public void onHttpDownloaderFinished(String url) {
                // Progress is forced to 100 because the inner downloader reports progress only
                // when the content length is known.
                progress = 100;
                setStatus(STATUS_FINISHED);
            }

            @Override
            public void onHttpDownloaderFailed(String url, Exception e) {
                setStatus(STATUS_FAILED);
            }
        });
    }

    public void start() {
        progress = 0;
        // This setStatus runs on the thread that calls start(), so the listener hears DOWNLOADING
        // on that thread.
        setStatus(STATUS_DOWNLOADING);
        downloader.start();
    }

    public int getStatus() {
        return status;
    }

    /**
     * @return 0到100
     */
    public int getProgress() {
        return progress;
    }

    public File getFile() {
        return file;
    }

    private void setStatus(int status) {
        this.status = status;
        if (listener != null) {
            listener.onStatusChanged(this, status);
        }
    }
}
