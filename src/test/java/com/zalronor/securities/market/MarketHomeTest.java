package com.zalronor.securities.market;

import android.view.View;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.AppRunner;
import com.zalronor.securities.home.activity.UPHKMainActivity;
import com.zalronor.securities.market.activity.MarketSearchActivity;
import com.zalronor.securities.market.fragment.MarketFragment;
import com.zalronor.securities.market.fragment.MarketHKFragment;
import com.zalronor.securities.market.fragment.MarketHSFragment;
import com.zalronor.securities.market.fragment.MarketHSGTFragment;
import com.zalronor.securities.market.fragment.MarketUSFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The market tab of the main screen, its watchlist and market pages, and the HK, US,
 * A-share and Stock Connect homes, each with the quotes the quote stand-in serves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class MarketHomeTest {

    /** Opens the market page of the market tab (the right title tab). */
    static MarketFragment openMarketPage(UPHKMainActivity main) {
        AppRunner.tap(main.findViewById(R.id.right_tab_tv));
        AppRunner.idle(200);
        return AppRunner.waitFor("market page", 10000, () -> AppRunner.fragment(main, MarketFragment.class));
    }

    /** Selects a market page tab the way a user taps it. */
    static View selectTab(MarketFragment market, int titleRes) {
        AppRunner.clickText(market.getView().findViewById(R.id.tab_layout), market.getString(titleRes));
        return market.getView();
    }

    /** Waits until v and every view around it has a height, so a user scrolls to it and sees it. */
    static <V extends View> V shown(V v) {
        AppRunner.waitFor(() -> "a height for " + v, 10000, () -> {
            for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                if (!p.isShown() || p.getHeight() <= 0) {
                    return false;
                }
            }
            return true;
        });
        return v;
    }

    @Test
    public void marketTabShowsWatchlistThenMarketAndOpensSearch() throws Exception {
        MarketFlow flow = new MarketFlow();
        UPHKMainActivity main = flow.launch();
        View title = main.findViewById(R.id.title_view);
        AppRunner.waitText(title, 10000, main.getString(R.string.market_optional_fragment_title), main.getString(R.string.market_text));
        android.support.v4.view.ViewPager pager = main.findViewById(R.id.view_pager);
        assertEquals("the watchlist page comes first", 0, pager.getCurrentItem());

        openMarketPage(main);
        assertEquals(1, pager.getCurrentItem());
        AppRunner.tap(main.findViewById(R.id.left_tab_tv));
        AppRunner.idle(100);
        assertEquals(0, pager.getCurrentItem());

        AppRunner.tap(main.findViewById(R.id.search_btn));
        flow.follow(MarketSearchActivity.class, 10000);
    }

    @Test
    public void hkHomeShowsIndicesAndRankings() throws Exception {
        UPHKMainActivity main = new MarketFlow().launch();
        MarketFragment market = openMarketPage(main);
        View hk = AppRunner.fragment(main, MarketHKFragment.class).getView();
        // the index cards and the hot list (turnover and rise/fall tabs) from the quote stand-in
        String s = AppRunner.waitText(hk, 20000, "恒生指数", "国企指数", "腾讯控股", "00700", "汇丰控股", "00005");
        assertTrue(s, s.contains("272.950"));
        // the index cards carry their quotes (HSI from the stand-in's bars)
        AppRunner.waitText(hk, 20000, "13856.350", "-1.12%");
    }

    @Test
    public void usHomeShowsIndicesAndFamousStocks() throws Exception {
        MarketFlow flow = new MarketFlow();
        UPHKMainActivity main = flow.launch();
        MarketFragment market = openMarketPage(main);
        selectTab(market, R.string.market_us_text);
        View us = AppRunner.fragment(main, MarketUSFragment.class).getView();
        AppRunner.waitText(us, 20000, "纳斯达克", "道琼斯", "苹果", "AAPL", "微软", "MSFT");
        // the three ETF tiles each show the first ETF of their own group (industry, leveraged,
        // commodity), and a tile opens that group's list
        AppRunner.waitText(us.findViewById(R.id.etf_view), 20000, "科技行业ETF", "三倍做多纳指ETF", "黄金ETF");
        shown(AppRunner.findText(us.findViewById(R.id.etf_view), "黄金ETF"));
        AppRunner.clickText(us.findViewById(R.id.etf_view), "黄金ETF");
        android.app.Activity etf = flow.follow(com.zalronor.securities.market.activity.MarketUSEtfActivity.class, 10000);
        AppRunner.waitText(MarketListTest.currentPage((android.support.v7.app.AppCompatActivity) etf), 20000, "GLD", "黄金ETF");
    }

    @Test
    public void aShareHomeShowsIndicesAndTopLists() throws Exception {
        UPHKMainActivity main = new MarketFlow().launch();
        MarketFragment market = openMarketPage(main);
        selectTab(market, R.string.market_hs_fragment_title);
        View hs = AppRunner.fragment(main, MarketHSFragment.class).getView();
        AppRunner.waitText(hs, 20000, "上证指数", "深证成指", "五粮液", "000858", "贵州茅台", "600519");
        // the hot industries with their leading stock
        AppRunner.waitText(hs.findViewById(R.id.hot_industry_content), 20000, "银行");
        // the market status: one of the app's status words for the A-share market's hours now,
        // with the market time
        String[] words = {"已收盘", "未开盘", "开盘竞价", "等待开盘", "早盘交易", "午间休市", "午盘交易", "收盘竞价"};
        String status = AppRunner.waitFor("market status", 20000, () -> {
            String t = AppRunner.screenText(hs.findViewById(R.id.status_view)).trim();
            return t.isEmpty() ? null : t;
        });
        assertTrue(status, java.util.Arrays.stream(words).anyMatch(status::startsWith) && status.matches("(?s).*\\d\\d-\\d\\d.\\d\\d:\\d\\d.*"));
    }

    @Test
    public void stockConnectShowsQuotaAndLists() throws Exception {
        UPHKMainActivity main = new MarketFlow().launch();
        MarketFragment market = openMarketPage(main);
        selectTab(market, R.string.market_hsgt_text);
        View hsgt = AppRunner.fragment(main, MarketHSGTFragment.class).getView();
        // quota cards from the stand-in's NetData.html (hl 520.00, hb 18.36: 501.64 left), AH and south lists
        AppRunner.waitText(hsgt, 20000, "沪股通", "深股通", "501.64", "建设银行", "00939");
        // the northbound list (沪股通) holds Shanghai A shares, no HK stock
        String north = AppRunner.waitText(hsgt.findViewById(R.id.gt_viewpager), 20000, "贵州茅台", "600519", "601939");
        assertFalse(north, north.contains("00700") || north.contains("000858"));
    }

    @Test
    public void hotBlocksColourTheLeadingStockByItsOwnChange() throws Exception {
        UPHKMainActivity main = new MarketFlow().launch();
        MarketFragment market = openMarketPage(main);
        selectTab(market, R.string.market_hs_fragment_title);
        View hs = AppRunner.fragment(main, MarketHSFragment.class).getView();
        // each hot industry's leading stock: its percent red when it rises, green when it falls,
        // whatever its block does
        android.view.ViewGroup blocks = hs.findViewById(R.id.hot_industry_content);
        AppRunner.waitText(blocks, 20000, "银行");
        AppRunner.waitFor("the leading stocks", 20000, () -> !AppRunner.screenText(blocks).contains("--"));
        for (int i = 0; i < blocks.getChildCount(); i++) {
            android.widget.TextView head = blocks.getChildAt(i).findViewById(R.id.tv4);
            String percent = head.getText().toString();
            int colour = percent.startsWith("-") ? R.color.fz_common_green : percent.startsWith("+") ? R.color.fz_common_red : R.color.fz_common_gray_02;
            assertEquals(AppRunner.screenText(blocks.getChildAt(i)), main.getResources().getColor(colour), head.getCurrentTextColor());
        }
    }
}
