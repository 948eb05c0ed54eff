/*
 * A base for RPC clients that keeps the application context and lazily caches process-wide
 * identity values (guid, xua, device id) in static fields shared by every subclass. A session key
 * is made once per process when the class loads. getEncryptedKey encrypts that key with a server
 * public key and Base64-encodes it, and processBody decrypts encrypted responses with the same
 * key. buildUserBaseInfoReq puts the cached identity values into a request header.
 */
package com.zalronor.securities.base.data;

import android.content.Context;
import android.text.TextUtils;

import com.zalronor.securities.base.util.Base64Util;
import com.zalronor.securities.base.util.CryptoUtils;
import com.zalronor.securities.base.util.DeviceUtils;
import com.velrodor.base.log.UPLogger;
import com.velrodor.taf.TAFManager;
import com.velrodor.taf.protocol.HK.UserBaseInfoReq;
import com.velrodor.taf.protocol.HK.UserBaseInfoRsp;

import java.security.PublicKey;

/**
 * 实际执行 RPC 的实现类。
 */
public class BaseClient {
    /**
     * This holds the application context, not the caller's, so a client does not keep an Activity
     * alive.
     */
    protected final Context appContext;

    /**
     * These statics are shared by all client instances, and an empty string marks a value not yet
     * loaded.
     */
    private static String guid = "";
    private static String xua = "";

    // 设备唯一标识
    private static String deviceId = "";

    // 加密了的会话密钥
    private static String encryptedKey = "";
    // 会话密钥
    private static String sessionKey = CryptoUtils.randomString(15) + "\0";

    private static final String startTime = String.valueOf(System.currentTimeMillis());

    public BaseClient(Context context) {
        appContext = context.getApplicationContext();
    }

    public String getGuid() {
        // Emptiness is the not-loaded marker, so if TAFManager returns an empty string the lookup
        // repeats on every call.
        if (TextUtils.isEmpty(guid)) {
            synchronized (BaseClient.class) {
                if (TextUtils.isEmpty(guid)) {
                    guid = TAFManager.getGUIDString(appContext);
                }
            }
        }
        return guid;
    }

    public String getXua() {
        if (TextUtils.isEmpty(xua)) {
            synchronized (BaseClient.class) {
                if (TextUtils.isEmpty(xua)) {
                    xua = TAFManager.getXUA(appContext);
                }
            }
        }
        return xua;
    }

    public String getDeviceId() {
        if (TextUtils.isEmpty(deviceId)) {
            synchronized (BaseClient.class) {
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = DeviceUtils.getDeviceId(appContext);
                }
            }
        }
        return deviceId;
    }


    /**
     * The first call with a non-null key whose encryption succeeds fixes the value for the
     * process, and later calls return it whatever key they pass. A null key or a failed encryption
     * leaves it empty, so the next call tries again.
     */
    public String getEncryptedKey(PublicKey publicKey) {
        if (TextUtils.isEmpty(encryptedKey)) {
            synchronized (BaseClient.class) {
                if (TextUtils.isEmpty(encryptedKey) && publicKey != null) {
                    try {
                        encryptedKey = Base64Util.encode(CryptoUtils.encrypt(sessionKey.getBytes(), publicKey));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return encryptedKey;
    }


    /**
     * 获取会话密钥
     *
     * @return 会话密钥
     */
    public String getSessionKey() {
        // The key is fixed per process: 15 random characters from CryptoUtils plus a trailing NUL.
        // processBody decrypts with the same key.
        return sessionKey;
    }


    /**
     * 构建 UserBaseInfoReq 对象，设置通用参数。
     */
    public UserBaseInfoReq buildUserBaseInfoReq(int cmd, int encrypted, int cookie, String userId) {
        UserBaseInfoReq req = new UserBaseInfoReq();
        req.guid = getGuid();
        req.xua = getXua();

        // mac 同样使用设备标识
        req.mac = getDeviceId();
        req.deviceID = getDeviceId();
        // The device id is logged on every request build.
        UPLogger.log(appContext, "UPHKBaseClient", "deviceID-->" + req.deviceID);
        req.encrypted = encrypted;
        req.cmd = cmd;
        req.cookie = cookie;
        // Always 1, whatever the encrypted argument is.
        req.passEncrypted = 1;

        // A null or empty userId is sent as "", so the field is never null.
        if (!TextUtils.isEmpty(userId)) {
            req.userid = userId;
        } else {
            req.userid = "";
        }
        return req;
    }


    /**
     * 解密后的数据
     */
    public byte[] processBody(UserBaseInfoRsp response, byte[] body) {
        // 判断服务端返回是否加密
        if (response.encrypted == 1) {
            // 收到返回包后，进行解密，并对解密后的数据进行解析
            return CryptoUtils.decrypt(body, getSessionKey());
        }
        // Any encrypted value other than 1 returns the body unchanged.
        return body;
    }

}
