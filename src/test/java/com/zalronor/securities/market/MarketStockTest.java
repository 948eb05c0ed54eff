package com.zalronor.securities.market;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.velrodor.taf.StandIn;
import com.zalronor.securities.AppRunner;
import com.zalronor.securities.home.activity.UPHKMainActivity;
import com.zalronor.securities.market.activity.MarketSearchActivity;
import com.zalronor.securities.market.fragment.MarketHKFragment;
import com.zalronor.securities.market.stock.MarketStockActivity;
import com.zalronor.securities.market.stock.MarketStockLandActivity;
import com.zalronor.securities.market.stock.fragment.MarketStockHandicapFragment;
import com.zalronor.securities.market.stock.fragment.MarketStockKLineFragment;
import com.zalronor.securities.market.stock.fragment.MarketStockMinuteFragment;
import com.zalronor.securities.market.view.MarketStockTrendView;
import com.zalronor.securities.trade.TradeScreens;
import com.zalronor.securities.trade.stock.TradeChartTest;
import com.zalronor.securities.trade.fragment.UPHKTradeBindFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertTrue;

/** The stock detail screen, its charts, the landscape chart and the detail panels. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class MarketStockTest {

    /** The stock detail opened from a row of the HK home's hot list, as a user taps it. */
    static MarketStockActivity openStock(MarketFlow flow, String name) throws Exception {
        UPHKMainActivity main = flow.launch();
        MarketHomeTest.openMarketPage(main);
        View hk = AppRunner.fragment(main, MarketHKFragment.class).getView();
        AppRunner.waitText(hk.findViewById(R.id.hot_viewpager), 20000, name);
        MarketHomeTest.shown(AppRunner.findText(hk.findViewById(R.id.hot_viewpager), name));
        AppRunner.clickText(hk.findViewById(R.id.hot_viewpager), name);
        return flow.follow(MarketStockActivity.class, 10000);
    }

    /** The detail of the first search result for text, opened as a user taps it. */
    static MarketStockActivity fromSearch(MarketFlow flow, UPHKMainActivity main, String text) throws Exception {
        AppRunner.tap(main.findViewById(R.id.search_btn));
        MarketSearchActivity s = flow.follow(MarketSearchActivity.class, 10000);
        ListView list = MarketWatchlistTest.search(s, text, 1);
        AppRunner.waitText(list, 10000, text);
        AppRunner.clickItem(list, 0);
        return flow.follow(MarketStockActivity.class, 10000);
    }

    /** The handicap's six label=value pairs of the stock shown. */
    static String handicap(MarketStockActivity a) throws Exception {
        MarketStockHandicapFragment h = shown(a, MarketStockHandicapFragment.class);
        TextView[] labels = (TextView[]) field(h, "mBaseTitleViews");
        TextView[] values = (TextView[]) field(h, "mBaseValueViews");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < labels.length; i++) {
            sb.append(labels[i].getText()).append('=').append(values[i].getText()).append(' ');
        }
        return sb.toString();
    }

    /** Waits for the handicap to show every label=value pair. */
    static String waitPairs(MarketStockActivity a, String... pairs) {
        return AppRunner.waitFor("handicap " + String.join(" ", pairs), 20000, () -> {
            String h = handicap(a);
            for (String p : pairs) {
                if (!h.contains(p + " ")) {
                    return null;
                }
            }
            return h;
        });
    }

    /** Waits until a dialog with the message shows. */
    static void waitExplain(MarketStockActivity a, int message) {
        AppRunner.waitFor("dialog \"" + a.getString(message) + "\"", 10000, () -> {
            for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
                TextView m = d.findViewById(R.id.up_base_ui_message);
                if (d.isShowing() && m != null && a.getString(message).contentEquals(m.getText())) {
                    return true;
                }
            }
            return null;
        });
    }

    /** A field of a page, read the way the page keeps it (the chart data is drawn, not shown as text). */
    static Object field(Object o, String name) throws Exception {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // look further up
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** A chart page of the stock the pager shows. */
    static <F extends Fragment> F shown(MarketStockActivity a, Class<F> type) {
        return AppRunner.waitFor(type.getSimpleName(), 10000, () -> {
            android.support.v4.view.ViewPager pager = a.findViewById(R.id.view_pager);
            Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
            for (Fragment f : page.getChildFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.isVisible()) {
                    return type.cast(f);
                }
            }
            return null;
        });
    }

    static int size(Object list) {
        return list == null ? 0 : ((List<?>) list).size();
    }

    @Test
    public void detailShowsQuoteMovesToNextAndAddsToWatchlist() throws Exception {
        MarketFlow flow = new MarketFlow();
        MarketStockActivity stock = openStock(flow, "腾讯控股");
        View title = stock.getWindow().getDecorView();
        AppRunner.waitText(stock.findViewById(R.id.stock_name).getRootView(), 20000, "腾讯控股", "00700", "272.95", "-0.83%");
        // an HK stock is tradable: the trade button shows
        AppRunner.waitFor("trade button", 10000, () -> stock.findViewById(R.id.tradable).isShown());
        // next stock of the list the detail was opened from (the hot list: 建设银行, 汇丰控股, 腾讯控股, 中国平安 ...)
        AppRunner.tap(stock.findViewById(R.id.iv_right));
        // the title bar's name (the page below has a view of the same id)
        android.widget.TextView name = (android.widget.TextView) field(stock, "mNameView");
        try {
            AppRunner.waitFor("next stock", 20000, () -> "中国平安".contentEquals(name.getText()));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + ": " + name.getText() + " page " + ((android.support.v4.view.ViewPager) stock.findViewById(R.id.view_pager)).getCurrentItem());
        }
        int from = StandIn.mark();
        AppRunner.tap(stock.findViewById(R.id.add_optional));
        StandIn.waitForLine(from, 15000, "watchlist user=", "code=02318", "status=1");
        assertTrue(title != null);
        // the trade button leads on to trading: a user without a bound trade account gets the bind dialog
        AppRunner.tap(stock.findViewById(R.id.tradable));
        AppRunner.waitFor("trade bind dialog", 10000, () -> stock.getSupportFragmentManager().findFragmentByTag("BindDialog") instanceof UPHKTradeBindFragment);
    }

    @Test
    public void usStockDetailAndTheDelayedQuoteExplains() throws Exception {
        MarketFlow flow = new MarketFlow();
        UPHKMainActivity main = flow.launch();
        // a US stock: its two factor tabs (news and F10) and its quote in the handicap
        MarketStockActivity us = fromSearch(flow, main, "NVDA");
        AppRunner.waitText(MarketListTest.currentPage(us), 20000, "新闻", "F10");
        waitPairs(us, "最低=85.750", "最高=89.470", "现价=86.410");
        // US quotes are delayed: the detail explains it once
        waitExplain(us, R.string.market_us_hq_explain_message);
        // the HK index (market 16, category 5) explains its delayed quote
        MarketStockActivity hsi = fromSearch(flow, main, "HSI");
        AppRunner.waitText(hsi.findViewById(R.id.stock_name).getRootView(), 20000, "恒生指数", "13856.350");
        waitExplain(hsi, R.string.market_hk_hq_explain_message);
    }

    @Test
    @Config(qualifiers = "w360dp-h720dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void minuteChartOneAndFiveDays() throws Exception {
        MarketStockActivity stock = openStock(new MarketFlow(), "腾讯控股");
        View page = MarketListTest.currentPage(stock);
        MarketStockMinuteFragment one = shown(stock, MarketStockMinuteFragment.class);
        AppRunner.waitFor("one day of minutes", 20000, () -> size(field(one, "mMinuteDataList")) == 1);
        // the tick panel beside the chart: the last deals of the day
        AppRunner.waitText(page, 20000, "16:00:00", "272.95");
        // a finger held on the last minute reads its time, 16:00 (not 02:40)
        assertTrue(held(stock, R.id.stock_minute_view).contains("16:00"));
        // 乾坤 from the index settings: its legend's 多 or 空 follows with its line's value, and each legend text reads
        AppRunner.clickText(page, "设置");
        AppRunner.tap(ShadowDialog.getLatestDialog().findViewById(R.id.market_index_qk_mode));
        View minute = AppRunner.find(stock, R.id.stock_minute_view);
        AppRunner.waitFor("多/空 with its value", 5000, () -> TradeChartTest.drawn(minute).keySet().stream().anyMatch(t -> t.matches("[多空]-?\\d+\\.\\d+")));
        TradeChartTest.assertTextsFit(minute);
        AppRunner.clickText(page, "五日");
        AppRunner.waitFor("five days of minutes", 20000, () -> {
            MarketStockMinuteFragment five = shown(stock, MarketStockMinuteFragment.class);
            return five != one && size(field(five, "mMinuteDataList")) == 5;
        });
    }

    @Test
    @Config(qualifiers = "w360dp-h720dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void kLineDayAndWeek() throws Exception {
        MarketStockActivity stock = openStock(new MarketFlow(), "腾讯控股");
        View page = MarketListTest.currentPage(stock);
        shown(stock, MarketStockMinuteFragment.class);
        AppRunner.clickText(page, "日K");
        MarketStockKLineFragment day = shown(stock, MarketStockKLineFragment.class);
        int days = AppRunner.waitFor("daily bars", 20000, () -> { int n = size(field(day, "mKLineDataList")); return n > 20 ? n : null; });
        // the chart fills its box, so the lower pane and its value labels are on the screen; the MA legend lies across the screen and reads
        MarketStockTrendView k = AppRunner.find(stock, R.id.stock_kline_view);
        assertTrue(k.getBottom() + " in " + ((View) k.getParent()).getHeight(), k.getBottom() <= ((View) k.getParent()).getHeight());
        TradeChartTest.assertTextsFit(k);
        // a tap on the lower pane moves to its next index; under a held finger each one's title and values lie across the screen and read
        java.util.Set<String> titles = new java.util.HashSet<>();
        for (int i = 0; i < 6 && titles.size() < 4; i++) {
            TradeChartTest.touch(k, k.getWidth() / 2f, k.viceRect.centerY());
            long t = SystemClock.uptimeMillis();
            k.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, k.getWidth() / 2f, k.getHeight() / 4f, 0));
            k.performLongClick();
            TradeChartTest.assertTextsFit(k);
            TradeChartTest.assertTextsFit(page.findViewById(R.id.stock_trend_extra_view));
            TradeChartTest.drawn(k).keySet().stream().filter(s -> s.matches("(MACD|KDJ|RSI|BOLL)[(:].*")).forEach(s -> titles.add(s.split("[(:]")[0]));
            TradeChartTest.touch(k, k.getWidth() / 2f, k.viceRect.centerY());
        }
        assertTrue(titles.toString(), titles.size() == 4);
        AppRunner.clickText(page, "周K");
        int weeks = AppRunner.waitFor("weekly bars", 20000, () -> {
            MarketStockKLineFragment week = shown(stock, MarketStockKLineFragment.class);
            int n = size(field(week, "mKLineDataList"));
            return week != day && n > 1 ? n : null;
        });
        assertTrue(days + " days, " + weeks + " weeks", weeks < days);
        // the selected tab is told apart: its title in another colour than the others'
        AppRunner.waitFor("the selected tab's colour", 10000, () -> ((TextView) AppRunner.findText(page.findViewById(R.id.stock_trend_tab), "周K")).getCurrentTextColor()
                != ((TextView) AppRunner.findText(page.findViewById(R.id.stock_trend_tab), "分时")).getCurrentTextColor());
        // the minute options: a chosen one (5分) reads on its dark ground, the box lies inside the screen
        AppRunner.clickText(page, "分钟");
        AppRunner.tap(AppRunner.waitFor("the minute options", 5000, () -> MarketWatchlistTest.popupView(R.id.title_2)));
        AppRunner.clickText(page, "5分");
        TextView chosen = AppRunner.waitFor("5分 chosen", 5000, () -> (TextView) MarketWatchlistTest.popupView(R.id.title_2));
        View box = MarketWatchlistTest.popupView(R.id.content_view);
        MarketWatchlistTest.assertInsideScreen(box, stock);
        int ground = ((android.graphics.drawable.ColorDrawable) chosen.getBackground()).getColor();
        assertTrue(chosen.isSelected() && android.support.v4.graphics.ColorUtils.calculateContrast(chosen.getCurrentTextColor(), ground) >= 4.5);
        // 15分: a finger held on the chart shows its last bar's own time (16:00 on 20261216, not 02:40)
        AppRunner.tap(MarketWatchlistTest.popupView(R.id.title_3));
        AppRunner.waitFor("the 15分 bar's time", 20000, () -> held(stock).contains("12-16 16:00"));
    }

    /** Holds a finger on the last bar of the K-line chart shown, as a user does to read it: the texts its extra line then draws (the bar's time first). */
    public static List<String> held(android.app.Activity a) {
        return held(a, R.id.stock_kline_view);
    }

    /** As held(a), on the last bar of the chart shown with this id. */
    public static List<String> held(android.app.Activity a, int chartId) {
        View chart = AppRunner.reachable(AppRunner.find(a, v -> v.getId() == chartId && v.isShown()));
        long t = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, chart.getWidth() - 1, chart.getHeight() / 4f, 0));
        chart.performLongClick();
        View extra = AppRunner.waitFor("the extra line", 5000, () -> AppRunner.find(a, v -> v.getId() == R.id.stock_trend_extra_view && v.isShown() && v.getWidth() > 0));
        List<String> drawn = new java.util.ArrayList<>();
        extra.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(extra.getWidth(), extra.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, android.graphics.Paint paint) {
                drawn.add(text);
            }
        });
        return drawn;
    }

    @Test
    public void tapOnTheChartOpensTheLandscapeChart() throws Exception {
        MarketFlow flow = new MarketFlow();
        MarketStockActivity stock = openStock(flow, "腾讯控股");
        shown(stock, MarketStockMinuteFragment.class);
        View chart = stock.findViewById(R.id.stock_minute_view);
        AppRunner.waitFor("chart laid out", 10000, () -> chart.getHeight() > 0);
        long t = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, chart.getWidth() / 2f, chart.getHeight() / 4f, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, chart.getWidth() / 2f, chart.getHeight() / 4f, 0));
        AppRunner.idle(100);
        // the landscape-only activity turns the screen
        RuntimeEnvironment.setQualifiers("+land");
        MarketStockLandActivity land = flow.follow(MarketStockLandActivity.class, 10000);
        AppRunner.waitText(land.getWindow().getDecorView(), 20000, "272.950", "-0.83%", "分时", "日K");
        // the title's time is the quote's trade date and time (the last minute of 20261216)
        AppRunner.waitText(MarketListTest.currentPage(land).findViewById(R.id.stock_time), 20000, "12-16 16:00");
    }

    @Test
    public void newsAndF10Tabs() throws Exception {
        int start = StandIn.mark();
        MarketStockActivity stock = openStock(new MarketFlow(), "腾讯控股");
        View page = MarketListTest.currentPage(stock);
        AppRunner.waitText(page, 20000, "新闻", "公告", "F10");
        // the news tab lists the stock's news from the news stand-in
        AppRunner.waitText(page, 20000, "腾讯控股发布季度业绩 收入同比增长", "港股科技板块走强");
        String news = StandIn.waitForLine(start, 1000, "news getBriefList", "code=00700");
        int from = StandIn.mark();
        AppRunner.clickText(page, "公告");
        String notices = StandIn.waitForLine(from, 20000, "news getBriefList", "code=00700");
        // another list type for the notices
        assertTrue(news + " / " + notices, !news.substring(news.indexOf("type=")).split(" ")[0].equals(notices.substring(notices.indexOf("type=")).split(" ")[0]));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the pickers' text measured as drawn
    @Config(qualifiers = "w360dp-h720dp")
    public void orderBookBrokerQueueAndAhPair() throws Exception {
        MarketFlow flow = new MarketFlow();
        MarketStockActivity stock = openStock(flow, "中国平安");
        View page = MarketListTest.currentPage(stock);
        // the H share's A-share pair with its price, and the order book (one level without L2)
        AppRunner.waitText(page, 20000, "50.780", "-0.92%");
        AppRunner.waitText(page, 20000, stock.getString(R.string.one));
        // its level: bid one tick under the price, ask at it (02318: 33.020, tick 0.05)
        AppRunner.waitText(page.findViewById(R.id.handicap_recycle), 20000, "32.970", "33.020");
        // both under the previous close (33.35): coloured as a fall
        for (String price : new String[]{"32.970", "33.020"}) {
            int colour = ((TextView) AppRunner.findText(page.findViewById(R.id.handicap_recycle), price)).getCurrentTextColor();
            assertTrue(price + " in #" + Integer.toHexString(colour), colour == stock.getResources().getColor(R.color.fz_common_green));
        }
        // the handicap's labels name the values beside them (02318: low 32.74, high 33.19)
        waitPairs(stock, "最低=32.740", "最高=33.190", "现价=33.020");
        // the order book's level picker and the broker picker open wide enough for their items' text; each
        // level count it offers shows that many levels, none blank, and its last item, 关闭, closes the book
        android.support.v7.widget.RecyclerView book = page.findViewById(R.id.handicap_recycle);
        String item;
        for (int i = 0; !(item = pick(page, R.id.handicap_speed_pop_rl, i)).equals(stock.getString(R.string.close_popwindow)); i++) {
            int n = Integer.parseInt(item);
            AppRunner.waitFor(() -> n + " levels: " + AppRunner.texts(book), 5000, () -> book.getChildCount() == n
                    && String.valueOf(n).contentEquals(((TextView) book.getChildAt(n - 1).findViewById(R.id.buy_speed_tv)).getText()));
        }
        assertTrue("关闭 closes the book", !book.isShown());
        pick(page, R.id.broker_speed_pop_rl, -1);
        AppRunner.waitFor("the broker queue closed", 5000, () -> !page.findViewById(R.id.ll_broker_content).isShown());
        // the handicap opens its dialog, which shows the quote's own values (02318: open 33.17, high 33.19,
        // amplitude (33.19 - 32.74) / 33.35)
        AppRunner.tap(page.findViewById(R.id.handicap_content));
        View dialog = AppRunner.waitFor("handicap dialog", 10000, () -> AppRunner.<View>find(stock, R.id.ll_content1)).getRootView();
        AppRunner.waitFor(() -> "dialog values: " + AppRunner.texts(dialog), 20000, () -> "33.17".equals(dialogValue(dialog, "今开")) && "33.19".equals(dialogValue(dialog, "最高"))
                && "1.35%".equals(dialogValue(dialog, "振幅")));
        // its 关闭 reads on the dialog's white and closes it
        TradeScreens.assertReadable((TextView) AppRunner.findText(dialog, "关闭"));
        AppRunner.clickText(dialog, "关闭");
        AppRunner.waitFor("the handicap dialog closed", 5000, () -> !dialog.isShown());
    }

    /** The value beside a label of the handicap dialog. */
    static String dialogValue(View dialog, String label) {
        return ((TextView) ((View) AppRunner.findText(dialog, label).getParent()).findViewById(R.id.tv_value)).getText().toString();
    }

    /**
     * Opens a picker of the order book as a user taps it (its window wider than its last item's text, 关闭) and taps
     * its item at index (from the end when negative), which closes it: that item's text.
     */
    static String pick(View page, int id, int index) {
        // as a user, the room below the picker for its items (five at most, 36 px each) scrolled onto the screen first
        View anchor = page.findViewById(id);
        anchor.requestRectangleOnScreen(new android.graphics.Rect(0, 0, anchor.getWidth(), anchor.getHeight() + 5 * anchor.getResources().getDimensionPixelSize(R.dimen.common_36)), true);
        AppRunner.tap(anchor);
        PopupWindow pop = AppRunner.waitFor("picker", 5000, () -> {
            PopupWindow p = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing() ? p : null;
        });
        ViewGroup items = (ViewGroup) pop.getContentView();
        MarketWatchlistTest.assertInsideScreen(items, (android.app.Activity) page.getContext());
        TextView last = (TextView) items.getChildAt(items.getChildCount() - 1);
        float text = last.getPaint().measureText(last.getText().toString());
        assertTrue(last.getWidth() + "x" + last.getHeight() + " px for " + last.getText(), last.getWidth() > text && last.getHeight() > last.getLineHeight());
        TextView item = (TextView) items.getChildAt(index < 0 ? items.getChildCount() + index : index);
        AppRunner.tap(item);
        assertTrue("the picker closed", !pop.isShowing());
        AppRunner.idle(350);
        return item.getText().toString();
    }

    @Test
    public void warrantShowsItsUnderlying() throws Exception {
        MarketFlow flow = new MarketFlow();
        UPHKMainActivity main = flow.launch();
        MarketHomeTest.openMarketPage(main);
        View hot = AppRunner.fragment(main, MarketHKFragment.class).getView().findViewById(R.id.hot_viewpager);
        AppRunner.clickText(hot, "热门窝轮");
        AppRunner.waitText(hot, 20000, "腾讯摩通六甲购A.C");
        AppRunner.clickText(hot, "腾讯摩通六甲购A.C");
        MarketStockActivity warrant = flow.follow(MarketStockActivity.class, 10000);
        // the underlying block shows 00700 at its price and change
        View underlying = MarketListTest.currentPage(warrant).findViewById(R.id.stock_warrant_related);
        AppRunner.waitText(underlying, 20000, "272.950", "-2.290", "-0.83%");
        MarketHomeTest.shown(AppRunner.findText(underlying, "272.950"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the pickers' text measured as drawn
    @Config(qualifiers = "w360dp-h720dp")
    public void brokerTilesShowEveryBrokerOfTheList() throws Exception {
        MarketFlow flow = new MarketFlow();
        MarketStockActivity stock = openStock(flow, "中国平安");
        View page = MarketListTest.currentPage(stock);
        // the broker queue as a list (one row a broker), then as tiles (four cells a row): the same
        // brokers in the same order, the last level's included
        for (int side : new int[]{R.id.broker_buy_recycle, R.id.broker_sell_recycle}) {
            AppRunner.waitFor("the broker list", 20000, () -> AppRunner.screenText(page.findViewById(side)).matches("(?s).*\\d{4}.*"));
        }
        String buy = brokerIds(page.findViewById(R.id.broker_buy_recycle));
        String sell = brokerIds(page.findViewById(R.id.broker_sell_recycle));
        pick(page, R.id.broker_speed_pop_rl, 3);
        AppRunner.waitFor(() -> "tiles " + brokerIds(page.findViewById(R.id.broker_buy_recycle)) + " for " + buy, 5000,
                () -> brokerIds(page.findViewById(R.id.broker_buy_recycle)).equals(buy));
        AppRunner.waitFor(() -> "tiles " + brokerIds(page.findViewById(R.id.broker_sell_recycle)) + " for " + sell, 5000,
                () -> brokerIds(page.findViewById(R.id.broker_sell_recycle)).equals(sell));
    }

    /** The broker numbers a broker queue side shows, in order. */
    static String brokerIds(View side) {
        StringBuilder sb = new StringBuilder();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\b\\d{4}\\b").matcher(AppRunner.screenText(side));
        while (m.find()) {
            sb.append(m.group()).append(' ');
        }
        return sb.toString().trim();
    }
}
