/*
 * Handles phone numbers against an area-code string array from resources: finding the code a
 * number starts with, removing it, and masking the middle digits. It also checks the length of
 * numbers starting with 86. Codes are tried in array order and the first match wins, so a shorter
 * code listed before a longer one sharing its prefix takes precedence.
 */
package com.zalronor.securities.base.util;

import android.content.Context;
import android.text.TextUtils;

import com.tfisec.hksecurities.R;

public class PhoneUtil {
    public static String findAreaCode(Context context, String phoneNumber) {
        if (!TextUtils.isEmpty(phoneNumber) && context != null) {
            String[] codes = context.getResources().getStringArray(R.array.area_phone_code);
            for (String code : codes) {
                // The number is compared against the code without its plus, so "85291234567"
                // matches a "+852" entry, and the entry is returned as written, plus included.
                if (phoneNumber.startsWith(removePlusPrefix(code))) {
                    return code;
                }
            }
        }
        return "";
    }

    public static String stripAreaCode(Context context, String phoneNumber) {
        if (!TextUtils.isEmpty(phoneNumber) && context != null) {
            String[] codes = context.getResources().getStringArray(R.array.area_phone_code);
            for (String code : codes) {
                String trimmedCode = removePlusPrefix(code);
                if (phoneNumber.startsWith(trimmedCode)) {
                    // Tries the code without its plus first, then as written, so both
                    // "85291234567" and "+85291234567" lose the "+852" prefix.
                    return phoneNumber.substring(trimmedCode.length(), phoneNumber.length());
                } else if (phoneNumber.startsWith(code)) {
                    return phoneNumber.substring(code.length(), phoneNumber.length());
                }
            }
        }
        // Empty, null or unmatched input comes back unchanged.
        return phoneNumber;
    }

    public static String maskPhoneNumber(Context context, String phoneNumber) {
        if (!TextUtils.isEmpty(phoneNumber) && context != null) {
            String strippedNumber = phoneNumber;
            String[] codes = context.getResources().getStringArray(R.array.area_phone_code);

            for (String code : codes) {
                String trimmedCode = removePlusPrefix(code);
                if (strippedNumber.startsWith(trimmedCode)) {
                    strippedNumber = strippedNumber.substring(trimmedCode.length(), strippedNumber.length());
                    break;
                } else if (strippedNumber.startsWith(code)) {
                    strippedNumber = strippedNumber.substring(code.length(), strippedNumber.length());
                    break;
                }
            }

            // Masking runs on the number after its area code is stripped.
            int length = strippedNumber.length();
            if (length < 8) {
                return strippedNumber;
            } else {
                // The four characters around the middle become asterisks; e.g. 12345678 has center
                // 4 and becomes 12****78, and 123456789 becomes 12****789.
                int center = length / 2;
                return strippedNumber.substring(0, center - 2) + "****" + strippedNumber.substring(center + 2, length);
            }
        } else {
            return phoneNumber;
        }
    }

    public static String removePlusPrefix(String phoneNumber) {
        return !TextUtils.isEmpty(phoneNumber) && phoneNumber.startsWith("+") ? phoneNumber.substring(1) : phoneNumber;
    }

    /**
     * Only numbers starting with 86 are checked, and they must be 13 characters and continue with
     * 1; any other non-null number, including an empty one, returns true.
     */
    public static boolean isValidChinaMobile(String phoneNumber) {
        if (phoneNumber.startsWith("86")) {
            if (phoneNumber.length() != 13) {
                return false;
            }

            if (!phoneNumber.startsWith("861")) {
                return false;
            }
        }

        return true;
    }
}
