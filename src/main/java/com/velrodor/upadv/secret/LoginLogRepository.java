/*
 * Keeps login log records in a static list and returns that same list; the reading activity treats
 * null or empty as nothing to show.
 */
package com.velrodor.upadv.secret;

import java.text.SimpleDateFormat;
import java.util.List;

public class LoginLogRepository {
    private static List<LoginLogRecord> entries;

    private static SimpleDateFormat dateFormat;

    private static boolean loaded = true;

    static {
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 获取日志记录列表
     * @return 日志记录列表
     */
    public static List<LoginLogRecord> getEntries() {
        return entries;
    }
}
