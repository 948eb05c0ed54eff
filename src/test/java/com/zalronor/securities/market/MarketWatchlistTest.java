package com.zalronor.securities.market;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.velrodor.taf.StandIn;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.AppRunner;
import com.zalronor.securities.home.activity.UPHKMainActivity;
import com.zalronor.securities.market.activity.MarketOptionalEditActivity;
import com.zalronor.securities.market.activity.MarketSearchActivity;
import com.zalronor.securities.market.fragment.MarketOptionalAllFragment;
import com.zalronor.securities.market.fragment.MarketOptionalFragment;
import com.zalronor.securities.market.fragment.MarketOptionalHKFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Stock search, the watchlist pages with their sort, and the watchlist edit with its sync. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class MarketWatchlistTest {

    /** Types text into the search screen and waits until the result list holds wanted rows. */
    static ListView search(MarketSearchActivity s, String text, int wanted) {
        ((EditText) s.findViewById(R.id.search_input)).setText(text);
        ListView list = s.findViewById(R.id.result_list);
        AppRunner.waitFor("results for " + text, 10000, () -> list.getAdapter() != null && list.getAdapter().getCount() >= wanted
                && !s.findViewById(R.id.result_none_view).isShown());
        return list;
    }

    /** Adds the first result for text to the watchlist with the row's add button. */
    static void addFirst(MarketSearchActivity s, String text, String code) {
        ListView list = search(s, text, 1);
        AppRunner.waitText(list, 10000, code);
        View row = AppRunner.waitFor("the first result", 10000, () -> list.getChildAt(0));
        int from = StandIn.mark();
        AppRunner.tap(row.findViewById(R.id.add));
        StandIn.waitForLine(from, 15000, "watchlist user=", "code=" + code, "status=1");
    }

    /** The main screen with two stocks (HK 00700, US AAPL) added through the search screen. */
    static UPHKMainActivity withTwoStocks(MarketFlow flow) throws Exception {
        UPHKMainActivity main = flow.launch();
        AppRunner.tap(main.findViewById(R.id.search_btn));
        MarketSearchActivity s = flow.follow(MarketSearchActivity.class, 10000);
        addFirst(s, "00700", "00700");
        addFirst(s, "AAPL", "AAPL");
        AppRunner.tap(s.findViewById(R.id.tvSearchCancel));
        AppRunner.idle(200);
        return main;
    }

    /** Fails unless v lies inside the activity's screen, between its edges. */
    public static void assertInsideScreen(View v, android.app.Activity a) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        View screen = a.getWindow().getDecorView();
        assertTrue("at " + at[0] + "," + at[1] + ", " + v.getWidth() + "x" + v.getHeight(), at[0] >= 0 && at[0] + v.getWidth() <= screen.getWidth()
                && at[1] >= 0 && at[1] + v.getHeight() <= screen.getHeight());
    }

    /** A view of a popup window the app shows (popups are windows of their own). */
    public static View popupView(int id) throws Exception {
        Class<?> g = Class.forName("android.view.WindowManagerGlobal");
        Object global = g.getMethod("getInstance").invoke(null);
        java.lang.reflect.Field f = g.getDeclaredField("mViews");
        f.setAccessible(true);
        java.util.List<?> roots = (java.util.List<?>) f.get(global);
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = ((View) roots.get(i)).findViewById(id);
            if (v != null && v.isShown()) {
                return v;
            }
        }
        return null;
    }

    @Test
    @Config(qualifiers = "w360dp-h720dp")
    public void searchFindsStocksAndReportsNoMatch() throws Exception {
        MarketFlow flow = new MarketFlow();
        UPHKMainActivity main = flow.launch();
        AppRunner.tap(main.findViewById(R.id.search_btn));
        MarketSearchActivity s = flow.follow(MarketSearchActivity.class, 10000);
        ListView list = search(s, "00700", 1);
        // labelled with its market, HK
        AppRunner.waitText(list, 10000, "腾讯控股", "00700", "港股");
        assertFalse("暂无数据 beside results", s.findViewById(R.id.empty_view).isShown());
        // letters match names by pinyin initials
        AppRunner.waitText(search(s, "txkg", 1), 10000, "腾讯控股");
        // no match: the list empties and the no-result view shows
        ((EditText) s.findViewById(R.id.search_input)).setText("zzqq9");
        AppRunner.waitFor("no-result view", 10000, () -> s.findViewById(R.id.result_none_view).isShown());
        assertFalse(AppRunner.screenText(list).contains("腾讯控股"));
        // adding a result puts it into the user's watchlist on the stand-in
        addFirst(s, "00700", "00700");
        // tapping a result opens its detail and keeps it in the search history, shown for an empty search
        ListView again = search(s, "09988", 1);
        AppRunner.waitText(again, 10000, "阿里巴巴-SW");
        AppRunner.clickItem(again, 0);
        flow.follow(com.zalronor.securities.market.stock.MarketStockActivity.class, 10000);
        ((EditText) s.findViewById(R.id.search_input)).setText("");
        AppRunner.waitFor("history", 10000, () -> s.findViewById(R.id.history_title).isShown());
        AppRunner.waitText(list, 10000, "阿里巴巴-SW");
    }

    @Test
    @Config(qualifiers = "w360dp-h720dp")
    public void watchlistShowsQuotesSortsAndFiltersByMarket() throws Exception {
        MarketFlow flow = new MarketFlow();
        UPHKMainActivity main = withTwoStocks(flow);
        MarketOptionalAllFragment all = AppRunner.fragment(main, MarketOptionalAllFragment.class);
        View page = all.getView();
        AppRunner.waitText(page, 20000, "腾讯控股", "272.95", "苹果", "157.88");
        String[] codes = {"00700", "AAPL"};
        // price column: descending, then ascending
        AppRunner.tap(page.findViewById(R.id.title_price));
        AppRunner.waitFor("price descending", 10000, () -> MarketListTest.order(AppRunner.screenText(page), codes).equals("00700 AAPL"));
        AppRunner.tap(page.findViewById(R.id.title_price));
        AppRunner.waitFor("price ascending", 10000, () -> MarketListTest.order(AppRunner.screenText(page), codes).equals("AAPL 00700"));
        // back to the normal order; a long press on the second row offers "pin to top", which
        // gives that stock a position key before the first one and syncs it
        AppRunner.tap(page.findViewById(R.id.title_price));
        String normal = AppRunner.waitFor("normal order", 10000, () -> {
            String o = MarketListTest.order(AppRunner.screenText(page), codes);
            return o.split(" ").length == 2 ? o : null;
        });
        String second = normal.split(" ")[1];
        android.support.v7.widget.RecyclerView rows = ((com.velrodor.base.ui.pulltorefresh.UPPullToRefreshRecyclerView)
                page.findViewById(R.id.pull_to_refresh_view)).getRefreshableView();
        AppRunner.waitFor("rows", 10000, () -> rows.getChildCount() >= 2);
        // let pending quote updates lay the rows out first, so each row knows its position
        AppRunner.waitFor("rows laid out", 10000, () -> {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            return !rows.isLayoutRequested() && rows.getChildAdapterPosition(rows.getChildAt(1)) == 1;
        });
        // the footer under the rows takes its content's height
        View footer = ((com.zalronor.securities.market.adapter.MarketOptionalAdapter) rows.getAdapter()).getFooterView();
        assertTrue("footer " + footer.getHeight() + " px", footer.getHeight() < rows.getChildAt(0).getHeight());
        AppRunner.reachable(rows.getChildAt(1)).performLongClick();
        AppRunner.idle(100);
        View pin = AppRunner.waitFor("the popup", 5000, () -> popupView(R.id.isTop));
        // the popup opens on the screen, its items say what they do (delete, pin, close)
        View popup = pin.getRootView();
        assertInsideScreen(popup, main);
        assertEquals(java.util.Arrays.asList("删除", "置顶", "取消"), AppRunner.texts(popup));
        int from = StandIn.mark();
        AppRunner.tap(pin);
        StandIn.waitForLine(from, 15000, "watchlist user=", "code=" + second, "status=1");
        AppRunner.waitFor("pinned first", 15000, () -> MarketListTest.order(AppRunner.screenText(page), codes).startsWith(second));
        // the HK tab lists only the HK stock
        View tabs = AppRunner.fragment(main, MarketOptionalFragment.class).getView().findViewById(R.id.tab_layout);
        AppRunner.clickText(tabs, main.getString(R.string.market_hk_text));
        View hk = AppRunner.waitFor("HK tab", 10000, () -> AppRunner.fragment(main, MarketOptionalHKFragment.class)).getView();
        String s = AppRunner.waitText(hk, 20000, "腾讯控股");
        assertFalse(s, s.contains("苹果"));
    }

    @Test
    public void editReordersAndDeletesTheLastStocksWithSync() throws Exception {
        MarketFlow flow = new MarketFlow();
        UPHKMainActivity main = withTwoStocks(flow);
        View page = AppRunner.fragment(main, MarketOptionalAllFragment.class).getView();
        AppRunner.waitText(page, 20000, "腾讯控股", "苹果");
        String[] codes = {"00700", "AAPL"};
        String before = MarketListTest.order(AppRunner.screenText(page), codes);
        AppRunner.tap(main.findViewById(R.id.market_left));
        MarketOptionalEditActivity edit = flow.follow(MarketOptionalEditActivity.class, 10000);
        AppRunner.waitText(edit.findViewById(R.id.recycler_view), 10000, "腾讯控股", "苹果");
        // drag the second stock to the top (what the drag helper reports on a move): it gets a
        // position key before the first one, synced when the screen closes
        String second = before.split(" ")[1];
        android.support.v7.widget.RecyclerView rows = edit.findViewById(R.id.recycler_view);
        ((com.velrodor.base.ui.recyclerview.touchhelper.ItemTouchHelperAdapter) rows.getAdapter()).onItemMove(1, 0);
        int moved = StandIn.mark();
        AppRunner.tap(edit.findViewById(R.id.back_btn));
        StandIn.waitForLine(moved, 15000, "watchlist user=", "code=" + second, "status=1");
        String after = AppRunner.waitFor("new order", 15000, () -> {
            String o = MarketListTest.order(AppRunner.screenText(page), codes);
            return o.startsWith(second) ? o : null;
        });
        assertEquals(second + " " + before.split(" ")[0], after);
        AppRunner.tap(main.findViewById(R.id.market_left));
        edit = flow.follow(MarketOptionalEditActivity.class, 10000);
        AppRunner.waitText(edit.findViewById(R.id.recycler_view), 10000, "腾讯控股", "苹果");
        // with nothing selected, delete is disabled (a finger does nothing)
        Dialog earlier = ShadowDialog.getLatestDialog();
        assertFalse("delete enabled without a selection", edit.findViewById(R.id.delete_text).isEnabled());
        AppRunner.tap(edit.findViewById(R.id.select_all_text));
        AppRunner.tap(edit.findViewById(R.id.delete_text));
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d != earlier && d.isShowing());
        // the removal is synced on the confirmation
        int from = StandIn.mark();
        AppRunner.tap(d.findViewById(R.id.up_base_ui_confirm));
        AppRunner.idle(100);
        AppRunner.tap(edit.findViewById(R.id.back_btn));
        AppRunner.idle(200);
        // both removals reach the stand-in, and the emptied watchlist shows its empty state
        StandIn.waitForLine(from, 15000, "watchlist user=", "code=00700", "status=0");
        StandIn.waitForLine(from, 15000, "watchlist user=", "code=AAPL", "status=0");
        AppRunner.waitFor("empty watchlist", 15000, () -> page.findViewById(R.id.search_icon) != null && page.findViewById(R.id.search_icon).isShown());
        String s = AppRunner.screenText(page);
        assertFalse(s, s.contains("腾讯控股"));
    }

    @Test
    public void editButtonOnlyOnTheWatchlistTab() throws Exception {
        MarketFlow flow = new MarketFlow();
        UPHKMainActivity main = withTwoStocks(flow);
        View page = AppRunner.fragment(main, MarketOptionalAllFragment.class).getView();
        AppRunner.waitText(page, 20000, "腾讯控股", "苹果");
        View edit = main.findViewById(R.id.market_left);
        AppRunner.waitFor("edit button", 10000, edit::isShown);
        // the market tab has no watchlist to edit
        MarketHomeTest.openMarketPage(main);
        assertFalse("edit button on the market tab", edit.isShown());
        // back on the watchlist tab it is offered again
        AppRunner.tap(main.findViewById(R.id.left_tab_tv));
        AppRunner.idle(200);
        assertTrue(edit.isShown());
    }
}
