/*
 * Signs a user into a securities account service and tracks the login state, for user accounts and
 * then for trading accounts. Each request is built with passwords RSA-encrypted under the key from
 * loadPassPublicKey and sent through remoteClient with a numeric operation code. Replies are
 * written into the shared volatile session, which later requests read for their region and account
 * type. updateLoginState keeps a bitmask under a lock, broadcasts each change inside the app and
 * starts or cancels CookieChecker timers, whose callbacks feed back into it. fetchCerts must run
 * before any key is used, and tradeLogin, logoutServer and the profile calls expect login to have
 * filled the session.
 */
package com.zalronor.securities.user.sdk.core;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zalronor.securities.base.data.UPHKException;
import com.zalronor.securities.base.util.Base64Util;
import com.zalronor.securities.base.util.NetworkUtil;
import com.zalronor.securities.base.util.RsaCrypto;
import com.zalronor.securities.base.util.SettingStore;
import com.zalronor.securities.base.util.TradeLog;
import com.zalronor.securities.user.sdk.account.AccountInfo;
import com.zalronor.securities.user.sdk.account.AccountItem;
import com.zalronor.securities.user.sdk.account.UserInfo;
import com.zalronor.securities.user.sdk.db.UserDbManager;
import com.velrodor.base.crypto.StringSigner;
import com.velrodor.taf.protocol.HK.BindAccountReq;
import com.velrodor.taf.protocol.HK.CheckSmsForCheckReq;
import com.velrodor.taf.protocol.HK.ClientTradeLoginReq;
import com.velrodor.taf.protocol.HK.GetNewUserInfoReq;
import com.velrodor.taf.protocol.HK.GetNewUserL2Req;
import com.velrodor.taf.protocol.HK.ModifyAccountPassReq;
import com.velrodor.taf.protocol.HK.NewModifyUserInfoReq;
import com.velrodor.taf.protocol.HK.NewUserBindOldAccReq;
import com.velrodor.taf.protocol.HK.NewUserLoginReq;
import com.velrodor.taf.protocol.HK.ResetAccountPassReq;
import com.velrodor.taf.protocol.HK.SendSmsForCheckReq;

import java.security.PublicKey;
import java.util.Map;

/**
 * Process-wide singleton that both drives CookieChecker and receives its relogin and refresh
 * callbacks.
 */
public class UserCoreService extends CertManager implements CookieChecker.CookieCallback {
    /**
     * Volatile so the double-checked locking in getInstance never publishes a half-built object.
     */
    private static volatile UserCoreService instance;

    //保存用户信息
    private volatile UserSession session;
    /**
     * Serialises every updateLoginState transition so the read, broadcast and write of loginState
     * stay together.
     */
    private Object lock = new Object();
    /**
     * Bitmask of states 1, 2, 4, 8, 16, 32, 64, 128 and 256; some cases replace it whole and
     * others OR bits in or clear them.
     */
    private int loginState;
    /**
     * Encrypts the password and ids that saveLoginRecord stores, and decrypts them again in
     * autoLogin and bindPhone.
     */
    private StringSigner cryptor = new StringSigner("CHANGEME");

    private UserCoreService(Context context) {
        super(context);

        // Registering here lets CookieChecker call onNeedRelogin and onNeedRefresh when its
        // scheduled timers fire.
        CookieChecker.getInstance(this.context).setCallback(this);
    }

    /**
     * Only the context of the first call builds the instance; contexts passed on later calls are
     * ignored.
     */
    static UserCoreService getInstance(Context context) {
        if (instance == null) {
            synchronized (UserCoreService.class) {
                if (instance == null) {
                    instance = new UserCoreService(context);
                }
            }
        }
        return instance;
    }

    //更改用户风险等级
    void setRiskLevel(int level) {
        // Writes the same field that saveLoginResponse fills from the trade-login level, so a
        // later trade login overwrites it.
        session.clientType = level;
    }

    String getLastLoginAccount() {
        return localData.getLastLoginUser();
    }

    String getLastLoginTradeAccount() {
        return localData.getLastLoginTradeAccount();
    }

    boolean isAutoLogin() {
        // Bit 1 is set by updateLoginState(1) and by a successful case-32 relogin, and survives
        // the cases that only OR or clear other bits.
        return (loginState & 1) != 0;
    }

