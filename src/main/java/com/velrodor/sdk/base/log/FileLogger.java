/*
 * Sends error logs to Logcat and, only in debuggable builds, also appends them to daily files on
 * external storage. logError always writes to Logcat, then ensureInitialized lazily creates a
 * FileLogWorker whose own thread performs every file write in queue order. Each entry is captured
 * as a LogRecord with the caller's thread id and time, so the file shows where and when it was
 * logged rather than when it was written. Files older than five days are deleted once, when the
 * worker starts.
 */
package com.velrodor.sdk.base.log;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.util.Log;

import com.velrodor.sdk.base.util.AppUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/***
 * Write the log to a file.
 */
public final class FileLogger {

    // Process ID
    private static int processId;
    // Log content format.
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    // Log file name format.
    private static final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd");

    /**
     * Volatile so that a thread seeing true in the double-checked test of ensureInitialized also
     * sees the fully built worker.
     */
    private static volatile boolean initialized = false;
    private static FileLogWorker fileLogger;

    /**
     * Non-debuggable apps get false on every call, so no thread or log directory is created for
     * them. The cleanup request is queued before any write, so old files are removed before the
     * first new entry lands.
     */
    private static boolean ensureInitialized(Context context) {
        if (!AppUtil.isDebuggable(context)) {
            return false;
        }
        if (!initialized) {
            synchronized (FileLogger.class) {
                if (!initialized) {
                    processId = Process.myPid();
                    fileLogger = new FileLogWorker(context.getPackageName());
                    fileLogger.requestCleanup();
                    initialized = true;
                }
            }
        }
        return initialized;
    }

    private static String stackTraceOf(Throwable t) {
        return Log.getStackTraceString(t);
    }

    /**
     * Error type log entry.
     */
    public static void logError(Context context, String tag, String msg) {
        logError(context, tag, msg, null);
    }

    /**
     * Error type log entry.
     */
    public static void logError(Context context, String tag, String msg, Throwable t) {
        // With a throwable, its stack trace follows the message on a new line, or stands alone
        // when the message is null.
        if (t != null) {
            if (msg != null) {
                msg += "\n" + stackTraceOf(t);
            } else {
                msg = stackTraceOf(t);
            }
        }
        Log.e(tag, msg);
        // Logcat already has the entry, whether or not file logging is on.
        if (ensureInitialized(context)) {
            fileLogger.enqueue(tag, msg);
        }
    }

    private static class LogRecord {
        // Log label.
        String tag;
        // Message contents.
        String message;
        // Thread ID
        int threadId;
        // Timestamp
        long timestamp;

        LogRecord(String tag, String message, int threadId, long timestamp) {
            this.tag = tag;
            this.message = message;
            this.threadId = threadId;
            this.timestamp = timestamp;
        }

        /**
         * Produces lines like "[pid] [tid] yyyy-MM-dd HH:mm:ss.SSS tag: message", each ending in a
         * newline.
         */
        String format() {
            return new StringBuilder(256)
                    .append("[").append(processId).append("] ")
                    .append("[").append(threadId).append("] ")
                    .append(timeFormat.format(new Date(timestamp)))
                    .append(" ").append(tag).append(": ")
                    .append(message)
                    .append("\n")
                    .toString();
        }
    }

    /**
     * Owns a HandlerThread so file I/O stays off callers' threads; messages with what 0 carry a
     * LogRecord to write and what 1 triggers cleanup.
     */
    private static class FileLogWorker implements Handler.Callback {

        final Handler handler;
        final File logDir;
        final String filePrefix;
        final String fileSuffix;

        FileLogWorker(String packageName) {
            HandlerThread ht = new HandlerThread("FileLogThread");
            ht.start();
            handler = new Handler(ht.getLooper(), this);
            // Files go to an "UPLog" folder in external storage, created here if absent; a write
            // that cannot open its file is dropped in writeRecord.
            logDir = new File(Environment.getExternalStorageDirectory(), "UPLog/");
            filePrefix = "log_" + packageName + "_";
            fileSuffix = ".log";
            if (!logDir.exists()) {
                logDir.mkdirs();
            }
        }

        void enqueue(String tag, String message) {
            // Thread id and time are taken here on the calling thread, before the handoff to the
            // worker.
            LogRecord record = new LogRecord(tag, message, Process.myTid(), System.currentTimeMillis());
            handler.obtainMessage(0, record).sendToTarget();
        }

        void requestCleanup() {
            handler.obtainMessage(1).sendToTarget();
        }

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    writeRecord((LogRecord) msg.obj);
                    break;
                case 1:
                    deleteExpiredFiles();
                default:
                    break;
            }
            return true;
        }

        /**
         * The file name uses the date at write time, as log_<package>_<yyyyMMdd>.log, and each
         * record opens the file in append mode and closes it again; I/O errors drop the record
         * without a trace.
         */
        private void writeRecord(LogRecord record) {
            if (logDir == null) {
                return;
            }
            File logFile = new File(logDir, filePrefix + dayFormat.format(new Date()) + fileSuffix);
            FileWriter writer = null;
            try {
                writer = new FileWriter(logFile, true);
                writer.append(record.format());
                writer.flush();
            } catch (IOException e) {
                // ignore
            } finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException e) {
                        // ignore
                    }
                }
            }
        }

        /**
         * Only files with this package's prefix and the .log suffix are looked at; one whose
         * modification time is more than five days (432,000,000 ms) from now, in either direction,
         * is deleted.
         */
        private void deleteExpiredFiles() {
            if (!logDir.exists()) {
                return;
            }
            File[] files = logDir.listFiles();
            int totalFile = files == null ? 0 : files.length;
            if (totalFile <= 0) {
                return;
            }
            for (File file : files) {
                if (!file.getName().startsWith(filePrefix)
                        || !file.getName().endsWith(fileSuffix)) {
                    continue;
                }
                if (Math.abs(System.currentTimeMillis() - file.lastModified()) > 5 * 24 * 60 * 60 * 1000) {
                    file.delete();
                }
            }
        }
    }
}
