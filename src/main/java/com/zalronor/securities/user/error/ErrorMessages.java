/*
 * Turns a result code and a server message into the text shown to the user. Known codes map to
 * fixed string resources, and otherwise the server message is used. A few rewrites then apply: a
 * message containing 331009 switches to the kicked-out string, a leading [UP] is removed, and a
 * bracketed part after the first ] becomes the tip that is shown.
 */
package com.zalronor.securities.user.error;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.tfisec.hksecurities.R;

/**
 * Error Messages
 */

public class ErrorMessages {
    public static String getErrorMessage(Context context, int code, String originMessage) {
        String message = "";
        Resources res = context.getResources();
        switch (code) {
            case -70000:
                message = res.getString(R.string.error_server);
                break;
            case -70001:
                message = res.getString(R.string.error_network);
                break;
            case -10:
                message = res.getString(R.string.error_cert);
                break;
            case -51:
                message = res.getString(R.string.error_account_not_exist);
                break;
            case -63:
                message = res.getString(R.string.error_password);
                break;
            case -66:
                message = res.getString(R.string.error_account_error);
                break;
            case -1035:
                message = res.getString(R.string.error_user_had_register);
                break;
            case -1065:
                message = res.getString(R.string.error_phone_had_bind);
                break;
            case -1066:
                message = res.getString(R.string.error_phone_had_register);
                break;
            default:
                break;
        }
        if (TextUtils.isEmpty(message) && !TextUtils.isEmpty(originMessage)) {
            message = originMessage;
        }

        // The match is a plain substring test on the whole message, not a check of the code
        // argument.
        if (message.contains(String.valueOf(331009))) {
            message = res.getString(R.string.error_user_kicked);
        }

        if (message.startsWith("[UP]")) {
            message = message.replaceFirst("\\[UP\\]", "");
        }

        String tip = message;

        if (message.contains("[") && message.contains("]")) {
            // The search for [ starts at the first ], so a leading tag is skipped: "[E1]msg[tip]"
            // gives start 7, end 11 and tip "tip", while "abc[def]" finds no [ after index 7, so
            // the whole message stays.
            int start = message.indexOf("[", message.indexOf("]"));
            int end = message.indexOf("]", start);
            if (start >= 0 && end > start) {
                tip = message.substring(start + 1, end);
            }
        }

        if (TextUtils.isEmpty(message)) {
            message = "未知异常";
        }

        // tip was copied before the default was set, so an empty input returns "未知异常" from here.
        if (TextUtils.isEmpty(tip)) {
            return message;
        }

        return tip;
    }
}