    UserSession getSession() {
        // Callers get session.copy() instead of the live field, and a new empty UserSession when
        // there is none, never null.
        return session != null ? session.copy() : new UserSession();
    }

    void logout() {
        try {
            // A failed server logout is only printed, so clearSession below still runs.
            logoutServer(1);
        } catch (UPHKException e) {
            e.printStackTrace();
        }
        clearSession();
    }

    void autoLogin() throws Exception {
        // autoLogin replays the stored record through login: type 1 uses account plus password,
        // type 2 the union_id and type 3 the open_id, each decrypted first.
        Map<String, String> records = UserDbManager.getInstance(context).getUserAccount();

        if (records != null) {
            // A missing or non-numeric login_type makes parseInt throw NumberFormatException
            // instead of the -80008 error below.
            int loginType = Integer.parseInt(records.get("login_type"));
            if (loginType == 1) {
                String account = records.get("account");
                String pwd = records.get("password");
                login(loginType, account, cryptor.decrypt(pwd), "", "");
                return;
            } else if (loginType == 2) {
                String id = records.get("union_id");
                if (!TextUtils.isEmpty(id)) {
                    login(loginType, cryptor.decrypt(id), "", "", "");
                    return;
                }
            } else if (loginType == 3) {
                String id = records.get("open_id");
                if (!TextUtils.isEmpty(id)) {
                    login(loginType, cryptor.decrypt(id), "", "", "");
                    return;
                }
            }
        }
        // Reached on no record, an unknown type, or an empty id for types 2 and 3.
        throw new UPHKException(-80008, "自动登录失败");
    }

    UserInfo login(int type, String name, String pwd, String wxId, String wbId) throws Exception {
        // Certificates come first because loadPassPublicKey and the publicKey field used by
        // accountOperate depend on them.
        fetchCerts();
        PublicKey rsaKey = loadPassPublicKey();

        //生成请求数据包
        NewUserLoginReq req = new NewUserLoginReq();
        req.type = type;
        req.id = name;
        // Social logins (types 2 and 3 from autoLogin) pass an empty password, leaving the field
        // unset.
        if (!TextUtils.isEmpty(pwd)) {
            req.password = Base64Util.encode(RsaCrypto.encrypt(pwd.getBytes(), rsaKey));
        }
        // The session AES key is wrapped with the same RSA key as the password.
        req.aesKey = remoteClient.getEncryptedKey(rsaKey);

        // A two-element result is read as [ip, country]; only the country is kept, as
        // session.cookie, and later sent as userArea in L2 requests.
        String[] ipCountry = NetworkUtil.getIpAndCountry();

        //处理接口结果
        UserInfo user = null;
        int errorCode = 0;
        String errorMsg = "";
        try {
            // Operation 65 replaces the whole session object, dropping anything left from an
            // earlier login.
            session = (UserSession) remoteClient.accountOperate(65, req, 0, publicKey, 0);
            session.enabled = true;
            if (ipCountry != null && ipCountry.length == 2) {
                session.cookie = ipCountry[1];
            }

            // loadUserInfo logs its own failures, so login still succeeds when profile or L2
            // fetches fail.
            user = loadUserInfo();

            saveLoginRecord(type, name, pwd, user);
        } catch (Exception e) {
            // Any non-UPHKException is mapped to -70004 so callers always receive a UPHKException
            // with a code.
            TradeLog.logException(context, "UPHKUserCoreService", e);
            if (e instanceof UPHKException) {
                errorCode = ((UPHKException) e).getCode();
                errorMsg = e.getMessage();
            } else {
                errorCode = -70004;
                errorMsg = "内部异常";
            }
        }

        if (errorCode != 0) {
            //标记是否需要显示验证码
            if (errorCode == -1030 || errorCode == -1023) {
                UserDbManager.getInstance(context).setNeedImageVerify(true);
            }
            //清空已保存的密码
            if (errorCode == -1013 || errorCode == -1028 || errorCode == -1030 || errorCode == -1023) {
                // Wiping the record stops autoLogin from replaying credentials the server has
                // rejected.
                UserDbManager.getInstance(context).clearUserAccount();
                UserDbManager.getInstance(context).clearUserInfo();
            }
            throw new UPHKException(errorCode, errorMsg);
        }

        // Only a fully successful login clears the image-verification flag.
        UserDbManager.getInstance(context).setNeedImageVerify(false);
        return user;
    }

