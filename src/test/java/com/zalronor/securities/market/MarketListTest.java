package com.zalronor.securities.market;

import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridView;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.AppRunner;
import com.zalronor.securities.home.activity.UPHKMainActivity;
import com.zalronor.securities.market.activity.MarketAHRiseFallActivity;
import com.zalronor.securities.market.activity.MarketBlockActivity;
import com.zalronor.securities.market.activity.MarketRiseFallViewPagerActivity;
import com.zalronor.securities.market.adapter.MarketAmountListAdapter;
import com.zalronor.securities.market.fragment.MarketFragment;
import com.zalronor.securities.market.fragment.MarketHKFragment;
import com.zalronor.securities.market.fragment.MarketHSFragment;
import com.zalronor.securities.market.stock.MarketStockActivity;
import com.zalronor.securities.market.view.adapter.MarketFragmentPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Ranking pages with their sort, the AH comparison list and the sector lists. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class MarketListTest {

    /** The page the activity's pager shows. */
    static View currentPage(AppCompatActivity a) {
        ViewPager pager = a.findViewById(R.id.view_pager);
        // the pager's adapters hand back the page they hold for a position
        return ((android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    /** The order in which the given codes appear on screen. */
    static String order(String screen, String... codes) {
        StringBuilder sb = new StringBuilder();
        java.util.TreeMap<Integer, String> at = new java.util.TreeMap<>();
        for (String c : codes) {
            int i = screen.indexOf("\n" + c + "\n");
            if (i >= 0) {
                at.put(i, c);
            }
        }
        for (String c : at.values()) {
            sb.append(c).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void rankingPageSortsByChange() throws Exception {
        MarketRiseFallViewPagerActivity ranking = openRankingPage();
        // the first tab (turnover) is shown: largest turnover first, the change column reverses it
        String[] codes = {"00700", "09988", "00939", "01810", "00005"};
        String rise = order(AppRunner.waitText(currentPage(ranking), 20000, "00939", "00005"), codes);
        AppRunner.tap(currentPage(ranking).findViewById(R.id.market_title_change_ratio));
        String fall = AppRunner.waitFor("the other sort order", 20000,
                () -> { String o = order(AppRunner.screenText(currentPage(ranking)), codes); return o.split(" ").length > 1 && !o.equals(rise) ? o : null; });
        assertEquals("00700 09988 00939 01810 00005", rise);
        assertEquals("00005 01810 00939 09988 00700", fall);
        // the main-board risers list HK stocks (asked with the list type as the code), no A share
        AppRunner.clickText(ranking.findViewById(R.id.tab_layout), "主板涨幅");
        String board = AppRunner.waitFor("main-board risers", 20000, () -> {
            String t = AppRunner.screenText(currentPage(ranking));
            return t.contains("\n02318\n") && t.contains("\n00005\n") ? t : null;
        });
        assertFalse(board, board.contains("601318") || board.contains("000858"));
    }

    @Test
    public void rankingPageRefreshesWhileShownOnly() throws Exception {
        MarketRiseFallViewPagerActivity ranking = openRankingPage();
        AppRunner.waitText(currentPage(ranking), 20000, "00700");
        AppRunner.idle(2000);
        // the rows shown are dropped: the page's own refresh brings them back
        ViewPager pager = ranking.findViewById(R.id.view_pager);
        MarketAmountListAdapter turnover = (MarketAmountListAdapter) MarketStockTest.field(
                ((MarketFragmentPagerAdapter) pager.getAdapter()).getItem(0), "mAmountAdapter");
        turnover.setData(null);
        AppRunner.waitFor("the turnover page refreshed", 20000, () -> turnover.getItemCount() > 0);
        // another tab shown: the turnover page stops refreshing
        AppRunner.clickText(ranking.findViewById(R.id.tab_layout), "主板涨幅");
        AppRunner.idle(1000);
        turnover.setData(null);
        AppRunner.idle(8000);
        assertEquals(0, turnover.getItemCount());
    }

    @Test
    public void ahListFromTheHkShortcut() throws Exception {
        MarketAHRiseFallActivity ah = openAhList();
        // both pairs of the stand-in: Ping An and CCB, H and A side
        View list = ah.findViewById(R.id.market_stock_list);
        AppRunner.waitText(list, 20000, "02318", "00939", "33.020");
        // the premium shown, (H x parity - A) / A: the descending arrow puts CCB (-6.65%) first,
        // a tap on the header turns it to ascending
        assertEquals("00939 02318", order(AppRunner.screenText(list), "02318", "00939"));
        AppRunner.tap(((View) MarketStockTest.field(ah, "mPremiumTv")));
        AppRunner.waitFor("ascending premium", 20000, () -> order(AppRunner.screenText(list), "02318", "00939").equals("02318 00939"));
    }

    @Test
    public void sectorsAndTheirList() throws Exception {
        MarketFlow flow = new MarketFlow();
        UPHKMainActivity main = flow.launch();
        MarketFragment market = MarketHomeTest.openMarketPage(main);
        MarketHomeTest.selectTab(market, R.string.market_hs_fragment_title);
        View hs = AppRunner.fragment(main, MarketHSFragment.class).getView();
        AppRunner.waitText(hs, 20000, "五粮液");
        AppRunner.tap(MarketHomeTest.shown(hs.findViewById(R.id.hot_industry_title).findViewById(R.id.more_icon)));
        MarketBlockActivity blocks = flow.follow(MarketBlockActivity.class, 10000);
        String industries = AppRunner.waitText(currentPage(blocks), 20000, "银行", "白酒", "保险");
        assertFalse(industries, industries.contains("中字头"));
        // the concept tab lists the concept blocks, not the industries
        AppRunner.clickText(blocks.findViewById(R.id.title_view), blocks.getResources().getStringArray(R.array.market_block_more_titles)[1]);
        String concepts = AppRunner.waitText(currentPage(blocks), 20000, "中字头", "白马股");
        assertFalse(concepts, concepts.contains("白酒"));
        // a block from the industry list opens with its constituents
        AppRunner.clickText(blocks.findViewById(R.id.title_view), blocks.getResources().getStringArray(R.array.market_block_more_titles)[0]);
        AppRunner.clickText(currentPage(blocks), "白酒");
        MarketStockActivity block = flow.follow(MarketStockActivity.class, 10000);
        AppRunner.waitText(currentPage(block), 20000, "成分股", "五粮液", "000858", "贵州茅台", "600519");
    }

    @Test
    public void ahListPullTurnedBackPastItsStartDoesNotRefresh() throws Exception {
        MarketAHRiseFallActivity ah = openAhList();
        com.velrodor.base.ui.pulltorefresh.UPPullToRefreshRecyclerView list = ah.findViewById(R.id.market_stock_list);
        AppRunner.waitText(list, 20000, "02318", "00939");
        // the finger pulls the list down, then goes back up past where it started and lifts there
        float x = list.getWidth() / 2f;
        float y = list.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, x, y + 100, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_MOVE, x, y + 150, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 150, android.view.MotionEvent.ACTION_MOVE, x, y - 400, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 200, android.view.MotionEvent.ACTION_UP, x, y - 400, 0));
        assertFalse("a pull turned back refreshes", list.isRefreshing());
    }

    /** The ranking page, opened from the HK page's "more" link. */
    static MarketRiseFallViewPagerActivity openRankingPage() throws Exception {
        MarketFlow flow = new MarketFlow();
        UPHKMainActivity main = flow.launch();
        MarketHomeTest.openMarketPage(main);
        View hk = AppRunner.fragment(main, MarketHKFragment.class).getView();
        AppRunner.waitText(hk, 20000, "腾讯控股");
        AppRunner.tap(MarketHomeTest.shown(hk.findViewById(R.id.hk_viewpager).findViewById(R.id.tv_more)));
        return flow.follow(MarketRiseFallViewPagerActivity.class, 10000);
    }

    /** The AH list, opened from the HK page's AH股 shortcut. */
    static MarketAHRiseFallActivity openAhList() throws Exception {
        MarketFlow flow = new MarketFlow();
        UPHKMainActivity main = flow.launch();
        MarketHomeTest.openMarketPage(main);
        View hk = AppRunner.fragment(main, MarketHKFragment.class).getView();
        GridView shortcuts = hk.findViewById(R.id.gv_shortcut);
        View cell = MarketHomeTest.shown((View) AppRunner.waitFor("AH shortcut", 10000, () -> AppRunner.findText(shortcuts, "AH股")).getParent());
        shortcuts.performItemClick(AppRunner.reachable(cell), shortcuts.getPositionForView(cell), 0);
        MarketAHRiseFallActivity ah = flow.follow(MarketAHRiseFallActivity.class, 10000);
        return ah;
    }

}
