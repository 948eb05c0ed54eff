/*
 * Produces a device ID once per process and keeps it stable across runs by storing it. getDeviceId
 * first tries the stored bytes, read as hex from an internal file and then an external one. When
 * neither gives an ID, it hashes build, settings, network and random values with SHA-1, writes the
 * digest to both files and reads it back. Because the hash mixes in a random UUID and clock
 * values, every generation differs, and only the stored copies keep the ID the same.
 */
package com.velrodor.taf.login;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;

import com.velrodor.taf.util.IoUtil;
import com.velrodor.taf.util.StringUtil;
import com.velrodor.taf.util.SystemUtil;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.UUID;

/**
 * 设备Id生成工具
 */
public final class DeviceIdProvider {

    private static String cachedId;

    /**
     * 获取设备ID
     *
     * @param context 上下文
     * @return 设备ID
     */
    public static String getDeviceId(Context context) {
        // cachedId is static and stays null if generating or saving failed, so a later call tries
        // again.
        if (cachedId == null) {
            // 读取缓存的ID
            String id = null;
            try {
                id = readStoredId(context);
            } catch (Exception e) {
                id = null;
            }

            // A null from readStoredId, or any exception while reading, leads to generating a new
            // ID.
            if (id == null) {
                // 读取设备相关信息，并进行hash运算获取ID
                String device1 = Build.MANUFACTURER != null ? Build.MANUFACTURER : "";
                String device2 = Build.PRODUCT != null ? Build.PRODUCT : "";
                String device3 = Build.MODEL != null ? Build.MODEL : "";
                String device4 = Build.SERIAL;
                // Each missing or placeholder source is replaced with SecureRandom hex, so an
                // identifier that can't be read adds randomness rather than a value shared by many
                // devices.
                if (TextUtils.isEmpty(device4) || device4.equals("unknown")) {
                    BigInteger bf = new BigInteger(32, new SecureRandom());
                    device4 = bf.toString(16);
                }
                String device5 = String.valueOf(Build.VERSION.SDK_INT);
                String device6 = null;
                try {
                    device6 = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                } catch (Exception e) {

                }
                // ANDROID_ID values that are empty, shorter than 16 characters or equal to this
                // one fixed value are treated as unusable.
                if (TextUtils.isEmpty(device6) || device6.equals("9774d56d682e549c") || device6.length() < 16) {
                    BigInteger bf = new BigInteger(64, new SecureRandom());
                    device6 = bf.toString(16);
                }
                String device7 = SystemUtil.getDeviceId2(context);
                if (TextUtils.isEmpty(device7)) {
                    BigInteger bf = new BigInteger(64, new SecureRandom());
                    device7 = bf.toString(16);
                }
                String device8 = readMacAddress();
                if (TextUtils.isEmpty(device8)) {
                    BigInteger bf = new BigInteger(64, new SecureRandom());
                    device8 = bf.toString(16);
                }
                String device9 = UUID.randomUUID().toString();
                String device10 = String.valueOf(SystemClock.elapsedRealtime());
                String device11 = String.valueOf(SystemClock.uptimeMillis());

                try {
                    MessageDigest md = MessageDigest.getInstance("SHA-1");
                    md.update(device1.getBytes());
                    md.update(device2.getBytes());
                    md.update(device3.getBytes());
                    md.update(device4.getBytes());
                    md.update(device5.getBytes());
                    md.update(device6.getBytes());
                    md.update(device7.getBytes());
                    md.update(device8.getBytes());
                    md.update(device9.getBytes());
                    md.update(device10.getBytes());
                    md.update(device11.getBytes());
                    // The 20-byte SHA-1 digest is stored raw, and reading it back as hex gives a
                    // 40-character ID. An exception anywhere here leaves cachedId null.
                    saveId(context, md.digest());
                    cachedId = readStoredId(context);
                } catch (Exception e) {

                }
            } else {
                cachedId = id;
            }
        }

        return cachedId;
    }

    private static String readStoredId(Context context) throws IOException {
        byte[] data = null;
        // 从内部存储进行读取
        File file = primaryIdFile(context);
        // Each file is read up to 1024 bytes, and the external copy is consulted only when the
        // internal one is missing or empty.
        if (file.exists()) {
            data = IoUtil.readFileLimited(file, 1024);
        }
        // 从外部存储进行读取
        if (data == null || data.length == 0) {
            file = fallbackIdFile(context);
            if (file.exists()) {
                data = IoUtil.readFileLimited(file, 1024);
            }
        }
        return StringUtil.toHexString(data);
    }

    /**
     * The internal copy is written first, so if that write throws, the external copy is not
     * written.
     */
    private static void saveId(Context context, byte[] data) throws IOException {
        // 保存到内部存储
        IoUtil.writeFile(data, primaryIdFile(context));
        // 保存到外部存储
        IoUtil.writeFile(data, fallbackIdFile(context));
    }

    private static File primaryIdFile(Context context) {
        File dir = new File(context.getFilesDir(), "com.velrodor.taf");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, "taf_local.dat");
    }

    private static File fallbackIdFile(Context context) {
        // A shared directory on external storage, with the file named after the package, so each
        // app that uses this code keeps its own ID there.
        File dir = new File(SystemUtil.getExternalStorageDir(), "com.velrodor.taf");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, context.getPackageName() + ".local");
    }

    private static String readMacAddress() {
        // 从无线网络MAC
        File file = new File("/sys/class/net/wlan0/address");
        // Reads the kernel's wlan0 address file and falls back to eth0. The text is returned as
        // read, or "" when both are empty.
        byte[] mac = IoUtil.readFileLimited(file, 1024);
        // 从有线网络MAC
        if (mac == null || mac.length == 0) {
            file = new File("/sys/class/net/eth0/address");
            mac = IoUtil.readFileLimited(file, 1024);
        }

        return mac != null && mac.length > 0 ? new String(mac) : "";
    }

}
