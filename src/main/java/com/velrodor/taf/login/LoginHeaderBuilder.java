/*
 * Builds one `&`-separated list of `KEY=value` pairs for a login header. The list describes the
 * app package and version, the device model, maker, brand and OS level, and the two channel ids.
 * Both `buildHeader` overloads end in the six-argument form. `escapeValue` rewrites the separator
 * characters `/`, `&`, `|`, `=` and `_` inside values, so the `&`, `=` and `_` that the builder
 * inserts itself keep their meaning. One scratch `StringBuilder` is shared by every `escapeValue`
 * call in a build, and each result is turned into a `String` before the next call reuses it.
 */
package com.velrodor.taf.login;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

/**
 * 构造包含应用版本、设备与渠道信息的描述字符串。
 */
public final class LoginHeaderBuilder {

    /**
     * 构造描述字符串。
     *
     * @param context 上下文
     * @param mn      MN参数
     * @param mvn     MVN参数
     * @param ch      CH参数
     * @param sdkCh   SDKCH参数
     * @return 描述字符串
     */
    public static String buildHeader(Context context, String mn, String mvn, String ch, String sdkCh) {
        // Passes `simpled` as false, so the five-argument form always produces the full header
        // with the device fields and `MN`.
        return buildHeader(context, mn, mvn, ch, sdkCh, false);
    }

    /**
     * 构造描述字符串。
     *
     * @param context 上下文
     * @param mn      MN参数
     * @param mvn     MVN参数
     * @param ch      CH参数
     * @param sdkCh   SDKCH参数
     * @param simpled 是否构造简化信息
     * @return 描述字符串
     */
    public static String buildHeader(Context context, String mn, String mvn, String ch, String sdkCh, boolean simpled) {
        PackageManager pm = context.getPackageManager();
        // These defaults survive if the package lookup throws: the code becomes 0 and the name
        // stays null, and `escapeValue` turns a null name into an empty string, so `VN` reads
        // `0__0_` followed by `mvn`.
        int versionCode = 0;
        String versionName = null;
        try {
            // 取得程序版本信息
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = info.versionCode;
            versionName = info.versionName;
        } catch (Exception e) {
        }

        StringBuilder sb = new StringBuilder(128);
        StringBuilder escapeSB = new StringBuilder(64);
        sb.append("SN=").append("ADR_").append(context.getPackageName()).append("&");
        // The version code is written on both sides of the escaped name, and `mvn` follows
        // unescaped. For example, code 12, name `1.2_b` and mvn `x` give `VN=12_1.2-b_12_x`. A
        // null `mvn` is appended by `StringBuilder` as the text `null`.
        sb.append("VN=").append(versionCode).append("_").append(escapeValue(escapeSB, versionName)).append("_")
                .append(versionCode).append("_").append(mvn);
        // The simplified form keeps only `SN`, `VN` and `CHID`; `MO`, `VC`, `RV`, `OS` and `MN`
        // are written only when `simpled` is false.
        if (!simpled) {
            sb.append("&");
            sb.append("MO=").append(escapeValue(escapeSB, Build.MODEL)).append("&");
            sb.append("VC=").append(escapeValue(escapeSB, Build.MANUFACTURER)).append("&");
            sb.append("RV=").append(escapeValue(escapeSB, Build.BRAND)).append("_").append(escapeValue(escapeSB, Build.VERSION.INCREMENTAL)).append("&");
            sb.append("OS=").append(Build.VERSION.SDK_INT);
        }
        sb.append("&");
        // Both channel ids are escaped, so the `_` between them is the only underscore in the
        // value. If both are null or empty, the result is `CHID=_`.
        sb.append("CHID=").append(escapeValue(escapeSB, ch)).append("_").append(escapeValue(escapeSB, sdkCh));
        if (!simpled) {
            sb.append("&");
            // `mn` is appended without escaping, so any `&` or `=` inside it reaches the output
            // unchanged.
            sb.append("MN=").append(mn);
        }
        return sb.toString();
    }

    /**
     * Returns an empty string for null or empty input; otherwise it trims the value. Nothing is
     * copied until the first special character is found. At that point the prefix before it is
     * copied once, and every later character is mapped or passed through. A value with no special
     * character is returned as the trimmed string itself. For example, ` a/b_c ` becomes
     * `a#10b-c`.
     */
    private static String escapeValue(StringBuilder escapeSB, String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        // The builder is shared across calls within one header build, so earlier escaped text must
        // be cleared here.
        escapeSB.setLength(0);

        String realValue = value.trim();
        char curr;
        boolean hasEscape = false;
        for (int i = 0; i < realValue.length(); i++) {
            curr = realValue.charAt(i);
            // `hasEscape` guards this branch, so the prefix copy runs at most once, at the first
            // special character.
            if (!hasEscape && (curr == '/' || curr == '&' || curr == '|' || curr == '=' || curr == '_')) {
                for (int j = 0; j < i; j++) {
                    escapeSB.append(realValue.charAt(j));
                }
                hasEscape = true;
            }
            if (hasEscape) {
                switch (curr) {
                    case '/':
                        escapeSB.append("#10");
                        break;
                    case '&':
                        escapeSB.append("#20");
                        break;
                    case '|':
                        escapeSB.append("#30");
                        break;
                    case '=':
                        escapeSB.append("#40");
                        break;
                    case '_':
                        escapeSB.append("-");
                        break;
                    default:
                        escapeSB.append(curr);
                        break;
                }
            }
        }
        // Without a special character the builder was never written to, so the trimmed input is
        // returned instead.
        return hasEscape ? escapeSB.toString() : realValue;
    }
}
