/*
 * Tests the trade-account screens over a logged-in user. They cover trade login with the SMS
 * double check, the forced password change, finding an account and resetting its password through
 * captcha and SMS screens, changing the trade password from settings, and renaming devices. Each
 * step types and clicks, then waits for a toast, the next activity via follow, or a StandIn log
 * line read after a mark. The captcha helper waits until the server's captcha line settles and
 * takes its four digits. loginStates collects the state codes from the login broadcasts
 * Robolectric recorded.
 */
package com.zalronor.securities.user;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.velrodor.taf.StandIn;
import com.zalronor.securities.AppRunner;
import com.zalronor.securities.trade.TradeLogin;
import com.zalronor.securities.user.activity.UPHKCheckSmsActivity;
import com.zalronor.securities.user.activity.UPHKCheckUserInfoActivity;
import com.zalronor.securities.user.activity.UPHKFindAccountResultActivity;
import com.zalronor.securities.user.activity.UPHKModifyTradePasswordActivity;
import com.zalronor.securities.user.activity.UPHKResetTradePasswordActivity;
import com.zalronor.securities.user.activity.UPHKSDKModifyPasswordDialogActivity;
import com.zalronor.securities.user.activity.UPHKSDKDoubleCheckActivity;
import com.zalronor.securities.user.activity.UPHKTradeLoginActivity;
import com.zalronor.securities.user.sdk.UPHKUserManager;
import com.zalronor.securities.trade.activity.UPHKDeviceManagerNewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Trade login with the SMS double check and the forced password change, find account and reset trade password, trade password, devices. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UserTradeTest {

    private final UserFlow flow = new UserFlow();

    @Before
    public void setUp() throws Exception {
        AppRunner.newProcess();
    }

    @Test
    public void tradeLoginAsksForTheSmsDoubleCheck() throws Exception {
        // The double-check code is later read for this phone, the logged-in user's number and not
        // the trade account's.
        String phone = UserFlow.newPhone("136");
        flow.loginBySms(phone);
        UPHKUserManager manager = new UPHKUserManager(org.robolectric.RuntimeEnvironment.getApplication());
        Activity login = flow.tradeLoginScreen();
        AppRunner.type(login, R.id.edit_login_account, "80000002");
        // A wrong password first: the error toast appears and no trade session is registered.
        AppRunner.type(login, R.id.edit_login_password, "654321");
        AppRunner.click(login, R.id.btn_login);
        AppRunner.waitToast("交易账号或密码错误", 10000);
        assertFalse(manager.isRegistered());

        // The mark comes before the correct submit, because the SMS is sent as soon as the
        // double-check screen opens.
        int from = StandIn.mark();
        AppRunner.type(login, R.id.edit_login_password, "123456");
        AppRunner.click(login, R.id.btn_login);
        Activity check = flow.follow(UPHKSDKDoubleCheckActivity.class, 10000);
        // login-state codes: no trade login (4) while the double check is open
        assertFalse(loginStates().contains(4));
        // the code goes to the user's phone as soon as the screen opens
        String code = StandIn.smsCode(from, phone);
        // The double check is pending: the manager flags it, but there is no trade session until
        // the code passes.
        assertTrue(manager.isNeedDoubleCheck());
        assertFalse(manager.isRegistered());
        // Wrong code: 000000, or 111111 if 000000 was the one sent.
        AppRunner.type(check, R.id.edit_sms_code, code.equals("000000") ? "111111" : "000000");
        AppRunner.click(check, R.id.btn_ok);
        AppRunner.waitToast("短信验证码错误", 10000);

        from = StandIn.mark();
        AppRunner.type(check, R.id.edit_sms_code, code);
        AppRunner.click(check, R.id.btn_ok);
        StandIn.waitForLine(from, 10000, "double check passed for 80000002");
        AppRunner.waitFor("trade session", 10000, manager::isRegistered);
        // The trade-login state 4 is broadcast only after the code passes.
        assertTrue(loginStates().contains(4));
        assertEquals("80000002", manager.getTradeAccount().account);
        AppRunner.waitFor("double check closes", 10000, check::isFinishing);
    }

    @Test
    public void tradeAccountIsFoundAndItsPasswordResetWithCaptchaAndSms() throws Exception {
        // This phone's server profile holds account 80000003, as the result screen asserts below.
        String phone = "13800000003";
        flow.loginBySms(phone);

        // find account: name, id card and the captcha the server drew
        Activity login = flow.tradeLoginScreen();
        int from = StandIn.mark();
        AppRunner.click(login, R.id.text_forget_trade_account);
        Activity check = flow.follow(UPHKCheckUserInfoActivity.class, 5000);
        // The phone field is prefilled from the logged-in user.
        assertEquals(phone, ((TextView) check.findViewById(R.id.edit_show_phone_number)).getText().toString());
        // the empty fields say what they take
        assertEquals(check.getString(R.string.hint_input_id_number), ((TextView) check.findViewById(R.id.edit_id_number)).getHint().toString());
        AppRunner.type(check, R.id.edit_user_name, "王五");
        AppRunner.type(check, R.id.edit_id_number, "C1112223");
        // xxxx is not four digits and so can never equal a captcha, which makes the refusal
        // certain.
        AppRunner.type(check, R.id.edit_verification, "xxxx");
        // The mark comes before the submit, because the refused captcha is replaced by a new one
        // that captcha(from) then reads.
        from = StandIn.mark();
        AppRunner.click(check, R.id.btn_ok);
        AppRunner.waitToast("图片验证码错误", 10000);
        // a refused captcha is replaced by a new one
        AppRunner.type(check, R.id.edit_verification, captcha(from));
        from = StandIn.mark();
        AppRunner.click(check, R.id.btn_ok);
        Activity sms = flow.follow(UPHKCheckSmsActivity.class, 10000);
        // The SMS code is read from the mark taken just before the check was submitted.
        AppRunner.type(sms, R.id.edit_sms_code, StandIn.smsCode(from, phone));
        AppRunner.click(sms, R.id.btn_sms_verify);
        Activity result = flow.follow(UPHKFindAccountResultActivity.class, 10000);
        assertEquals("王五", ((TextView) result.findViewById(R.id.text_account_name)).getText().toString());
        assertEquals("80000003", ((TextView) result.findViewById(R.id.text_account_account)).getText().toString());
        from = StandIn.mark();
        AppRunner.click(result, R.id.btn_send_to_phone);
        // The server logs the account number sent to the phone, here 80000003.
        StandIn.waitForLine(from, 10000, "SMS text to", "80000003");

        // reset trade password
        from = StandIn.mark();
        // The trade login screen is still open beneath, and the reset path starts from it; the
        // mark covers the captcha the new check screen draws.
        AppRunner.click(login, R.id.text_forget_trade_password);
        Activity check2 = flow.follow(UPHKCheckUserInfoActivity.class, 5000);
        AppRunner.type(check2, R.id.edit_user_name, "王五");
        AppRunner.type(check2, R.id.edit_id_number, "C1112223");
        AppRunner.type(check2, R.id.edit_verification, captcha(from));
        from = StandIn.mark();
        AppRunner.click(check2, R.id.btn_ok);
        Activity sms2 = flow.follow(UPHKCheckSmsActivity.class, 10000);
        AppRunner.type(sms2, R.id.edit_sms_code, StandIn.smsCode(from, phone));
        AppRunner.click(sms2, R.id.btn_sms_verify);
        Activity reset = flow.follow(UPHKResetTradePasswordActivity.class, 10000);
        // Mismatched confirmation (135790 vs 135791) gives the different-passwords tip.
        AppRunner.type(reset, R.id.et_input_password, "135790");
        AppRunner.type(reset, R.id.et_confirm_password, "135791");
        AppRunner.click(reset, R.id.btn_ok);
        AppRunner.waitToast(AppRunner.string(R.string.diff_pass_tip), 2000);
        // Matching but consecutive digits give the continuous-password tip.
        AppRunner.type(reset, R.id.et_input_password, "123456");
        AppRunner.type(reset, R.id.et_confirm_password, "123456");
        AppRunner.click(reset, R.id.btn_ok);
        AppRunner.waitToast(AppRunner.string(R.string.pass_continuous_tip), 2000);
        // Only a matching, allowed password reaches the server, and its reset line is awaited.
        AppRunner.type(reset, R.id.et_input_password, "135790");
        AppRunner.type(reset, R.id.et_confirm_password, "135790");
        from = StandIn.mark();
        AppRunner.click(reset, R.id.btn_ok);
        StandIn.waitForLine(from, 10000, "trade password of 80000003 reset");

        // the new password logs in
        AppRunner.type(login, R.id.edit_login_account, "80000003");
        AppRunner.type(login, R.id.edit_login_password, "135790");
        AppRunner.click(login, R.id.btn_login);
        StandIn.waitForLine(from, 10000, "trade login 80000003");
    }

    /** Find account with no stored phone: the phone is typed, here last, and the check goes on. */
    @Test
    public void tradeAccountIsFoundWithThePhoneTypedLast() throws Exception {
        // Launch only, with no SMS login, so no phone is stored and the phone field must be typed.
        flow.launch();
        Activity login = flow.tradeLoginScreen();
        int from = StandIn.mark();
        AppRunner.click(login, R.id.text_forget_trade_account);
        Activity check = flow.follow(UPHKCheckUserInfoActivity.class, 5000);
        // Without a stored phone the area-code view is shown.
        assertEquals(View.VISIBLE, check.findViewById(R.id.text_phone_area_code).getVisibility());
        AppRunner.type(check, R.id.edit_user_name, "王五");
        AppRunner.type(check, R.id.edit_id_number, "C1112223");
        AppRunner.type(check, R.id.edit_verification, captcha(from));
        // The phone is typed after the captcha, and the check still proceeds.
        AppRunner.type(check, R.id.edit_show_phone_number, "13800000003");
        from = StandIn.mark();
        AppRunner.click(check, R.id.btn_ok);
        flow.follow(UPHKCheckSmsActivity.class, 10000);
        StandIn.waitForLine(from, 10000, "user: SMS code for 13800000003 (find account)");
    }

    /** The captcha the screen shows: the last one the server drew once no newer one follows. */
    private static String captcha(int from) {
        // First captcha line after the mark.
        String line = StandIn.waitForLine(from, 10000, "user: captcha");
        String settled;
        // Reads again after 500 ms of idle time and stops only when two reads return the same
        // line, so a captcha redrawn in between is not typed.
        do {
            settled = line;
            AppRunner.idle(500);
            line = StandIn.waitForLine(from, 10000, "user: captcha");
        } while (!line.equals(settled));
        // Takes the four digits at the end of the trimmed line: "user: captcha ...: 4821" gives
        // 4821. Otherwise the assert fails with the line as its message.
        Matcher m = Pattern.compile(": (\\d{4})$").matcher(line.trim());
        assertTrue(line, m.find());
        return m.group(1);
    }

    /** The devices show their names and kinds; one is renamed from the device manager. */
    @Test
    public void devicesAreListedByNameAndRenamed() throws Exception {
        // PHONE holds account 80000001 with password 123456, so no double check is needed here.
        flow.loginBySms(UserFlow.PHONE);
        flow.tradeLogin("80000001", "123456");
        Activity devices = flow.fromSettings(R.string.settings_device_manager, UPHKDeviceManagerNewActivity.class);
        ListView list = devices.findViewById(R.id.rv_device_list);
        // At least two rows, because the checks below need both the iPhone and the Android device.
        AppRunner.waitFor("devices", 10000, () -> list.getAdapter().getCount() >= 2);
        String shown = AppRunner.screenText(list);
        // A name followed by a newline means the kind is shown on its own line below it.
        assertTrue(shown, shown.contains("iPhone 12\n") && shown.contains("iPhone设备") && shown.contains("Android设备"));

        // the Android device is renamed in the dialog its row opens
        int from = StandIn.mark();
        AppRunner.clickText(devices, "Android设备");
        DialogFragment rename = AppRunner.waitFor("rename dialog", 5000, () -> (DialogFragment)
                ((FragmentActivity) devices).getSupportFragmentManager().findFragmentByTag("ModifyDialog"));
        AppRunner.type(rename.getDialog().getWindow().getDecorView(), R.id.edit_device_name, "我的手机");
        AppRunner.tap(rename.getDialog().findViewById(R.id.btn_confirm));
        // The server log names the renamed device by its id, dev-a2.
        StandIn.waitForLine(from, 10000, "device dev-a2", "renamed to 我的手机");
        AppRunner.waitFor("new name listed", 10000, () -> AppRunner.screenText(list).contains("我的手机\nAndroid设备"));

        // the device is removed elsewhere; a rename of it, cancelled at once, fails after the dialog has gone
        assertTrue(TradeLogin.awaitResult(cb -> new UPHKUserManager(devices).removeDevice("dev-a2", cb)).isEmptyResult());
        AppRunner.clickText(devices, "我的手机");
        DialogFragment again = AppRunner.waitFor("rename dialog", 5000, () -> (DialogFragment)
                ((FragmentActivity) devices).getSupportFragmentManager().findFragmentByTag("ModifyDialog"));
        // reachable yields the buttons of the open dialog; confirm and then cancel are clicked in
        // the same turn, so the rename request is still in flight when the dialog goes.
        View confirm = AppRunner.reachable(again.getDialog().findViewById(R.id.btn_confirm));
        View cancel = AppRunner.reachable(again.getDialog().findViewById(R.id.btn_neg));
        confirm.performClick();
        cancel.performClick();
        // After 2 s of idle time the failed rename has come back, and the fragment is no longer
        // added.
        AppRunner.idle(2000);
        assertFalse(again.isAdded());
    }

    /** The trade password changes only with the old password and the code sent to the account's phone. */
    @Test
    public void tradePasswordIsChangedWithTheSmsCode() throws Exception {
        flow.loginBySms(UserFlow.PHONE);
        flow.tradeLogin("80000001", "123456");
        Activity modify = flow.fromSettings(R.string.settings_modify_trade_password, UPHKModifyTradePasswordActivity.class);
        int from = StandIn.mark();
        // A code is requested first; the form below holds two faults at once, and the mismatch is
        // reported first.
        AppRunner.click(modify, R.id.text_get_sms);
        String code = StandIn.smsCode(from, UserFlow.PHONE);
        AppRunner.type(modify, R.id.modify_old_pass, "123450");
        AppRunner.type(modify, R.id.modify_new_pass, "246801");
        AppRunner.type(modify, R.id.modify_confirm_pass, "246809");
        AppRunner.type(modify, R.id.edit_sms_code, code);
        AppRunner.click(modify, R.id.modify_pass_btn);
        AppRunner.waitToast(AppRunner.string(R.string.diff_pass_tip), 2000);
        // Only the confirmation is fixed; the old password 123450 is still wrong, which the server
        // refuses.
        AppRunner.type(modify, R.id.modify_confirm_pass, "246801");
        // a wrong old password is refused and changes nothing
        AppRunner.click(modify, R.id.modify_pass_btn);
        AppRunner.waitToast("原交易密码错误", 10000);
        // so is a code that was not sent
        AppRunner.type(modify, R.id.modify_old_pass, "123456");
        AppRunner.type(modify, R.id.edit_sms_code, code.equals("000000") ? "111111" : "000000");
        AppRunner.click(modify, R.id.modify_pass_btn);
        AppRunner.waitToast("短信验证码错误", 10000);

        from = StandIn.mark();
        // A fresh code after a new mark, so a valid code is sent with otherwise correct fields.
        AppRunner.click(modify, R.id.text_get_sms);
        AppRunner.type(modify, R.id.edit_sms_code, StandIn.smsCode(from, UserFlow.PHONE));
        AppRunner.click(modify, R.id.modify_pass_btn);
        // Success is shown as text in modify_pass_tv, not as a toast.
        AppRunner.waitFor("changed", 10000, () -> ((TextView) modify.findViewById(R.id.modify_pass_tv)).getText().toString()
                .contains(AppRunner.string(R.string.password_modify_success_tip)));
        // the old password logs in no more, the new one does; the old one is then set back
        Activity login = flow.tradeLoginScreen();
        AppRunner.type(login, R.id.edit_login_account, "80000001");
        AppRunner.type(login, R.id.edit_login_password, "123456");
        AppRunner.click(login, R.id.btn_login);
        AppRunner.waitToast("交易账号或密码错误", 10000);
        // The new password must open a trade session, which tradeLogin waits for.
        flow.tradeLogin("80000001", "246801");
        // Sets 123456 back, so the other tests that log in 80000001 with 123456 still work.
        Activity back = flow.fromSettings(R.string.settings_modify_trade_password, UPHKModifyTradePasswordActivity.class);
        from = StandIn.mark();
        AppRunner.click(back, R.id.text_get_sms);
        AppRunner.type(back, R.id.modify_old_pass, "246801");
        AppRunner.type(back, R.id.modify_new_pass, "123456");
        AppRunner.type(back, R.id.modify_confirm_pass, "123456");
        AppRunner.type(back, R.id.edit_sms_code, StandIn.smsCode(from, UserFlow.PHONE));
        AppRunner.click(back, R.id.modify_pass_btn);
        StandIn.waitForLine(from, 10000, "trade password of 80000001 changed");
    }

    /** An account whose password must be changed gets the change dialog at its trade login. */
    @Test
    public void initialPasswordMustBeChangedAtTradeLogin() throws Exception {
        flow.loginBySms(UserFlow.newPhone("136"));
        Activity login = flow.tradeLoginScreen();
        // Logging in 80000004 with 888888 leads to the forced change dialog and not to a session.
        AppRunner.type(login, R.id.edit_login_account, "80000004");
        AppRunner.type(login, R.id.edit_login_password, "888888");
        AppRunner.click(login, R.id.btn_login);
        Activity change = flow.follow(UPHKSDKModifyPasswordDialogActivity.class, 10000);
        AppRunner.type(change, R.id.edit_set_new_password, "592816");
        AppRunner.type(change, R.id.edit_confirm_new_password, "592816");
        int from = StandIn.mark();
        AppRunner.click(change, R.id.btn_ok);
        // The server marks the change as coming from the forced-change dialog.
        StandIn.waitForLine(from, 10000, "trade password of 80000004 changed by the forced change");
        AppRunner.waitFor("change dialog closes", 10000, change::isFinishing);

        // the new password logs in without the dialog
        AppRunner.type(login, R.id.edit_login_password, "592816");
        from = StandIn.mark();
        AppRunner.click(login, R.id.btn_login);
        StandIn.waitForLine(from, 10000, "trade login 80000004");
        AppRunner.waitToast(AppRunner.string(R.string.login_success), 10000);
        // After the forced change, the manager no longer asks for a password change.
        assertFalse(new UPHKUserManager(login).isNeedModifyPassword());
    }

    /** The login states the user SDK broadcast so far (1 login, 4 trade login, 32 refresh ...). */
    private static java.util.List<Integer> loginStates() {
        // Keeps, from every broadcast the application sent, only the login-state action; a missing
        // extra reads as 0.
        java.util.List<Integer> states = new java.util.ArrayList<>();
        for (Intent i : org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("BEINIU.ACTION_LOGIN_STATE_CHANGE".equals(i.getAction())) {
                states.add(i.getIntExtra("KEY_LOGIN_STATE", 0));
            }
        }
        return states;
    }
}