    AccountInfo tradeLogin(String account, String pwd, String name, String psd) throws Exception {
        fetchCerts();
        // Reads the key file directly instead of through loadPassPublicKey.
        PublicKey rsaKey = localData.readPublicKey("pass_public_key.pem");

        ClientTradeLoginReq req = new ClientTradeLoginReq();
        req.account = account;
        req.aesKey = remoteClient.getEncryptedKey(rsaKey);
        // The public IP is preferred; the device's local address is the fallback when the lookup
        // gives no pair.
        String[] ip = NetworkUtil.getIpAndCountry();
        if (ip != null && ip.length == 2) {
            req.loginIp = ip[0];
        } else {
            req.loginIp = NetworkUtil.getLocalIpAddress();
        }
        req.password = Base64Util.encode(RsaCrypto.encrypt(pwd.getBytes(), rsaKey));
        // The phone is sent only when a profile with a phone exists, filled by applyUserInfo or
        // bindPhone.
        if (session != null && session.profile != null) {
            if (!TextUtils.isEmpty(session.profile.phone)) {
                req.phone = session.profile.phone;
            }
        }

        //处理登录返回结果
        SessionInfo aInfo = null;
        int errorCode = 0;
        String errorMsg = "";
        try {
            // Operation 51; the third argument is session.accountType, or 0 when no user login has
            // happened.
            aInfo = (SessionInfo) remoteClient.loginOperate(51, req, getUserId(), publicKey, 0);

            // Fills the session, creating one if needed, before the result is returned.
            saveLoginResponse(aInfo);
        } catch (Exception e) {
            TradeLog.logException(context, "UPHKUserCoreService", e);
            if (e instanceof UPHKException) {
                errorCode = ((UPHKException) e).getCode();
                errorMsg = e.getMessage();
            } else {
                errorCode = -70004;
                errorMsg = "内部异常";
            }
        }

        if (errorCode != 0) {
            throw new UPHKException(errorCode, errorMsg);
        }

        UserDbManager.getInstance(context).setNeedImageVerify(false);
        // The returned config is the same object stored in session.settings by saveLoginResponse.
        return aInfo.config;
    }

    public void sendSmsCode(String phone) throws UPHKException {
        SendSmsForCheckReq req = new SendSmsForCheckReq();
        req.phone = phone;

        int RegionId = getRegionId();
        // Operation 75 is sent without a key and with mode 1; the region is session.channel, or 0
        // with no session.
        remoteClient.accountOperate(75, req, RegionId, null, 1);
    }

    public void verifySmsCode(String phone, String code) throws UPHKException {
        CheckSmsForCheckReq req = new CheckSmsForCheckReq();
        req.phone = phone;
        req.smsCode = code;
        int RegionId = getRegionId();
        // If the server rejects the code this throws, and session.locked is not set.
        remoteClient.accountOperate(76, req, RegionId, null, 1);
        if (session != null) {
            // The flag stays set until resetSessionFlags clears it on logout or on state changes
            // 8, 64, 128 and 256.
            session.locked = true;
        }
    }

    void logoutServer(int valid) throws UPHKException {
        int errorCode = 0;
        String errorMsg = "";
        // Does nothing unless a trade login has set session.settings, so calling it twice is
        // harmless.
        if (session != null && session.settings != null) {
            try {
                // The region is read before resetSessionFlags zeroes channel; otherwise the logout
                // would always fall back to accountType.
                int RegionId = session.channel != 0 ? session.channel : session.accountType;
                int accountType = session.accountType;
                resetSessionFlags();
                remoteClient.logout(String.valueOf(session.settings.status), session.nickname, RegionId, accountType, valid);
            } catch (UPHKException e) {
                errorCode = e.getCode();
                errorMsg = e.getMessage();
            }

            //即使登出失败了，也要显示用户已经登出，避免出现用户登录状态一直存在现象
            session.settings = null;
            // The error is rethrown only after settings is cleared, so isLoggedIn-style checks see
            // a logout either way.
            if (errorCode != 0) {
                throw new UPHKException(errorCode, errorMsg);
            }
        }
    }

