package com.zalronor.securities.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.user.activity.UPHKCheckSmsActivity;
import com.zalronor.securities.user.activity.UPHKCheckUserInfoActivity;
import com.zalronor.securities.user.activity.UPHKFindAccountResultActivity;
import com.zalronor.securities.user.activity.UPHKModifyDeviceAliasActivity;
import com.zalronor.securities.user.activity.UPHKModifyTradePasswordActivity;
import com.zalronor.securities.user.activity.UPHKResetTradePasswordActivity;
import com.zalronor.securities.user.activity.UPHKSDKDoubleCheckActivity;
import com.zalronor.securities.user.activity.UPHKTradeLoginActivity;
import com.zalronor.securities.user.sdk.UPHKUserManager;
import com.zalronor.securities.user.sdk.account.DeviceInfo2;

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

/** U10 trade login with the SMS double check, U11 find account and reset trade password, U14 devices. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UserTradeTest {

    private final UserFlow flow = new UserFlow();

    @Before
    public void setUp() throws Exception {
        UserFlow.newProcess();
    }

    private Activity tradeLogin() throws Exception {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), UPHKTradeLoginActivity.class);
        intent.putExtra(UPHKTradeLoginActivity.KEY_FLAG, UPHKTradeLoginActivity.FLAG_ACCOUNT);
        return flow.start(intent);
    }

    @Test
    public void tradeLoginAsksForTheSmsDoubleCheck() throws Exception {
        String phone = UserFlow.newPhone("136");
        flow.loginBySms(phone);
        UPHKUserManager manager = new UPHKUserManager(org.robolectric.RuntimeEnvironment.getApplication());
        Activity login = tradeLogin();
        UserFlow.type(login, R.id.edit_login_account, "80000002");
        UserFlow.type(login, R.id.edit_login_password, "654321");
        UserFlow.click(login, R.id.btn_login);
        UserFlow.waitToast("交易账号或密码错误", 10000);
        assertFalse(manager.isRegistered());

        int from = UserFlow.logLines();
        UserFlow.type(login, R.id.edit_login_password, "123456");
        UserFlow.click(login, R.id.btn_login);
        Activity check = flow.follow(UPHKSDKDoubleCheckActivity.class, 10000);
        // login-state codes: no trade login (4) while the double check is open
        assertFalse(loginStates().contains(4));
        // the code goes to the user's phone as soon as the screen opens
        String code = UserFlow.smsCode(phone, from - 1);
        assertTrue(manager.isNeedDoubleCheck());
        assertFalse(manager.isRegistered());
        UserFlow.type(check, R.id.edit_sms_code, code.equals("000000") ? "111111" : "000000");
        UserFlow.click(check, R.id.btn_ok);
        UserFlow.waitToast("验证码错误", 10000);

        from = UserFlow.logLines();
        UserFlow.type(check, R.id.edit_sms_code, code);
        UserFlow.click(check, R.id.btn_ok);
        UserFlow.waitForLog(from, 10000, "double check passed for 80000002");
        UserFlow.waitFor("trade session", 10000, manager::isRegistered);
        assertTrue(loginStates().contains(4));
        assertEquals("80000002", manager.getTradeAccount().account);
        UserFlow.waitFor("double check closes", 10000, check::isFinishing);
    }

    @Test
    public void tradeAccountIsFoundAndItsPasswordResetWithCaptchaAndSms() throws Exception {
        String phone = "13800000003";
        flow.loginBySms(phone);

        // U11 find account: name, id card and the captcha the server drew
        Activity login = tradeLogin();
        int from = UserFlow.logLines();
        UserFlow.click(login, R.id.text_forget_trade_account);
        Activity check = flow.follow(UPHKCheckUserInfoActivity.class, 5000);
        assertEquals(phone, ((TextView) check.findViewById(R.id.edit_show_phone_number)).getText().toString());
        // the empty fields say what they take
        assertEquals(check.getString(R.string.hint_input_id_number), ((TextView) check.findViewById(R.id.edit_id_number)).getHint().toString());
        UserFlow.type(check, R.id.edit_user_name, "王五");
        UserFlow.type(check, R.id.edit_id_number, "C1112223");
        UserFlow.type(check, R.id.edit_verification, "xxxx");
        from = UserFlow.logLines();
        UserFlow.click(check, R.id.btn_ok);
        UserFlow.waitToast("图片验证码错误", 10000);
        // a refused captcha is replaced by a new one
        UserFlow.type(check, R.id.edit_verification, captcha(from - 1));
        from = UserFlow.logLines();
        UserFlow.click(check, R.id.btn_ok);
        Activity sms = flow.follow(UPHKCheckSmsActivity.class, 10000);
        UserFlow.type(sms, R.id.edit_sms_code, UserFlow.smsCode(phone, from - 1));
        UserFlow.click(sms, R.id.btn_sms_verify);
        Activity result = flow.follow(UPHKFindAccountResultActivity.class, 10000);
        assertEquals("王五", ((TextView) result.findViewById(R.id.text_account_name)).getText().toString());
        assertEquals("80000003", ((TextView) result.findViewById(R.id.text_account_account)).getText().toString());
        from = UserFlow.logLines();
        UserFlow.click(result, R.id.btn_send_to_phone);
        UserFlow.waitForLog(from, 10000, "SMS text to", "80000003");

        // U11 reset trade password
        from = UserFlow.logLines();
        UserFlow.click(login, R.id.text_forget_trade_password);
        Activity check2 = flow.follow(UPHKCheckUserInfoActivity.class, 5000);
        UserFlow.type(check2, R.id.edit_user_name, "王五");
        UserFlow.type(check2, R.id.edit_id_number, "C1112223");
        UserFlow.type(check2, R.id.edit_verification, captcha(from - 1));
        from = UserFlow.logLines();
        UserFlow.click(check2, R.id.btn_ok);
        Activity sms2 = flow.follow(UPHKCheckSmsActivity.class, 10000);
        UserFlow.type(sms2, R.id.edit_sms_code, UserFlow.smsCode(phone, from - 1));
        UserFlow.click(sms2, R.id.btn_sms_verify);
        Activity reset = flow.follow(UPHKResetTradePasswordActivity.class, 10000);
        UserFlow.type(reset, R.id.et_input_password, "135790");
        UserFlow.type(reset, R.id.et_confirm_password, "135791");
        UserFlow.click(reset, R.id.btn_ok);
        UserFlow.waitToast(UserFlow.string(R.string.diff_pass_tip), 2000);
        UserFlow.type(reset, R.id.et_input_password, "123456");
        UserFlow.type(reset, R.id.et_confirm_password, "123456");
        UserFlow.click(reset, R.id.btn_ok);
        UserFlow.waitToast(UserFlow.string(R.string.pass_continuous_tip), 2000);
        UserFlow.type(reset, R.id.et_input_password, "135790");
        UserFlow.type(reset, R.id.et_confirm_password, "135790");
        from = UserFlow.logLines();
        UserFlow.click(reset, R.id.btn_ok);
        UserFlow.waitForLog(from, 10000, "trade password of 80000003 reset");

        // the new password logs in
        UserFlow.type(login, R.id.edit_login_account, "80000003");
        UserFlow.type(login, R.id.edit_login_password, "135790");
        UserFlow.click(login, R.id.btn_login);
        UserFlow.waitForLog(from, 10000, "trade login 80000003");
    }

    /** The captcha the screen shows: the last one the server drew once no newer one follows. */
    private static String captcha(int from) {
        String line = UserFlow.waitForLog(from, 10000, "user: captcha");
        String settled;
        do {
            settled = line;
            UserFlow.idle(500);
            line = UserFlow.waitForLog(from, 10000, "user: captcha");
        } while (!line.equals(settled));
        Matcher m = Pattern.compile(": (\\d{4})$").matcher(line.trim());
        assertTrue(line, m.find());
        return m.group(1);
    }

    @Test
    public void deviceIsRenamed() throws Exception {
        flow.loginBySms(UserFlow.PHONE);
        Activity login = tradeLogin();
        UserFlow.type(login, R.id.edit_login_account, "80000001");
        UserFlow.type(login, R.id.edit_login_password, "123456");
        int from = UserFlow.logLines();
        UserFlow.click(login, R.id.btn_login);
        UserFlow.waitForLog(from, 10000, "trade login 80000001");
        UPHKUserManager manager = new UPHKUserManager(login);
        UserFlow.waitFor("trade session", 10000, manager::isRegistered);

        // the device list as the device manager loads it
        final java.util.List<DeviceInfo2>[] list = new java.util.List[1];
        manager.queryAccounts(r -> list[0] = r.getData());
        UserFlow.waitFor("devices", 10000, () -> list[0]);
        DeviceInfo2 device = list[0].get(0);
        Intent intent = new Intent(login, UPHKModifyDeviceAliasActivity.class).putExtra("data", device);
        Activity alias = flow.start(intent);
        UserFlow.type(alias, R.id.edit_device_name, "我的手机");
        from = UserFlow.logLines();
        UserFlow.click(alias, R.id.btn_ok);
        UserFlow.waitForLog(from, 10000, "device " + device.deviceId, "renamed to 我的手机");
        UserFlow.waitToast(UserFlow.string(R.string.modify_user_info_success), 5000);
    }

    /** U12: the trade password changes with the code sent to the account's phone, then back. */
    @Test
    public void tradePasswordIsChangedWithTheSmsCode() throws Exception {
        flow.loginBySms(UserFlow.PHONE);
        Activity login = tradeLogin();
        UserFlow.type(login, R.id.edit_login_account, "80000001");
        UserFlow.type(login, R.id.edit_login_password, "123456");
        int from = UserFlow.logLines();
        UserFlow.click(login, R.id.btn_login);
        UserFlow.waitForLog(from, 10000, "trade login 80000001");
        UPHKUserManager manager = new UPHKUserManager(login);
        UserFlow.waitFor("trade session", 10000, manager::isRegistered);

        changeTradePassword("123456", "246801");
        // the new password logs in, and the old one is back afterwards
        changeTradePassword("246801", "123456");
    }

    private void changeTradePassword(String oldPassword, String newPassword) throws Exception {
        Activity modify = flow.start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), UPHKModifyTradePasswordActivity.class));
        int from = UserFlow.logLines();
        UserFlow.click(modify, R.id.text_get_sms);
        String code = UserFlow.smsCode(UserFlow.PHONE, from - 1);
        UserFlow.type(modify, R.id.modify_old_pass, oldPassword);
        UserFlow.type(modify, R.id.modify_new_pass, newPassword);
        UserFlow.type(modify, R.id.modify_confirm_pass, newPassword.substring(0, 5) + "9");
        UserFlow.type(modify, R.id.edit_sms_code, code);
        UserFlow.click(modify, R.id.modify_pass_btn);
        UserFlow.waitToast(UserFlow.string(R.string.diff_pass_tip), 2000);
        UserFlow.type(modify, R.id.modify_confirm_pass, newPassword);
        UserFlow.click(modify, R.id.modify_pass_btn);
        UserFlow.waitFor("changed", 10000, () -> ((TextView) modify.findViewById(R.id.modify_pass_tv)).getText().toString()
                .contains(UserFlow.string(R.string.password_modify_success_tip)));
    }

    /** The login states the user SDK broadcast so far (1 login, 4 trade login, 32 refresh ...). */
    private static java.util.List<Integer> loginStates() {
        java.util.List<Integer> states = new java.util.ArrayList<>();
        for (Intent i : org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("BEINIU.ACTION_LOGIN_STATE_CHANGE".equals(i.getAction())) {
                states.add(i.getIntExtra("KEY_LOGIN_STATE", 0));
            }
        }
        return states;
    }
}
