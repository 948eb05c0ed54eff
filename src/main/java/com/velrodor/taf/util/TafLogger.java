/*
 * Buffers log lines per tag and appends them to one file per tag under the app's files directory.
 * One background HandlerThread owns all pending lists and formatting objects. Callers format the
 * message on their own thread, take a pooled LogEntry and post it. The logger thread groups
 * entries by tag and flushes when a tag reaches 32 entries, when 256 are pending in all, or ten
 * seconds after the last enqueue. Files are cut to their recent tail once they pass 500 KB. A
 * message with what 2000 and a tag in obj flushes and uploads that tag's file. Nothing reaches
 * disk while context is null.
 */
package com.velrodor.taf.util;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.v4.util.Pools;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TafLogger implements Handler.Callback {

    private static final int MAX_LOG_FILE_LENGTH = 500 * 1024; // 日志数据文件最大长度
    private static final int TRIM_LOG_FILE_LINES = 1000; // 裁剪日志数据文件最大行数
    private static final int PENDING_LOGS_SIZE = 32; // 待输出日志数据最大条数，达到此数量时写入输出文件

    private static final int MSG_ENQUEUE = 1000; // 消息：日志数据入队
    private static final int MSG_FLUSH_PENDING = 1001; // 消息：将所有待输出数据写入文件

    private static volatile TafLogger instance;

    /**
     * When false, only logForce calls reach the file; normal calls go at most to Logcat, and only
     * in debuggable builds.
     */
    boolean debugEnabled = false;

    /**
     * The constructor leaves this null and it is assigned from outside; while it is null,
     * getLogFilePath returns null and every write is skipped.
     */
    Context context;

    private HandlerThread loggerThread;
    private Handler handler;

    /**
     * Synchronized because entries are acquired on caller threads and released on the logger
     * thread; at most 64 idle entries are kept.
     */
    private Pools.SynchronizedPool<LogEntry> entryPool;
    /**
     * Used only on the logger thread, which matters because SimpleDateFormat and StringBuilder are
     * not thread-safe.
     */
    private SimpleDateFormat dateFormat;
    private StringBuilder lineBuilder;

    private Map<String, List<LogEntry>> pendingLogs;
    /**
     * Total count of entries across all tag lists, checked against 256 so that many small tags
     * still force a flush.
     */
    private int pendingCount;

    /**
     * Double-checked locking on the volatile instance; the first call creates the logger and
     * starts its thread.
     */
    public static TafLogger getInstance() {
        if (null == instance) {
            synchronized (TafLogger.class) {
                if (null == instance) {
                    instance = new TafLogger();
                }
            }
        }
        return instance;
    }

    public static void log(String tag, String message, Object... args) {
        getInstance().logMessage(tag, message, false, args);
    }

    public static void logForce(String tag, String message, Object... args) {
        getInstance().logMessage(tag, message, true, args);
    }

    private TafLogger() {
        loggerThread = new HandlerThread("TAFLoggerHandlerThread", 1);
        loggerThread.start();

        handler = new Handler(loggerThread.getLooper(), this);

        entryPool = new Pools.SynchronizedPool<>(64);

        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        lineBuilder = new StringBuilder(256);

        pendingLogs = new HashMap<>(8);
        pendingCount = 0;
    }

    private void logMessage(String tag, String format, boolean forceWriteFile, Object... args) {
        if (TextUtils.isEmpty(format)) {
            return;
        }
        if (TextUtils.isEmpty(tag)) {
            tag = "TAFLogger";
        }

        // Formatting is skipped when the message will go nowhere. A bad format string, such as
        // "%d" with a String argument, does not throw; the exception text is logged instead.
        String message = null;
        if (debugEnabled || forceWriteFile || SystemUtil.isDebuggable(context)) {
            try {
                message = String.format(format, args);
            } catch (Exception e) {
                message = "Log format error: " + e.getMessage();
            }
        }
        // 如果是调试状态，则输出日志到 Logcat
        if (SystemUtil.isDebuggable(context)) {
            Log.d(tag, message);
        }
        if (debugEnabled || forceWriteFile) {
            LogEntry entry = entryPool.acquire();
            if (null == entry) {
                entry = new LogEntry();
            }
            // Time and thread are taken here, on the caller's thread, so the file shows when and
            // where the call was made rather than when the line was written.
            entry.init(tag, message, new Date(), Thread.currentThread());
            handler.obtainMessage(MSG_ENQUEUE, entry).sendToTarget();
        }
    }

    private String getLogFilePath(String tag) throws IOException {
        if (context != null) {
            File logDir = new File(context.getFilesDir(), "up_taf_logger");
            if (!logDir.exists()) {
                logDir.mkdirs();
            }
            if (logDir.exists()) {
                // The path is filesDir/up_taf_logger/<tag>.log; null is returned if the directory
                // could not be created.
                return new File(logDir, tag + ".log").getCanonicalPath();
            }
        }

        return null;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_ENQUEUE: {
                LogEntry entry = (LogEntry) msg.obj;

                List<LogEntry> logs = pendingLogs.get(entry.tag);
                if (null == logs) {
                    logs = new ArrayList<>(TafLogger.PENDING_LOGS_SIZE);
                    pendingLogs.put(entry.tag, logs);
                }

                logs.add(entry);
                ++pendingCount;

                // flushPending walks the whole map, so a single tag reaching its 32nd entry writes
                // out every other tag's pending lines as well.
                if (logs.size() >= TafLogger.PENDING_LOGS_SIZE || pendingCount >= 256) {
                    flushPending();
                }

                // 每固定时间内将待输出的日志数据保存到文件，避免日志数据不足最大值不输出的问题
                handler.removeMessages(MSG_FLUSH_PENDING);
                // Rescheduled on every enqueue, so the timer fires only after ten quiet seconds;
                // during steady logging the size limits cause the flushes.
                handler.sendEmptyMessageDelayed(MSG_FLUSH_PENDING, 10 * 1000);
                break;
            }
            case MSG_FLUSH_PENDING: {
                flushPending();
                break;
            }
            case 2000: {
                String bid = (String) msg.obj;

                if (context != null && !TextUtils.isEmpty(bid)) {
                    // Pending lines are flushed first so the uploaded file includes them; the
                    // upload then runs synchronously on this logger thread and holds back other
                    // log messages until it ends.
                    flushPending();
                    try {
                        FileUploader.upload(context, bid, getLogFilePath(bid), "app_upload_log");
                    } catch (Exception ignored) {
                    	/*ignored*/
                    }
                }
                break;
            }
        }
        return true;
    }

    private void flushPending() {
        if (!pendingLogs.isEmpty()) {
            for (Map.Entry<String, List<LogEntry>> entry : pendingLogs.entrySet()) {
                List<LogEntry> logs = entry.getValue();
                if (!logs.isEmpty()) {
                    writeToFile(entry.getKey(), logs);
                }
                // Subtracting the list size keeps pendingCount in step even when writeToFile
                // returned early without writing anything.
                pendingCount -= logs.size();
                logs.clear();
            }
            // 如果日志种类过多，则清除掉所有之前的
            if (pendingLogs.size() > 8) {
                // Lists are emptied but kept for reuse; once more than eight tags have built up,
                // the map itself is dropped so it cannot grow without bound.
                pendingLogs.clear();
            }
        }
    }

    private void writeToFile(String tag, List<LogEntry> logs) {
        RandomAccessFile logFile = null;
        try {
            String logPath = getLogFilePath(tag);

            Log.d("TAFLogger", "Write log: " + tag + ", path: " + logPath);
            if (TextUtils.isEmpty(logPath)) {
                return;
            }

            // 锁住文件，防止多进程竞争写
            logFile = new RandomAccessFile(logPath, "rw");
            // The lock lasts until the file is closed in the finally block, since closing the
            // channel releases it.
            logFile.getChannel().lock();

            // 检查文件长度，如果长度超过最大允许长度则进行裁剪
            if (logFile.length() >= MAX_LOG_FILE_LENGTH) {
                Log.d("TAFLogger", "Trim log: " + tag);
                logFile.seek(0);

                // Seeking to 0 first gives the reader a known position before it scans the file.
                List<String> linesInFile = readTailLines(logFile, TRIM_LOG_FILE_LINES);

                // Keeps the last third of the tail lines: with 1000 lines read, subList starts at
                // 666 and keeps 334, so the file ends well under the limit before the new batch
                // goes in.
                List<String> newLines = linesInFile.subList(linesInFile.size() * 2 / 3, linesInFile.size());
                // Truncating first stops the kept lines from overwriting only the start of the old
                // content and leaving stale bytes behind.
                logFile.setLength(0);
                logFile.write(TextUtils.join("\n", newLines).getBytes("UTF-8"));
                logFile.write("\n".getBytes("UTF-8"));
            } else {
                logFile.seek(logFile.length());
            }

            lineBuilder.setLength(0);
            for (LogEntry log : logs) {
                lineBuilder.append(dateFormat.format(log.time)).append(" [").append(log.tag).append("]").append("[").append(log.thread.getId()).append(":").append(log.thread.getName()).append("] ").append(log.message).append("\n");
                // Each entry goes back to the pool once it is formatted, so it must not be used
                // after writeToFile has run.
                entryPool.release(log);
            }
            logFile.write(lineBuilder.toString().getBytes("UTF-8"));
        } catch (Exception e) {
        } finally {
            // Exceptions above are swallowed, so a failing disk never stops the logger thread.
            IoUtil.closeQuietly(logFile);
        }
    }

    /**
     * Reads at most maxLineCount lines; empty lines count toward the limit but are not kept. Each
     * kept line is put at the front, so lines read from the end come out in file order.
     */
    private List<String> readTailLines(RandomAccessFile file, int maxLineCount) throws IOException {
        List<String> lines = new LinkedList<>();
        ReverseLineReader reader = new ReverseLineReader(file, 4096);
        for (int i = 0; i < maxLineCount; ++i) {
            String line = reader.readLine();
            if (line == null) {
                break;
            }
            if (!line.isEmpty()) {
                lines.add(0, line);
            }
        }
        return lines;
    }

    /**
     * Reused through entryPool, so fields from an earlier use remain until init overwrites all
     * four.
     */
    static class LogEntry {

        String tag;
        String message;

        Date time;
        Thread thread;

        public void init(String tag, String message, Date time, Thread thread) {
            this.tag = tag;
            this.message = message;
            this.time = time;
            this.thread = thread;
        }
    }
}
