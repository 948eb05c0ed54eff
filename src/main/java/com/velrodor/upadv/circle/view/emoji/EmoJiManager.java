/*
 * Builds the pages of emoji cells shown by the emoji panel once, lazily, and holds them in static
 * lists shared by every caller. The first call to getPage or getPageCount reads resource ids and
 * codes from EmojiTextHelper and keeps the entries with a non-zero id. It then cuts them into
 * pages of pageSize and pads each page with blank cells, so that a page plus its appended delete
 * cell fills whole rows of seven. The resIds and codes tables here hold drawable ids and bracketed
 * codes at matching indexes.
 */
package com.velrodor.upadv.circle.view.emoji;

import com.tfisec.hksecurities.R;
import com.velrodor.upadv.base.emoji.EmojiItem;
import com.velrodor.upadv.base.emoji.EmojiTextHelper;

import java.util.ArrayList;
import java.util.List;

public class EmoJiManager {
    /**
     * Emoji per page before padding; 20 plus the delete cell gives exactly three rows of seven.
     */
    private static int pageSize = 20;
    /**
     * Flat list of every usable emoji, filled by buildPages. Each page copies its own slice of it.
     */
    private static List<EmojiItem> allEmoJis = new ArrayList<>();
    /**
     * Public and static, so all panels share it. An empty list means the pages are not built yet.
     */
    public static List<List<EmojiItem>> pages = new ArrayList<>();

    /**
     * Entry i pairs with codes[i], so both tables must keep the same order and length.
     */
    public static int resIds[] = {
            R.drawable.emoji_1f60a,
            R.drawable.emoji_1f628,
            R.drawable.emoji_1f60d,
            R.drawable.emoji_1f633,
            R.drawable.emoji_1f60e,
            R.drawable.emoji_1f62d,
            R.drawable.emoji_1f60c,
            R.drawable.emoji_1f635,
            R.drawable.emoji_1f634,
            R.drawable.emoji_1f625,
            R.drawable.emoji_1f605,
            R.drawable.emoji_1f621,
            R.drawable.emoji_1f61c,
            R.drawable.emoji_1f600,
            R.drawable.emoji_1f632,
            R.drawable.emoji_1f61f,
            R.drawable.emoji_1f624,
            R.drawable.emoji_1f61e,
            R.drawable.emoji_1f62b,
            R.drawable.emoji_1f623,
            R.drawable.emoji_1f47f,
            R.drawable.emoji_1f609,
            R.drawable.emoji_1f62f,
            R.drawable.emoji_1f615,
            R.drawable.emoji_1f630,
            R.drawable.emoji_1f60b,
            R.drawable.emoji_1f61d,
            R.drawable.emoji_1f613,
            R.drawable.emoji_1f603,
            R.drawable.emoji_1f602,
            R.drawable.emoji_1f618,
            R.drawable.emoji_1f612,
            R.drawable.emoji_1f60f,
            R.drawable.emoji_1f636,
            R.drawable.emoji_1f631,
            R.drawable.emoji_1f616,
            R.drawable.emoji_1f629,
            R.drawable.emoji_1f614,
            R.drawable.emoji_1f611,
            R.drawable.emoji_1f619,
            R.drawable.emoji_1f62a,
            R.drawable.emoji_1f607,
            R.drawable.emoji_1f64a,
            R.drawable.emoji_1f44a,
            R.drawable.emoji_1f44e,
            R.drawable.emoji_261d,
            R.drawable.emoji_270c,
            R.drawable.emoji_1f62c,
            R.drawable.emoji_1f637,
            R.drawable.emoji_1f648,
            R.drawable.emoji_1f44c,
            R.drawable.emoji_1f44f,
            R.drawable.emoji_270a,
            R.drawable.emoji_1f4aa,
            R.drawable.emoji_1f606,
            R.drawable.emoji_263a,
            R.drawable.emoji_1f649,
            R.drawable.emoji_1f44d,
            R.drawable.emoji_1f64f,
            R.drawable.emoji_270b,
            R.drawable.emoji_2600,
            R.drawable.emoji_2615,
            R.drawable.emoji_26c4,
            R.drawable.emoji_1f4da,
            R.drawable.emoji_1f381,
            R.drawable.emoji_1f389,
            R.drawable.emoji_1f366,
            R.drawable.emoji_2601,
            R.drawable.emoji_2744,
            R.drawable.emoji_26a1,
            R.drawable.emoji_1f4b0,
            R.drawable.emoji_1f382,
            R.drawable.emoji_1f393,
            R.drawable.emoji_1f356,
            R.drawable.emoji_2614,
            R.drawable.emoji_26c5,
            R.drawable.emoji_270f,
            R.drawable.emoji_1f4a9,
            R.drawable.emoji_1f384,
            R.drawable.emoji_1f377,
            R.drawable.emoji_1f3a4,
            R.drawable.emoji_1f3c0,
            R.drawable.emoji_1f004,
            R.drawable.emoji_1f4a3,
            R.drawable.emoji_1f4e2,
            R.drawable.emoji_1f30f,
            R.drawable.emoji_1f36b,
            R.drawable.emoji_1f3b2,
            R.drawable.emoji_1f3c2,
            R.drawable.emoji_1f4a1,
            R.drawable.emoji_1f4a4,
            R.drawable.emoji_1f6ab,
            R.drawable.emoji_1f33b,
            R.drawable.emoji_1f37b,
            R.drawable.emoji_1f3b5,
            R.drawable.emoji_1f3e1,
            R.drawable.emoji_1f4a2,
            R.drawable.emoji_1f4de,
            R.drawable.emoji_1f6bf,
            R.drawable.emoji_1f35a,
            R.drawable.emoji_1f468,// [1f468_200d_1f469_200d_1f466]
            R.drawable.emoji_1f47c,
            R.drawable.emoji_1f48a,
            R.drawable.emoji_1f52b,
            R.drawable.emoji_1f339,
            R.drawable.emoji_1f436,
            R.drawable.emoji_1f484,
            R.drawable.emoji_1f46b,
            R.drawable.emoji_1f47d,
            R.drawable.emoji_1f48b,
            R.drawable.emoji_1f319,
            R.drawable.emoji_1f349,
            R.drawable.emoji_1f437,
            R.drawable.emoji_1f494,
            R.drawable.emoji_1f47b,
            R.drawable.emoji_1f47f,
            R.drawable.emoji_1f48d,
            R.drawable.emoji_1f332,
            R.drawable.emoji_1f434,
            R.drawable.emoji_1f451,
            R.drawable.emoji_1f525,
            R.drawable.emoji_2b50,
            R.drawable.emoji_26bd,
            R.drawable.emoji_1f556,
            R.drawable.emoji_23f0,
            R.drawable.emoji_1f601,
            R.drawable.emoji_1f680,
            R.drawable.emoji_23f3,
    };

