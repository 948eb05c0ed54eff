/*
 * Gives screens one object for user, session and trade-account operations by forwarding each call
 * to a shared service. Session state, login, logout and user-info changes go to UserCoreManager.
 * Registration, SMS, captcha, account recovery, device, email-setting and bank-account requests go
 * to UserServer. File transfer goes to CommDataServer, and the stored account record is read from
 * UserDbManager. Each service is fetched with getInstance(mContext) on every call, so the only
 * state kept here is the application context. Several checks near the end build on this class's
 * own getters instead of calling a service directly.
 */
package com.zalronor.securities.user.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zalronor.securities.base.callback.DataCallback;
import com.zalronor.securities.base.callback.ResultCallback;
import com.zalronor.securities.base.comm.CommDataServer;
import com.zalronor.securities.user.sdk.account.AccountInfo;
import com.zalronor.securities.user.sdk.account.CredentialPair;
import com.zalronor.securities.user.sdk.account.DeviceInfo2;
import com.zalronor.securities.user.sdk.account.NameValue;
import com.zalronor.securities.user.sdk.account.RangeInfo;
import com.zalronor.securities.user.sdk.account.SessionInfo;
import com.zalronor.securities.user.sdk.account.SubBankAccount2;
import com.zalronor.securities.user.sdk.account.TagInfo2;
import com.zalronor.securities.user.sdk.account.UserInfo;
import com.zalronor.securities.user.sdk.db.UserDbManager;
import com.zalronor.securities.user.sdk.core.UserCoreManager;
import com.zalronor.securities.user.sdk.core.UserData;
import com.zalronor.securities.user.sdk.core.UserServer;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * 统一管理用户操作
 */

public class UPHKUserManager {
    /**
     * Application context only, set once in the constructor. It keeps the manager independent of
     * the screen that created it.
     */
    private Context mContext = null;

    public UPHKUserManager(Context context) {
        // A null context throws here, since getApplicationContext is called on it.
        mContext = context.getApplicationContext();
    }

    /**
     * 交易登录
     */
    public void tradeLogin(String tsc, String jycode, DataCallback<AccountInfo> callback) {
        Log.d("UPHKUserManager", "tradeLogin - Start -");
        // tsc and jycode are forwarded unchanged, and the AccountInfo result arrives through
        // callback.
        UserCoreManager.getInstance(mContext).tradeLogin(tsc, jycode, callback);
    }

    /**
     * 是否login中
     *
     * @return true login中
     */
    public boolean isLoggedIn() {
        return UserCoreManager.getInstance(mContext).isLoggedIn();
    }

    public void requestDoubleCheckSms(String phone, ResultCallback callback) {
        UserCoreManager.getInstance(mContext).requestDoubleCheckSms(phone, callback);
    }

    public void checkDoubleCheckSms(String phone, String smsCode, ResultCallback callback) {
        UserCoreManager.getInstance(mContext).checkDoubleCheckSms(phone, smsCode, callback);
    }

    /**
     * 修改密码
     */
    public void modifyOrigTradePassword(String tradeAccount, String newPassword, ResultCallback callback) {
        UserCoreManager.getInstance(mContext).modifyOrigTradePassword(tradeAccount, newPassword, callback);
    }

    /**
     * 是否激活
     *
     * @return true 激活 ，false 未激活
     */
    public boolean isActive() {
        // Reads the same core flag, isLoginVerified, that needsImageCaptcha returns.
        return UserCoreManager.getInstance(mContext).isLoginVerified();
    }

    public boolean isRegistered() {
        // True when the core session is valid.
        return UserCoreManager.getInstance(mContext).isSessionValid();
    }

    public boolean isVerified() {
        // Reports whether the core trade session is ready.
        return UserCoreManager.getInstance(mContext).isTradeSessionReady();
    }

    public void setIsBacn(int bacn) {
        UserCoreManager.getInstance(mContext).setIsBacn(bacn);
    }

    /**
     * 获取用户信息
     *
     * @return null 或UserInfo
     */
    public UserInfo getUserInfo() {
        return UserCoreManager.getInstance(mContext).getUserInfo();
    }

    public SessionInfo getSessionInfo() {
        // Session info comes from the core settings.
        return UserCoreManager.getInstance(mContext).getSettings();
    }

    public RangeInfo getSecurityInfo() {
        // The core account detail, also returned by getStepInfo.
        return UserCoreManager.getInstance(mContext).getAccountDetail();
    }

    /**
     * 获取登录信息
     *
     * @return null 或AccountInfo
     */
    public AccountInfo getLoginInfo() {
        return UserCoreManager.getInstance(mContext).getAccountInfo();
    }

    public String getUserId() {
        return UserCoreManager.getInstance(mContext).getUserId();
    }

