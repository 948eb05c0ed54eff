package com.velrodor.upadv.home;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.velrodor.upadv.AdvisorScreens;
import com.velrodor.upadv.home.activity.UPHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertTrue;

/**
 * A1: the module's launcher entry shows the advisor home with its sections filled from fscTgAccess;
 * A11: a login in the app reloads the sections that depend on the user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UPHomeActivityTest {

    @Before
    public void setUp() {
        AdvisorScreens.device();
    }

    @Test
    public void homeShowsAdvisorsLivesPortfoliosCirclesAndTips() {
        // the module's own launcher entry
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        boolean declared = false;
        for (ResolveInfo ri : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0)) {
            declared |= UPHomeActivity.class.getName().equals(ri.activityInfo.name);
        }
        assertTrue("UPHomeActivity is no launcher entry", declared);
        UPHomeActivity home = Robolectric.buildActivity(UPHomeActivity.class, launcher).setup().get();
        AdvisorScreens.waitForTexts(home, 30000,
                "王立投顾", "李明投顾",          // recommended advisors
                "王老师港股早评", "李老师美股夜话", // recommended lives
                "港股科技精选", "美股稳健成长",     // portfolios
                "王老师港股圈", "李老师美股圈",     // circles
                "腾讯波段锦囊", "美股高息锦囊");    // tips by weight

        // the app's login reaches the module: the circles and tips reload for the user
        int circles = count("fscTgAccess.getGroupRecIds4App");
        int tips = count("fscTgAccess.getTipsRecommendListForApp");
        com.zalronor.securities.trade.TradeLogin.user(RuntimeEnvironment.getApplication(), "13800000001");
        long end = System.currentTimeMillis() + 20000;
        while ((count("fscTgAccess.getGroupRecIds4App") == circles || count("fscTgAccess.getTipsRecommendListForApp") == tips)
                && System.currentTimeMillis() < end) {
            AdvisorScreens.idle(100);
        }
        assertTrue("no reload after the login", count("fscTgAccess.getGroupRecIds4App") > circles
                && count("fscTgAccess.getTipsRecommendListForApp") > tips);
    }

    private static int count(String part) {
        int n = 0;
        for (String line : AdvisorScreens.serverLog().split("\n")) {
            if (line.endsWith(part)) {
                n++;
            }
        }
        return n;
    }
}
