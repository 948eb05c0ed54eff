/*
 * Stand-in for the account database and session store of the fzhks account servers: users,
 * trade accounts, devices, SMS codes, captchas, tokens and sessions, all in memory.
 */
package stubs.server.user;

import stubs.server.StubServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the stand-in issued and checks again: each SMS code, captcha, token and session cookie is
 * remembered here and a later request must bring the same value back. The trade stand-ins find
 * the logged-in trade account through {@link #tradeAccountByCookie}, {@link #tradeAccountOfUser}
 * and {@link #sessionKey}.
 */
public final class UserState {

    public static final class User {
        public String userId;
        public String phone;
        public String password = "";
        public String nickname = "";
        public String avatar = "";
        public String weixinId = "";
        public boolean hasModifyPass;
        public boolean refused;
        public int bacn;
        public Map<Integer, Boolean> emailSettings = new HashMap<>();
        /** The user session cookie and token given at the last login; 0 / "" when logged out. */
        public int cookie;
        public String token = "";
    }

    public static final class TradeAccount {
        public String account;
        public String password;
        public String phone;
        public String clientName;
        public String idCard;
        public int fundAccount;
        public boolean needSmsCheck;
        /** The password must be changed at the next trade login (initial password). */
        public boolean mustChangePassword;
        /** The account's type as the trade login gives it: 0 cash, 1 margin. */
        public int accountType;
        /** Trade session of the last trade login: cookie, token, user and client (guid). */
        public int cookie;
        public String token = "";
        public String userId = "";
        public String guid = "";
        public boolean smsChecked;
        public String bankName = "";
        public String bankAccount = "";
        public String holderName = "";
        public String bankAddress = "";
        /** The bank's SWIFT code. */
        public String transCode = "";
        public String holderAddress = "";
        public final List<String[]> devices = new ArrayList<>();
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, User> usersByPhone = new LinkedHashMap<>();
    private static final Map<String, TradeAccount> tradeAccounts = new LinkedHashMap<>();
    private static final Map<String, String> sessionKeys = new HashMap<>();
    private static final Map<String, String> smsCodes = new HashMap<>();
    private static final Map<String, String> captchas = new HashMap<>();
    /** token -> "kind:subject" for reset/find tokens. */
    private static final Map<String, String> tokens = new HashMap<>();
    private static boolean loaded;

    private UserState() {
    }

    static synchronized void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        File f = new File(UserCrypto.dir(), "accounts.tsv");
        try {
            for (String line : Files.readAllLines(f.toPath(), StandardCharsets.UTF_8)) {
                if (line.startsWith("#") || line.trim().isEmpty()) {
                    continue;
                }
                String[] c = (line + "\t\t\t\t\t\t\t").split("\t", -1);
                if ("user".equals(c[0])) {
                    User u = new User();
                    u.phone = c[1];
                    u.userId = c[2];
                    u.password = c[3];
                    u.nickname = c[4];
                    u.hasModifyPass = true;
                    usersByPhone.put(u.phone, u);
                } else if ("trade".equals(c[0])) {
                    TradeAccount t = new TradeAccount();
                    t.account = c[1];
                    t.password = c[2];
                    t.phone = c[3];
                    t.clientName = c[4];
                    t.fundAccount = Integer.parseInt(c[5]);
                    t.needSmsCheck = "1".equals(c[6]);
                    t.idCard = c[7];
                    t.mustChangePassword = "1".equals(c[8]);
                    t.accountType = c[9].isEmpty() ? 0 : Integer.parseInt(c[9]);
                    tradeAccounts.put(t.account, t);
                } else if ("device".equals(c[0])) {
                    TradeAccount t = tradeAccounts.get(c[1]);
                    if (t != null) {
                        t.devices.add(new String[]{c[2], c[3], c[4], c[5], c[6]});
                    }
                } else if ("bank".equals(c[0])) {
                    TradeAccount t = tradeAccounts.get(c[1]);
                    if (t != null) {
                        t.bankName = c[2];
                        t.bankAccount = c[3];
                        t.holderName = c[4];
                        t.bankAddress = c[5];
                        t.transCode = c[6];
                        t.holderAddress = c[7];
                    }
                }
            }
        } catch (Exception e) {
            StubServer.log("user: cannot read " + f + ": " + e);
        }
    }

    // ---- what the trade stand-ins look up ----

    /** The AES session key a client (by GUID) sent at its last login, or null. */
    public static synchronized String sessionKey(String guid) {
        return sessionKeys.get(guid);
    }

    public static synchronized TradeAccount tradeAccount(String account) {
        load();
        return tradeAccounts.get(account);
    }

    /** The trade account logged in under this trade-session cookie (the app's "channel"). */
    public static synchronized TradeAccount tradeAccountByCookie(int cookie) {
        load();
        if (cookie == 0) {
            return null;
        }
        for (TradeAccount t : tradeAccounts.values()) {
            if (t.cookie == cookie) {
                return t;
            }
        }
        return null;
    }

    /** The trade account the user (by user id) is logged in to, or null. */
    public static synchronized TradeAccount tradeAccountOfUser(String userId) {
        load();
        for (TradeAccount t : tradeAccounts.values()) {
            if (t.cookie != 0 && t.userId.equals(userId)) {
                return t;
            }
        }
        return null;
    }

    // ---- internal to the user stand-in ----

    static synchronized TradeAccount boundTradeAccount(String userId) {
        load();
        for (TradeAccount t : tradeAccounts.values()) {
            if (userId.equals(t.userId)) {
                return t;
            }
        }
        return null;
    }

    static synchronized void putSessionKey(String guid, String key) {
        sessionKeys.put(guid, key);
    }

    static synchronized User user(String phone) {
        load();
        return usersByPhone.get(norm(phone));
    }

    static synchronized User userById(String userId) {
        load();
        for (User u : usersByPhone.values()) {
            if (u.userId.equals(userId)) {
                return u;
            }
        }
        return null;
    }

    static synchronized User userByCookie(int cookie) {
        load();
        for (User u : usersByPhone.values()) {
            if (cookie != 0 && u.cookie == cookie) {
                return u;
            }
        }
        return null;
    }

    static synchronized User userByWeixin(String openId) {
        load();
        for (User u : usersByPhone.values()) {
            if (!openId.isEmpty() && openId.equals(u.weixinId)) {
                return u;
            }
        }
        return null;
    }

    static synchronized User newUser(String phone) {
        load();
        User u = new User();
        u.phone = norm(phone);
        u.userId = "U" + (20001 + usersByPhone.size() + RANDOM.nextInt(1000) * 100);
        usersByPhone.put(u.phone.isEmpty() ? u.userId : u.phone, u);
        return u;
    }

    static synchronized void movePhone(User u, String newPhone) {
        usersByPhone.values().remove(u);
        u.phone = norm(newPhone);
        usersByPhone.put(u.phone, u);
    }

    static synchronized List<TradeAccount> tradeAccountsOfPhone(String phone) {
        load();
        List<TradeAccount> list = new ArrayList<>();
        for (TradeAccount t : tradeAccounts.values()) {
            if (t.phone.equals(norm(phone))) {
                list.add(t);
            }
        }
        return list;
    }

    /** A phone as the server keys it: the China code the app puts in front is dropped. */
    static String norm(String phone) {
        if (phone == null) {
            return "";
        }
        String p = phone.trim();
        if (p.startsWith("+")) {
            p = p.substring(1);
        }
        return p.length() == 13 && p.startsWith("86") ? p.substring(2) : p;
    }

    static int newCookie() {
        return 100000 + RANDOM.nextInt(900000);
    }

    static String newToken() {
        return Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE) + Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE);
    }

    /** Issues a 6-digit code for the phone and writes it to the server log, where it is read. */
    static synchronized String issueSms(String phone, String purpose) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        smsCodes.put(norm(phone), code);
        StubServer.log("user: SMS code for " + norm(phone) + " (" + purpose + "): " + code);
        return code;
    }

    /** True when code is the one last sent to phone; a used code is spent. */
    public static synchronized boolean checkSms(String phone, String code) {
        String issued = smsCodes.get(norm(phone));
        if (issued != null && issued.equals(code)) {
            smsCodes.remove(norm(phone));
            return true;
        }
        return false;
    }

    static synchronized String issueCaptcha() {
        String key = newToken();
        String text = String.format("%04d", RANDOM.nextInt(10000));
        captchas.put(key, text);
        StubServer.log("user: captcha " + key + ": " + text);
        return key;
    }

    static synchronized String captchaText(String key) {
        return captchas.get(key);
    }

    static synchronized boolean checkCaptcha(String key, String text) {
        String issued = key == null ? null : captchas.remove(key);
        boolean ok = issued != null && issued.equalsIgnoreCase(text == null ? "" : text.trim());
        StubServer.log("user: captcha " + key + " answered " + text + (ok ? " (right)" : " (wrong)"));
        return ok;
    }

    static synchronized String issueToken(String kind, String subject) {
        String t = newToken();
        tokens.put(t, kind + ":" + subject);
        return t;
    }

    /** The subject a token of this kind was issued for, or null; the token is spent. */
    static synchronized String takeToken(String kind, String token) {
        String v = token == null ? null : tokens.get(token);
        if (v == null || !v.startsWith(kind + ":")) {
            return null;
        }
        tokens.remove(token);
        return v.substring(kind.length() + 1);
    }

    /** Like takeToken, but the token stays valid. */
    static synchronized String peekToken(String kind, String token) {
        String v = token == null ? null : tokens.get(token);
        return v == null || !v.startsWith(kind + ":") ? null : v.substring(kind.length() + 1);
    }
}
