/*
 * Formats a time relative to now: 刚刚 under a minute, whole minutes under an hour, else
 * DateTimeUtils.formatDate; future times also go there.
 */
package com.zalronor.securities.news;

import com.zalronor.securities.base.util.DateTimeUtils;

/** News times: within the hour "n分钟前", today "HH:mm", else as DateTimeUtils.formatDate. */
public final class NewsTimeFormatter {

    private NewsTimeFormatter() {
    }

    public static String formatNewsTime(long millis) {
        long diff = System.currentTimeMillis() - millis;
        if (diff >= 0 && diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff >= 0 && diff < 60 * 60 * 1000L) {
            // Truncated: 150 s gives 2分钟前.
            return (diff / (60 * 1000L)) + "分钟前";
        }
        return DateTimeUtils.formatDate(millis);
    }
}
