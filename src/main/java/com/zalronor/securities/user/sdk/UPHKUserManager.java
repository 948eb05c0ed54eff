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
        return UserCoreManager.getInstance(mContext).isBacnPending();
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

    public String getUserId() {
        return UserCoreManager.getInstance(mContext).getLastLoginAccount();
    }

    public String getUserName() {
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
        return UserCoreManager.getInstance(mContext).needVerifyLoginImageCode();
    }

    /**
     * 判断是否是客户登录
     */
    public boolean isCustomerLogin() {
        return UserCoreManager.getInstance(mContext).isLoggedOut();
    }

    public void login(final int type, final String account, final String phone, final String smsCode, final String captcha, DataCallback<UserInfo> handler) {
        // newLogin takes smsCode and captcha before phone, so the order differs from this method's
        // own parameters.
        UserCoreManager.getInstance(mContext).newLogin(type, account, smsCode, captcha, phone, handler);
    }

    public void loginQuick(final int type, final String account, DataCallback<UserInfo> handler) {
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
        UserCoreManager.getInstance(mContext).updateUserInfo(type, 5, "", "", "", "", eid, "", "", handler);
    }

    /**
     * 请求注销短信登录
     */
    public void requestUnbindSms(final String type, final String eid, ResultCallback handler) {
        // eid is the eighth argument here, one place after requestRegisterSms.
        UserCoreManager.getInstance(mContext).updateUserInfo(type, 4, "", "", "", "", "", eid, "", handler);
    }

    /**
     * 请求绑定短信登录
     */
    public void requestBindSms(final String eid, final String idno, final String name, ResultCallback handler) {
        // Here eid takes the first argument, where the other modes pass type; idno and name fill
        // the third and fourth.
        UserCoreManager.getInstance(mContext).updateUserInfo(eid, 1, idno, name, "", "", "", "", "", handler);
    }

    /**
     * 请求重置短信登录
     */
    public void requestResetSms(final String type, final String idno, final String name, ResultCallback handler) {
        // idno and name fill the third and fourth arguments, as in requestBindSms, but type stays
        // first.
        UserCoreManager.getInstance(mContext).updateUserInfo(type, 2, idno, name, "", "", "", "", "", handler);
    }

    /**
     * 请求短信登录
     */
    public void requestSmsLogin(final String type, final String phone, final String code, final String captcha, ResultCallback handler) {
        // phone, code and captcha fill the fifth, sixth and ninth arguments.
        UserCoreManager.getInstance(mContext).updateUserInfo(type, 3, "", "", phone, code, "", "", captcha, handler);
    }

    /**
     * 查询用户信息
     */
    public void queryUserInfo(final String type, final DataCallback<UserInfo> handler) {
        UserCoreManager.getInstance(mContext).queryUserInfo(type, handler);
    }

    public void changeLoginPassword(final String type, final String passwordEnc, final ResultCallback handler) {
        UserCoreManager.getInstance(mContext).changeLoginPassword(type, passwordEnc, handler);
    }

    public void changeTradePassword(final String eid, final String oldpasswordEnc, final ResultCallback handler) {
        UserCoreManager.getInstance(mContext).changeTradePassword(eid, oldpasswordEnc, handler);
    }

    public void queryBindStatus(final String eid, final DataCallback<String> handler) {
        UserCoreManager.getInstance(mContext).queryBindStatus(eid, handler);
    }

    public void requestCaptchaCheck(int type, String idNo, String realName, String userName, String source, String reason, String eid, final DataCallback<String> handler) {
        UserServer.getInstance(mContext).requestCaptchaCheck(type, idNo, realName, userName, source, reason, eid, handler);
    }


    public void submitVerification(String tpwd, String sid, String scode, final ResultCallback handler) {
        UserServer.getInstance(mContext).submitVerification(tpwd, sid, scode, handler);
    }

    public void requestVerifySms(int type, String content, final ResultCallback handler) {
        Log.d("UPHKUserManager", "requestVerifySms - Start -");
        // Sends an empty title. Use requestVerifySmsWithContent to pass one.
        UserServer.getInstance(mContext).requestVerifySms(type, content, "", handler);
    }

    public void requestVerifySmsWithContent(int type, String content, String title, final ResultCallback handler) {
        Log.d("UPHKUserManager", "requestVerifySmsWithContent - Start -");
        UserServer.getInstance(mContext).requestVerifySms(type, content, title, handler);
    }

    public void requestImageCaptcha(final int height, final int width, final int type, final DataCallback<CredentialPair> handler) {
        Log.d("UPHKUserManager", "requestImageCaptcha - Start -");
        UserServer.getInstance(mContext).requestImageCaptcha(height, width, type, handler);
    }

    public void requestFindAccount(String content, String type, String tsc, String idType, String idNo, boolean force, final DataCallback<String> handler) {
        Log.d("UPHKUserManager", "requestFindAccount - Start -");
        UserServer.getInstance(mContext).requestFindAccount(content, type, tsc, idType, idNo, force, handler);
    }

    public void checkFindAccount(String content, String tsc, String idNo, String jybz, final DataCallback<TagInfo2> handler) {
        Log.d("UPHKUserManager", "checkFindAccount - Start -");
        UserServer.getInstance(mContext).checkFindAccount(content, tsc, idNo, jybz, handler);
    }

    public void querySubBankAccount(String jyordi, final DataCallback<List<SubBankAccount2>> handler) {
        Log.d("UPHKUserManager", "querySubBankAccount - Start -");
        UserServer.getInstance(mContext).querySubBankAccount(jyordi, handler);
    }


    public void queryAccountDetail(int jyordi, String accountNo, String name, boolean flag, String phone, final DataCallback<NameValue> handler) {
        UserServer.getInstance(mContext).queryAccountDetail(jyordi, accountNo, name, flag, phone, handler);
    }

    public void fileRequest(File file, DataCallback<String> handler) {
        // The upload result or error arrives through handler, not as a return value.
        CommDataServer.getInstance(mContext).uploadFileAsync(file, handler);
    }

    public void downloadBytes(String ver, DataCallback<byte[]> handler) {
        // ver is passed straight to downloadFileAsync. The bytes arrive through handler.
        CommDataServer.getInstance(mContext).downloadFileAsync(ver, handler);
    }

    public void requestUpdateAccount(String content, String type, String tsc, String bankno, String bankId, boolean valid, final DataCallback<String> handler) {
        UserServer.getInstance(mContext).requestUpdateAccount(content, type, tsc, bankno, bankId, valid, handler);
    }

    public void queryBank(String content, String type, String tsc, final DataCallback<String> handler) {
        UserServer.getInstance(mContext).queryBank(content, type, tsc, handler);
    }

    public void queryFlags(String content, final DataCallback<Map<Integer, Boolean>> handler) {
        UserServer.getInstance(mContext).queryFlags(content, handler);
    }


    public void updatePermissions(String content, Map<Integer, Boolean> data, final ResultCallback handler) {
        UserServer.getInstance(mContext).updatePermissions(content, data, handler);
    }

    public void setStatus(String type, int status, final ResultCallback handler) {
        UserServer.getInstance(mContext).setStatus(type, status, handler);
    }

    public void queryAccounts(final DataCallback<List<DeviceInfo2>> handler) {
        UserServer.getInstance(mContext).queryAccounts(handler);
    }

    public void updateUserField(String type, String content, final ResultCallback handler) {
        UserServer.getInstance(mContext).updateUserField(type, content, handler);
    }

    public void bindDevice(String content, final ResultCallback handler) {
        UserServer.getInstance(mContext).bindDevice(content, handler);
    }

    public void setFlag(int content, final ResultCallback handler) {
        UserServer.getInstance(mContext).setFlag(content, handler);
    }

    /**
     * 请求刷新数据
     */
    public void requestRefresh(ResultCallback handler) {
        UserCoreManager.getInstance(mContext).refresh(handler);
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
}
