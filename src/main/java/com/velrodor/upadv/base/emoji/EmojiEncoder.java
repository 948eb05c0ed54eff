package com.velrodor.upadv.base.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Emojis are typed as bracketed code points ("[1f60a]", a sequence joined by "_") and travel as
 * their Unicode characters.
 */
public class EmojiEncoder {
    private static final Pattern CODE = Pattern.compile("\\[([0-9a-fA-F]{2,6}(?:_[0-9a-fA-F]{2,6})*)\\]");

    /**
     * Replaces every bracketed code of the emoji table (EmojiTextHelper) by its Unicode
     * characters; any other text, other bracketed text included, stays as it is.
     */
    public static String encode(CharSequence text) {
        if (text == null) {
            return "";
        }
        Matcher m = CODE.matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            String unicode = Arrays.asList(EmojiTextHelper.emojiCodes).contains(m.group()) ? toUnicode(m.group()) : null;
            m.appendReplacement(out, Matcher.quoteReplacement(unicode == null ? m.group() : unicode));
        }
        m.appendTail(out);
        return out.toString();
    }

    /**
     * @return the characters of a bracketed code, null when it is not one
     */
    static String toUnicode(String code) {
        if (code == null) {
            return null;
        }
        Matcher m = CODE.matcher(code);
        if (!m.matches()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (String part : m.group(1).split("_")) {
            int cp = Integer.parseInt(part, 16);
            if (!Character.isValidCodePoint(cp)) {
                return null;
            }
            sb.appendCodePoint(cp);
        }
        return sb.toString();
    }

    /**
     * Shows each known bracketed code of the text as its drawable, sized to the text.
     */
    public static SpannableString buildSpannable(Context context, String text, int textSizePx) {
        if (TextUtils.isEmpty(text)) {
            return new SpannableString("");
        }
        SpannableString span = new SpannableString(text);
        Matcher m = CODE.matcher(text);
        EmojiManager manager = EmojiManager.getInstance(context);
        while (m.find()) {
            int resId = manager.getEmojiResId(m.group());
            if (resId == 0) {
                continue;
            }
            Drawable d = ContextCompat.getDrawable(context, resId);
            if (d != null) {
                d.setBounds(0, 0, textSizePx, textSizePx);
                span.setSpan(new ImageSpan(d), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }
}
