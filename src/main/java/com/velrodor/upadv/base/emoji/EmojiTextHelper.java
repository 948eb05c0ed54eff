package com.velrodor.upadv.base.emoji;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.velrodor.baseui.BaseUiResourceIds;

/**
 * Maps bracketed emoji codes to drawables through two parallel arrays and renders text containing
 * those codes into a TextView.
 */
public class EmojiTextHelper {
    // Drawable resources, index-aligned with emojiCodes
    public static int[] emojiResIds = new int[]
            {
                    BaseUiResourceIds.drawable.emoji_1f60a, BaseUiResourceIds.drawable.emoji_1f628, BaseUiResourceIds.drawable.emoji_1f60d, BaseUiResourceIds.drawable.emoji_1f633, BaseUiResourceIds.drawable.emoji_1f60e,
                    BaseUiResourceIds.drawable.emoji_1f62d, BaseUiResourceIds.drawable.emoji_1f60c, BaseUiResourceIds.drawable.emoji_1f635, BaseUiResourceIds.drawable.emoji_1f634, BaseUiResourceIds.drawable.emoji_1f625,
                    BaseUiResourceIds.drawable.emoji_1f605, BaseUiResourceIds.drawable.emoji_1f621, BaseUiResourceIds.drawable.emoji_1f61c, BaseUiResourceIds.drawable.emoji_1f600, BaseUiResourceIds.drawable.emoji_1f632,
                    BaseUiResourceIds.drawable.emoji_1f61f, BaseUiResourceIds.drawable.emoji_1f624, BaseUiResourceIds.drawable.emoji_1f61e, BaseUiResourceIds.drawable.emoji_1f62b, BaseUiResourceIds.drawable.emoji_1f623,
                    BaseUiResourceIds.drawable.emoji_1f47f, BaseUiResourceIds.drawable.emoji_1f609, BaseUiResourceIds.drawable.emoji_1f62f, BaseUiResourceIds.drawable.emoji_1f615, BaseUiResourceIds.drawable.emoji_1f630,
                    BaseUiResourceIds.drawable.emoji_1f60b, BaseUiResourceIds.drawable.emoji_1f61d, BaseUiResourceIds.drawable.emoji_1f613, BaseUiResourceIds.drawable.emoji_1f603, BaseUiResourceIds.drawable.emoji_1f602,
                    BaseUiResourceIds.drawable.emoji_1f618, BaseUiResourceIds.drawable.emoji_1f612, BaseUiResourceIds.drawable.emoji_1f60f, BaseUiResourceIds.drawable.emoji_1f636, BaseUiResourceIds.drawable.emoji_1f631,
                    BaseUiResourceIds.drawable.emoji_1f616, BaseUiResourceIds.drawable.emoji_1f629, BaseUiResourceIds.drawable.emoji_1f614, BaseUiResourceIds.drawable.emoji_1f611, BaseUiResourceIds.drawable.emoji_1f619,
                    BaseUiResourceIds.drawable.emoji_1f62a, BaseUiResourceIds.drawable.emoji_1f607, BaseUiResourceIds.drawable.emoji_1f64a, BaseUiResourceIds.drawable.emoji_1f44a, BaseUiResourceIds.drawable.emoji_1f44e,
                    BaseUiResourceIds.drawable.emoji_261d, BaseUiResourceIds.drawable.emoji_270c, BaseUiResourceIds.drawable.emoji_1f62c, BaseUiResourceIds.drawable.emoji_1f637, BaseUiResourceIds.drawable.emoji_1f648,
                    BaseUiResourceIds.drawable.emoji_1f44c, BaseUiResourceIds.drawable.emoji_1f44f, BaseUiResourceIds.drawable.emoji_270a, BaseUiResourceIds.drawable.emoji_1f4aa, BaseUiResourceIds.drawable.emoji_1f606,
                    BaseUiResourceIds.drawable.emoji_263a, BaseUiResourceIds.drawable.emoji_1f649, BaseUiResourceIds.drawable.emoji_1f44d, BaseUiResourceIds.drawable.emoji_1f64f, BaseUiResourceIds.drawable.emoji_270b,
                    BaseUiResourceIds.drawable.emoji_2600, BaseUiResourceIds.drawable.emoji_2615, BaseUiResourceIds.drawable.emoji_26c4, BaseUiResourceIds.drawable.emoji_1f4da, BaseUiResourceIds.drawable.emoji_1f381,
                    BaseUiResourceIds.drawable.emoji_1f389, BaseUiResourceIds.drawable.emoji_1f366, BaseUiResourceIds.drawable.emoji_2601, BaseUiResourceIds.drawable.emoji_2744, BaseUiResourceIds.drawable.emoji_26a1,
                    BaseUiResourceIds.drawable.emoji_1f4b0, BaseUiResourceIds.drawable.emoji_1f382, BaseUiResourceIds.drawable.emoji_1f393, BaseUiResourceIds.drawable.emoji_1f356, BaseUiResourceIds.drawable.emoji_2614,
                    BaseUiResourceIds.drawable.emoji_26c5, BaseUiResourceIds.drawable.emoji_270f, BaseUiResourceIds.drawable.emoji_1f4a9, BaseUiResourceIds.drawable.emoji_1f384, BaseUiResourceIds.drawable.emoji_1f377,
                    BaseUiResourceIds.drawable.emoji_1f3a4, BaseUiResourceIds.drawable.emoji_1f3c0, BaseUiResourceIds.drawable.emoji_1f004, BaseUiResourceIds.drawable.emoji_1f4a3, BaseUiResourceIds.drawable.emoji_1f4e2,
                    BaseUiResourceIds.drawable.emoji_1f30f, BaseUiResourceIds.drawable.emoji_1f36b, BaseUiResourceIds.drawable.emoji_1f3b2, BaseUiResourceIds.drawable.emoji_1f3c2, BaseUiResourceIds.drawable.emoji_1f4a1,
                    BaseUiResourceIds.drawable.emoji_1f4a4,BaseUiResourceIds.drawable.emoji_1f6ab,BaseUiResourceIds.drawable.emoji_1f33b,BaseUiResourceIds.drawable.emoji_1f37b,BaseUiResourceIds.drawable.emoji_1f3b5,
                    BaseUiResourceIds.drawable.emoji_1f3e1,BaseUiResourceIds.drawable.emoji_1f4a2,BaseUiResourceIds.drawable.emoji_1f4de,BaseUiResourceIds.drawable.emoji_1f6bf,BaseUiResourceIds.drawable.emoji_1f35a,
                    BaseUiResourceIds.drawable.emoji_1f468,BaseUiResourceIds.drawable.emoji_1f47c,BaseUiResourceIds.drawable.emoji_1f48a,BaseUiResourceIds.drawable.emoji_1f52b,BaseUiResourceIds.drawable.emoji_1f339,
                    BaseUiResourceIds.drawable.emoji_1f436,BaseUiResourceIds.drawable.emoji_1f484,BaseUiResourceIds.drawable.emoji_1f46b,BaseUiResourceIds.drawable.emoji_1f47d,BaseUiResourceIds.drawable.emoji_1f48b,
                    BaseUiResourceIds.drawable.emoji_1f319,BaseUiResourceIds.drawable.emoji_1f349,BaseUiResourceIds.drawable.emoji_1f437,BaseUiResourceIds.drawable.emoji_1f494,BaseUiResourceIds.drawable.emoji_1f47b,
                    BaseUiResourceIds.drawable.emoji_1f47f,BaseUiResourceIds.drawable.emoji_1f48d,BaseUiResourceIds.drawable.emoji_1f332,BaseUiResourceIds.drawable.emoji_1f434,BaseUiResourceIds.drawable.emoji_1f451,
                    BaseUiResourceIds.drawable.emoji_1f525,BaseUiResourceIds.drawable.emoji_2b50,BaseUiResourceIds.drawable.emoji_26bd,BaseUiResourceIds.drawable.emoji_1f556,BaseUiResourceIds.drawable.emoji_23f0,
                    BaseUiResourceIds.drawable.emoji_1f601,BaseUiResourceIds.drawable.emoji_1f680,BaseUiResourceIds.drawable.emoji_23f3,
            };
    /**
     * Holds 128 entries, five per row and three in the last, matching emojiResIds position for
     * position. Inserting or removing an entry in only one array shifts every later pairing. Each
     * code is the drawable suffix in brackets, except index 100: its code is a joined sequence
     * with "_" separators, while its drawable is named after the first part only.
     */
    public static String[] emojiCodes = new String[]
            {
                    "[1f60a]", "[1f628]", "[1f60d]", "[1f633]", "[1f60e]",
                    "[1f62d]", "[1f60c]", "[1f635]", "[1f634]", "[1f625]",
                    "[1f605]", "[1f621]", "[1f61c]", "[1f600]", "[1f632]",
                    "[1f61f]", "[1f624]", "[1f61e]", "[1f62b]", "[1f623]",
                    "[1f47f]", "[1f609]", "[1f62f]", "[1f615]", "[1f630]",
                    "[1f60b]", "[1f61d]", "[1f613]", "[1f603]", "[1f602]",
                    "[1f618]", "[1f612]", "[1f60f]", "[1f636]", "[1f631]",
                    "[1f616]", "[1f629]", "[1f614]", "[1f611]", "[1f619]",
                    "[1f62a]", "[1f607]", "[1f64a]", "[1f44a]", "[1f44e]",
                    "[261d]", "[270c]", "[1f62c]", "[1f637]", "[1f648]",
                    "[1f44c]", "[1f44f]", "[270a]", "[1f4aa]", "[1f606]",
                    "[263a]", "[1f649]", "[1f44d]", "[1f64f]", "[270b]",
                    "[2600]", "[2615]", "[26c4]", "[1f4da]", "[1f381]",
                    "[1f389]", "[1f366]", "[2601]", "[2744]", "[26a1]",
                    "[1f4b0]", "[1f382]", "[1f393]", "[1f356]", "[2614]",
                    "[26c5]", "[270f]", "[1f4a9]", "[1f384]", "[1f377]",
                    "[1f3a4]", "[1f3c0]", "[1f004]", "[1f4a3]", "[1f4e2]",
                    "[1f30f]", "[1f36b]", "[1f3b2]", "[1f3c2]", "[1f4a1]",
                    "[1f4a4]", "[1f6ab]", "[1f33b]", "[1f37b]", "[1f3b5]",
                    "[1f3e1]", "[1f4a2]", "[1f4de]", "[1f6bf]", "[1f35a]",
                    "[1f468_200d_1f469_200d_1f466]", "[1f47c]", "[1f48a]", "[1f52b]", "[1f339]",
                    "[1f436]", "[1f484]", "[1f46b]", "[1f47d]", "[1f48b]",
                    "[1f319]", "[1f349]", "[1f437]", "[1f494]", "[1f47b]",
                    "[1f47f]", "[1f48d]", "[1f332]", "[1f434]", "[1f451]",
                    "[1f525]", "[2b50]", "[26bd]", "[1f556]", "[23f0]",
                    "[1f601]", "[1f680]", "[23f3]",
            };

    /**
     * Renders text at the standard normal font size. The emoji codes are parsed first, and the
     * result is turned into a spannable. The TextView's existing text and gravity are replaced on
     * every call.
     */
    public static void setEmojiText(Context context, String text, TextView textView) {
        // getDimension returns a float in pixels, already scaled for the display. The cast drops
        // the fraction, so 15.75 becomes 15.
        int textSize = (int) context.getResources().getDimension(BaseUiResourceIds.dimen.up_font_normal_size);
        String parsedEmojiCode = EmojiManager.getInstance(context).parseEmojiCode(text);
        textView.setText(EmojiEncoder.buildSpannable(context, parsedEmojiCode, textSize));
        // Keeps the emoji images and the text on the same vertical center when the view is taller
        // than its content.
        textView.setGravity(Gravity.CENTER_VERTICAL);
    }

}
