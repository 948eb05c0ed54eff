/*
 * Holds the TAF login environment: an environment index (0, 1 or 2) read from a one-byte file, the
 * module, channel, build and service addresses parsed from an XML asset, and per-environment files
 * for the GUID, token, channel and saved address list. The constructor reads the index first,
 * because loadConfig uses it to pick each address attribute and getEnvFile uses it to pick the
 * storage directory. When asked, the constructor then copies GUID and channel out of older storage
 * layouts. Load methods return null when data is missing or cannot be decoded, and save methods
 * return whether the write succeeded. A second copy of the GUID can be kept on external storage
 * through getPackageFile.
 */
package com.velrodor.taf.login;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import com.velrodor.taf.util.IoUtil;
import com.velrodor.taf.util.SystemUtil;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * TAF环境配置
 *
 */
public final class LoginEnvironment {

    /**
     * Used for the files directory, the assets, the database path and the package name, so every
     * path below is relative to this app.
     */
    private final Context context;
    /**
     * Defaults that loadConfig replaces only when the asset gives a non-empty value.
     */
    private String module = "sdk";
    private String channel = "";
    private String build = "GA";
    /**
     * Stays null unless the config yields at least one usable address for the current environment.
     */
    private List<Address> addresses;
    /**
     * Fixed for the life of this object; setEnv only changes the file, so a new index takes effect
     * on the next construction.
     */
    private final int env;

    public LoginEnvironment(Context context) {
        this(context, false);
    }

    public LoginEnvironment(Context context, boolean migrate) {
        this.context = context;
        // 读取环境
        byte[] envData = IoUtil.readFileLimited(new File(this.context.getFilesDir(), "velrodor_taf_env.dat"), 1);
        // A missing or empty file gives 0. The remainder keeps any stored byte inside the range,
        // so a stored 4 gives 1.
        this.env = envData != null && envData.length > 0 ? envData[0] % 3 : 0;
        // 加载默认配置
        loadConfig();
        // 升级时迁移旧数据
        if (migrate) {
            // Runs before the channel check below so that a channel copied from legacy storage
            // counts as the stored one.
            migrateLegacyData();
            // 升级时使用最新渠道号
            String channelNow = loadChannel();
            // The stored channel is replaced by the configured one only when it is empty or
            // "10000", and only if the config supplied a channel. For example, stored "10000" with
            // configured "abc" saves "abc", while stored "777" is kept.
            if ((TextUtils.isEmpty(channelNow) || TextUtils.equals(channelNow, "10000")) && !TextUtils.isEmpty(channel)) {
                saveChannel(channel);
            }
        }
    }

    /**
     * 获取渠道
     *
     * @return 渠道
     */
    public String getChannel() {
        return channel;
    }

    /**
     * 生成XUA头
     *
     * @return XUA
     */
    public String buildXua() {
        // Passes both the stored channel and the configured channel, so the header can carry the
        // channel the app was first installed with as well as the current one.
        return LoginHeaderBuilder.buildHeader(context, module, build, loadChannel(), channel);
    }

    /**
     * 生成XUA头
     *
     * @return XUA
     */
    public String buildXuaWithFlag() {
        return LoginHeaderBuilder.buildHeader(context, module, build, loadChannel(), channel, true);
    }

    /**
     * 获取模块
     *
     * @return 模块
     */
    public String getModule() {
        return module;
    }

    /**
     * 设置系统环境
     *
     * @param env 系统环境
     */
    void setEnv(int env) {
        // Writes the same file the constructor reads, but does not change the env field of this
        // instance.
        File envFile = new File(this.context.getFilesDir(), "velrodor_taf_env.dat");
        // Environment 0 is stored as an absent file, because the constructor reads a missing file
        // as 0.
        if (env == 0) {
            if (envFile.exists()) {
                //noinspection ResultOfMethodCallIgnored
                envFile.delete();
            }
        } else {
            // The single byte round-trips through the constructor's remainder for 1 and 2.
            IoUtil.writeFile(new byte[]{(byte) env}, envFile);
        }
    }

    /**
     * 获取系统环境
     *
     * @return 系统环境
     */
    int getEnv() {
        return env;
    }

    /**
     * 获取配置的服务地址列表
     *
     * @return 地址列表
     */
    public List<Address> getAddresses() {
        // Returns a fresh list, so callers can add to or reorder it without touching the
        // configured addresses. It is empty rather than null when the config had none.
        List<Address> result = new ArrayList<>(2);
        if (this.addresses != null && !this.addresses.isEmpty()) {
            result.addAll(this.addresses);
        }
        return result;
    }

    /**
     * 获取已保存的服务地址列表，没有则使用配置的地址列表
     *
     * @return 地址列表
     */
    public List<Address> getAvailableAddresses() {
        // Saved addresses win over configured ones whenever the saved list decodes to at least one
        // entry.
        List<Address> addresses = loadAddressList();
        if (addresses != null && !addresses.isEmpty()) {
            return addresses;
        }
        // This fallback can be null, and it is the internal list itself rather than a copy.
        return this.addresses;
    }

