package com.velrodor.upadv.search;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.velrodor.taf.StandIn;
import com.zalronor.securities.AppRunner;
import com.velrodor.upadv.AdvisorScreens;
import com.velrodor.upadv.advisor.activity.UPAdvisorDetailActivity;
import com.velrodor.upadv.home.activity.UPHomeActivity;
import com.velrodor.upadv.search.activity.UPSearchActivity;
import com.velrodor.upadv.search.activity.UPSearchSecondActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The home's search bar (its hint shown, tall enough to tap) opens the search: top results
 * per kind for a keyword, the second level with all lives, an empty result for a keyword nothing
 * matches, and the history of opened results.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class UPSearchActivityTest {

    /**
     * Keeps the controller of each activity it builds, so next() can build the screen the app
     * starts.
     */
    private final AppRunner app = new AppRunner();

    @Before
    public void setUp() {
        AdvisorScreens.device();
    }

    /**
     * The home bar is tapped again on each call, so every call builds a new UPSearchActivity.
     */
    private UPSearchActivity openSearch(UPHomeActivity home) {
        AppRunner.tap(home.findViewById(R.id.up_home_search_main));
        return app.next(UPSearchActivity.class, 10000);
    }

    /**
     * The text is set directly with no tap or focus, so it also works while another screen is in
     * front.
     */
    private static void type(UPSearchActivity search, String keyword) {
        ((EditText) search.findViewById(R.id.up_adv_tv_search)).setText(keyword);
    }

    @Test
    public void topResultsSecondLevelNoMatchAndHistory() {
        UPHomeActivity home = Robolectric.buildActivity(UPHomeActivity.class).setup().get();
        TextView bar = home.findViewById(R.id.up_home_search_main);
        assertEquals(home.getString(R.string.up_home_search_hint), String.valueOf(bar.getHint()));
        // 32 dp is converted to pixels by the display density; at density 2 the bar must be at
        // least 64 px high.
        assertTrue("search bar " + bar.getHeight() + " px high", bar.getHeight() >= 32 * home.getResources().getDisplayMetrics().density);
        UPSearchActivity search = openSearch(home);

        // Only log lines written after this mark count, so a request from an earlier keyword
        // cannot satisfy the wait below.
        int mark = StandIn.mark();
        type(search, "老师");
        // The first text is the link to the full list, which names a count of 4; the second level
        // below must show four lives.
        AppRunner.waitForTexts(search, 20000, "查看全部4个直播", "王立投顾", "李明投顾", "王老师港股圈", "李老师美股圈");
        StandIn.waitForLine(mark, 5000, "advisor search top '老师'");

        AppRunner.clickText(search, "查看全部4个直播");
        UPSearchSecondActivity all = app.next(UPSearchSecondActivity.class, 10000);
        AppRunner.waitForTexts(all, 20000, "腾讯财报前瞻", "美联储议息会议", "银行股股息策略", "港股年末行情回顾");

        mark = StandIn.mark();
        // The field is still that of the first search screen, even though the second level is now
        // open over it.
        type(search, "没有这个词");
        StandIn.waitForLine(mark, 10000, "advisor search top '没有这个词'");
        // This polls the visibility of the empty view, because waitForTexts only matches text; the
        // assert after the loop reports the state when time runs out.
        long end = System.currentTimeMillis() + 10000;
        while (search.findViewById(R.id.up_empty_view).getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            AppRunner.idle(100);
        }
        assertEquals(View.VISIBLE, search.findViewById(R.id.up_empty_view).getVisibility());

        type(search, "王立");
        AppRunner.waitForTexts(search, 20000, "王立投顾");
        // The search is limited to rows inside the result list, so the tap lands on the result and
        // not on another view with the same text.
        AppRunner.clickText(search, R.id.up_search_list, "王立投顾");
        app.next(UPAdvisorDetailActivity.class, 10000);

        // opened results come back as history on the next search
        end = System.currentTimeMillis() + 10000;
        // If the history never appears, again holds the last screen that was opened and the wait
        // below fails on it.
        UPSearchActivity again = null;
        while (System.currentTimeMillis() < end) {
            // Each try first lets 300 ms pass, giving the app time to record the opened result
            // before search is opened again.
            AppRunner.idle(300);
            again = openSearch(home);
            if (AppRunner.contains(AppRunner.texts(again), "王立投顾")) {
                break;
            }
        }
        // The delete text shows that the row comes from the history, not from a new search.
        AppRunner.waitForTexts(again, 5000, "王立投顾", "删除");
    }
}