    public static String codes[] = {
            "[1f60a]",
            "[1f628]",
            "[1f60d]",
            "[1f633]",
            "[1f60e]",
            "[1f62d]",
            "[1f60c]",
            "[1f635]",
            "[1f634]",
            "[1f625]",
            "[1f605]",
            "[1f621]",
            "[1f61c]",
            "[1f600]",
            "[1f632]",
            "[1f61f]",
            "[1f624]",
            "[1f61e]",
            "[1f62b]",
            "[1f623]",
            "[1f47f]",
            "[1f609]",
            "[1f62f]",
            "[1f615]",
            "[1f630]",
            "[1f60b]",
            "[1f61d]",
            "[1f613]",
            "[1f603]",
            "[1f602]",
            "[1f618]",
            "[1f612]",
            "[1f60f]",
            "[1f636]",
            "[1f631]",
            "[1f616]",
            "[1f629]",
            "[1f614]",
            "[1f611]",
            "[1f619]",
            "[1f62a]",
            "[1f607]",
            "[1f64a]",
            "[1f44a]",
            "[1f44e]",
            "[261d]",
            "[270c]",
            "[1f62c]",
            "[1f637]",
            "[1f648]",
            "[1f44c]",
            "[1f44f]",
            "[270a]",
            "[1f4aa]",
            "[1f606]",
            "[263a]",
            "[1f649]",
            "[1f44d]",
            "[1f64f]",
            "[270b]",
            "[2600]",
            "[2615]",
            "[26c4]",
            "[1f4da]",
            "[1f381]",
            "[1f389]",
            "[1f366]",
            "[2601]",
            "[2744]",
            "[26a1]",
            "[1f4b0]",
            "[1f382]",
            "[1f393]",
            "[1f356]",
            "[2614]",
            "[26c5]",
            "[270f]",
            "[1f4a9]",
            "[1f384]",
            "[1f377]",
            "[1f3a4]",
            "[1f3c0]",
            "[1f004]",
            "[1f4a3]",
            "[1f4e2]",
            "[1f30f]",
            "[1f36b]",
            "[1f3b2]",
            "[1f3c2]",
            "[1f4a1]",
            "[1f4a4]",
            "[1f6ab]",
            "[1f33b]",
            "[1f37b]",
            "[1f3b5]",
            "[1f3e1]",
            "[1f4a2]",
            "[1f4de]",
            "[1f6bf]",
            "[1f35a]",
            "[1f468_200d_1f469_200d_1f466]",
            "[1f47c]",
            "[1f48a]",
            "[1f52b]",
            "[1f339]",
            "[1f436]",
            "[1f484]",
            "[1f46b]",
            "[1f47d]",
            "[1f48b]",
            "[1f319]",
            "[1f349]",
            "[1f437]",
            "[1f494]",
            "[1f47b]",
            "[1f47f]",
            "[1f48d]",
            "[1f332]",
            "[1f434]",
            "[1f451]",
            "[1f525]",
            "[2b50]",
            "[26bd]",
            "[1f556]",
            "[23f0]",
            "[1f601]",
            "[1f680]",
            "[23f3]",
    };


