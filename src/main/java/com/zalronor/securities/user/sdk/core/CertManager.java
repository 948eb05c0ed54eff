/*
 * Keeps the CA public key used by the SDK and makes sure two PEM files, "cacert.pem" and
 * "pass_public_key.pem", are present in app storage. The constructor tries to load the CA key from
 * a file already saved there. fetchCerts reads each file from disk, or downloads it through
 * UserClient when the local read is empty, saves it with LocalDataManager and then reloads the
 * key.
 */
package com.zalronor.securities.user.sdk.core;

import android.content.Context;
import android.text.TextUtils;

import com.zalronor.securities.base.data.UPHKException;

import java.security.PublicKey;

/**
 * 证书管理类
 */
public class CertManager {
    /**
     * 应用上下文
     */
    protected Context context = null;
    /**
     * 远程调用类
     */
    protected UserClient remoteClient;
    /**
     * 本地数据管理类
     */
    protected LocalDataManager localData;

    /**
     * CA 证书公钥
     */
    protected PublicKey publicKey;

    CertManager(Context context) {
        this.context = context.getApplicationContext();
        this.remoteClient = new UserClient(context);
        this.localData = new LocalDataManager(context);
        //获取本地证书
        try {
            // A missing or unreadable file only prints a stack trace, and publicKey stays null
            // until fetchCerts reloads it.
            this.publicKey = localData.loadPublicKey("cacert.pem");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    PublicKey loadPassPublicKey() throws Exception {
        return localData.readPublicKey("pass_public_key.pem");
    }

    /**
     * 证书下载
     */
    void fetchCerts() throws UPHKException {
        // There are two attempts. The loop breaks as soon as both files have content; on the
        // second failed pass (i == 1) it throws code -10.
        for (int i = 0; i < 2; i++) {
            String certStr = loadCert("cacert.pem");
            String passCertStr = loadCert("pass_public_key.pem");
            if (!TextUtils.isEmpty(certStr) && !TextUtils.isEmpty(passCertStr)) {
                //证书下载和保存都成功了
                break;
            } else {
                if (i == 1) throw new UPHKException(-10, "证书下载失败，请稍后重试");
            }
        }
        try {//重新获取本地证书
            // If this reload throws, any key loaded earlier stays in place, so the null check
            // below fails only when no key was ever loaded.
            this.publicKey = localData.loadPublicKey("cacert.pem");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (publicKey == null) {
            throw new UPHKException(-10, "证书下载失败，请稍后重试");
        }
    }

    /**
     * The local copy wins, and an empty local read triggers a download that returns "" on failure.
     * Non-empty content is saved again even when it came from disk, so the file is rewritten in
     * the trimmed form that saveCertFile produces.
     */
    String loadCert(String certName) {
        //本地已保存
        String certContent = localData.readCertFile(certName);
        if (TextUtils.isEmpty(certContent)) {
            //没有保存则下载
            certContent = remoteClient.downloadCert(certName);
        }
        if (!TextUtils.isEmpty(certContent)) {//保存证书
            localData.saveCertFile(certContent, certName);
        }
        return certContent;
    }
}
