/*
 * Stand-in for the fzhks account servers: servant "fzhks_account" (function "request", the app's
 * numbered user commands, and "checkCookie") and servant "fzhks_login" (getCacert, sendSms,
 * clientTradeLogin, userLogOut).
 */
package stubs.server.user;

import com.velrodor.taf.protocol.HK.*;
import com.velrodor.taf.wup.jce.JceStruct;

import stubs.server.Servant;
import stubs.server.StubServer;
import stubs.server.WupCall;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

/**
 * Each "request" carries reqBase (UserBaseInfoReq: cmd, cookie, userid, guid) and reqBuff, the
 * command's request struct encrypted as the app does (RSA with the served key, or AES with the
 * session key). The reply is rspBase plus the command's response struct in rspBuff, under the
 * session key when the client sent one. Purchases and paid entitlements (L2) stay unpaid.
 */
public final class UserServants {
    private static String captchaBase = "";

    private UserServants() {
    }

    public static void register(StubServer server) {
        UserState.load();
        captchaBase = "http://" + System.getProperty("stub.host", "127.0.0.1") + ":" + Integer.getInteger("stub.port", 18080) + "/user/captcha/";
        server.register("fzhks_account", new Servant() {
            @Override
            public void handle(WupCall call) throws Exception {
                if ("checkCookie".equals(call.func())) {
                    String cookie = call.get("cookie", "");
                    int c = parseInt(cookie);
                    boolean valid = UserState.userByCookie(c) != null || UserState.tradeAccountByCookie(c) != null;
                    call.put("isValid", valid).ret(0);
                } else {
                    account(call);
                }
            }
        });
        server.register("fzhks_login", new Servant() {
            @Override
            public void handle(WupCall call) throws Exception {
                login(call);
            }
        });
        // An operator ends a user's session (as a login elsewhere would); "refuse=1" also refuses
        // the user's next logins, as for a frozen account.
        server.route("/user/session/end", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String q = exchange.getRequestURI().getQuery();
                String userId = q == null ? "" : q.replaceAll(".*(^|&)user=([^&]*).*", "$2");
                UserState.User u = UserState.userById(userId);
                if (u != null) {
                    u.cookie = 0;
                    u.refused = q.contains("refuse=1");
                    StubServer.log("user: session of " + userId + " ended" + (u.refused ? ", logins refused" : ""));
                }
                StubServer.reply(exchange, u == null ? 404 : 200, "text/plain", new byte[0]);
            }
        });
        server.route("/user/captcha/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                String key = path.substring(path.lastIndexOf('/') + 1).replace(".png", "");
                String text = UserState.captchaText(key);
                StubServer.reply(exchange, text == null ? 404 : 200, "image/png", text == null ? new byte[0] : captchaPng(text));
            }
        });
    }

    // ---------------------------------------------------------------- fzhks_login

    private static void login(WupCall call) throws Exception {
        UserBaseInfoReq base = call.get(new String[]{"reqHead", "reqhead", "reqBase"}, new UserBaseInfoReq());
        byte[] buff = call.get("reqBuff", new byte[0]);
        String guid = base == null ? "" : base.guid;
        String f = call.func();
        if ("getCacert".equals(f)) {
            fileReq req = new fileReq();
            req.readFromBytes(buff);
            fileRsp rsp = new fileRsp();
            String text = UserCrypto.certText(req.certName);
            rsp.cert_content = text.getBytes(StandardCharsets.UTF_8);
            rsp.error_no = text.isEmpty() ? -1 : 0;
            rsp.error_info = text.isEmpty() ? "no such certificate" : "";
            rsp.error_info = rsp.error_info == null ? "" : rsp.error_info;
            call.put("rsphead", baseRsp(base, 0, 0)).put("rspBuff", rsp.toByteArray()).ret(0);
        } else if ("sendSms".equals(f)) {
            SendSmsReq req = new SendSmsReq();
            req.readFromBytes(UserCrypto.decryptBody(buff, UserState.sessionKey(guid)));
            SendSmsRsp rsp = new SendSmsRsp();
            rsp.error_info = "";
            if (req.phone == null || req.phone.trim().isEmpty()) {
                rsp.error_no = -1001;
                rsp.error_info = "手机号不能为空";
            } else if (req.text != null && !req.text.isEmpty()) {
                StubServer.log("user: SMS text to " + req.phone + ": " + req.text);
            } else {
                UserState.issueSms(req.phone, "type " + req.type);
            }
            call.put("rspBuff", rsp.toByteArray()).ret(0);
        } else if ("clientTradeLogin".equals(f)) {
            ClientTradeLoginReq req = new ClientTradeLoginReq();
            req.readFromBytes(UserCrypto.decryptBody(buff, UserState.sessionKey(guid)));
            rememberKey(guid, req.aesKey);
            ClientTradeLoginRsp rsp = new ClientTradeLoginRsp();
            rsp.errorInfo = "";
            UserState.TradeAccount t = UserState.tradeAccount(req.account);
            int cookie = 0;
            if (t == null || !t.password.equals(UserCrypto.rsaText(req.password))) {
                rsp.errorNo = -2001;
                rsp.errorInfo = "交易账号或密码错误";
                StubServer.log("user: trade login refused for " + req.account);
            } else {
                cookie = UserState.newCookie();
                synchronized (UserState.class) {
                    t.cookie = cookie;
                    t.token = UserState.newToken();
                    t.userId = base.userid == null ? "" : base.userid;
                    t.guid = guid;
                    t.smsChecked = false;
                }
                UserLoginRsp lr = new UserLoginRsp();
                lr.error_info = "";
                lr.account_content = t.account;
                lr.fund_account = t.fundAccount;
                lr.client_id = t.account;
                lr.client_name = t.clientName;
                lr.client_rights = "";
                lr.login_ip = req.loginIp == null ? "" : req.loginIp;
                // no login history is kept: an account still on its initial password has never
                // logged in successfully (0), the others did today
                lr.last_succ_date = t.mustChangePassword ? 0 : Integer.parseInt(new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()));
                rsp.loginRsp = lr;
                rsp.needSmsCheck = t.needSmsCheck;
                rsp.phone = t.phone;
                rsp.mail = "";
                rsp.token = t.token;
                rsp.accountType = t.accountType;
                UserState.User u = UserState.userById(t.userId);
                rsp.iBacnAgree = u == null ? 0 : u.bacn;
                StubServer.log("user: trade login " + t.account + " cookie " + cookie + " needSmsCheck " + t.needSmsCheck + " from " + lr.login_ip
                        + (t.mustChangePassword ? " must change its password" : ""));
            }
            reply(call, "rsphead", base, guid, rsp, cookie);
        } else if ("userLogOut".equals(f)) {
            UserLogoutReq req = new UserLogoutReq();
            req.readFromBytes(UserCrypto.decryptBody(buff, UserState.sessionKey(guid)));
            UserState.TradeAccount t = UserState.tradeAccountByCookie(base.cookie);
            if (t == null) {
                UserState.User u = UserState.userByCookie(base.cookie);
                if (u != null) {
                    u.cookie = 0;
                    StubServer.log("user: logout of user " + u.userId);
                }
            } else {
                t.cookie = 0;
                StubServer.log("user: trade logout of " + t.account);
            }
            UserLogoutRsp rsp = new UserLogoutRsp();
            rsp.error_info = "";
            reply(call, "rsphead", base, guid, rsp, 0);
        } else {
            call.ret(-1);
        }
    }

    // ---------------------------------------------------------------- fzhks_account.request

    private static void account(WupCall call) throws Exception {
        UserBaseInfoReq base = call.get(new String[]{"reqBase", "reqHead", "reqhead"}, new UserBaseInfoReq());
        byte[] buff = call.get("reqBuff", new byte[0]);
        String guid = base.guid;
        byte[] body = UserCrypto.decryptBody(buff, UserState.sessionKey(guid));
        int cmd = base.cmd;
        int cookie = 0;
        JceStruct rsp;
        switch (cmd) {
            case 64: rsp = register(read(new NewUserRegistReq(), body)); break;
            case 65: {
                NewUserLoginReq req = read(new NewUserLoginReq(), body);
                rememberKey(guid, req.aesKey);
                NewUserLoginRsp r = userLogin(req, base);
                UserState.User u = UserState.userById(r.userid);
                cookie = r.errorNo == 0 && u != null ? u.cookie : 0;
                rsp = r;
                break;
            }
            case 70: rsp = userInfo(read(new GetNewUserInfoReq(), body), base); break;
            case 71: rsp = l2(read(new GetNewUserL2Req(), body), base); break;
            case 68: rsp = modify(read(new NewModifyUserInfoReq(), body), base); break;
            case 66:
            case 74: rsp = validatePhone(read(new NewValidatePhoneReq(), body), cmd); break;
            case 67: rsp = resetUserPassword(read(new NewResetUserPassReq(), body)); break;
            case 75: {
                SendSmsForCheckReq req = read(new SendSmsForCheckReq(), body);
                SendSmsForCheckRsp r = new SendSmsForCheckRsp();
                r.errorInfo = "";
                UserState.issueSms(req.phone, "double check");
                rsp = r;
                break;
            }
            case 76: rsp = doubleCheck(read(new CheckSmsForCheckReq(), body), base); break;
            case 52: rsp = modifyTradePassword(read(new ModifyAccountPassReq(), body), base); break;
            case 50: rsp = bindPhone(read(new BindAccountReq(), body), base); break;
            case 69: {
                NewUserBindOldAccReq req = read(new NewUserBindOldAccReq(), body);
                rememberKey(guid, req.aesKey);
                rsp = bindOldAccount(req, base);
                break;
            }
            case 55: rsp = resetTradePassword(read(new ResetAccountPassReq(), body)); break;
            case 56: rsp = findAccount(read(new FindAccountReq(), body)); break;
            case 61: rsp = findAccountCheck(read(new FindAccountCheckReq(), body)); break;
            case 59: {
                GenImageCaptchaRsp r = new GenImageCaptchaRsp();
                r.errorInfo = "";
                r.sKey = UserState.issueCaptcha();
                r.url = captchaBase + r.sKey + ".png";
                rsp = r;
                break;
            }
            case 72: rsp = resetPassSms(read(new SendResetAccountPassSmsReq(), body)); break;
            case 73: rsp = resetPassSmsCheck(read(new ResetAccountPassSmsCheckReq(), body)); break;
            case 62: rsp = bankAccounts(base); break;
            case 81: {
                QueryEmailNotifySettingReq req = read(new QueryEmailNotifySettingReq(), body);
                QueryEmailNotifySettingRsp r = new QueryEmailNotifySettingRsp();
                r.errorInfo = "";
                UserState.User u = UserState.userById(req.userid);
                if (u == null) {
                    r.errorNo = -1100;
                    r.errorInfo = "用户不存在";
                } else {
                    r.mSetting = new HashMap<>(u.emailSettings);
                }
                rsp = r;
                break;
            }
            case 80: {
                SetEmailNotifySettingReq req = read(new SetEmailNotifySettingReq(), body);
                SetEmailNotifySettingRsp r = new SetEmailNotifySettingRsp();
                r.errorInfo = "";
                UserState.User u = UserState.userById(req.userid);
                if (u == null) {
                    r.errorNo = -1100;
                    r.errorInfo = "用户不存在";
                } else {
                    u.emailSettings.putAll(req.mSetting);
                    StubServer.log("user: e-mail settings of " + u.userId + ": " + u.emailSettings);
                }
                rsp = r;
                break;
            }
            case 83: case 84: case 85: rsp = devices(cmd, body, base); break;
            case 23: {
                SetBacnReq req = read(new SetBacnReq(), body);
                SetBacnRsp r = new SetBacnRsp();
                r.errorInfo = "";
                UserState.User u = UserState.userById(req.userid);
                if (u != null) {
                    u.bacn = req.iBacnAgree;
                    StubServer.log("user: BACN of " + u.userId + " = " + req.iBacnAgree);
                }
                rsp = r;
                break;
            }
            case 82: {
                ReportUseLV2Req req = read(new ReportUseLV2Req(), body);
                ReportUseLV2Rsp r = new ReportUseLV2Rsp();
                r.errorInfo = "";
                // L2 is a paid entitlement: the use is recorded, nothing is granted.
                StubServer.log("user: L2 use reported by " + req.userid + " type " + req.level2Type + " (unpaid, not granted)");
                rsp = r;
                break;
            }
            default:
                StubServer.log("user: unknown command " + cmd);
                call.put("rspBase", baseRsp(base, 0, 0)).ret(-1);
                return;
        }
        StubServer.log("user: cmd " + cmd + " -> " + errorOf(rsp));
        // A body under the public key that hands no session key (e.g. register from a newly started app)
        // is answered in clear: the key kept for this GUID may be an earlier process's.
        boolean clear = cmd != 65 && cmd != 69 && UserCrypto.underPublicKey(buff);
        reply(call, "rspBase", base, clear ? null : guid, rsp, cookie);
    }

    /** The error number and text a response carries ("0" when none). */
    private static String errorOf(JceStruct rsp) {
        try {
            Object no = rsp.getClass().getField("errorNo").get(rsp);
            Object info = rsp.getClass().getField("errorInfo").get(rsp);
            return "0".equals(String.valueOf(no)) ? "0" : no + " " + info;
        } catch (Exception e) {
            return "?";
        }
    }

    private static NewUserRegistRsp register(NewUserRegistReq req) {
        NewUserRegistRsp r = new NewUserRegistRsp();
        r.errorInfo = "";
        r.userid = "";
        if (!UserState.checkSms(req.phone, req.smsCode)) {
            r.errorNo = -1021;
            r.errorInfo = "短信验证码错误";
            return r;
        }
        UserState.User u = UserState.user(req.phone);
        if (u == null) {
            u = UserState.newUser(req.phone);
            u.nickname = req.nickname == null ? "" : req.nickname;
            u.avatar = req.avatar == null ? "" : req.avatar;
            StubServer.log("user: registered " + u.userId + " phone " + req.phone);
        }
        if (req.type == 2 || req.type == 3) {
            u.weixinId = req.id;
        }
        if (req.password != null && !req.password.isEmpty()) {
            u.password = req.password;
        }
        r.userid = u.userId;
        return r;
    }

    private static NewUserLoginRsp userLogin(NewUserLoginReq req, UserBaseInfoReq base) throws Exception {
        NewUserLoginRsp r = new NewUserLoginRsp();
        r.errorInfo = "";
        r.userid = "";
        r.token = "";
        r.account = "";
        UserState.User u = req.type == 1 ? UserState.user(req.id) : UserState.userByWeixin(req.id);
        String pwd = UserCrypto.rsaText(req.password);
        boolean ok;
        if (u == null) {
            r.errorNo = req.type == 1 ? -1013 : -1028;
            r.errorInfo = req.type == 1 ? "账号不存在" : "该第三方账号未注册";
            return r;
        } else if (!pwd.isEmpty()) {
            ok = pwd.equals(u.password);
        } else {
            // SMS login: the user id issued by register (cmd 64) comes back in the header
            ok = u.userId.equals(base.userid);
        }
        if (!ok) {
            r.errorNo = -1013;
            r.errorInfo = "账号或密码错误";
            return r;
        }
        if (u.refused) {
            r.errorNo = -1013;
            r.errorInfo = "账号已冻结";
            return r;
        }
        u.cookie = UserState.newCookie();
        u.token = UserState.newToken();
        r.userid = u.userId;
        r.token = u.token;
        r.tokenValidTime = 7200;
        // the trade account bound to the user, if any
        UserState.TradeAccount bound = UserState.boundTradeAccount(u.userId);
        r.account = bound == null ? "" : bound.account;
        r.accountType = req.type;
        r.hasBind = bound == null ? 0 : 1;
        StubServer.log("user: login " + u.userId + " cookie " + u.cookie);
        return r;
    }

    /** The user of the session the request names (its cookie), or null. */
    private static UserState.User sessionUser(UserBaseInfoReq base, String userId) {
        UserState.User u = UserState.userByCookie(base.cookie);
        if (u == null || (userId != null && !userId.isEmpty() && !u.userId.equals(userId))) {
            return null;
        }
        return u;
    }

    private static GetNewUserInfoRsp userInfo(GetNewUserInfoReq req, UserBaseInfoReq base) {
        GetNewUserInfoRsp r = new GetNewUserInfoRsp();
        r.errorInfo = "";
        UserState.User u = sessionUser(base, req.userid);
        if (u == null) {
            r.errorNo = -1100;
            r.errorInfo = "登录已失效，请重新登录";
            return r;
        }
        NewUserInfo info = new NewUserInfo();
        info.account = u.phone;
        info.userid = u.userId;
        info.nickname = u.nickname;
        info.avatar = u.avatar;
        info.phone = u.phone;
        info.hasModifyPass = u.hasModifyPass;
        r.info = info;
        return r;
    }

    private static GetNewUserL2Rsp l2(GetNewUserL2Req req, UserBaseInfoReq base) {
        GetNewUserL2Rsp r = new GetNewUserL2Rsp();
        r.errorInfo = "";
        r.info = new HashMap<>();
        UserState.User u = sessionUser(base, req.userid);
        if (u == null) {
            r.errorNo = -1100;
            r.errorInfo = "登录已失效，请重新登录";
            r.token = "";
            r.rd = "";
            return r;
        }
        // each market's level 2: a paid entitlement, unpaid here (off)
        for (int market = 0; market < 3; market++) {
            NewUserL2Info l = new NewUserL2Info();
            l.dayLeft = 0;
            l.startDate = "";
            l.endDate = "";
            l.enableFlag = false;
            r.info.put(market, l);
        }
        r.token = u.token;
        r.rd = u.userId;
        return r;
    }

    private static NewModifyUserInfoRsp modify(NewModifyUserInfoReq req, UserBaseInfoReq base) throws Exception {
        NewModifyUserInfoRsp r = new NewModifyUserInfoRsp();
        r.errorInfo = "";
        UserState.User u = sessionUser(base, req.userid);
        if (u == null) {
            r.errorNo = -1100;
            r.errorInfo = "登录已失效，请重新登录";
            return r;
        }
        String oldPwd = UserCrypto.rsaText(req.oldPassword);
        String newPwd = UserCrypto.rsaText(req.newPassword);
        switch (req.type) {
            case 1: // login password
                if (!u.password.equals(oldPwd)) {
                    r.errorNo = -1013;
                    r.errorInfo = "原密码错误";
                } else {
                    u.password = newPwd;
                    u.hasModifyPass = true;
                    StubServer.log("user: login password of " + u.userId + " changed");
                }
                break;
            case 2: // trade password of the logged-in trade account
            case 6: {
                UserState.TradeAccount t = UserState.tradeAccountOfUser(u.userId);
                if (t == null || !t.password.equals(oldPwd)) {
                    r.errorNo = -2001;
                    r.errorInfo = "原交易密码错误";
                } else {
                    t.password = newPwd;
                    t.cookie = 0;
                    StubServer.log("user: trade password of " + t.account + " changed");
                }
                break;
            }
            case 3: // phone, with the code sent to the new phone and the token of the current phone's check
                if (!u.userId.equals(UserState.peekToken("modify-phone", req.token))) {
                    r.errorNo = -1022;
                    r.errorInfo = "验证已失效，请重新验证";
                } else if (!UserState.checkSms(req.phone, req.smsCode)) {
                    r.errorNo = -1021;
                    r.errorInfo = "短信验证码错误";
                } else if (UserState.user(req.phone) != null) {
                    r.errorNo = -1024;
                    r.errorInfo = "该手机号已注册";
                } else {
                    UserState.takeToken("modify-phone", req.token);
                    UserState.movePhone(u, req.phone);
                    StubServer.log("user: phone of " + u.userId + " changed to " + req.phone);
                }
                break;
            case 4:
                u.avatar = req.avatar == null ? "" : req.avatar;
                StubServer.log("user: avatar of " + u.userId + " = " + u.avatar);
                break;
            case 5:
                u.nickname = req.nickname == null ? "" : req.nickname;
                StubServer.log("user: nickname of " + u.userId + " = " + u.nickname);
                break;
            default:
                r.errorNo = -1;
                r.errorInfo = "参数错误";
        }
        return r;
    }

    private static NewValidatePhoneRsp validatePhone(NewValidatePhoneReq req, int cmd) {
        NewValidatePhoneRsp r = new NewValidatePhoneRsp();
        r.errorInfo = "";
        r.token = "";
        r.userid = "";
        UserState.User u = UserState.user(req.phone);
        if (!UserState.checkSms(req.phone, req.smsCode)) {
            r.errorNo = -1021;
            r.errorInfo = "短信验证码错误";
        } else if (u == null) {
            r.errorNo = -1013;
            r.errorInfo = "账号不存在";
        } else {
            r.userid = u.userId;
            // 66 checks the current phone before its change, 74 the phone of a forgotten password
            r.token = UserState.issueToken(cmd == 66 ? "modify-phone" : "reset-user", u.userId);
        }
        return r;
    }

    private static NewResetUserPassRsp resetUserPassword(NewResetUserPassReq req) throws Exception {
        NewResetUserPassRsp r = new NewResetUserPassRsp();
        r.errorInfo = "";
        r.userid = "";
        String userId = UserState.takeToken("reset-user", req.token);
        UserState.User u = userId == null ? null : UserState.userById(userId);
        if (u == null || !userId.equals(req.userid)) {
            r.errorNo = -1022;
            r.errorInfo = "验证已失效，请重新验证";
            return r;
        }
        u.password = UserCrypto.rsaText(req.newPassword);
        r.userid = u.userId;
        StubServer.log("user: login password of " + u.userId + " reset");
        return r;
    }

    private static SmsDoubleCheckRsp doubleCheck(CheckSmsForCheckReq req, UserBaseInfoReq base) {
        SmsDoubleCheckRsp r = new SmsDoubleCheckRsp();
        r.errorInfo = "";
        UserState.TradeAccount t = UserState.tradeAccountByCookie(base.cookie);
        if (!UserState.checkSms(req.phone, req.smsCode)) {
            r.errorNo = -1021;
            r.errorInfo = "短信验证码错误";
        } else if (t != null) {
            t.smsChecked = true;
            StubServer.log("user: double check passed for " + t.account);
        }
        return r;
    }

    private static ModifyAccountPassRsp modifyTradePassword(ModifyAccountPassReq req, UserBaseInfoReq base) throws Exception {
        ModifyAccountPassRsp r = new ModifyAccountPassRsp();
        r.errorInfo = "";
        UserState.TradeAccount t = UserState.tradeAccount(req.account);
        String oldPwd = UserCrypto.rsaText(req.oldPassword);
        boolean byToken = t != null && t.mustChangePassword && req.modPassToken != null && !req.modPassToken.isEmpty() && req.modPassToken.equals(t.token);
        if (t == null || (!byToken && !t.password.equals(oldPwd))) {
            r.errorNo = -2001;
            r.errorInfo = "原交易密码错误";
            return r;
        }
        t.password = UserCrypto.rsaText(req.newPassword);
        if (byToken) {
            t.mustChangePassword = false;
        }
        StubServer.log("user: trade password of " + t.account + " changed" + (byToken ? " by the forced change" : ""));
        return r;
    }

    private static BindAccountRsp bindPhone(BindAccountReq req, UserBaseInfoReq base) {
        BindAccountRsp r = new BindAccountRsp();
        r.errorInfo = "";
        UserState.User u = sessionUser(base, req.userid);
        if (u == null) {
            r.errorNo = -1100;
            r.errorInfo = "登录已失效，请重新登录";
            return r;
        }
        UserState.User owner = UserState.user(req.phone);
        if (req.bindType == 3) {
            // 1 free to bind, 2 bound to another user (its WeChat data goes), 3 bound to this user
            r.ePhoneBindType = owner == null ? 1 : owner == u ? 3 : 2;
        } else if (!UserState.checkSms(req.phone, req.smsCode)) {
            r.errorNo = -1021;
            r.errorInfo = "短信验证码错误";
        } else {
            UserState.movePhone(u, req.phone);
            StubServer.log("user: phone " + req.phone + " bound to " + u.userId);
        }
        return r;
    }

    private static NewUserBindOldAccRsp bindOldAccount(NewUserBindOldAccReq req, UserBaseInfoReq base) throws Exception {
        NewUserBindOldAccRsp r = new NewUserBindOldAccRsp();
        r.errorInfo = "";
        r.token = "";
        r.loginRsp = emptyLoginRsp();
        UserState.TradeAccount t = UserState.tradeAccount(req.account);
        if (sessionUser(base, req.userid) == null) {
            r.errorNo = -1100;
            r.errorInfo = "登录已失效，请重新登录";
        } else if (t == null || !t.password.equals(UserCrypto.rsaText(req.password))) {
            r.errorNo = -2001;
            r.errorInfo = "交易账号或密码错误";
        } else {
            t.userId = req.userid;
            t.token = UserState.newToken();
            UserLoginRsp lr = r.loginRsp;
            lr.account_content = t.account;
            lr.fund_account = t.fundAccount;
            lr.client_id = t.account;
            lr.client_name = t.clientName;
            r.token = t.token;
            StubServer.log("user: trade account " + t.account + " bound to " + req.userid);
        }
        return r;
    }

    private static FindAccountRsp findAccount(FindAccountReq req) {
        FindAccountRsp r = new FindAccountRsp();
        r.errorInfo = "";
        r.token = "";
        if (!UserState.checkCaptcha(req.validateKey, req.validateCode)) {
            r.errorNo = -1031;
            r.errorInfo = "图片验证码错误";
            return r;
        }
        List<UserState.TradeAccount> list = UserState.tradeAccountsOfPhone(req.phone);
        UserState.TradeAccount match = null;
        for (UserState.TradeAccount t : list) {
            if (t.clientName.equals(req.name) && (req.idCard == null || req.idCard.isEmpty() || t.idCard.equalsIgnoreCase(req.idCard))) {
                match = t;
            }
        }
        if (match == null) {
            r.errorNo = -2002;
            r.errorInfo = "未找到匹配的交易账号";
            return r;
        }
        UserState.issueSms(req.phone, "find account");
        r.token = UserState.issueToken("find", UserState.norm(req.phone) + "|" + req.name);
        return r;
    }

    private static FindAccountCheckRsp findAccountCheck(FindAccountCheckReq req) {
        FindAccountCheckRsp r = new FindAccountCheckRsp();
        r.errorInfo = "";
        r.name = "";
        r.vAccount = new String[0];
        String subject = UserState.peekToken("find", req.token);
        if (subject == null || !subject.startsWith(UserState.norm(req.phone) + "|")) {
            r.errorNo = -1022;
            r.errorInfo = "验证已失效，请重新验证";
        } else if (!UserState.checkSms(req.phone, req.validateCode)) {
            r.errorNo = -1021;
            r.errorInfo = "短信验证码错误";
        } else {
            String name = subject.substring(subject.indexOf('|') + 1);
            List<UserState.TradeAccount> list = UserState.tradeAccountsOfPhone(req.phone);
            java.util.ArrayList<String> accounts = new java.util.ArrayList<>();
            for (UserState.TradeAccount t : list) {
                if (t.clientName.equals(name)) {
                    accounts.add(t.account);
                }
            }
            r.vAccount = accounts.toArray(new String[0]);
            r.name = name;
            UserState.takeToken("find", req.token);
        }
        return r;
    }

    private static SendResetAccountPassSmsRsp resetPassSms(SendResetAccountPassSmsReq req) {
        SendResetAccountPassSmsRsp r = new SendResetAccountPassSmsRsp();
        r.errorInfo = "";
        r.token = "";
        if (!UserState.checkCaptcha(req.validateKey, req.validateCode)) {
            r.errorNo = -1031;
            r.errorInfo = "图片验证码错误";
            return r;
        }
        UserState.TradeAccount match = null;
        for (UserState.TradeAccount t : UserState.tradeAccountsOfPhone(req.phone)) {
            if (t.clientName.equals(req.name) && (req.idCard == null || req.idCard.isEmpty() || t.idCard.equalsIgnoreCase(req.idCard))) {
                match = t;
            }
        }
        if (match == null) {
            r.errorNo = -2002;
            r.errorInfo = "客户信息不匹配";
            return r;
        }
        UserState.issueSms(req.phone, "reset trade password");
        r.token = UserState.issueToken("reset-sms", UserState.norm(req.phone) + "|" + match.account);
        return r;
    }

    private static ResetAccountPassSmsCheckRsp resetPassSmsCheck(ResetAccountPassSmsCheckReq req) {
        ResetAccountPassSmsCheckRsp r = new ResetAccountPassSmsCheckRsp();
        r.errorInfo = "";
        r.validateKey = "";
        String subject = UserState.peekToken("reset-sms", req.token);
        if (subject == null || !subject.startsWith(UserState.norm(req.phone) + "|")) {
            r.errorNo = -1022;
            r.errorInfo = "验证已失效，请重新验证";
        } else if (!UserState.checkSms(req.phone, req.smsCode)) {
            r.errorNo = -1021;
            r.errorInfo = "短信验证码错误";
        } else {
            UserState.takeToken("reset-sms", req.token);
            r.validateKey = UserState.issueToken("reset-trade", subject.substring(subject.indexOf('|') + 1));
        }
        return r;
    }

    private static ResetAccountPassRsp resetTradePassword(ResetAccountPassReq req) throws Exception {
        ResetAccountPassRsp r = new ResetAccountPassRsp();
        r.errorInfo = "";
        String account = UserState.takeToken("reset-trade", req.validateKey);
        UserState.TradeAccount t = account == null ? null : UserState.tradeAccount(account);
        if (t == null) {
            r.errorNo = -1022;
            r.errorInfo = "验证已失效，请重新验证";
            return r;
        }
        t.password = UserCrypto.rsaText(req.password);
        StubServer.log("user: trade password of " + t.account + " reset");
        return r;
    }

    private static QuerySubBankAccountRsp bankAccounts(UserBaseInfoReq base) {
        QuerySubBankAccountRsp r = new QuerySubBankAccountRsp();
        r.errorInfo = "";
        UserState.TradeAccount t = UserState.tradeAccountByCookie(base.cookie);
        if (t == null) {
            r.errorNo = -1100;
            r.errorInfo = "交易登录已失效";
            r.vList = new SubBankAccount[0];
            return r;
        }
        if (t.bankAccount.isEmpty()) {
            // no sub-account opened for this account
            r.vList = new SubBankAccount[0];
            return r;
        }
        SubBankAccount s = new SubBankAccount();
        s.bank_name = t.bankName;
        s.bank_address = t.bankAddress;
        s.bank_account = t.bankAccount;
        s.holder_name = t.holderName;
        s.trans_code = t.transCode;
        s.holder_address = t.holderAddress;
        r.vList = new SubBankAccount[]{s};
        return r;
    }

    private static JceStruct devices(int cmd, byte[] body, UserBaseInfoReq base) {
        UserState.TradeAccount t = UserState.tradeAccountByCookie(base.cookie);
        if (t == null) {
            UserState.User u = UserState.userByCookie(base.cookie);
            t = u == null ? null : UserState.tradeAccountOfUser(u.userId);
        }
        if (cmd == 83) {
            QueryDeviceListReq req = read(new QueryDeviceListReq(), body);
            QueryDeviceListRsp r = new QueryDeviceListRsp();
            r.errorInfo = "";
            if (t == null) {
                r.errorNo = -1100;
                r.errorInfo = "交易登录已失效";
                r.vList = new DeviceInfo[0];
                return r;
            }
            r.vList = new DeviceInfo[t.devices.size()];
            for (int i = 0; i < r.vList.length; i++) {
                String[] d = t.devices.get(i);
                DeviceInfo di = new DeviceInfo();
                di.guid = d[0];
                di.deviceId = d[0];
                di.deviceName = d[1];
                di.deviceType = parseInt(d[2]);
                di.addTime = Long.parseLong(d[3]);
                di.deviceVersionName = d[4];
                r.vList[i] = di;
            }
            return r;
        }
        String deviceId;
        String name = null;
        if (cmd == 85) {
            RenameDeviceReq req = read(new RenameDeviceReq(), body);
            deviceId = req.deviceId;
            name = req.deviceName;
        } else {
            deviceId = read(new RemoveDeviceReq(), body).deviceId;
        }
        String[] found = null;
        if (t != null) {
            for (String[] d : t.devices) {
                if (d[0].equals(deviceId)) {
                    found = d;
                }
            }
        }
        int errorNo = 0;
        String errorInfo = "";
        if (found == null) {
            errorNo = -2003;
            errorInfo = "设备不存在";
        } else if (cmd == 85) {
            found[1] = name;
            StubServer.log("user: device " + deviceId + " of " + t.account + " renamed to " + name);
        } else {
            t.devices.remove(found);
            StubServer.log("user: device " + deviceId + " of " + t.account + " removed");
        }
        if (cmd == 85) {
            RenameDeviceRsp r = new RenameDeviceRsp();
            r.errorNo = errorNo;
            r.errorInfo = errorInfo;
            return r;
        }
        RemoveDeviceRsp r = new RemoveDeviceRsp();
        r.errorNo = errorNo;
        r.errorInfo = errorInfo;
        return r;
    }

    // ---------------------------------------------------------------- helpers

    private static <T extends JceStruct> T read(T req, byte[] body) {
        req.readFromBytes(body);
        return req;
    }

    private static void rememberKey(String guid, String aesKey) throws Exception {
        String key = UserCrypto.rsaText(aesKey);
        if (!key.isEmpty()) {
            UserState.putSessionKey(guid, key);
        }
    }

    private static UserLoginRsp emptyLoginRsp() {
        UserLoginRsp lr = new UserLoginRsp();
        lr.error_info = "";
        lr.account_content = "";
        lr.client_id = "";
        lr.client_name = "";
        lr.client_rights = "";
        lr.login_ip = "";
        return lr;
    }

    private static UserBaseInfoRsp baseRsp(UserBaseInfoReq base, int encrypted, int cookie) {
        UserBaseInfoRsp r = new UserBaseInfoRsp();
        r.cmd = base == null ? 0 : base.cmd;
        r.encrypted = encrypted;
        r.cookie = cookie;
        return r;
    }

    /** rspBase plus the response struct, under the client's session key when there is one. */
    private static void reply(WupCall call, String baseKey, UserBaseInfoReq base, String guid, JceStruct rsp, int cookie) throws Exception {
        byte[] data = rsp.toByteArray();
        String key = UserState.sessionKey(guid);
        int encrypted = 0;
        if (key != null) {
            data = UserCrypto.encrypt(data, key);
            encrypted = 1;
        }
        call.put(baseKey, baseRsp(base, encrypted, cookie)).put("rspBuff", data).ret(0);
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    private static byte[] captchaPng(String text) throws IOException {
        BufferedImage img = new BufferedImage(120, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 120, 48);
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 28));
        g.drawString(text, 20, 34);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