    /**
     * 加载设备号
     *
     * @return 设备号
     */
    byte[] loadGuid() {
        return IoUtil.readFileLimited(getEnvFile("guid.dat"), 1024);
    }

    /**
     * 加载渠道号
     *
     * @return 渠道号
     */
    public String loadChannel() {
        byte[] channelData = IoUtil.readFileLimited(getEnvFile("channel.dat"), 2048);
        try {
            // Uses the platform default charset, the same one saveChannel uses with getBytes, so a
            // channel survives a save and load unchanged.
            return channelData != null ? new String(channelData) : null;
        } catch (Exception e) {
            // Ignore
        }
        return null;
    }

    /**
     * 加载上次登录Token
     *
     * @return Token
     */
    public byte[] loadToken() {
        return IoUtil.readFileLimited(getEnvFile("token.dat"), 2048);
    }

    /**
     * 读取服务器地址数据
     *
     * @return 服务器地址数据
     */
    List<Address> loadAddressList() {
        byte[] addressData = IoUtil.readFileLimited(getEnvFile("address.dat"), 1024 * 1024);
        if (addressData != null) {
            List<Address> addresses = new ArrayList<>();
            // The single Address in the list is the element template the JCE reader uses to decode
            // tag 0. The decoded list is the one returned.
            addresses.add(new Address());
            try {
                JceInputStream jis = new JceInputStream(addressData);
                // Tag 0 and the element type match what saveAddressList writes. Corrupt data falls
                // through to null.
                return jis.read(addresses, 0, false);
            } catch (Exception e) {
                // Ignore
            }
        }
        return null;
    }

    /**
     * 保存设备号
     *
     * @param guidId 设备号
     * @return 是否成功
     */
    boolean saveGuid(byte[] guidId) {
        return IoUtil.writeFile(guidId, getEnvFile("guid.dat"));
    }

    /**
     * 保存渠道号
     *
     * @param channel 渠道号
     * @return 是否成功
     */
    boolean saveChannel(String channel) {
        return IoUtil.writeFile(channel.getBytes(), getEnvFile("channel.dat"));
    }

    /**
     * 保存Token
     *
     * @param token Token
     * @return 是否成功
     */
    boolean saveToken(byte[] token) {
        return IoUtil.writeFile(token, getEnvFile("token.dat"));
    }

    /**
     * 保存服务器地址
     *
     * @param addresses 服务器地址
     * @return 是否成功
     */
    boolean saveAddressList(List<Address> addresses) {
        File addrFile = getEnvFile("address.dat");
        try {
            JceOutputStream jos = new JceOutputStream();
            // Written as tag 0 so that loadAddressList can read it back.
            jos.writeCollection(addresses, 0);
            return IoUtil.writeFile(jos.toByteArray(), addrFile);
        } catch (Exception e) {
            // Do nothing
        }
        // Reached only when encoding throws. A failed file write is returned by writeFile above.
        return false;
    }

    /**
     * 读取备份GuidId
     *
     * @return GuidId
     */
    byte[] loadPackageData() {
        // The backup file is named after the package, so several apps can share the external
        // directory without overwriting each other's GUID.
        return IoUtil.readFileLimited(getPackageFile(context.getPackageName() + ".dat"), 1024);
    }

    /**
     * 备份GuidId
     *
     * @param gid GuidId
     * @return 是否成功
     */
    boolean savePackageData(byte[] gid) {
        return IoUtil.writeFile(gid, getPackageFile(context.getPackageName() + ".dat"));
    }

    /**
     * Mirrors getEnvFile but on external storage, so the GUID backup is also kept per environment.
     */
    private File getPackageFile(String fileName) {
        File fileDir;
        if (env == 0) {
            fileDir = new File(SystemUtil.getExternalStorageDir(), "com.velrodor.taf");
        } else {
            fileDir = new File(SystemUtil.getExternalStorageDir(), "com.velrodor.taf_" + env);
        }
        if (!fileDir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            fileDir.mkdirs();
        }
        return new File(fileDir, fileName);
    }