    public String getSavedPhone() {
        // Last login account as stored by the core, exposed under the phone name.
        return UserCoreManager.getInstance(mContext).getLastLoginAccount();
    }

    public String getLastTradeAccount() {
        return UserCoreManager.getInstance(mContext).getLastLoginTradeAccount();
    }

    public int getUserLevel() {
        // User level is the core account type integer.
        return UserCoreManager.getInstance(mContext).getAccountType();
    }

    /**
     * 交易登出
     */
    public void tradeLogOut(ResultCallback callback) {
        Log.d("UPHKUserManager", "tradeLogOut - Start -");
        // Uses the core logout. newUserLogout uses newLogout instead.
        UserCoreManager.getInstance(mContext).logout(callback);
    }

    /**
     * 判断需要更改密码
     */
    public boolean needsPasswordChange() {
        Log.d("UPHKUserManager", "needChangePassword - Start -");
        return UserCoreManager.getInstance(mContext).isAccountActive();
    }

    /**
     * 判断需要验证码登录
     */
    public boolean needsImageCaptcha() {
        Log.d("UPHKUserManager", "needVerifyLoginImageCode - Start -");
        return UserCoreManager.getInstance(mContext).isLoginVerified();
    }

    /** The user info has not been fetched since login. */
    public boolean needRefreshUserInfo() {
        return UserCoreManager.getInstance(mContext).isLoggedOut();
    }

    public void login(final int type, final String account, final String phone, final String smsCode, final String captcha, DataCallback<UserInfo> handler) {
        // Arguments are reordered for the core: login(type, account, phone, smsCode, captcha)
        // becomes newLogin(type, account, smsCode, captcha, phone).
        UserCoreManager.getInstance(mContext).newLogin(type, account, smsCode, captcha, phone, handler);
    }

    public void loginThirdParty(final int type, final String account, DataCallback<UserInfo> handler) {
        // smsCode, captcha and phone are empty strings, so only type and account reach the core
        // login.
        UserCoreManager.getInstance(mContext).newLogin(type, account, "", "", "", handler);
    }

    public void autoLogin(ResultCallback callback) {
        UserCoreManager.getInstance(mContext).newAutoLogin(callback);
    }

    /**
     * 解绑设备
     */
    public void unbindDevice(ResultCallback callback) {
        UserCoreManager.getInstance(mContext).getL2Info(callback);
    }

    public void bindAccount(String userId, String tradeAccount, String password, ResultCallback callback) {
        // Forwards to the core's old-trade-account binding, with userId, account and password
        // unchanged.
        UserCoreManager.getInstance(mContext).bindOldTradeAccount(userId, tradeAccount, password, callback);
    }

    /**
     * 登出
     */
    public void newUserLogout(ResultCallback callback) {
        Log.d("UPHKUserManager", "newUserLogout - Start -");
        UserCoreManager.getInstance(mContext).newLogout(callback);
    }

    /**
     * 是否已经认证
     */
    public boolean isAuthenticated() {
        return UserCoreManager.getInstance(mContext).isAuthorized();
    }

    /**
     * 是否已经锁屏
     */
    public boolean isLocked() {
        return UserCoreManager.getInstance(mContext).isTradeReady();
    }

    /** Saves a new nickname (modify user info, type 5). */
    public void modifyNickname(final String userId, final String nickname, ResultCallback handler) {
        // Every updateUserInfo call in this file passes a mode number and fills only its own
        // arguments, leaving the rest as empty strings. Modes used: 5 here, 4 avatar, 1 login
        // password, 2 trade password, 3 phone. Here nickname is the seventh argument.
        UserCoreManager.getInstance(mContext).modifyUserInfo(userId, 5, "", "", "", "", nickname, "", "", handler);
    }

    /** Saves a new avatar URL (modify user info, type 4). */
    public void modifyAvatar(final String userId, final String url, ResultCallback handler) {
        // url is the eighth argument here, one place after modifyNickname.
        UserCoreManager.getInstance(mContext).modifyUserInfo(userId, 4, "", "", "", "", "", url, "", handler);
    }

    /** Changes the login password (modify user info, type 1). */
    public void modifyLoginPassword(final String userId, final String oldPassword, final String newPassword, ResultCallback handler) {
        // oldPassword and newPassword fill the third and fourth arguments.
        UserCoreManager.getInstance(mContext).modifyUserInfo(userId, 1, oldPassword, newPassword, "", "", "", "", "", handler);
    }

    /** Changes the logged-in trade account's password (modify user info, type 2). */
    public void modifyTradePassword(final String userId, final String oldPassword, final String newPassword, ResultCallback handler) {
        // oldPassword and newPassword fill the third and fourth arguments, as in
        // modifyLoginPassword.
        UserCoreManager.getInstance(mContext).modifyUserInfo(userId, 2, oldPassword, newPassword, "", "", "", "", "", handler);
    }

