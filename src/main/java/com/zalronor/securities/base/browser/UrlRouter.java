/*
 * Routes in-app navigation through ACTION_VIEW intents limited to the app's own package. Typed
 * helpers build zalronor URIs from a host, a path and query parameters through openWithParams.
 * openLink takes free-form strings, trims them and rewrites old iwin links before parsing. openUri
 * is the single exit: it wraps http and https links as a web route, swaps a leading velrodor
 * scheme for zalronor, passes other URIs through unchanged, and starts the activity, printing any
 * failure instead of throwing.
 */
package com.zalronor.securities.base.browser;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 统一的URL跳转处理器
 */
public final class UrlRouter {
    public static void openLogout(Context context) {
        openWithParams(context, "logout", "tab", null);
    }

    public static void openTrade(Context context, Map<String, String> extra) {
        openWithParams(context, "trade", "fragment", extra);
    }

    public static void openMarketSearch(Context context) {
        openWithParams(context, "market", "search", null);
    }

    /**
     * The theme number travels as a string query parameter, so theme 1 becomes theme=1. The empty
     * path falls back to main.
     */
    public static void openWebPage(Context context, String url, int theme) {
        HashMap<String, String> params = new HashMap<>();
        params.put("url", url);
        params.put("theme", String.valueOf(theme));
        openWithParams(context, "web", "", params);
    }

    /**
     * A null or empty code opens nothing. setCode is sent as its decimal string.
     */
    public static void openStockDetail(Context context, int setCode, String code) {
        if (TextUtils.isEmpty(code)) {
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("setcode", String.valueOf(setCode));
        params.put("code", code);
        openWithParams(context, "market", "stock", params);
    }

    public static void openLogin(Context context) {
        openWithParams(context, "user", "login", null);
    }


    public static void openModifyTradePassword(Context context) {
        openWithParams(context, "user", "modify_trade_password", null);
    }

    public static void openL2Market(Context context) {
        openWithParams(context, "market", "l2", null);
    }

    public static void openTradeAccount(Context context) {
        openWithParams(context, "trade", "account", null);
    }

    public static void openPdf(Context context, String pdfUrl) {
        HashMap<String, String> params = new HashMap<>();
        params.put("url", pdfUrl);
        openWithParams(context, "pdf", "main", params);
    }

    /**
     * An empty host aborts and an empty path falls back to "main". Query parameters follow the
     * map's iteration order, which HashMap does not fix. For example, openTrade gives a zalronor
     * URI with authority trade, path fragment and one query parameter per entry in extra.
     */
    private static void openWithParams(Context context, String host, String path, Map<String, String> params) {
        if (TextUtils.isEmpty(host)) {
            return;
        }
        if (TextUtils.isEmpty(path)) {
            path = "main";
        }
        Uri.Builder builder = new Uri.Builder()
                .scheme("zalronor")
                .authority(host)
                .path(path);

        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }

        openUri(context, builder.build());
    }

    /**
     * Null or empty links are ignored. An iwin link that cannot be converted becomes "", which
     * Uri.parse turns into a URI with no scheme; openUri then passes it on unchanged.
     */
    public static void openLink(Context context, String link) {
        if (!TextUtils.isEmpty(link)) {
            link = link.trim();
            link = normalizeLink(context, link);

            openUri(context, Uri.parse(link));
        }
    }

