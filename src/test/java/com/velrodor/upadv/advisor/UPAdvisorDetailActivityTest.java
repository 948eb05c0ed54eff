package com.velrodor.upadv.advisor;

import android.support.v4.view.ViewPager;

import com.tfisec.hksecurities.R;
import com.velrodor.taf.StandIn;
import com.velrodor.upadv.AdvisorScreens;
import com.velrodor.upadv.advisor.activity.UPAdvisorDetailActivity;
import com.velrodor.upadv.home.activity.UPHomeActivity;
import com.zalronor.securities.AppRunner;
import com.zalronor.securities.user.activity.UPHKTFUserLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * An advisor of the home opens its detail: header from getTgDetail and the five tabs (lives,
 * portfolios, circles, tips, viewpoints) of that advisor; a user logged in by SMS follows and
 * unfollows. With nobody logged in the stand-in refuses a follow, and opening a live asks the host
 * for a login (the app's login screen opens).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class UPAdvisorDetailActivityTest {

    private final AppRunner app = new AppRunner();

    @Before
    public void setUp() {
        AdvisorScreens.device();
    }

    private UPAdvisorDetailActivity openFromHome(String advisorName) {
        UPHomeActivity home = Robolectric.buildActivity(UPHomeActivity.class).setup().get();
        AppRunner.waitForTexts(home, 30000, advisorName);
        AppRunner.clickText(home, R.id.up_advisor_item_main_view, advisorName);
        return app.next(UPAdvisorDetailActivity.class, 10000);
    }

    private void showTab(UPAdvisorDetailActivity detail, int tab, String... texts) {
        ((ViewPager) detail.findViewById(R.id.up_adv_id_vp)).setCurrentItem(tab);
        AppRunner.waitForTexts(detail, 20000, texts);
    }

    @Test
    public void firstAdvisorShowsHeaderAndItsFiveTabs() {
        UPAdvisorDetailActivity detail = openFromHome("王立投顾");
        AppRunner.waitForTexts(detail, 20000, "王立投顾", "十年港股研究经验", "A0101",
                "腾讯财报前瞻", "港股年末行情回顾");
        // the loading bar shows only while a follow is under way
        org.junit.Assert.assertFalse(detail.findViewById(R.id.up_progress_bar).isShown());
        showTab(detail, 1, "港股科技精选");
        showTab(detail, 2, "王老师港股圈");
        showTab(detail, 3, "腾讯波段锦囊", "港股打新锦囊");
        showTab(detail, 4, "年末资金回流", "科技股估值");
    }

    @Test
    public void loggedInUserFollowsAndUnfollows() {
        app.loggedInMain("13800000001");
        UPAdvisorDetailActivity detail = openFromHome("王立投顾");
        AppRunner.waitForTexts(detail, 20000, "十年港股研究经验", "1200", "+ 关注");
        int mark = StandIn.mark();
        AppRunner.clickText(detail, "+ 关注");
        StandIn.waitForLine(mark, 10000, "advisor follow user=10001 tg=101 flag=1");
        AppRunner.waitToast("关注成功", 10000);
        AppRunner.waitForTexts(detail, 10000, "已关注", "1201");
        mark = StandIn.mark();
        AppRunner.clickText(detail, "已关注");
        StandIn.waitForLine(mark, 10000, "advisor follow user=10001 tg=101 flag=0");
        AppRunner.waitToast("已取消关注", 10000);
        AppRunner.waitForTexts(detail, 10000, "+ 关注", "1200");
    }

    @Test
    public void secondAdvisorShowsOnlyItsOwnLivesAndAsksForLoginToFollowOrWatch() {
        UPAdvisorDetailActivity detail = openFromHome("李明投顾");
        java.util.List<String> texts = AppRunner.waitForTexts(detail, 20000, "李明投顾", "美股期权", "美联储议息会议");
        org.junit.Assert.assertFalse(AppRunner.contains(texts, "腾讯财报前瞻"));
        // nobody is logged in: the stand-in refuses the follow, the screen says so
        int mark = StandIn.mark();
        AppRunner.clickText(detail, "+ 关注");
        StandIn.waitForLine(mark, 10000, "fscTgAccess.followTg");
        AppRunner.waitToast("关注失败", 10000);
        // a live asks the host for a login first: the app's login screen opens
        AppRunner.clickText(detail, "美联储议息会议");
        app.next(UPHKTFUserLoginActivity.class, 10000);
    }
}
