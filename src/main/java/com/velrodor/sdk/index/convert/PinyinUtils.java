package com.velrodor.sdk.index.convert;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Text rules of the local stock search: queries and keys are compared lower-case, half-width and
 * without blanks; pinyin of a name is stored word by word, readings joined by a separator.
 */
public final class PinyinUtils {

    private PinyinUtils() {
    }

    /** Lower-case, full-width letters and digits made half-width, blanks removed. */
    public static String normalizeQuery(String query) {
        if (query == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(query.length());
        for (int i = 0; i < query.length(); i++) {
            char c = query.charAt(i);
            if (c == '\u3000' || Character.isWhitespace(c)) {
                continue;
            }
            if (c >= '\uFF01' && c <= '\uFF5E') {
                c = (char) (c - 0xFEE0);
            }
            sb.append(c);
        }
        return sb.toString().toLowerCase(Locale.US);
    }

    /** The search key of a code or name: its normalized form. */
    public static String initials(String text) {
        return normalizeQuery(text);
    }

    /** Only digits: looked up as a code (or a name containing digits). */
    public static boolean isCode(String query) {
        return !TextUtils.isEmpty(query) && query.matches("[0-9]+");
    }

    /** Contains a CJK character: looked up as a name only. */
    public static boolean isName(String query) {
        if (TextUtils.isEmpty(query)) {
            return false;
        }
        for (int i = 0; i < query.length(); i++) {
            if (Character.UnicodeBlock.of(query.charAt(i)) == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps a match range [start, end] in the normalized text back onto the text as shown (blanks
     * skipped); null when the range does not lie in the text.
     */
    public static int[] adjustRange(String text, int start, int end) {
        if (text == null || start < 0 || end < start) {
            return null;
        }
        int normalized = -1;
        int from = -1;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\u3000' || Character.isWhitespace(c)) {
                continue;
            }
            normalized++;
            if (normalized == start) {
                from = i;
            }
            if (normalized == end) {
                return new int[]{from, i};
            }
        }
        return null;
    }

    public static String[] splitBy(String text, String separator) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        return TextUtils.split(text, java.util.regex.Pattern.quote(separator));
    }

    /** Joins the readings of a name with the separator; each reading keeps its words lower-case. */
    public static String joinPinyin(String[] readings, String separator) {
        if (readings == null || readings.length == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (String reading : readings) {
            if (reading == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(separator);
            }
            sb.append(reading.trim().toLowerCase(Locale.US));
        }
        return sb.toString();
    }
}
