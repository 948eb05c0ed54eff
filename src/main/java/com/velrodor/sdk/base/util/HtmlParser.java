/*
 * Parses HTML into a Spanned with the same legacy behaviour on every API level, passing the
 * optional image getter and tag handler through.
 */
package com.velrodor.sdk.base.util;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

/** {@link Html#fromHtml} in the legacy mode on every API level. */
public final class HtmlParser {

    private HtmlParser() {
    }

    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String source, Html.ImageGetter imageGetter, Html.TagHandler tagHandler) {
        // From API 24 the legacy flag matches what the deprecated overload below does.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY, imageGetter, tagHandler);
        }
        return Html.fromHtml(source, imageGetter, tagHandler);
    }
}