    void changePassword(String account, String phone, String smsCode, String oldPwd, String pwd) throws Exception {
        // modPassToken comes from saveLoginResponse, which only sets it when a profile already
        // exists.
        String psdToken = session.profile.modPassToken;
        boolean isNewSystem = !session.profile.oldSystem;
        // New-system accounts need the token and old-system accounts need phone, SMS code and old
        // password; a new password is always required. Example: oldSystem false with an empty
        // token throws -80016.
        if ((isNewSystem && TextUtils.isEmpty(psdToken))
                || TextUtils.isEmpty(pwd)
                || (!isNewSystem && (TextUtils.isEmpty(phone)
                || TextUtils.isEmpty(smsCode)
                || TextUtils.isEmpty(oldPwd)))) {
            throw new UPHKException(-80016, "修改密码失败，请重试");
        }
        PublicKey rsaKey = loadPassPublicKey();

        ModifyAccountPassReq req = new ModifyAccountPassReq();
        if (!TextUtils.isEmpty(oldPwd)) {
            req.oldPassword = Base64Util.encode(RsaCrypto.encrypt(oldPwd.getBytes(), rsaKey));
        } else {
            // An empty old password is sent as an empty string instead of being encrypted.
            req.oldPassword = "";
        }
        req.account = account;
        req.phone = phone;
        req.validateCode = smsCode;
        req.newPassword = Base64Util.encode(RsaCrypto.encrypt(pwd.getBytes(), rsaKey));
        req.modPassToken = psdToken;
        req.setNew = isNewSystem;
        req.isNewSys = true;

        // Operation 52, sent without a key, in the current session's region.
        remoteClient.accountOperate(52, req, getRegionId(), null, 1);
    }

    void modifyUserInfo(String userId, int type, String oldPwd, String pwd, String phone, String smsCode, String nickname, String avatar, String token) throws Exception {
        NewModifyUserInfoReq req = new NewModifyUserInfoReq();
        req.userid = userId;
        req.type = type;
        PublicKey rsaKey = loadPassPublicKey();
        if (!TextUtils.isEmpty(oldPwd)) {
            req.oldPassword = Base64Util.encode(RsaCrypto.encrypt(oldPwd.getBytes(), rsaKey));
        }
        if (!TextUtils.isEmpty(pwd)) {
            req.newPassword = Base64Util.encode(RsaCrypto.encrypt(pwd.getBytes(), rsaKey));
        }
        req.phone = phone;
        req.smsCode = smsCode;
        req.nickname = nickname;
        req.avatar = avatar;
        req.token = token;
        req.account = getAccountName();

        // Operation 68; a server error throws before the session is touched.
        remoteClient.accountOperate(68, req, session == null ? 0 : session.accountType, publicKey, 1);
        if (session != null) {
            // Types 6 and 2 move the state to 8 instead of refreshing the profile.
            if (type == 6 || type == 2) {
                updateLoginState(8);
            } else {
                // fetchUserInfo resets enabled to false through applyUserInfo, so it stays true
                // only when that fetch fails.
                session.enabled = true;
                try {
                    fetchUserInfo(session.account);
                } catch (Exception e) {
                    TradeLog.logException(context, "UPHKUserCoreService", e);
                }
            }
        }
    }

    void refreshSession() throws Exception {
        // Flags are cleared first; updateLoginState(8) clears them again and ORs in bit 8.
        resetSessionFlags();
        updateLoginState(8);
    }

    com.zalronor.securities.user.sdk.account.SessionInfo fetchUserL2() throws UPHKException {
        GetNewUserL2Req req = new GetNewUserL2Req();
        // The country saved by login is sent, with "CN" when none was found.
        req.userArea = TextUtils.isEmpty(session.cookie) ? "CN" : session.cookie;
        req.userid = session.account;

        // Operation 71 returns the L2 certificate without touching the session; refreshUserL2
        // stores it.
        return (com.zalronor.securities.user.sdk.account.SessionInfo) remoteClient.accountOperate(71, req, session == null ? 0 : session.accountType, publicKey, 1);
    }

    void refreshUserL2() throws UPHKException {
        GetNewUserL2Req req = new GetNewUserL2Req();
        req.userid = session.account;
        req.userArea = TextUtils.isEmpty(session.cookie) ? "CN" : session.cookie;
        // Network errors from this call propagate; only the store-and-apply step below is caught
        // and logged.
        com.zalronor.securities.user.sdk.account.SessionInfo aInfo = (com.zalronor.securities.user.sdk.account.SessionInfo) remoteClient.accountOperate(71, req, session == null ? 0 : session.accountType, publicKey, 1);

        try {
            session.certificate = aInfo;
            applyServicePermissions();
        } catch (Exception e) {
            TradeLog.logException(context, "UPHKUserCoreService", e);
        }
    }