    /** Changes the phone, with the code sent to the new phone (modify user info, type 3). */
    public void modifyPhone(final String userId, final String phone, final String smsCode, final String token, ResultCallback handler) {
        // phone, smsCode and token fill the fifth, sixth and ninth arguments.
        UserCoreManager.getInstance(mContext).modifyUserInfo(userId, 3, "", "", phone, smsCode, "", "", token, handler);
    }

    /**
     * 查询用户信息
     */
    public void queryUserInfo(final String userId, final DataCallback<UserInfo> handler) {
        // The fetched UserInfo arrives through handler.
        UserCoreManager.getInstance(mContext).queryUserInfo(userId, handler);
    }

    public void resetTradePassword(final String resetToken, final String newPassword, final ResultCallback handler) {
        UserCoreManager.getInstance(mContext).resetTradePassword(resetToken, newPassword, handler);
    }

    /** Binds the phone to the logged-in user (cmd 50, bind type 1). */
    public void bindPhone(final String phone, final String smsCode, final ResultCallback handler) {
        UserCoreManager.getInstance(mContext).bindPhone(phone, smsCode, handler);
    }

    public void queryBindStatus(final String phone, final DataCallback<String> handler) {
        // Bind status is delivered as a String through handler.
        UserCoreManager.getInstance(mContext).checkPhoneBindStatus(phone, handler);
    }

    /** Registers (cmd 64); for a third-party account the id is its open id and the phone gets bound to it. */
    public void register(int type, String id, String phone, String smsCode, String password, String avatar, String nickname, final DataCallback<String> handler) {
        // Goes straight to UserServer, not through UserCoreManager, with arguments in the same
        // order. The String result arrives through handler.
        UserServer.getInstance(mContext).registerUser(type, id, phone, smsCode, password, avatar, nickname, handler);
    }


    public void resetUserPassword(String accountNo, String checkKey, String newPassword, final ResultCallback handler) {
        // checkKey and the new password are forwarded unchanged to UserServer.resetPassword.
        UserServer.getInstance(mContext).resetPassword(accountNo, checkKey, newPassword, handler);
    }

    public void requestVerifySms(int type, String phone, final ResultCallback handler) {
        Log.d("UPHKUserManager", "requestVerifySms - Start -");
        // Sends an empty text. Use requestVerifySmsWithContent to pass one.
        UserServer.getInstance(mContext).sendSmsCode(type, phone, "", handler);
    }

    public void requestVerifySmsWithContent(int type, String phone, String text, final ResultCallback handler) {
        Log.d("UPHKUserManager", "requestVerifySmsWithContent - Start -");
        // text is forwarded as given, unlike requestVerifySms.
        UserServer.getInstance(mContext).sendSmsCode(type, phone, text, handler);
    }

    public void requestImageCaptcha(final int width, final int height, final int length, final DataCallback<CredentialPair> handler) {
        Log.d("UPHKUserManager", "requestImageCaptcha - Start -");
        // width, height and length are forwarded unchanged, and the captcha pair arrives through
        // handler.
        UserServer.getInstance(mContext).generateCaptcha(width, height, length, handler);
    }

    public void requestFindAccount(String phone, String name, String idNumber, String captcha, String captchaKey, boolean isSms, final DataCallback<String> handler) {
        Log.d("UPHKUserManager", "requestFindAccount - Start -");
        // isSms is forwarded unchanged, as in sendResetPassSms.
        UserServer.getInstance(mContext).findAccount(phone, name, idNumber, captcha, captchaKey, isSms, handler);
    }

    public void checkFindAccount(String phone, String textAccount, String code, String validateKey, final DataCallback<TagInfo2> handler) {
        Log.d("UPHKUserManager", "checkFindAccount - Start -");
        // The TagInfo2 result of the check arrives through handler.
        UserServer.getInstance(mContext).findAccountCheck(phone, textAccount, code, validateKey, handler);
    }

    public void querySubBankAccount(String jyordi, final DataCallback<List<SubBankAccount2>> handler) {
        Log.d("UPHKUserManager", "querySubBankAccount - Start -");
        // The list of sub bank accounts for jyordi arrives through handler.
        UserServer.getInstance(mContext).querySubBankAccounts(jyordi, handler);
    }


    public void validatePhone(int optType, String phone, String smsCode, boolean isGolden, String pwd, final DataCallback<NameValue> handler) {
        // optType, isGolden and pwd are forwarded unchanged, and the NameValue result arrives
        // through handler.
        UserServer.getInstance(mContext).validatePhone(optType, phone, smsCode, isGolden, pwd, handler);
    }

    public void uploadFile(File file, DataCallback<String> handler) {
        // Upload runs through CommDataServer, and its String result arrives through handler.
        CommDataServer.getInstance(mContext).uploadFileAsync(file, handler);
    }

