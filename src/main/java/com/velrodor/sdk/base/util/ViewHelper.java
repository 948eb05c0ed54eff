package com.velrodor.sdk.base.util;

import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

/** Small setters that keep list items readable when a value is missing. */
public final class ViewHelper {

    public static final String DEFAULT_TEXT = "--";
    /** Colour of the searched words in result lists. */
    public static final int HIGHLIGHT_COLOR = Color.parseColor("#E63A3A");
    public static final int RISE_COLOR = Color.parseColor("#E63A3A");
    public static final int FALL_COLOR = Color.parseColor("#1DA84C");
    public static final int EQUAL_COLOR = Color.parseColor("#999999");

    private ViewHelper() {
    }

    public static void setTextOrDefault(TextView view, String text) {
        if (view != null) {
            view.setText(TextUtils.isEmpty(text) ? DEFAULT_TEXT : text);
        }
    }

    public static void setTextOrDefault(TextView view, int value) {
        if (view != null) {
            view.setText(String.valueOf(value));
        }
    }

    public static void setIntText(TextView view, int value) {
        if (view != null) {
            view.setText(String.valueOf(value));
        }
    }

    public static void setTrimmedText(TextView view, String text) {
        if (view != null) {
            view.setText(text == null ? "" : text.trim());
        }
    }

    public static void setHtmlText(TextView view, String html) {
        if (view != null) {
            view.setText(TextUtils.isEmpty(html) ? "" : HtmlParser.fromHtml(html, null, null));
        }
    }

    /** Shows {@code text} with every occurrence of {@code keyword} in the highlight colour. */
    public static void setHighlightText(TextView view, String text, String keyword) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            view.setText(text == null ? "" : text);
            return;
        }
        SpannableString span = new SpannableString(text);
        int from = 0;
        int index;
        while ((index = text.indexOf(keyword, from)) >= 0) {
            span.setSpan(new ForegroundColorSpan(HIGHLIGHT_COLOR), index, index + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = index + keyword.length();
        }
        view.setText(span);
    }

    /** Loads the image at {@code url} into a Fresco view (or any image view that takes a URI). */
    public static void setImageUri(ImageView view, String url) {
        if (view != null) {
            view.setImageURI(TextUtils.isEmpty(url) ? null : Uri.parse(url));
        }
    }

    /** Shows a signed change ("1.2%", "-0.8%") in red for gains, green for losses, grey for none. */
    public static void setChangeColorText(android.content.Context context, TextView view, String text) {
        if (view == null) {
            return;
        }
        setTextOrDefault(view, text);
        double value = 0;
        try {
            value = Double.parseDouble(text.replace("%", "").replace("+", "").trim());
        } catch (Exception ignored) {
        }
        view.setTextColor(value > 0 ? RISE_COLOR : value < 0 ? FALL_COLOR : EQUAL_COLOR);
    }

    public static void setTextWithSize(TextView view, String text, float sizeSp) {
        if (view != null) {
            view.setTextSize(sizeSp);
            setTextOrDefault(view, text);
        }
    }

    /** Loads {@code url} into a Fresco view, showing a plain grey box until the image arrives. */
    public static void setImageWithPlaceholder(android.content.Context context, ImageView view, String url) {
        if (view != null) {
            view.setBackgroundColor(0xFFEEEEEE);
            setImageUri(view, url);
        }
    }

    public static void setImageResId(ImageView view, int resId) {
        if (view != null) {
            view.setImageURI(new Uri.Builder().scheme("res").path(String.valueOf(resId)).build());
        }
    }
}
