package com.velrodor.sdk.base.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import org.xml.sax.XMLReader;

/**
 * Html tag handler for the tags {@link Html} does not know (span, html, body …): their text
 * keeps the colour of the view it is shown in instead of taking none.
 */
public class StyleTagHandler implements Html.TagHandler {

    private final ColorStateList textColors;
    private final java.util.ArrayDeque<Integer> starts = new java.util.ArrayDeque<>();

    public StyleTagHandler(Context context, ColorStateList textColors) {
        this.textColors = textColors;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if ("html".equalsIgnoreCase(tag) || "body".equalsIgnoreCase(tag)) {
            return;
        }
        if (opening) {
            starts.push(output.length());
        } else if (!starts.isEmpty()) {
            int start = starts.pop();
            if (textColors != null && start < output.length()) {
                output.setSpan(new ForegroundColorSpan(textColors.getDefaultColor()), start, output.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