    public void downloadBytes(String url, DataCallback<byte[]> handler) {
        // url is passed straight to downloadFileAsync. The bytes arrive through handler.
        CommDataServer.getInstance(mContext).downloadFileAsync(url, handler);
    }

    public void sendResetPassSms(String phone, String name, String idNumber, String captcha, String validateKey, boolean isSms, final DataCallback<String> handler) {
        UserServer.getInstance(mContext).sendResetPassSms(phone, name, idNumber, captcha, validateKey, isSms, handler);
    }

    public void checkResetPassSms(String phone, String code, String validateKey, final DataCallback<String> handler) {
        UserServer.getInstance(mContext).checkResetPassSms(phone, code, validateKey, handler);
    }

    public void queryEmailNotifySettings(String userId, final DataCallback<Map<Integer, Boolean>> handler) {
        // Settings arrive as a map from Integer keys to Boolean values.
        UserServer.getInstance(mContext).queryEmailNotifySettings(userId, handler);
    }


    public void setEmailNotifySettings(String userId, Map<Integer, Boolean> settings, final ResultCallback handler) {
        // The same map shape as queryEmailNotifySettings is sent back.
        UserServer.getInstance(mContext).setEmailNotifySettings(userId, settings, handler);
    }

    public void setStatus(String type, int status, final ResultCallback handler) {
        // type and status are forwarded unchanged to UserServer.reportUseLevel2.
        UserServer.getInstance(mContext).reportUseLevel2(type, status, handler);
    }

    public void queryDevices(final DataCallback<List<DeviceInfo2>> handler) {
        UserServer.getInstance(mContext).queryDevices(handler);
    }

    public void renameDevice(String deviceId, String deviceName, final ResultCallback handler) {
        // deviceId and deviceName are forwarded unchanged.
        UserServer.getInstance(mContext).renameDevice(deviceId, deviceName, handler);
    }

    public void removeDevice(String deviceId, final ResultCallback handler) {
        UserServer.getInstance(mContext).removeDevice(deviceId, handler);
    }

    public void setBacnAgree(int bacnAgree, final ResultCallback handler) {
        UserServer.getInstance(mContext).setBacnAgree(bacnAgree, handler);
    }

    /**
     * 请求刷新数据
     */
    public void notifyPasswordModified(ResultCallback handler) {
        UserCoreManager.getInstance(mContext).notifyPasswordModified(handler);
    }

    /**
     * userId isEmpty状态
     *
     * @return true非空，false为空
     */
    public boolean hasUserId() {
        // Reads the account record stored in the database, not the in-memory session. A null map,
        // a missing "user_id" entry or an empty value all give false. For example, {"user_id": ""}
        // gives false.
        Map<String, String> lastAccount = UserDbManager.getInstance(mContext).getUserAccount();
        String userId = null;
        if (lastAccount != null) {
            userId = lastAccount.get("user_id");
        }

        return !TextUtils.isEmpty(userId);
    }

    /** The forced change of the logged-in trade account's password; the token goes from the session. */
    public void modifyPassword(String token, String newPassword, ResultCallback handler) {
        // The trade account is the current login account, or "" when there is no login info.
        modifyOrigTradePassword(getLoginInfo() == null ? "" : getLoginInfo().account, newPassword, handler);
    }

    /** Token for the forced trade password change; empty when no change is asked for. */
    public String getModifyPasswordToken() {
        UserInfo info = getUserInfo();
        // Both a missing UserInfo and a null token collapse to "", so callers never receive null.
        return info == null || info.modPassToken == null ? "" : info.modPassToken;
    }

    public boolean isNeedModifyPassword() {
        // True only for a non-empty token from getModifyPasswordToken.
        return !TextUtils.isEmpty(getModifyPasswordToken());
    }

    /** The trade login asked for the SMS double check and it has not been passed yet. */
    public boolean isNeedDoubleCheck() {
        UserData data = UserCoreManager.getInstance(mContext).getUserData();
        // A null core data object gives false. locked true with verified false gives true. Once
        // verified becomes true, the result goes back to false.
        return data != null && data.locked && !data.verified;
    }

    public boolean hasTradeAccount() {
        AccountInfo info = getLoginInfo();
        // Needs both a login record and its own isValid check.
        return info != null && info.isValid();
    }

    public boolean isTradeUnlocked() {
        // Same result as isLocked, which reads the core trade-ready flag.
        return isLocked();
    }

    /** Null when the user has no trade account. */
    public AccountInfo getTradeAccount() {
        // Calls getLoginInfo again after the check, so the core is asked twice.
        return hasTradeAccount() ? getLoginInfo() : null;
    }

    public RangeInfo getStepInfo() {
        // Same object as getSecurityInfo, the core account detail.
        return getSecurityInfo();
    }

}
