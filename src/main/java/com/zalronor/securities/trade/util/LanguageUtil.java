/*
 * Keeps the user's chosen language in the settings store under one key, rebuilds a Locale from it
 * and applies it to app resources. It also maps that Locale to an index 0, 1 or 2 against the
 * support_language array. getLanguageIndex feeds getLocalizedText and isLocalizedTextEmpty, which
 * pick among three name variants by that index.
 */
package com.zalronor.securities.trade.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.zalronor.securities.base.util.SettingStore;
import com.tfisec.hksecurities.R;
import com.velrodor.hk.trade.data.model.StockInfo2;

import java.util.Locale;

/**
 * 工具类
 */

public class LanguageUtil {

    /**
     * 获取Locale
     */
    public static Locale getLocale(Context context) {
        Locale locale;
        if (SettingStore.open(context).contains("up_hk_language_key")) {
            String sLanguageKey = SettingStore.open(context).getString("up_hk_language_key", "");
            // saveLocale stores Locale.toString(), so "zh_CN" splits into language and country; a
            // value without "_", or with extra parts such as a variant, is used whole as the
            // language.
            String[] tArray = sLanguageKey.split("_");
            if (tArray != null && tArray.length == 2) {
                locale = new Locale(tArray[0], tArray[1], "");
            } else {
                locale = new Locale(sLanguageKey);
            }
        } else {
            // With no stored key the device default is returned.
            locale = Locale.getDefault();
        }
        return locale;
    }

    /**
     * 保存Locale
     */
    public static void saveLocale(Context context, Locale locale) {
        SettingStore.open(context).putString("up_hk_language_key", locale.toString());
    }

    /**
     * 是否是当前设置的Locale
     */
    public static boolean isCurrentLocale(Context context, Locale locale) {
        if (locale != null) {
            // Only language and country are compared; variants are ignored.
            return TextUtils.equals(locale.getLanguage(), getLocale(context).getLanguage()) && TextUtils.equals(locale.getCountry(), getLocale(context).getCountry());
        }
        return false;
    }

    @SuppressWarnings("deprecation")
    public static void applyLocale(Context context, Locale locale) {
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration config = res.getConfiguration();
        // API 17 and up use setLocale, and older versions set the public field; both change the
        // app's Resources in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale);
        } else {
            config.locale = locale;
        }
        res.updateConfiguration(config, dm);
    }

    public static String getLocalizedText(Context context, String tItem0, String tItem1, String tItem2) {
        int tLanguageIndex = getLanguageIndex(context);
        String tCurrentName = "";
        // Index 2 takes the first item, index 1 the third and index 0 the second; a result that is
        // empty or only spaces falls back to the first item.
        if (tLanguageIndex == 2) {
            tCurrentName = tItem0;
        } else if (tLanguageIndex == 1) {
            tCurrentName = tItem2;
        } else if (tLanguageIndex == 0) {
            tCurrentName = tItem1;
        }
        if (TextUtils.isEmpty(tCurrentName) || TextUtils.isEmpty(tCurrentName.replaceAll(" ", ""))) {
            tCurrentName = tItem0;
        }

        return tCurrentName;
    }

    public static boolean isLocalizedTextEmpty(Context context, StockInfo2 pStockInfo2) {
        int tLanguageIndex = getLanguageIndex(context);
        String tCurrentName = "";
        // Uses the same index mapping over the stock's names but has no whitespace check, so a
        // name made of spaces counts as present.
        if (tLanguageIndex == 2) {
            tCurrentName = pStockInfo2.stockName;
        } else if (tLanguageIndex == 1) {
            tCurrentName = pStockInfo2.stockNameBig5;
        } else if (tLanguageIndex == 0) {
            tCurrentName = pStockInfo2.stockNameGb;
        }
        if (TextUtils.isEmpty(tCurrentName)) {
            return true;
        }
        return false;
    }

    public static int getLanguageIndex(Context context) {
        String[] support_language = context.getResources().getStringArray(R.array.support_language);
        // The array needs at least three entries; entry 0 is never compared, so any locale
        // matching neither entry 1 nor entry 2 maps to 0.
        if (TextUtils.equals(getLocale(context).toString(), support_language[1])) {
            return 1;
        }
        if (TextUtils.equals(getLocale(context).toString(), support_language[2])) {
            return 2;
        }
        return 0;
    }

}
