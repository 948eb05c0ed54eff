package com.velrodor.upadv.advisor;

import android.support.v4.view.ViewPager;

import com.tfisec.hksecurities.R;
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
 * A2: an advisor of the home opens its detail: header from getTgDetail and the five tabs (lives,
 * portfolios, circles, tips, viewpoints) of that advisor; a user logged in by SMS follows and
 * unfollows. With nobody logged in the stand-in refuses a follow, and opening a live asks the host
 * for a login (A11: the app's login screen opens).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class UPAdvisorDetailActivityTest {

    @Before
    public void setUp() {
        AdvisorScreens.device();
    }

    private UPAdvisorDetailActivity openFromHome(String advisorName) {
        UPHomeActivity home = Robolectric.buildActivity(UPHomeActivity.class).setup().get();
        AdvisorScreens.waitForTexts(home, 30000, advisorName);
        AdvisorScreens.click(home, R.id.up_advisor_item_main_view, advisorName);
        return AdvisorScreens.next(home, UPAdvisorDetailActivity.class);
    }

    private void showTab(UPAdvisorDetailActivity detail, int tab, String... texts) {
        ((ViewPager) detail.findViewById(R.id.up_adv_id_vp)).setCurrentItem(tab);
        AdvisorScreens.waitForTexts(detail, 20000, texts);
    }

    @Test
    public void firstAdvisorShowsHeaderAndItsFiveTabs() {
        UPAdvisorDetailActivity detail = openFromHome("王立投顾");
        AdvisorScreens.waitForTexts(detail, 20000, "王立投顾", "十年港股研究经验", "A0101",
                "腾讯财报前瞻", "港股年末行情回顾");
        showTab(detail, 1, "港股科技精选");
        showTab(detail, 2, "王老师港股圈");
        showTab(detail, 3, "腾讯波段锦囊", "港股打新锦囊");
        showTab(detail, 4, "年末资金回流", "科技股估值");
    }

    @Test
    public void loggedInUserFollowsAndUnfollows() {
        new AppRunner().loggedInMain("13800000001");
        UPAdvisorDetailActivity detail = openFromHome("王立投顾");
        AdvisorScreens.waitForTexts(detail, 20000, "十年港股研究经验", "1200", "+ 关注");
        AdvisorScreens.click(detail, "+ 关注");
        AdvisorScreens.waitForLog(10000, "advisor follow user=10001 tg=101 flag=1");
        AdvisorScreens.waitForToast("关注成功");
        AdvisorScreens.waitForTexts(detail, 10000, "已关注", "1201");
        AdvisorScreens.click(detail, "已关注");
        AdvisorScreens.waitForLog(10000, "advisor follow user=10001 tg=101 flag=0");
        AdvisorScreens.waitForToast("已取消关注");
        AdvisorScreens.waitForTexts(detail, 10000, "+ 关注", "1200");
    }

    @Test
    public void secondAdvisorShowsOnlyItsOwnLivesAndAsksForLoginToFollowOrWatch() {
        UPAdvisorDetailActivity detail = openFromHome("李明投顾");
        java.util.List<String> texts = AdvisorScreens.waitForTexts(detail, 20000, "李明投顾", "美股期权", "美联储议息会议");
        org.junit.Assert.assertFalse(AdvisorScreens.contains(texts, "腾讯财报前瞻"));
        // nobody is logged in: the stand-in refuses the follow, the screen says so
        AdvisorScreens.click(detail, "+ 关注");
        AdvisorScreens.waitForLog(10000, "fscTgAccess.followTg");
        AdvisorScreens.waitForToast("关注失败");
        // a live asks the host for a login first: the app's login screen opens
        AdvisorScreens.click(detail, "美联储议息会议");
        AdvisorScreens.next(detail, UPHKTFUserLoginActivity.class);
    }
}