    void bindPhone(String phone, String code) throws UPHKException {
        BindAccountReq req = new BindAccountReq();
        req.bindType = 1;
        req.phone = phone;
        req.smsCode = code;
        // Bind type 1 links the phone; the stored union_id, when a record exists, is sent as the
        // linked social id.
        req.userid = session.account;
        Map<String, String> records = UserDbManager.getInstance(context).getUserAccount();
        if (records != null) {
            req.weixinID = cryptor.decrypt(records.get("union_id"));
        }

        remoteClient.accountOperate(50, req, session == null ? 0 : session.accountType, publicKey, 1);
        if (session != null) {
            // Updating the profile phone lets the next tradeLogin send it without a profile
            // refetch.
            session.profile.phone = phone;
        }
    }

    String checkPhoneBindStatus(String phone) throws UPHKException {
        BindAccountReq req = new BindAccountReq();
        // Bind type 3 only queries the binding and returns the server's string result unchanged.
        req.bindType = 3;
        req.phone = phone;
        req.userid = session.account;

        return (String) remoteClient.accountOperate(50, req, session == null ? 0 : session.accountType, publicKey, 1);
    }

    UserInfo fetchUserInfo(String userId) throws UPHKException {
        GetNewUserInfoReq req = new GetNewUserInfoReq();
        req.userid = userId;

        // Operation 70; the requested id is written onto the result because later code reads
        // user.userId.
        UserInfo user = (UserInfo) remoteClient.accountOperate(70, req, session == null ? 0 : session.accountType, publicKey, 1);
        user.userId = userId;

        // Replaces session.profile, so profile flags set earlier by applyServicePermissions are
        // gone until it runs again.
        applyUserInfo(user);
        return user;
    }

    void bindOldAccount(String userId, String account, String password) throws Exception {
        NewUserBindOldAccReq req = new NewUserBindOldAccReq();
        //获取公钥
        PublicKey key = loadPassPublicKey();
        req.userid = userId;
        req.account = account;
        req.password = Base64Util.encode(RsaCrypto.encrypt(password.getBytes(), key));
        req.aesKey = remoteClient.getEncryptedKey(key);
        req.loginIp = NetworkUtil.getLocalIpAddress();

        // Operation 69; its config and remark are stored like a trade login's, but session.channel
        // is left unchanged.
        SessionInfo aInfo = (SessionInfo) remoteClient.accountOperate(69, req,
                session == null ? 0 : session.accountType, publicKey, 1);
        if (session != null) {
            session.settings = aInfo.config;
            session.nickname = aInfo.remark;
            session.enabled = true;
            try {
                fetchUserInfo(session.account);
            } catch (Exception e) {
                TradeLog.logException(context, "UPHKUserCoreService", e);
            }
        }
    }

    public void resetPassword(String validKey, String password) throws Exception {
        // Certificates are fetched only when no public key is loaded yet.
        if (publicKey == null) {
            fetchCerts();
        }
        ResetAccountPassReq req = new ResetAccountPassReq();
        req.validateKey = validKey;
        req.password = Base64Util.encode(RsaCrypto.encrypt(password.getBytes(), loadPassPublicKey()));
        int regionId = getRegionId();
        // The last argument is 1 only when a region is set, so the request works both before and
        // after login.
        remoteClient.accountOperate(55, req, regionId, publicKey, regionId != 0 ? 1 : 0);
        if (session != null) {
            updateLoginState(8);
        }
    }

