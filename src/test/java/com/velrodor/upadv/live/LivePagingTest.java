/*
 * Calls the live list fragment's refresh and load-more callbacks directly instead of dragging,
 * then counts request lines in the StandIn log to check the offset each pull sends. Counts taken
 * before an action are compared with counts after it, so lines already in the log do not change
 * the result.
 */
package com.velrodor.upadv.live;


import com.tfisec.hksecurities.R;
import com.velrodor.taf.StandIn;
import com.zalronor.securities.AppRunner;
import com.velrodor.sdk.base.ui.pulltorefresh.api.RefreshLayout;
import com.velrodor.sdk.base.ui.pulltorefresh.listener.OnRefreshLoadMoreListener;
import com.velrodor.upadv.AdvisorScreens;
import com.velrodor.upadv.live.activity.UPLiveActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Paging of the live list: pulling up asks for the page after the rows shown (offset = row count);
 * an empty page adds no rows; pulling down starts again at 0.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class LivePagingTest {

    private final AppRunner app = new AppRunner();

    @Before
    public void setUp() {
        AdvisorScreens.device();
    }

    /** What the refresh layout calls at the end of a pull up (load more) or down (refresh). */
    static void pull(UPLiveActivity lives, boolean up) {
        RefreshLayout layout = lives.findViewById(R.id.refresh_layout);
        // Takes the first fragment as the list; the cast fails if it does not implement
        // OnRefreshLoadMoreListener.
        OnRefreshLoadMoreListener list = (OnRefreshLoadMoreListener) lives.getSupportFragmentManager().getFragments().get(0);
        if (up) {
            list.onLoadMore(layout);
        } else {
            list.onRefresh(layout);
        }
        AppRunner.idle(200);
    }

    /**
     * Counts lines containing part anywhere, so offset=4 would also match a line with offset=40.
     */
    static int count(String part) {
        int n = 0;
        for (String line : StandIn.log().split("\n")) {
            if (line.contains(part)) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void pullUpAsksForThePageAfterTheRowsShownPullDownStartsAgain() {
        // Taken before opening, so the later check can require exactly one new offset=4 request.
        int offsets4 = count("advisor stages type=5 offset=4");
        int mark = StandIn.mark();
        UPLiveActivity lives = UPLiveActivityTest.openLiveList(app);
        AppRunner.waitForTexts(lives, 20000, "美联储议息会议", "港股年末行情回顾");
        StandIn.waitForLine(mark, 5000, "advisor stages type=5 offset=0 size=10");
        mark = StandIn.mark();
        pull(lives, true);
        // Four rows are shown after the first page, so load more asks for offset=4.
        StandIn.waitForLine(mark, 10000, "advisor stages type=5 offset=4 size=10");
        AppRunner.idle(500);
        // Still four rows: the page returned for offset 4 added none.
        assertEquals(4, ((android.support.v7.widget.RecyclerView) lives.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals(offsets4 + 1, count("advisor stages type=5 offset=4"));
        int offsets0 = count("advisor stages type=5 offset=0");
        pull(lives, false);
        // Polls for up to 10 s until a new offset=0 line appears, idling the main looper so the
        // request can go out.
        long end = System.currentTimeMillis() + 10000;
        while (count("advisor stages type=5 offset=0") == offsets0 && System.currentTimeMillis() < end) {
            AppRunner.idle(100);
        }
        assertEquals(offsets0 + 1, count("advisor stages type=5 offset=0"));
        assertFalse(AppRunner.texts(lives).isEmpty());
    }
}
