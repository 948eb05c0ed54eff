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
     * Every method fetches UserCoreManager, UserServer or CommDataServer through getInstance on
     * each call. This class keeps nothing but the context, so any number of instances can be made.
     */
    private Context mContext = null;

    public UPHKUserManager(Context context) {
        // Only the application context is kept, so a manager made from an Activity or Fragment
        // does not hold it. context must be non-null.
        mContext = context.getApplicationContext();
    }

    /**
     * 交易登录
     */
    public void tradeLogin(String tsc, String jycode, DataCallback<AccountInfo> callback) {
        Log.d("UPHKUserManager", "tradeLogin - Start -");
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

    public void verifyAccount(String newpass, ResultCallback callback) {
        UserCoreManager.getInstance(mContext).requestDoubleCheckSms(newpass, callback);
    }

    public void changeNickname(String newpass, String oldpass, ResultCallback callback) {
        UserCoreManager.getInstance(mContext).checkDoubleCheckSms(newpass, oldpass, callback);
    }

    /**
     * 修改密码
     */
    public void resetPassword(String newpass, String oldpass, ResultCallback callback) {
        UserCoreManager.getInstance(mContext).modifyOrigTradePassword(newpass, oldpass, callback);
    }

    /**
     * 是否激活
     *
     * @return true 激活 ，false 未激活
     */
    public boolean isActive() {
        return UserCoreManager.getInstance(mContext).isLoginVerified();
    }

    public boolean isRegistered() {
        return UserCoreManager.getInstance(mContext).isSessionValid();
    }

    public boolean isVerified() {
        return UserCoreManager.getInstance(mContext).isTradeSessionReady();
    }

    public void setMode(int type) {
        UserCoreManager.getInstance(mContext).setIsBacn(type);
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
        return UserCoreManager.getInstance(mContext).getSettings();
    }

    public RangeInfo getSecurityInfo() {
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

    public String getToken() {
        return UserCoreManager.getInstance(mContext).getUserId();
    }

    public String getSavedPhone() {
        return UserCoreManager.getInstance(mContext).getLastLoginAccount();
    }

    public String getLastTradeAccount() {
        return UserCoreManager.getInstance(mContext).getLastLoginTradeAccount();
    }

    public int getUserLevel() {
        return UserCoreManager.getInstance(mContext).getAccountType();
    }

    /**
     * 交易登出
     */
    public void tradeLogOut(ResultCallback callback) {
        Log.d("UPHKUserManager", "tradeLogOut - Start -");
        // This goes through logout, while newUserLogout goes through newLogout. The two are
        // separate calls.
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
        // newLogin takes smsCode and captcha before phone, so the order differs from this method's
        // own parameters.
        UserCoreManager.getInstance(mContext).newLogin(type, account, smsCode, captcha, phone, handler);
    }

    public void loginThirdParty(final int type, final String account, DataCallback<UserInfo> handler) {
        // Same call as login with smsCode, captcha and phone all passed as empty strings.
        UserCoreManager.getInstance(mContext).newLogin(type, account, "", "", "", handler);
    }

    public void logoutSession(ResultCallback callback) {
        UserCoreManager.getInstance(mContext).newAutoLogin(callback);
    }

    /**
     * 解绑设备
     */
    public void unbindDevice(ResultCallback callback) {
        UserCoreManager.getInstance(mContext).getL2Info(callback);
    }

    public void bindAccount(String newcode, String oldcode, String smscode, ResultCallback callback) {
        UserCoreManager.getInstance(mContext).bindOldTradeAccount(newcode, oldcode, smscode, callback);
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

    /**
     * 请求注册短信登录
     */
    public void requestRegisterSms(final String type, final String eid, ResultCallback handler) {
        // Every updateUserInfo call in this file passes a mode number and fills only its own
        // arguments, leaving the rest as empty strings. Modes used: 5 here, 4 unbind, 1 bind, 2
        // reset, 3 SMS login. Here eid is the seventh argument.
        UserCoreManager.getInstance(mContext).modifyUserInfo(type, 5, "", "", "", "", eid, "", "", handler);
    }

    /** Saves a new avatar URL (modify user info, type 4). */
    public void modifyAvatar(final String userId, final String url, ResultCallback handler) {
        // url is the eighth argument here, one place after requestRegisterSms.
        UserCoreManager.getInstance(mContext).modifyUserInfo(userId, 4, "", "", "", "", "", url, "", handler);
    }

    /**
     * 请求绑定短信登录
     */
    public void requestBindSms(final String eid, final String idno, final String name, ResultCallback handler) {
        // Here eid takes the first argument, where the other modes pass type; idno and name fill
        // the third and fourth.
        UserCoreManager.getInstance(mContext).modifyUserInfo(eid, 1, idno, name, "", "", "", "", "", handler);
    }

    /**
     * 请求重置短信登录
     */
    public void requestResetSms(final String type, final String idno, final String name, ResultCallback handler) {
        // idno and name fill the third and fourth arguments, as in requestBindSms, but type stays
        // first.
        UserCoreManager.getInstance(mContext).modifyUserInfo(type, 2, idno, name, "", "", "", "", "", handler);
    }

    /**
     * 请求短信登录
     */
    public void requestSmsLogin(final String type, final String phone, final String code, final String captcha, ResultCallback handler) {
        // phone, code and captcha fill the fifth, sixth and ninth arguments.
        UserCoreManager.getInstance(mContext).modifyUserInfo(type, 3, "", "", phone, code, "", "", captcha, handler);
    }

    /**
     * 查询用户信息
     */
    public void queryUserInfo(final String userId, final DataCallback<UserInfo> handler) {
        UserCoreManager.getInstance(mContext).queryUserInfo(userId, handler);
    }

    public void changeLoginPassword(final String type, final String passwordEnc, final ResultCallback handler) {
        UserCoreManager.getInstance(mContext).resetTradePassword(type, passwordEnc, handler);
    }

    /** Binds the phone to the logged-in user (cmd 50, bind type 1). */
    public void bindPhone(final String phone, final String smsCode, final ResultCallback handler) {
        UserCoreManager.getInstance(mContext).bindPhone(phone, smsCode, handler);
    }

    public void queryBindStatus(final String phone, final DataCallback<String> handler) {
        UserCoreManager.getInstance(mContext).checkPhoneBindStatus(phone, handler);
    }

    /** Registers (cmd 64); for a third-party account the id is its open id and the phone gets bound to it. */
    public void register(int type, String id, String phone, String smsCode, String password, String avatar, String nickname, final DataCallback<String> handler) {
        UserServer.getInstance(mContext).registerUser(type, id, phone, smsCode, password, avatar, nickname, handler);
    }


    public void submitVerification(String tpwd, String sid, String scode, final ResultCallback handler) {
        UserServer.getInstance(mContext).resetPassword(tpwd, sid, scode, handler);
    }

    public void requestVerifySms(int type, String phone, final ResultCallback handler) {
        Log.d("UPHKUserManager", "requestVerifySms - Start -");
        // Sends an empty text. Use requestVerifySmsWithContent to pass one.
        UserServer.getInstance(mContext).sendSmsCode(type, phone, "", handler);
    }

    public void requestVerifySmsWithContent(int type, String phone, String text, final ResultCallback handler) {
        Log.d("UPHKUserManager", "requestVerifySmsWithContent - Start -");
        UserServer.getInstance(mContext).sendSmsCode(type, phone, text, handler);
    }

    public void requestImageCaptcha(final int width, final int height, final int length, final DataCallback<CredentialPair> handler) {
        Log.d("UPHKUserManager", "requestImageCaptcha - Start -");
        UserServer.getInstance(mContext).generateCaptcha(width, height, length, handler);
    }

    public void requestFindAccount(String content, String type, String tsc, String idType, String idNo, boolean force, final DataCallback<String> handler) {
        Log.d("UPHKUserManager", "requestFindAccount - Start -");
        UserServer.getInstance(mContext).findAccount(content, type, tsc, idType, idNo, force, handler);
    }

    public void checkFindAccount(String content, String tsc, String idNo, String jybz, final DataCallback<TagInfo2> handler) {
        Log.d("UPHKUserManager", "checkFindAccount - Start -");
        UserServer.getInstance(mContext).findAccountCheck(content, tsc, idNo, jybz, handler);
    }

    public void querySubBankAccount(String jyordi, final DataCallback<List<SubBankAccount2>> handler) {
        Log.d("UPHKUserManager", "querySubBankAccount - Start -");
        UserServer.getInstance(mContext).querySubBankAccounts(jyordi, handler);
    }


    public void queryAccountDetail(int jyordi, String accountNo, String name, boolean flag, String phone, final DataCallback<NameValue> handler) {
        UserServer.getInstance(mContext).validatePhone(jyordi, accountNo, name, flag, phone, handler);
    }

    public void uploadFile(File file, DataCallback<String> handler) {
        // The upload result or error arrives through handler, not as a return value.
        CommDataServer.getInstance(mContext).uploadFileAsync(file, handler);
    }

    public void downloadBytes(String url, DataCallback<byte[]> handler) {
        // url is passed straight to downloadFileAsync. The bytes arrive through handler.
        CommDataServer.getInstance(mContext).downloadFileAsync(url, handler);
    }

    public void requestUpdateAccount(String content, String type, String tsc, String bankno, String bankId, boolean valid, final DataCallback<String> handler) {
        UserServer.getInstance(mContext).sendResetPassSms(content, type, tsc, bankno, bankId, valid, handler);
    }

    public void queryBank(String content, String type, String tsc, final DataCallback<String> handler) {
        UserServer.getInstance(mContext).checkResetPassSms(content, type, tsc, handler);
    }

    public void queryFlags(String content, final DataCallback<Map<Integer, Boolean>> handler) {
        UserServer.getInstance(mContext).queryEmailNotifySettings(content, handler);
    }


    public void updatePermissions(String content, Map<Integer, Boolean> data, final ResultCallback handler) {
        UserServer.getInstance(mContext).setEmailNotifySettings(content, data, handler);
    }

    public void setStatus(String type, int status, final ResultCallback handler) {
        UserServer.getInstance(mContext).reportUseLevel2(type, status, handler);
    }

    public void queryAccounts(final DataCallback<List<DeviceInfo2>> handler) {
        UserServer.getInstance(mContext).queryDevices(handler);
    }

    public void updateUserField(String type, String content, final ResultCallback handler) {
        UserServer.getInstance(mContext).renameDevice(type, content, handler);
    }

    public void bindDevice(String content, final ResultCallback handler) {
        UserServer.getInstance(mContext).removeDevice(content, handler);
    }

    public void setFlag(int content, final ResultCallback handler) {
        UserServer.getInstance(mContext).setBacnAgree(content, handler);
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
        // Returns false when there is no stored account map, no "user_id" key, or an empty value.
        Map<String, String> lastAccount = UserDbManager.getInstance(mContext).getUserAccount();
        String userId = null;
        if (lastAccount != null) {
            userId = lastAccount.get("user_id");
        }

        return !TextUtils.isEmpty(userId);
    }

    /** The forced change of the logged-in trade account's password; the token goes from the session. */
    public void modifyPassword(String token, String newPassword, ResultCallback handler) {
        resetPassword(getLoginInfo() == null ? "" : getLoginInfo().account, newPassword, handler);
    }

    /** Token for the forced trade password change; empty when no change is asked for. */
    public String getModifyPasswordToken() {
        UserInfo info = getUserInfo();
        return info == null || info.modPassToken == null ? "" : info.modPassToken;
    }

    public boolean isNeedModifyPassword() {
        return !TextUtils.isEmpty(getModifyPasswordToken());
    }

    /** The trade login asked for the SMS double check and it has not been passed yet. */
    public boolean isNeedDoubleCheck() {
        UserData data = UserCoreManager.getInstance(mContext).getUserData();
        return data != null && data.locked && !data.verified;
    }

    public boolean hasTradeAccount() {
        AccountInfo info = getLoginInfo();
        return info != null && info.isValid();
    }

    public boolean isTradeUnlocked() {
        return isLocked();
    }

    /** Null when the user has no trade account. */
    public AccountInfo getTradeAccount() {
        return hasTradeAccount() ? getLoginInfo() : null;
    }

    public RangeInfo getStepInfo() {
        return getSecurityInfo();
    }

}
