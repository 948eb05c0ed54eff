package com.velrodor.upadv.home;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tfisec.hksecurities.R;
import com.velrodor.taf.StandIn;
import com.velrodor.sdk.base.ui.widget.UPLoopViewPager;
import com.velrodor.upadv.AdvisorScreens;
import com.velrodor.upadv.home.activity.UPHomeActivity;
import com.zalronor.securities.AppRunner;
import com.zalronor.securities.user.activity.UPHKTFUserLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertTrue;

/**
 * The module's launcher entry shows the advisor home with its sections filled from fscTgAccess
 * and the banner's images from the stand-in; a login-gated entry opens the app's login screen,
 * and the SMS login there reloads the sections that depend on the user.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UPHomeActivityTest {

    private final AppRunner app = new AppRunner();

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
        AppRunner.waitForTexts(home, 30000,
                "王立投顾", "李明投顾",          // recommended advisors
                "王老师港股早评", "李老师美股夜话", // recommended lives
                "港股科技精选", "美股稳健成长",     // portfolios
                "王老师港股圈", "李老师美股圈",     // circles
                "腾讯波段锦囊", "美股高息锦囊");    // tips by weight

        final UPLoopViewPager banner = home.findViewById(R.id.vp_ad);
        AppRunner.waitFor("a banner image", 20000, () -> banner.getChildCount() > 0
                && ((SimpleDraweeView) banner.getChildAt(0)).getHierarchy().hasImage());

        // "my" asks the host for a login: the app's SMS login reaches the module, whose circles and
        // tips reload for the user
        int circles = count("fscTgAccess.getGroupRecIds4App");
        int tips = count("fscTgAccess.getTipsRecommendListForApp");
        AppRunner.clickText(home, R.id.up_home_ll_my, "我的");
        app.loginBySms(app.follow(UPHKTFUserLoginActivity.class, 10000), "13800000001");
        long end = System.currentTimeMillis() + 20000;
        while ((count("fscTgAccess.getGroupRecIds4App") == circles || count("fscTgAccess.getTipsRecommendListForApp") == tips)
                && System.currentTimeMillis() < end) {
            AppRunner.idle(100);
        }
        assertTrue("no reload after the login", count("fscTgAccess.getGroupRecIds4App") > circles
                && count("fscTgAccess.getTipsRecommendListForApp") > tips);
    }

    private static int count(String part) {
        int n = 0;
        for (String line : StandIn.log().split("\n")) {
            if (line.endsWith(part)) {
                n++;
            }
        }
        return n;
    }
}
