/*
 * Opens the live list from the home, then the lists by likes and by interaction from its type
 * buttons, and checks the order of titles in each screen's collected texts.
 */
package com.velrodor.upadv.live;


import com.tfisec.hksecurities.R;
import com.zalronor.securities.AppRunner;
import com.velrodor.upadv.AdvisorScreens;
import com.velrodor.upadv.home.activity.UPHomeActivity;
import com.velrodor.upadv.live.activity.UPLiveActivity;
import com.velrodor.upadv.live.activity.UPLiveTypeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * The home's live entry opens the live list (all stages, newest first) and its type buttons
 * open the lists by likes and by interaction, each in its own order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class UPLiveActivityTest {

    private final AppRunner app = new AppRunner();

    @Before
    public void setUp() {
        AdvisorScreens.device();
    }

    /**
     * Also used by LivePagingTest: builds a fresh home, taps its 直播 entry and returns the next
     * UPLiveActivity started.
     */
    static UPLiveActivity openLiveList(AppRunner app) {
        UPHomeActivity home = Robolectric.buildActivity(UPHomeActivity.class).setup().get();
        AppRunner.clickText(home, R.id.up_home_ll_live, "直播");
        return app.next(UPLiveActivity.class, 10000);
    }

    /**
     * Each title's first index must exceed the one before; a missing title gets -1, which never
     * exceeds last. For example, indexes 0, 3, 2 fail at the third title.
     */
    static void assertOrder(List<String> texts, String... inOrder) {
        int last = -1;
        for (String t : inOrder) {
            int at = -1;
            for (int i = 0; i < texts.size(); i++) {
                if (texts.get(i).contains(t)) {
                    at = i;
                    break;
                }
            }
            assertTrue(t + " not after the one before it in " + texts, at > last);
            last = at;
        }
    }

    @Test
    public void liveListThenListsByLikesAndByInteraction() {
        UPLiveActivity lives = openLiveList(app);
        List<String> texts = AppRunner.waitForTexts(lives, 20000, "美联储议息会议", "腾讯财报前瞻", "银行股股息策略", "港股年末行情回顾");
        assertOrder(texts, "美联储议息会议", "腾讯财报前瞻", "银行股股息策略", "港股年末行情回顾");

        // The type buttons are tapped on the live list, which stays alive under the screens it
        // opens.
        AppRunner.tap(lives.findViewById(R.id.up_live_type_zan));
        UPLiveTypeActivity byLikes = app.next(UPLiveTypeActivity.class, 10000);
        texts = AppRunner.waitForTexts(byLikes, 20000, "点赞最多", "美联储议息会议", "银行股股息策略");
        assertOrder(texts, "美联储议息会议", "港股年末行情回顾", "腾讯财报前瞻", "银行股股息策略");

        AppRunner.tap(lives.findViewById(R.id.up_live_type_interact));
        UPLiveTypeActivity byTalk = app.next(UPLiveTypeActivity.class, 10000);
        texts = AppRunner.waitForTexts(byTalk, 20000, "互动最多", "腾讯财报前瞻", "美联储议息会议");
        assertOrder(texts, "腾讯财报前瞻", "美联储议息会议");
    }
}
