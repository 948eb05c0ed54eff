package com.velrodor.taf.statistics;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.tfisec.hksecurities.R;
import com.velrodor.sdk.hybrid.engine.SystemWebEngine;
import com.velrodor.taf.StandIn;
import com.zalronor.securities.AppRunner;
import com.zalronor.securities.home.activity.UPHKMainActivity;
import com.zalronor.securities.news.fragment.UPHKNewsWebFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Usage statistics the app records, uploaded: a page of the news tab counts through the page
 * bridge's Statistics plugin (TAFStatistics, bid "H5"), the rows go through TAFProvider and
 * ServiceRouter into the statistics database, and the tenth row sends them to the stand-in's
 * "appstat" servant.
 */
@RunWith(RobolectricTestRunner.class)
public class TAFStatisticsTest {

    @Test
    public void countsOfANewsPageReachAppstat() {
        final UPHKMainActivity main = new AppRunner().loggedInMain("13800138021");
        AppRunner.tab(main, 2);
        WebView page = AppRunner.waitFor("the news page", 10000, () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    if (child instanceof UPHKNewsWebFragment && child.getView() != null) {
                        ViewGroup container = (ViewGroup) child.getView().findViewById(R.id.up_hybrid_sdk_web_view_container);
                        return (WebView) container.getChildAt(0);
                    }
                }
            }
            return null;
        });
        SystemWebEngine.BridgeInterface bridge = (SystemWebEngine.BridgeInterface)
                shadowOf(page).getJavascriptInterface(SystemWebEngine.BRIDGE_NAME);

        // the page counts ten shares of an article, as its script does on each tap
        int mark = StandIn.mark();
        for (int i = 1; i <= 10; i++) {
            String args = "{\"callbackId\":\"" + i + "\",\"key\":\"news_share\",\"name\":\"wechat\"}";
            bridge.postMessage("[\"Statistics.count\"," + JSONObject.quote(args) + "]");
        }
        String line = StandIn.waitForLine(mark, 30000, "appstat event", "bid=H5", "key=news_share");
        // ten counts of one: the sum 10 over 10 records
        assertTrue(line, line.endsWith(" wechat=10x10"));
    }

    @Test
    public void aPageTrackerFollowsTheActivities() {
        Application app = RuntimeEnvironment.getApplication();
        app.registerActivityLifecycleCallbacks(new PageTracker(app));
        Robolectric.buildActivity(Activity.class).setup().pause().stop();
    }
}
