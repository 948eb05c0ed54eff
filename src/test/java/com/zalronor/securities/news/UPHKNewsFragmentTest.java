/*
 * Opens the news tab of a logged-in main screen and checks its pager of three web columns, the
 * pages the first two columns load, and that the search button starts market search with its
 * route. findWebView and loadedUrl read a column's address: they ask the pager's adapter for that
 * page's fragment, search its view tree for a WebView and poll the WebView's shadow for its last
 * loaded URL.
 */
package com.zalronor.securities.news;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.AppRunner;
import com.zalronor.securities.home.activity.UPHKMainActivity;
import com.zalronor.securities.market.activity.MarketSearchActivity;
import com.zalronor.securities.news.fragment.UPHKNewsWebFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The news tab shows its three web columns (depth, top, flash), each loading its page, and its
 * search button opens the market search.
 */
@RunWith(RobolectricTestRunner.class)
public class UPHKNewsFragmentTest {

    /**
     * Depth-first over the view tree, returning the first WebView met. It returns null when there
     * is none, which keeps loadedUrl polling.
     */
    private static WebView findWebView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = findWebView(((ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    private static String loadedUrl(final ViewPager pager, final int page) {
        return AppRunner.waitFor("page " + page + " loaded", 10000, new Callable<String>() {
            @Override
            public String call() {
                Fragment f = (Fragment) pager.getAdapter().instantiateItem(pager, page);
                // A fragment with no view yet, or no WebView, gives null, which waitFor treats as
                // not loaded and retries for up to ten seconds.
                WebView w = f.getView() == null ? null : findWebView(f.getView());
                return w == null ? null : shadowOf(w).getLastLoadedUrl();
            }
        });
    }

    @Test
    public void webColumnsLoadTheirPagesAndSearchOpens() {
        AppRunner app = new AppRunner();
        UPHKMainActivity main = app.loggedInMain("13800138008");
        AppRunner.tab(main, 2);

        // Keeps the last UPHKNewsFragment found in the main manager; the assert below fails if
        // opening tab 2 added none.
        Fragment news = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.zalronor.securities.news.fragment.UPHKNewsFragment) {
                news = f;
            }
        }
        assertNotNull(news);
        ViewPager pager = (ViewPager) news.getView().findViewById(R.id.view_pager);
        assertNotNull(pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(main.getString(R.string.news_depth), pager.getAdapter().getPageTitle(0));
        assertEquals(main.getString(R.string.news_flash), pager.getAdapter().getPageTitle(2));
        assertEquals(UPHKNewsWebFragment.class, pager.getAdapter().instantiateItem(pager, 0).getClass());
        assertEquals("https://news.example:11443/zx/sd", loadedUrl(pager, 0));

        // Moves to the second column without animation, then idles the app for 100 ms before its
        // URL is polled.
        pager.setCurrentItem(1, false);
        AppRunner.idle(100);
        assertEquals("https://news.example:11443/zx/yw", loadedUrl(pager, 1));

        // Market search is expected to start with its route as the intent's data string, which is
        // what the last assert reads.
        AppRunner.tap(news.getView().findViewById(R.id.search_btn));
        MarketSearchActivity search = app.follow(MarketSearchActivity.class, 5000);
        assertEquals("zalronor://market/search", search.getIntent().getDataString());
    }
}