    /**
     * Example: from mask 1, state 8 finds bit 8 clear, broadcasts, and gives 1|8 = 9; then state 4
     * broadcasts and gives 9|4 = 13, cleared of 0x40, 8 and 0x80 to 5.
     */
    void updateLoginState(int state) {
        synchronized (lock) {
            switch (state) {
                case 1:
                    // State 1 always broadcasts and replaces the whole mask, then starts the
                    // refresh timer for a nonzero accountType.
                    broadcastLoginState(state);
                    loginState = state;
                    if (session.accountType != 0) {
                        CookieChecker.getInstance(context).scheduleRefresh(session.accountType);
                    }
                    break;
                case 2:
                    // State 2 broadcasts only the first time, replaces the mask and stops both
                    // timers.
                    if ((loginState & state) == 0) {
                        broadcastLoginState(state);
                    }
                    loginState = state;
                    CookieChecker.getInstance(context).cancelRelogin();
                    CookieChecker.getInstance(context).cancelRefresh();
                    break;
                case 4:
                    if ((loginState & 4) == 0) {
                        broadcastLoginState(state);
                    }
                    loginState = loginState | state;
                    loginState = loginState & (~0x40);
                    loginState = loginState & (~8);
                    loginState = loginState & (~0x80);
                    // Entering state 4 schedules a relogin for the current channel; its callback
                    // arrives as state 64.
                    CookieChecker.getInstance(context).scheduleRelogin(session.channel);
                    break;
                case 8:
                case 64:
                case 128:
                case 256:
                    // States 8, 64, 128 and 256 each broadcast once while their bit is unset, and
                    // cancel any pending relogin.
                    resetSessionFlags();
                    boolean hasSendBroadcast = (loginState & state) != 0;
                    if (!hasSendBroadcast) {
                        broadcastLoginState(state);
                    }
                    loginState = loginState | state;
                    loginState = loginState & (~4);
                    CookieChecker.getInstance(context).cancelRelogin();
                    break;
                case 16:
                    // State 16 is announced only while bit 1 is set, but its bit is recorded
                    // either way.
                    if ((loginState & 1) != 0) {
                        broadcastLoginState(state);
                    }
                    loginState = loginState | state;
                    break;
                case 32:
                    // State 32 is acted on only while bit 1 is set; otherwise the call is ignored.
                    boolean logined = (loginState & 1) != 0;
                    if (logined) {
                        CookieChecker.getInstance(context).cancelRelogin();
                        CookieChecker.getInstance(context).cancelRefresh();
                        //已登录时重新自动登录
                        try {
                            // autoLogin makes network calls while the lock is held, so other state
                            // changes wait for it.
                            autoLogin();
                            // A successful relogin sets the mask back to 1 without broadcasting,
                            // so listeners see no change.
                            loginState = 1;
                            if (session.accountType != 0) {
                                CookieChecker.getInstance(context).scheduleRefresh(session.accountType);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // On failure listeners get 32 and the mask becomes exactly 32,
                            // clearing bit 1.
                            broadcastLoginState(state);
                            loginState = state;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private UserInfo loadUserInfo() {
        UserInfo user = new UserInfo();
        try {
            // Profile must come before L2: fetchUserInfo replaces the profile that
            // applyServicePermissions then writes into.
            user = fetchUserInfo(session.account);
        } catch (Exception e) {
            TradeLog.logException(context, "UPHKUserCoreService", e);
        }
        try {
            session.certificate = fetchUserL2();
            applyServicePermissions();
        } catch (Exception e) {
            TradeLog.logException(context, "UPHKUserCoreService", e);
        }
        return user;
    }

    private void applyServicePermissions() {
        // Returns early on a missing certificate, an empty account map, or an empty token or
        // userId, leaving the profile flags as they were.
        if (session.certificate == null || session.certificate.accounts.size() <= 0 ||
                TextUtils.isEmpty(session.certificate.token) || TextUtils.isEmpty(session.certificate.userId)) {
            return;
        }

        // Only selected entries under keys 0, 1 and 2 set flags; other keys are ignored and no
        // flag is ever reset to false here.
        for (Map.Entry<Integer, AccountItem> entry : session.certificate.accounts.entrySet()) {
            if (entry.getKey() == 2) {
                if (entry.getValue().selected) {
                    session.profile.hasType2 = true;
                    session.profile.type2Id = entry.getValue().id;
                }
            } else if (entry.getKey() == 0) {
                if (entry.getValue().selected) {
                    session.profile.hasType0 = true;
                    session.profile.type0Id = entry.getValue().id;
                }
            } else if (entry.getKey() == 1) {
                if (entry.getValue().selected) {
                    session.profile.hasType1 = true;
                    session.profile.type1Id = entry.getValue().id;
                }
            }
        }
        // HK level 2 is the type-0 permission, the other markets' level 2 the others; L2 is held
        // when any is enabled, its days left are the largest of them
        session.profile.loggedIn = session.profile.hasType0;
        session.profile.l2Authorized = session.profile.hasType1 || session.profile.hasType2;
        session.profile.isL2 = session.profile.loggedIn || session.profile.l2Authorized;
        // Example: only key 0 selected with id 30 gives hasType0 true and type0Id 30; l2Days
        // becomes the largest of 30 and the existing type1Id and type2Id.
        session.profile.l2Days = Math.max(session.profile.type0Id, Math.max(session.profile.type1Id, session.profile.type2Id));
    }

    private void resetSessionFlags() {
        if (session != null) {
            // A zero channel makes getRegionId return 0 for the requests that follow.
            session.channel = 0;
            session.locked = false;
        }
    }

    private void saveLoginRecord(int type, String phone, String password, UserInfo user) {
        // Blank values are stored as empty strings instead of being encrypted.
        String pwd = !TextUtils.isEmpty(password) ? cryptor.encrypt(password) : "";
        String openId = "";
        // For social logins the name is the social id: it is moved to openId and the phone field
        // is emptied. Example: type 2 with name "abc" stores phone "" and the encrypted "abc" as
        // id.
        if (type == 3 || type == 2) {
            openId = phone;
            phone = "";
        }
        String id = !TextUtils.isEmpty(openId) ? cryptor.encrypt(openId) : "";
        UserDbManager.getInstance(context).saveUserAccount(type, phone, pwd, id, user.userId);
        if (type == 1) {
            // Type 1 remembers the typed account; other types use the server's loginName, or an
            // empty string when it is missing.
            localData.saveLastLoginUser(phone);
        } else {
            if (user == null || TextUtils.isEmpty(user.loginName)) {
                localData.saveLastLoginUser("");
            } else {
                localData.saveLastLoginUser(user.loginName);
            }
        }
    }

    private void saveLoginResponse(SessionInfo aInfo) {
        if (session == null) {
            // A trade login without a user login still gets a session to write into.
            session = new UserSession();
        }
        session.channel = aInfo.sessionType;
        session.settings = aInfo.config;
        // The status lives inside settings because logoutServer sends session.settings.status to
        // the server.
        session.settings.status = aInfo.status;
        session.verified = aInfo.valid;
        session.clientType = aInfo.level;
        session.nickname = aInfo.remark;
        if (session.profile != null) {
            // This token is what changePassword later requires for new-system accounts.
            session.profile.modPassToken = aInfo.token;
        }

        if (!TextUtils.isEmpty(aInfo.config.accountName)) {
            localData.saveLastLoginTradeAccount(aInfo.config.accountName);
        }
    }

    private void applyUserInfo(UserInfo user) {
        if (session != null) {
            session.profile = user.toProfile();
            // Cleared here and set to true again by callers that want it, as login and
            // bindOldAccount do.
            session.enabled = false;
        }
    }

    private void clearSession() {
        if (session != null) {
            // The session object is reset instead of nulled, so objects already holding this
            // reference see it emptied.
            session.reset();
        }
        UserDbManager.getInstance(context).clearUserAccount();
        UserDbManager.getInstance(context).clearUserInfo();
        // The stored current id is blanked along with the database records.
        SettingStore.open(context).putString("current_id", "");
    }

    private void broadcastLoginState(int state) {
        Intent intent = new Intent("BEINIU.ACTION_LOGIN_STATE_CHANGE");
        intent.putExtra("KEY_LOGIN_STATE", state);
        // setPackage keeps the broadcast inside this app; KEY_LOGIN_STATE carries the single state
        // value that changed.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    @Override
    public void onNeedRelogin(int currentSteer) {
        // Only a relogin for the current channel counts; a timer for an older channel is ignored.
        if (currentSteer == session.channel) {
            updateLoginState(64);
        }
    }

    @Override
    public void onNeedRefresh(int userID) {
        // A refresh for account type 0 or for a different account type is ignored.
        if (userID == session.accountType && userID != 0) {
            updateLoginState(32);
        }
    }

    //获取服务接口需要参数
    private String getAccountName() {
        // Empty when no trade login has filled settings.
        return session == null || session.settings == null ? "" : session.settings.accountName;
    }

    private int getUserId() {
        // Returns the account type, not a user id, with 0 when there is no session.
        return session == null ? 0 : session.accountType;
    }

    private int getRegionId() {
        // Returns session.channel, 0 before a trade login and after resetSessionFlags.
        return session == null ? 0 : session.channel;
    }
}
