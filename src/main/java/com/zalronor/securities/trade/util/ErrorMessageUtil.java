/*
 * Turns a numeric error code plus server text into one message. Known codes map to string
 * resources, and otherwise the server text is used. If the result holds a second bracket pair, the
 * text inside it is returned instead. An empty outcome falls back to the generic unknown-error
 * string.
 */
package com.zalronor.securities.trade.util;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.tfisec.hksecurities.R;

/**
 * 工具类
 */

public class ErrorMessageUtil {

    /**
     * 根据错误码得到错误信息
     * @param errorCode 错误码
     * @return 错误信息
     */
    public static String getErrorMessage(Context context, int errorCode, String resultInfo) {
        if (context == null) {
            return "";
        }
        String error = "";
        Resources res = context.getResources();
        switch (errorCode) {
            case -58:
                error = res.getString(R.string.error_no_enough_stock);
                break;
            case -59:
                error = res.getString(R.string.error_not_trade_time);
                break;
            // Code -61 leaves the message empty, so the server's resultInfo is shown instead, as
            // for any unlisted code.
            case -61:
                error = "";
                break;
            case -70000:
                error = res.getString(R.string.error_server);
                break;
            case -70001:
                error = res.getString(R.string.error_network);
                break;
            default:
                break;
        }
        if (TextUtils.isEmpty(error) && !TextUtils.isEmpty(resultInfo)) {
            error = resultInfo;
        }
        if (error.startsWith("")) {
            error = error.replaceFirst("", "");
        }
        //获取第一个]之后的[]中的内容
        String content;
        if (error.contains("[") && error.contains("]")) {
            // The search starts after the first "]", so "[E1]x[Bad order]" yields "Bad order";
            // with only one pair, as in "[E1] text", no later "[" exists and the whole message is
            // kept.
            int firstEndIndex = error.indexOf("]");
            int errorStart = error.indexOf("[", firstEndIndex);
            int errorEnd = error.indexOf("]", errorStart);
            content = errorStart >= 0 && errorEnd > errorStart ? error.substring(errorStart + 1, errorEnd) : error;
        } else {
            content = error;
        }
        if (TextUtils.isEmpty(error)) {
            error = res.getString(R.string.error_unknown);
        }
        // content was taken before the unknown-error substitution, so an empty message returns
        // that substituted text.
        if (TextUtils.isEmpty(content)) {
            return error;
        }
        return content;
    }
}
