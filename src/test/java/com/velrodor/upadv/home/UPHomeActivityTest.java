package com.velrodor.upadv.home;

import android.app.Application;

import com.velrodor.upadv.AdvisorScreens;
import com.velrodor.upadv.home.activity.UPHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A1: the module's launcher entry shows the advisor home with its sections filled from fscTgAccess.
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
        UPHomeActivity home = Robolectric.buildActivity(UPHomeActivity.class).setup().get();
        AdvisorScreens.waitForTexts(home, 30000,
                "王立投顾", "李明投顾",          // recommended advisors
                "王老师港股早评", "李老师美股夜话", // recommended lives
                "港股科技精选", "美股稳健成长",     // portfolios
                "王老师港股圈", "李老师美股圈",     // circles
                "腾讯波段锦囊", "美股高息锦囊");    // tips by weight
    }
}
