/*
 * Stores and reads certificate and public-key files in the app's private file storage, and
 * remembers the last logged-in user and trade account in SettingStore. Keys can be loaded in two
 * ways: loadPublicKey hands the raw file stream to CryptoUtil, while readPublicKey first strips
 * the PEM markers and newlines from the text and then parses what is left.
 */
package com.zalronor.securities.user.sdk.core;

import android.content.Context;
import android.text.TextUtils;

import com.zalronor.securities.base.util.CryptoUtil;
import com.zalronor.securities.base.util.FileUtil;
import com.zalronor.securities.base.util.SettingStore;
import com.zalronor.securities.base.util.TradeLog;

import java.security.PublicKey;

/**
 * 本地数据管理
 */
class LocalDataManager {
    /**
     * 应用上下文
     */
    private Context context = null;

    LocalDataManager(Context context) {
        this.context = context.getApplicationContext();
    }

    void saveCertFile(String cert, String certName) {
        // Drops anything before the first PEM begin marker, checking for a certificate marker
        // before a public-key marker. Example: "ok\n-----BEGIN CERTIFICATE-----ABC" is saved as
        // "-----BEGIN CERTIFICATE-----ABC". Text with neither marker is saved unchanged.
        if (cert.contains("-----BEGIN CERTIFICATE-----")) {
            cert = cert.substring(cert.indexOf("-----BEGIN CERTIFICATE-----"), cert.length());
        } else if (cert.contains("-----BEGIN PUBLIC KEY-----")) {
            cert = cert.substring(cert.indexOf("-----BEGIN PUBLIC KEY-----"), cert.length());
        }
        if (cert != null && !TextUtils.isEmpty(certName)) {
            // getBytes() uses the platform default charset. A false result is only logged, and the
            // method returns void, so the caller is not told that the write failed.
            boolean result = FileUtil.saveFile(context, cert.getBytes(), certName);
            if (!result) {
                TradeLog.logWarn(context, "UPHKLocalDataManager", "saveCertFileSync - save cert file error!");
            }
        } else {
            TradeLog.logWarn(context, "UPHKLocalDataManager", "saveCertFileSync - save cert file failed, input param error!");
        }
    }

    String readCertFile(String certName) {
        // An empty or null name gives "" rather than null, in line with the empty-string checks
        // that callers make.
        if (!TextUtils.isEmpty(certName)) {
            return FileUtil.readFile(context, certName);
        } else {
            TradeLog.logWarn(context, "UPHKLocalDataManager", "readCertFileSync - read cert file failed, input param error!");
            return "";
        }
    }

    PublicKey loadPublicKey(String filename) throws Exception {
        // openFileInput throws when the file is not in app storage, and that exception reaches the
        // caller.
        return CryptoUtil.loadPublicKey(context.openFileInput(filename));
    }

    PublicKey readPublicKey(String certName) throws Exception {
        String content = FileUtil.readFile(context, certName);
        if (!TextUtils.isEmpty(content)) {
            // Example: "-----BEGIN PUBLIC KEY-----\nABC\nDEF\n-----END PUBLIC KEY-----" becomes
            // "ABCDEF". Empty or null content skips the stripping and goes to parsePublicKey as it
            // is.
            content = content.replace("-----BEGIN PUBLIC KEY-----", "");
            content = content.replace("-----END PUBLIC KEY-----", "");
            content = content.replace("\n", "");
        }
        return CryptoUtil.parsePublicKey(content);
    }

    /**
     * 保存最后一个登录账户
     *
     * @param account
     */
    void saveLastLoginUser(String account) {
        // The matching getters fall back to "" when nothing has been saved under the key.
        SettingStore.open(context).putString("last_login_user", account);
    }

    String getLastLoginUser() {
        return SettingStore.open(context).getString("last_login_user", "");
    }

    void saveLastLoginTradeAccount(String account) {
        SettingStore.open(context).putString("last_login_trade_account", account);
    }

    String getLastLoginTradeAccount() {
        return SettingStore.open(context).getString("last_login_trade_account", "");
    }
}