    /**
     * Builds the pages on first use. position must be below getPageCount, or List.get throws.
     */
    public static List<EmojiItem> getPage(int position) {
        if (pages.isEmpty()) {
            buildPages();
        }
        return pages.get(position);
    }

    public static int getPageCount() {
        if (pages.isEmpty()) {
            buildPages();
        }
        return pages.size();
    }

    /**
     * Entries whose resource id is zero are skipped, and each kept entry gets the code at the same
     * index, so EmojiTextHelper's two arrays must line up.
     */
    private static void buildPages() {
        try {
            int len = EmojiTextHelper.emojiResIds.length;
            for (int m = 0; m < len; m++) {
                int resId = EmojiTextHelper.emojiResIds[m];
                if (resId != 0) {
                    EmojiItem item = new EmojiItem();
                    item.setResId(resId);
                    item.setCode(EmojiTextHelper.emojiCodes[m]);
                    allEmoJis.add(item);
                }
            }

            // Integer division happens before the 0.1 is added, so the result is always one more
            // than the number of full pages. For example, 125 emoji give 125 / 20 = 6 and
            // ceil(6.1) = 7 pages, the last holding 5. Zero emoji still give one page.
            int pageCount = (int) Math.ceil(allEmoJis.size() / pageSize + 0.1);
            for (int i = 0; i < pageCount; i++) {
                pages.add(buildPage(i));
            }

        } catch (Exception e) {
        }
    }

    /**
     * Page p covers indexes p*20 up to p*20+20, clipped to the list end; page 6 of 125 emoji
     * covers 120 to 125.
     */
    private static List<EmojiItem> buildPage(int page) {
        int startIndex = page * pageSize;
        int endIndex = startIndex + pageSize;

        if (endIndex > allEmoJis.size()) {
            endIndex = allEmoJis.size();
        }
        List<EmojiItem> subItems = new ArrayList<>();
        subItems.addAll(allEmoJis.subList(startIndex, endIndex));

        int subSize = endIndex - startIndex;
        // The padding target raises size to the next value that is one short of a multiple of
        // seven. A full page: 20 % 7 = 6 adds 0, and the delete cell makes 21. With 5 emoji, 1 is
        // added to give 6, then 7. With 7 emoji, 6 is added to give 13, then 14.
        int size = subSize < pageSize ? subSize : pageSize;
        // 补齐空位，使加上删除按钮后正好填满整行（每行7个）
        size += 6 - (size % 7);

        // Blank cells are new EmojiItems with nothing set, and the panel binds them the same way
        // as real emoji.
        if (subItems.size() < size) {
            for (int i = subItems.size(); i < size; i++) {
                subItems.add(new EmojiItem());
            }
        }

        // This always holds after padding, since size never falls below the slice length. So every
        // page ends with the delete cell, which has a drawable but no code.
        if (subItems.size() == size) {
            EmojiItem item = new EmojiItem();
            item.setResId(R.drawable.up_adv_emoji_del_select);
            subItems.add(item);
        }

        return subItems;
    }
}