    /**
     * Runs only while no GUID exists in the current layout. Only the first legacy source found is
     * used, in the order database, login file, then the loose GUID and channel files. Each source
     * is removed once copied, so migration happens at most once per source. Returns true when a
     * source was found.
     */
    private boolean migrateLegacyData() {
        if (getEnvFile("guid.dat").exists()) {
            return false;
        }
        File dbFile = context.getDatabasePath("taf.db");
        File loginFile = new File(context.getFilesDir(), "taf_login.dat");
        File guidFile = new File(new File(context.getFilesDir(), "com.tormetra"), "taf_guid.dat");
        File channelFile = new File(new File(context.getFilesDir(), "com.tormetra"), "taf_channel.dat");
        if (dbFile.exists()) {
            // 从数据库迁移数据
            LegacyConfigStore store = new LegacyConfigStore(context);
            byte[] guidData = store.getGuid();
            String channelData = store.getChannelOrigin();
            // The store is closed before deleteDatabase below removes its file.
            store.close();
            if (guidData != null) {
                saveGuid(guidData);
            }
            if (!TextUtils.isEmpty(channelData)) {
                saveChannel(channelData);
            }
            context.deleteDatabase("taf.db");
            return true;
        } else if (loginFile.exists()) {
            // 从登录包数据迁移数据
            byte[] loginData = IoUtil.readFileLimited(loginFile, 10 * 1024);
            if (loginData != null) {
                byte[] guidData = null;
                String channelData = null;
                try {
                    JceInputStream is = new JceInputStream(loginData);
                    // In the legacy login data the GUID is tag 0 and the channel is tag 1. A
                    // decoding error keeps whatever was read before it.
                    guidData = is.read((byte[]) null, 0, false);
                    channelData = is.read((String) null, 1, false);
                } catch (Exception e) {
                    // Ignore
                }
                if (guidData != null) {
                    saveGuid(guidData);
                }
                if (!TextUtils.isEmpty(channelData)) {
                    saveChannel(channelData);
                }
            }
            // Deleted even when the data could not be read or decoded, so migration does not retry
            // a bad file.
            loginFile.delete();
            return true;
        } else if (guidFile.exists() || channelFile.exists()) {
            // 从GUID文件迁移数据
            byte[] guidData = IoUtil.readFileLimited(guidFile, 1024);
            byte[] channelData = IoUtil.readFileLimited(channelFile, 1024);
            if (guidData != null) {
                saveGuid(guidData);
            }
            // Each loose file is deleted whether or not it held data. The channel file is deleted
            // only after its contents are saved.
            guidFile.delete();
            if (channelData != null) {
                try {
                    saveChannel(new String(channelData));
                } catch (Exception e) {
                    // Ignore
                }
            }
            channelFile.delete();
            return true;
        }
        return false;
    }

    /**
     * Environment 0 uses "com.velrodor.taf" and environment 2 uses "com.velrodor.taf_2", so GUID,
     * token, channel and addresses are kept separately per environment.
     */
    private File getEnvFile(String fileName) {
        File fileDir;
        if (env == 0) {
            fileDir = new File(context.getFilesDir(), "com.velrodor.taf");
        } else {
            fileDir = new File(context.getFilesDir(), "com.velrodor.taf_" + env);
        }
        // Created on demand so the first save in a new environment has a directory to write into.
        if (!fileDir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            fileDir.mkdirs();
        }
        return new File(fileDir, fileName);
    }

    /**
     * Only the "taf-config" and "address" start tags are read. Any exception, such as a missing
     * asset or a bad attribute, ends parsing and keeps whatever values were set before it.
     */
    private void loadConfig() {
        InputStream is = null;
        try {
            is = context.getAssets().open("velrodor_taf_config.xml");
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(is, "UTF-8");

            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    if ("taf-config".equals(name)) {
                        String module = parser.getAttributeValue(null, "module");
                        String channel = parser.getAttributeValue(null, "channel");
                        String build = parser.getAttributeValue(null, "build");
                        if (!TextUtils.isEmpty(module)) {
                            this.module = module;
                        }
                        if (!TextUtils.isEmpty(channel)) {
                            this.channel = channel;
                        }
                        // Any build value other than "DB" or "GA" is ignored, leaving the default
                        // "GA".
                        if (!TextUtils.isEmpty(build) && (build.equals("DB") || build.equals("GA"))) {
                            this.build = build;
                        }
                    } else if ("address".equals(name)) {
                        // A missing or non-numeric type attribute makes parseInt throw, which ends
                        // parsing for the rest of the file.
                        int type = Integer.parseInt(parser.getAttributeValue(null, "type"));
                        String servantsList = parser.getAttributeValue(null, "servants");
                        // A comma-separated list such as "a,b" becomes two servant names. A
                        // missing attribute gives null, not an empty array.
                        String[] servants = !TextUtils.isEmpty(servantsList) ? servantsList.split(",") : null;
                        // Entries with type 0 or below are skipped.
                        if (type > 0) {
                            String address;
                            // The attribute is chosen by environment. For example, with env 1 and
                            // an element carrying both production and pre attributes, the pre
                            // value is used. Any other index reads the test attribute.
                            if (env == 0) {
                                address = parser.getAttributeValue(null, "production");
                            } else if (env == 1) {
                                address = parser.getAttributeValue(null, "pre");
                            } else {
                                address = parser.getAttributeValue(null, "test");
                            }
                            // An environment without an address for this entry adds nothing, so
                            // the list can stay null.
                            if (!TextUtils.isEmpty(address)) {
                                Address addr = new Address();
                                addr.type = type;
                                addr.servants = servants;
                                addr.address = address;
                                if (addresses == null) {
                                    addresses = new ArrayList<>();
                                }
                                addresses.add(addr);
                            }
                        }
                    }
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            // Ignore
        } finally {
            // Runs on both success and failure, since the asset stream is opened inside the try.
            IoUtil.closeQuietly(is);
        }
    }
}
