package com.velrodor.upadv.base.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import java.util.HashMap;
import java.util.Map;

/**
 * The emoji table of {@link EmojiTextHelper}: bracketed codes ("[1f60a]", sequences joined by
 * "_") against their drawables and their Unicode characters.
 */
public class EmojiManager {
    private static final String PATH_PREFIX = "res:///";
    private static EmojiManager instance;

    private final Context context;
    private final Map<String, Integer> resByCode = new HashMap<>();
    /** Bracketed code of each emoji's Unicode text. */
    private final Map<String, String> codeByText = new HashMap<>();
    private int maxTextLength;

    private EmojiManager(Context context) {
        this.context = context;
        for (int i = 0; i < EmojiTextHelper.emojiCodes.length && i < EmojiTextHelper.emojiResIds.length; i++) {
            String code = EmojiTextHelper.emojiCodes[i];
            resByCode.put(code, EmojiTextHelper.emojiResIds[i]);
            String text = EmojiEncoder.toUnicode(code);
            if (text != null) {
                codeByText.put(text, code);
                maxTextLength = Math.max(maxTextLength, text.length());
            }
        }
    }

    public static synchronized EmojiManager getInstance(Context context) {
        if (instance == null) {
            instance = new EmojiManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    /**
     * Turns the Unicode emojis of a received text into their bracketed codes; other text stays.
     */
    public String parseEmojiCode(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < text.length()) {
            String code = null;
            int len = Math.min(maxTextLength, text.length() - i);
            while (len > 0) {
                code = codeByText.get(text.substring(i, i + len));
                if (code != null) {
                    break;
                }
                len--;
            }
            if (code != null) {
                out.append(code);
                i += len;
            } else {
                out.append(text.charAt(i));
                i++;
            }
        }
        return out.toString();
    }

    /**
     * @return drawable resource id of a bracketed code, 0 when unknown
     */
    public int getEmojiResId(String code) {
        Integer id = code == null ? null : resByCode.get(code);
        return id == null ? 0 : id;
    }

    /**
     * @return "res:///id" of the code's drawable, null when unknown
     */
    public String getEmojiPath(String code) {
        int id = getEmojiResId(code);
        return id == 0 ? null : PATH_PREFIX + id;
    }

    /**
     * @return the text name showing the drawable at path (from getEmojiPath); empty when either
     * is missing
     */
    public SpannableString createSpannable(Context context, String name, String path) {
        if (TextUtils.isEmpty(name) || path == null || !path.startsWith(PATH_PREFIX)) {
            return new SpannableString("");
        }
        SpannableString span = new SpannableString(name);
        Drawable d = ContextCompat.getDrawable(context, Integer.parseInt(path.substring(PATH_PREFIX.length())));
        if (d != null) {
            int size = (int) (context.getResources().getDisplayMetrics().density * 20);
            d.setBounds(0, 0, size, size);
            span.setSpan(new ImageSpan(d), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
