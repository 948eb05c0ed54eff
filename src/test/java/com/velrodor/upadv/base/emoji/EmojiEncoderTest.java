package com.velrodor.upadv.base.emoji;

import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.velrodor.upadv.AdvisorScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/**
 * Emojis are typed as bracketed code points and sent as their characters; received characters
 * come back as codes shown as images.
 */
@RunWith(RobolectricTestRunner.class)
public class EmojiEncoderTest {

    @Before
    public void setUp() {
        AdvisorScreens.device();
    }

    @Test
    public void tableCodesBecomeCharactersAndOtherBracketsStay() {
        assertEquals("好\uD83D\uDE0A[abc]", EmojiEncoder.encode("好[1f60a][abc]"));
        // a sequence joined by "_" is one emoji of several code points
        assertEquals("\uD83D\uDC68\u200D\uD83D\uDC69\u200D\uD83D\uDC66", EmojiEncoder.encode("[1f468_200d_1f469_200d_1f466]"));
        // codes outside the emoji table are left as typed
        assertEquals("[1f9ff][110000]", EmojiEncoder.encode("[1f9ff][110000]"));
        assertEquals("", EmojiEncoder.encode(null));
    }

    @Test
    public void receivedCharactersBecomeCodesShownAsImages() {
        EmojiManager manager = EmojiManager.getInstance(RuntimeEnvironment.getApplication());
        String parsed = manager.parseEmojiCode("早\uD83D\uDE0A\uD83D\uDC68\u200D\uD83D\uDC69\u200D\uD83D\uDC66!");
        assertEquals("早[1f60a][1f468_200d_1f469_200d_1f466]!", parsed);

        SpannableString shown = EmojiEncoder.buildSpannable(RuntimeEnvironment.getApplication(), parsed, 30);
        ImageSpan[] spans = shown.getSpans(0, shown.length(), ImageSpan.class);
        assertEquals(2, spans.length);
        assertEquals(1, shown.getSpanStart(spans[0]));
        assertEquals(8, shown.getSpanEnd(spans[0]));
        // an unknown code is no image
        assertEquals(0, EmojiEncoder.buildSpannable(RuntimeEnvironment.getApplication(), "[1f9ff]", 30)
                .getSpans(0, 7, ImageSpan.class).length);
    }
}
