/*
 * Drives the account screens end to end under Robolectric with a paused main looper, so
 * asynchronous results are awaited through AppRunner.waitFor, waitToast or StandIn.waitForLine
 * rather than asserted at once. A UserFlow logs in by SMS and opens the screen behind a settings
 * row, and AppRunner types into and clicks views. Each StandIn lookup starts from a mark taken
 * just before an action, so it only sees lines written after that action. Validation is checked by
 * the toasts the screens show, and server-side effects by the lines StandIn records.
 */
package com.zalronor.securities.user;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.velrodor.taf.StandIn;
import com.zalronor.securities.AppRunner;
import com.zalronor.securities.base.browser.UrlConfig;
import com.zalronor.securities.base.view.switchbutton.SwitchButton;
import com.zalronor.securities.comm.webview.UPHKWebActivity;
import com.zalronor.securities.user.activity.UPHKForgotUserPasswordActivity;
import com.zalronor.securities.user.activity.UPHKModifyUserPasswordActivity;
import com.zalronor.securities.user.activity.UPHKModifyUserNameActivity;
import com.zalronor.securities.user.activity.UPHKModifyUserPhoneActivity;
import com.zalronor.securities.user.activity.UPHKTFUserLoginActivity;
import com.zalronor.securities.user.activity.UPHKUserInfoActivity;
import com.zalronor.securities.user.sdk.UPHKUserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import com.zalronor.securities.user.activity.UPHKEmailNotifySettingActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Forgot password, modify password, modify phone, user info and name, e-mail settings. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UserAccountTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own UserFlow.
     */
    private final UserFlow flow = new UserFlow();

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each one starts from AppRunner.newProcess() rather than from
        // whatever login or screens the previous test left.
        AppRunner.newProcess();
    }

    /**
     * The phone-change test calls this twice and relies on the two numbers differing.
     */
    private static String newPhone() {
        return UserFlow.newPhone("137");
    }

    @Test
    public void forgottenPasswordIsResetBySmsThenChangedInSettings() throws Exception {
        String phone = newPhone();
        flow.loginBySms(phone);
        Activity modify = flow.fromSettings(R.string.settings_modify_login_password, UPHKModifyUserPasswordActivity.class);
        // The forgot link sits on the modify-password screen, so reaching it needs a logged-in
        // user first.
        AppRunner.click(modify, R.id.text_forgot_password);
        Activity forgot = flow.follow(UPHKForgotUserPasswordActivity.class, 5000);

        // the code sent to the phone opens the password step
        AppRunner.type(forgot, R.id.edit_phone_number, phone);
        // The mark comes before the SMS request, so smsCode and the later reset wait only search
        // lines written after it.
        int from = StandIn.mark();
        AppRunner.click(forgot, R.id.text_get_sms);
        AppRunner.type(forgot, R.id.edit_sms_code, StandIn.smsCode(from, phone));
        AppRunner.click(forgot, R.id.btn_ok);
        // The password field only becomes visible once the SMS code is accepted, so the test waits
        // for that instead of typing at once.
        AppRunner.waitFor("password step", 10000, () -> forgot.findViewById(R.id.layout_password_edit).getVisibility() == View.VISIBLE);
        // the new password must mix letters and digits
        AppRunner.type(forgot, R.id.edit_password, "abcdefgh");
        AppRunner.click(forgot, R.id.btn_ok);
        // Eight letters with no digit must be refused with the format-error toast, while "abc123"
        // passes.
        AppRunner.waitToast(AppRunner.string(R.string.user_password_format_error), 2000);
        AppRunner.type(forgot, R.id.edit_password, "abc123");
        AppRunner.click(forgot, R.id.btn_ok);
        StandIn.waitForLine(from, 10000, "login password of", "reset");
        // the logged-in user is logged out and sent to the login screen
        UserFlow.confirmDialog(AppRunner.string(R.string.confirm));
        Activity login = flow.follow(UPHKTFUserLoginActivity.class, 5000);
        // Login state is read through a fresh UPHKUserManager, so it reflects what was stored, not
        // a value held by a screen.
        assertFalse(new UPHKUserManager(forgot).isLoggedIn());

        // modify password, logged in again
        flow.loginBySms(phone, login);
        // The second login uses the password set by the reset, and later steps type it as the
        // original.
        Activity modify2 = flow.fromSettings(R.string.settings_modify_login_password, UPHKModifyUserPasswordActivity.class);
        // the two new entries must match
        AppRunner.type(modify2, R.id.edit_origin_password, "abc123");
        AppRunner.type(modify2, R.id.edit_new_password, "xyz789");
        // The repeat differs from the new password only in its last character, which is enough to
        // trigger the mismatch toast.
        AppRunner.type(modify2, R.id.edit_repeat_new_password, "xyz788");
        AppRunner.click(modify2, R.id.btn_ok);
        AppRunner.waitToast(AppRunner.string(R.string.twice_password_not_same), 2000);
        // a wrong original password is refused by the server
        AppRunner.type(modify2, R.id.edit_origin_password, "abc124");
        // The repeat is made to match again, so the only fault left is the wrong original
        // password.
        AppRunner.type(modify2, R.id.edit_repeat_new_password, "xyz789");
        AppRunner.click(modify2, R.id.btn_ok);
        // This toast text comes from the server reply, not from a string resource, so it is
        // matched literally.
        AppRunner.waitToast("原密码错误", 10000);

        // A new mark keeps this wait from matching the earlier reset line, which also contains
        // "login password of".
        from = StandIn.mark();
        // Only the original is corrected; the new password and its repeat stay "xyz789".
        AppRunner.type(modify2, R.id.edit_origin_password, "abc123");
        AppRunner.click(modify2, R.id.btn_ok);
        StandIn.waitForLine(from, 10000, "login password of", "changed");
        UserFlow.confirmDialog(AppRunner.string(R.string.confirm));
        flow.follow(UPHKTFUserLoginActivity.class, 5000);
        assertFalse(new UPHKUserManager(modify2).isLoggedIn());
    }

    @Test
    public void userInfoShowsTheProfileAndTheNameIsChanged() throws Exception {
        String phone = newPhone();
        flow.loginBySms(phone);
        UPHKUserInfoActivity info = flow.fromSettings(R.string.settings_user_info, UPHKUserInfoActivity.class);
        String userId = new UPHKUserManager(info).getUserId();
        // The id is shown only after the profile loads, so the test waits for the text rather than
        // reading it once.
        AppRunner.waitFor("user id shown", 10000, () -> userId.equals(((TextView) info.findViewById(R.id.text_user_id)).getText().toString()));
        // without a nickname the masked phone stands in its place
        String shown = ((TextView) info.findViewById(R.id.text_nick_name)).getText().toString();
        // For an 11-digit number, substring(7) is its last four digits, which must end the masked
        // name.
        assertTrue(shown, shown.contains("****") && shown.endsWith(phone.substring(7)));
        // without a trade account the row offers to open one: a whole word plain, the rest a link to the open-account page
        TextView trade = info.findViewById(R.id.text_trade_number);
        assertEquals(info.getString(R.string.no_trade_account), trade.getText().toString());
        android.text.Spanned row = (android.text.Spanned) trade.getText();
        // The first clickable span is the link; everything before its start must be the plain
        // word.
        android.text.style.ClickableSpan link = row.getSpans(0, row.length(), android.text.style.ClickableSpan.class)[0];
        assertEquals("暂无", row.subSequence(0, row.getSpanStart(link)).toString());
        link.onClick(trade);
        // The web screen receives the open-account address as the "url" query parameter of its
        // intent data.
        assertEquals(UrlConfig.getOpenAccountUrl(), flow.follow(UPHKWebActivity.class, 5000).getIntent().getData().getQueryParameter("url"));

        // the name screen (its dialog twin is not opened by this build's user info screen)
        Activity name = flow.start(new android.content.Intent(info, UPHKModifyUserNameActivity.class));
        // The '#' makes the name invalid; the same name without it is then accepted.
        AppRunner.type(name, R.id.edit_user_name, "小明#");
        AppRunner.click(name, R.id.btn_ok);
        AppRunner.waitToast(AppRunner.string(R.string.user_change_nickname_toast_invalid), 2000);
        AppRunner.type(name, R.id.edit_user_name, "小明");
        int from = StandIn.mark();
        AppRunner.click(name, R.id.btn_ok);
        StandIn.waitForLine(from, 10000, "nickname of " + userId + " = 小明");
        AppRunner.waitToast(AppRunner.string(R.string.modify_user_info_success), 5000);
        // Pausing and resuming the info screen is what the test relies on to refresh the nickname
        // it shows.
        flow.controller(info).pause().resume();
        AppRunner.waitFor("nickname shown", 10000, () -> "小明".contentEquals(((TextView) info.findViewById(R.id.text_nick_name)).getText()));
        // the name screen opens on the current name
        Activity again = flow.start(new android.content.Intent(info, UPHKModifyUserNameActivity.class));
        assertEquals("小明", ((TextView) again.findViewById(R.id.edit_user_name)).getText().toString());
        // 返回 in the title bar leaves the screen
        AppRunner.tap(info.findViewById(R.id.action_back));
        // Tapping back finishes the screen.
        assertTrue(info.isFinishing());
    }

    @Test
    public void phoneIsChangedAfterCheckingTheOldOne() throws Exception {
        String phone = newPhone();
        String newPhone = newPhone();
        flow.loginBySms(phone);
        Activity modify = flow.fromSettings(R.string.settings_modify_login_mobile, UPHKModifyUserPhoneActivity.class);
        // step 1: a code to the old phone
        int from = StandIn.mark();
        AppRunner.click(modify, R.id.btn_ok);
        String code = StandIn.smsCode(from, phone);
        // Steps two and three each hold their own edit_sms_code and text_get_sms views, so lookups
        // are scoped to the step's layout.
        View step2 = modify.findViewById(R.id.layout_sms_edit_step2);
        // a wrong code is refused and the step stays
        AppRunner.type(step2, R.id.edit_sms_code, code.equals("000000") ? "000001" : "000000");
        AppRunner.click(modify, R.id.btn_ok);
        AppRunner.waitToast("短信验证码错误", 10000);
        // After a refused code, step three stays hidden.
        assertEquals(View.GONE, modify.findViewById(R.id.layout_step3_check_new_phone).getVisibility());
        AppRunner.type(step2, R.id.edit_sms_code, code);
        AppRunner.click(modify, R.id.btn_ok);
        // step 3: the new phone and its code
        AppRunner.waitFor("new phone step", 10000, () -> modify.findViewById(R.id.layout_step3_check_new_phone).getVisibility() == View.VISIBLE);
        AppRunner.type(modify, R.id.edit_phone_number, newPhone);
        // The mark is taken after the old phone's SMS, so smsCode finds the code sent to the new
        // number.
        from = StandIn.mark();
        View step3 = modify.findViewById(R.id.layout_sms_edit_step3);
        AppRunner.tap(step3.findViewById(R.id.text_get_sms));
        code = StandIn.smsCode(from, newPhone);
        AppRunner.type(step3, R.id.edit_sms_code, code);
        AppRunner.click(modify, R.id.btn_ok);
        StandIn.waitForLine(from, 10000, "changed to", newPhone);
    }

    @Test
    public void emailNotificationChoiceIsSaved() throws Exception {
        flow.loginBySms(newPhone());
        // the e-mail row is there for a user with a trade login
        flow.tradeLogin("80000003", "123456");
        Activity email = flow.fromSettings(R.string.settings_trade_email_settings, UPHKEmailNotifySettingActivity.class);
        ListView list = (ListView) email.findViewById(R.id.email_setting_list);
        AppRunner.waitFor("rows", 5000, () -> list.getChildCount() > 0);
        SwitchButton first = (SwitchButton) list.getChildAt(0).findViewById(R.id.list_item_checkbox);
        // The first switch starts checked; tapping it must save option 1 as off and leave option 2
        // on.
        assertTrue(first.isChecked());
        int from = StandIn.mark();
        AppRunner.tap(first);
        String line = StandIn.waitForLine(from, 10000, "e-mail settings of");
        assertTrue(line, line.contains("1=false") && line.contains("2=true"));
    }
}