    public static void openUri(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Limiting the intent to this package keeps the view action from resolving to other apps.
        // NEW_TASK lets a non-activity Context start it.
        intent.setPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        String scheme = uri.getScheme();
        if (scheme != null) {
            scheme = scheme.toLowerCase();
        }

        if (TextUtils.equals("http", scheme) || TextUtils.equals("https", scheme)) {
            Uri.Builder builder = Uri.parse("zalronor://web").buildUpon();
            builder.appendQueryParameter("url", uri.toString());
            intent.setData(builder.build());
        } else if (TextUtils.equals("velrodor", scheme)) {
            // replaceFirst changes the first occurrence in the whole string, which for a
            // velrodor-scheme URI is the scheme prefix.
            intent.setData(Uri.parse(uri.toString().replaceFirst("velrodor", "zalronor")));
        } else {
            intent.setData(uri);
        }

        // If no activity matches, or the start fails for any other reason, the exception is
        // printed and swallowed.
        try {
            context.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Compares only the trimmed prefix, case-sensitively. Null, empty or blank links give false.
     */
    public static boolean isSupportedScheme(String link) {
        if (TextUtils.isEmpty(link)) {
            link = "";
        }
        link = link.trim();

        return !TextUtils.isEmpty(link) && (link.startsWith("velrodor") || link.startsWith("iwin") || link.startsWith("openurl") || link.startsWith("zalronor"));
    }

    /**
     * Maps old iwin commands to zalronor links; any other iwin link, or one that fails to parse,
     * yields "".
     */
    private static String convertLegacyLink(String link) {
        if (TextUtils.isEmpty(link)) {
            return "";
        }

        String newLink = "";
        if (link.contains("iwin://cmd=login")) {
            newLink = "zalronor://user/login";
        } else if (link.contains("iwin://cmd=openf5")) {
            try {
                String tmp = link.substring(0, link.length() - 4);
                int stockCodeIndex = link.indexOf("stockcode=") + 10;
                if (link.endsWith(".stk") || link.endsWith(".idx")) {
                    String marketCode = tmp.substring(stockCodeIndex, stockCodeIndex + 2);
                    String stockCode = tmp.substring(stockCodeIndex + 2);

                    newLink = "zalronor://market/stock?setcode=" + exchangeToSetCode(marketCode) + "&code=" + stockCode;
                } else if (link.endsWith(".bak") || link.endsWith(".ind") || link.endsWith(".the")) {
                    String stockCode = tmp.substring(stockCodeIndex);

                    newLink = "zalronor://market/stock?setcode=" + 1 + "&code=" + stockCode;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return newLink;
    }

    /**
     * Only links that start with iwin are converted. Every other link, including openurl and
     * zalronor links, is returned unchanged.
     */
    public static String normalizeLink(Context context, String link) {
        // iwin links (but not openurl ones) are converted to zalronor links
        String newLink = link;
        if (!TextUtils.isEmpty(newLink) && !newLink.startsWith("openurl") && newLink.startsWith("iwin")) {
            newLink = convertLegacyLink(newLink);
        }

        return newLink;
    }

    /**
     * Maps a two-letter exchange prefix, ignoring case, to the set code used in market links.
     * Null, empty or unknown prefixes give 0, the same value as SZ.
     */
    private static int exchangeToSetCode(String exchange) {
        int setCode = 0;
        if (TextUtils.isEmpty(exchange)) {
            return 0;
        }
        if (exchange.equalsIgnoreCase("SZ")) {
            setCode = 0;
        } else if (exchange.equalsIgnoreCase("SH")) {
            setCode = 1;
        } else if (exchange.equalsIgnoreCase("HK")) {
            setCode = 2;
        } else if (exchange.equalsIgnoreCase("CF")) {
            setCode = 3;
        } else if (exchange.equalsIgnoreCase("SF")) {
            setCode = 4;
        } else if (exchange.equalsIgnoreCase("DF")) {
            setCode = 5;
        } else if (exchange.equalsIgnoreCase("ZF")) {
            setCode = 6;
        } else if (exchange.equalsIgnoreCase("BC")) {
            setCode = 7;
        } else if (exchange.equalsIgnoreCase("SG")) {
            setCode = 8;
        } else if (exchange.equalsIgnoreCase("LG")) {
            setCode = 9;
        } else if (exchange.equalsIgnoreCase("TP")) {
            setCode = 10;
        } else if (exchange.equalsIgnoreCase("DY")) {
            setCode = 11;
        } else if (exchange.equalsIgnoreCase("GP")) {
            setCode = 12;
        } else if (exchange.equalsIgnoreCase("NA")) {
            setCode = 13;
        } else if (exchange.equalsIgnoreCase("NY")) {
            setCode = 14;
        } else if (exchange.equalsIgnoreCase("AM")) {
            setCode = 15;
        } else if (exchange.equalsIgnoreCase("HI")) {
            setCode = 16;
        } else if (exchange.equalsIgnoreCase("UI")) {
            setCode = 17;
        }
        return setCode;
    }
}
