package com.velrodor.upadv.live;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tfisec.hksecurities.R;
import com.velrodor.taf.StandIn;
import com.velrodor.sdk.base.uphybrid.UpWebView;
import com.velrodor.upadv.AdvisorScreens;
import com.velrodor.upadv.home.activity.UPHomeActivity;
import com.velrodor.upadv.live.activity.UPLiveDetailActivity;
import com.velrodor.upadv.live.activity.UPLiveHisActivity;
import com.zalronor.securities.AppRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * For a user logged in by SMS: a live of the home opens after the risk agreement; its show page
 * gets the live's contents, a like goes to the stand-in; the interaction tab lists the messages,
 * refuses an empty or over-long message and sends one with an emoji. The show's "more" opens the
 * advisor's live history, whose other live (closed) refuses messages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UPLiveDetailActivityTest {

    private final AppRunner app = new AppRunner();

    @Before
    public void setUp() {
        AdvisorScreens.device();
        app.loggedInMain("13800000001");
    }

    static String lastScript(UPLiveDetailActivity live) {
        UpWebView web = AppRunner.find(live.getWindow().getDecorView(), UpWebView.class);
        assertNotNull(web);
        return String.valueOf(shadowOf(web).getLastLoadedUrl());
    }

    /** Types into the chat bar and taps 发送, both seen by the user. */
    static void send(UPLiveDetailActivity live, String text) {
        seen(live, R.id.up_adv_et_input, null);
        seen(live, R.id.up_adv_tv_send, "发送");
        ((EditText) live.findViewById(R.id.up_adv_et_input)).setText(text);
        AppRunner.click(live, R.id.up_adv_tv_send);
    }

    /** The view id is one a user can see (AppRunner.reachable), reading text when given. */
    static void seen(UPLiveDetailActivity live, int id, String text) {
        TextView v = (TextView) AppRunner.reachable(live.findViewById(id));
        if (text != null) {
            assertEquals(text, v.getText().toString());
        }
    }

    /** The shown row of the interaction list with this text. */
    static View row(UPLiveDetailActivity live, String text) {
        return AppRunner.find(live.findViewById(R.id.recycler_view),
                v -> v.getId() == R.id.up_main_layout && AppRunner.contains(AppRunner.texts(v), text));
    }

    @Test
    public void watchLikeAndTalkThenHistory() {
        UPHomeActivity home = Robolectric.buildActivity(UPHomeActivity.class).setup().get();
        AppRunner.waitForTexts(home, 30000, "王老师港股早评");
        int mark = StandIn.mark();
        AppRunner.clickText(home, R.id.up_home_top_rl, "王老师港股早评");
        UPLiveDetailActivity live = app.next(UPLiveDetailActivity.class, 10000);

        // risk agreement: not yet signed by this user, signed now
        StandIn.waitForLine(mark, 20000, "fscTgAccess.getUserAgreeRecord");
        // the risk agreement is the dialog with a confirm button (a loading dialog may come first)
        AppRunner.waitFor("the risk agreement", 10000, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.findViewById(R.id.up_base_ui_confirm) != null ? d : null;
        });
        mark = StandIn.mark();
        AppRunner.click(live, R.id.up_base_ui_confirm);
        StandIn.waitForLine(mark, 10000, "advisor agreement user=10001 type=1 status=1");

        // show: title, host, likes; the page, once ready, asks for the contents it shows
        AppRunner.waitForTexts(live, 20000, "王老师港股早评", "王立投顾", "15");
        try {
            AppRunner.find(live.getWindow().getDecorView(), UpWebView.class).executeCall("APP", "loadData", "c1", "{}");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        AppRunner.waitFor(() -> "the contents; last script " + lastScript(live), 20000,
                () -> lastScript(live).contains("恒指高开"));
        assertTrue(lastScript(live), lastScript(live).startsWith("javascript:fillWebBody(") && lastScript(live).contains("早上好"));
        mark = StandIn.mark();
        AppRunner.click(live, R.id.up_adv_rl_favor);
        StandIn.waitForLine(mark, 10000, "advisor like user=10001 stage=301 flag=1");
        AppRunner.waitForTexts(live, 10000, "16");

        // interaction, through the switch's 互动 label: messages, the checks before sending, a message with an emoji
        seen(live, R.id.up_live_rb1, "直播");
        seen(live, R.id.up_live_rb2, "互动");
        AppRunner.click(live, R.id.up_live_rb2);
        AppRunner.waitForTexts(live, 20000, "老师好，腾讯能追吗？", "等回调再看。");
        AppRunner.waitFor("the advisor's avatar in his row", 20000,
                () -> ((SimpleDraweeView) row(live, "等回调再看。").findViewById(R.id.up_adv_iv_head)).getHierarchy().hasImage());
        send(live, "");
        AppRunner.waitToast("请输入内容", 10000);
        char[] tooLong = new char[201];
        Arrays.fill(tooLong, '涨');
        send(live, new String(tooLong));
        AppRunner.waitToast("内容不能超过200字", 10000);
        mark = StandIn.mark();
        send(live, "谢谢老师[1f60a]");
        StandIn.waitForLine(mark, 10000, "advisor message", "stage=301 user=10001", "text=谢谢老师\uD83D\uDE0A");
        AppRunner.waitToast("发送成功", 10000);
        // the reload after sending shows the message; when a reload asked before it answers last,
        // the list shows the new-messages notice instead, and a tap on it reloads
        AppRunner.waitFor("the message sent in the list", 20000, () -> {
            View notice = AppRunner.find(live, v -> v.getId() == R.id.up_adv_tv_notice && v.isShown());
            if (notice != null) {
                AppRunner.tap(notice);
            }
            return AppRunner.contains(AppRunner.texts(live), "谢谢老师");
        });
        // a message without reply shows no quote
        assertEquals(View.GONE, row(live, "谢谢老师").findViewById(R.id.up_adv_rl_recontent).getVisibility());

        // the advisor's other lives; the closed one takes no messages
        AppRunner.click(live, R.id.up_live_rb1);
        AppRunner.click(live, R.id.up_adv_rl_more);
        UPLiveHisActivity his = app.next(UPLiveHisActivity.class, 10000);
        AppRunner.waitForTexts(his, 20000, "腾讯财报前瞻", "港股年末行情回顾");
        AppRunner.clickText(his, "港股年末行情回顾");
        UPLiveDetailActivity closed = app.next(UPLiveDetailActivity.class, 10000);
        AppRunner.waitFor("the closed live's input", 20000, () -> closed.findViewById(R.id.up_adv_et_input));
        AppRunner.click(closed, R.id.up_live_rb2);
        send(closed, "还在吗");
        AppRunner.waitToast("当前直播未开放互动", 10000);
    }
}
