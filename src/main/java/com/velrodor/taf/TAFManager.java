/*
 * Process-wide facade that lazily caches device and login values, namely GUID, token, XUA strings,
 * module, channels and server addresses, and serves them through static methods taking a Context.
 * Values come either from the login module via ServiceRouter.invoke or from a LoginEnvironment.
 * Each cache is filled on first read, and the GUID, token and address caches are cleared when a
 * matching broadcast arrives so that the next read reloads them. Writes to cached fields happen
 * under the instance monitor. Address lookup returns the best-matching entry for a type and
 * servant, preferring entries with fewer recorded failures.
 */
package com.velrodor.taf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.velrodor.taf.login.Address;
import com.velrodor.taf.login.LoginEnvironment;
import com.velrodor.taf.util.StringUtil;
import com.velrodor.taf.util.SystemUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * TAF 管理对象。
 */
public final class TAFManager {
    /**
     * 数据发生改变的广播。
     */
    public static final String ACTION_GUID_CHANGED = "com.velrodor.taf.TAFManager.ACTION_GUID_CHANGED";
    /**
     * 数据发生改变的广播。
     */
    public static final String ACTION_TOKEN_CHANGED = "com.velrodor.taf.TAFManager.ACTION_TOKEN_CHANGED";
    /**
     * 地址发生改变的广播。
     */
    public static final String ACTION_ADDRESS_UPDATED = "com.velrodor.taf.TAFManager.ACTION_ADDRESS_UPDATED";
    /**
     * Intent extra: 字节数组 GUID。
     */
    public static final String EXTRA_GUID = "EXTRA_GUID";
    /**
     * Intent extra: GUID 字符串。
     */
    public static final String EXTRA_GUID_STRING = "EXTRA_GUID_STRING";
    /**
     * WUP 地址。
     */
    public static final int ADDRESS_TYPE_WUP = 1;
    /**
     * Push 地址。
     */
    public static final int ADDRESS_TYPE_PUSH = 2;
    /**
     * 正式环境。
     */
    public static final int ENV_PRODUCTION = 0;
    /**
     * 预发布环境。
     */
    public static final int ENV_PRE = 1;
    /**
     * 测试环境。
     */
    public static final int ENV_TEST = 2;

    /**
     * Volatile so that the double-checked creation in get publishes a fully constructed instance
     * to other threads.
     */
    private static volatile TAFManager sInstance;
    private final Context mContext;
    /**
     * Source of the XUA strings, module, token, channels and address list.
     */
    private final LoginEnvironment mDataManager;
    /**
     * Null means not loaded yet or cleared by ACTION_ADDRESS_UPDATED; getAddressByServant reloads
     * it on demand.
     */
    private List<Address> mAddressList;
    private String mModuleName;
    /**
     * Null until the first getGUID call, and again after the GUID-changed broadcast.
     */
    private byte[] mGUID;
    private String mGUIDString;
    private String mXUA;
    private String mSimpleXUA;
    private byte[] mToken;
    private String mTokenString;
    private String mChannel;
    private String mOriginChannel;

    /**
     * Each broadcast only nulls the relevant caches; reloading happens lazily in the next getter
     * call, not here.
     */
    private final BroadcastReceiver mTAFReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            final String action = intent.getAction();
            if (TextUtils.equals(action, "com.velrodor.taf.login.LoginService.ACTION_GUID_CHANGED")) {
                // Bytes and hex string are cleared together; clearing only the bytes would leave
                // getGUIDString returning the old hex value.
                synchronized (TAFManager.this) {
                    mGUID = null;
                    mGUIDString = null;
                }
            } else if (TextUtils.equals(action, TAFManager.ACTION_TOKEN_CHANGED)) {
                synchronized (TAFManager.this) {
                    mToken = null;
                    mTokenString = null;
                }
            } else if (TextUtils.equals(action, TAFManager.ACTION_ADDRESS_UPDATED)) {
                synchronized (TAFManager.this) {
                    mAddressList = null;
                }
            }
        }
    };

    /**
     * Uses the application context so the singleton does not hold an activity, registers the
     * cache-invalidation receiver, then sends a login call to the login module.
     */
    private TAFManager(Context context) {
        mContext = SystemUtil.getAppContext(context);
        mDataManager = new LoginEnvironment(mContext);

        final IntentFilter filter = new IntentFilter();
        filter.addAction("com.velrodor.taf.login.LoginService.ACTION_GUID_CHANGED");
        filter.addAction(ACTION_TOKEN_CHANGED);
        filter.addAction(ACTION_ADDRESS_UPDATED);
        mContext.registerReceiver(mTAFReceiver, filter);
        ServiceRouter.invoke(mContext, "login", "login", null, null);
    }

    /**
     * Double-checked locking: the unsynchronized read keeps the common path lock-free, and the
     * second check inside the lock stops two threads from both constructing. The Context matters
     * only on first creation; later calls ignore it.
     */
    private static TAFManager get(Context context) {
        if (sInstance == null) {
            synchronized (TAFManager.class) {
                if (sInstance == null) {
                    sInstance = new TAFManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * 启动 TAFManager。
     * @param context Context
     */
    public static void start(Context context) {
        get(context);
    }

    /**
     * 获取 GUID。
     * @param context Context
     * @return GUID字节数组
     */
    public static byte[] getGUID(Context context) {
        return get(context).getGUID();
    }

    /**
     * 获取 GUID。
     * @param context Context
     * @return GUID字符串
     */
    public static String getGUIDString(Context context) {
        return get(context).getGUIDString();
    }

    /**
     * 获取 XUA。
     * @param context Context
     * @return XUA字符串
     */
    public static String getXUA(Context context) {
        return get(context).getXUA();
    }

    /**
     * 获取简单 XUA。
     * @param context Context
     * @return XUA字符串
     */
    public static String getSimpleXUA(Context context) {
        return get(context).getSimpleXUA();
    }

    /**
     * 获取模块标记。
     * @param context Context
     * @return 模块标记
     */
    public static String getModuleName(Context context) {
        return get(context).getModuleName();
    }

    /**
     * 获取渠道名。
     * @param context Context
     * @return 渠道名
     */
    public static String getChannel(Context context) {
        return get(context).getChannel();
    }

    /**
     * 获取原始渠道名。
     * @param context Context
     * @return 渠道名
     */
    public static String getOriginChannel(Context context) {
        return get(context).getOriginChannel();
    }

    /**
     * 获取 TOKEN。
     * @param context Context
     * @return TOKEN字节数组
     */
    public static byte[] getToken(Context context) {
        return get(context).getToken();
    }

    /**
     * 获取 TOKEN。
     * @param context Context
     * @return TOKEN字符串
     */
    public static String getTokenString(Context context) {
        return get(context).getTokenString();
    }

    /**
     * 设置Extra ID。
     * @param context Context
     * @param name 名称
     * @param value 值
     */
    public static void setExtraID(Context context, String name, String value) {
        get(context).setExtraID(name, value);
    }

    /**
     * 根据地址类型获取地址。
     * @param context Context
     * @param type 地址类型
     * @return 地址字符串
     */
    public static String getAddressByType(Context context, int type) {
        return getAddressByServant(context, type, null);
    }

    /**
     * 根据地址类型获取地址。
     * @param context Context
     * @param type 地址类型
     * @param servant 服务名
     * @return 地址字符串
     */
    public static String getAddressByServant(Context context, int type, String servant) {
        return get(context).getAddressByServant(type, servant);
    }

    /**
     * 标记某个地址连接失败。
     * @param context Context
     * @param type 地址类型
     * @param address 地址字符串
     */
    public static void addressFailed(Context context, int type, String address) {
        get(context).addressFailed(type, address);
    }

    /**
     * 设置是否为测试环境。
     * @param context Context
     * @param testEnv true-测试环境
     */
    public static void setTestEnv(Context context, boolean testEnv) {
        // Passing false selects production, which also replaces a pre-release setting.
        setEnv(context, testEnv ? ENV_TEST : ENV_PRODUCTION);
    }

    /**
     * 是否为非正式环境。
     * @param context Context
     * @return true-非正式环境
     */
    public static boolean isTestEnv(Context context) {
        // Pre-release counts as a test environment here, since any value other than production
        // returns true.
        return getEnv(context) != ENV_PRODUCTION;
    }

    /**
     * The environment is stored by the login module with no local cache, so getEnv asks the module
     * again on every call.
     */
    public static void setEnv(Context context, int env) {
        get(context).setEnv(env);
    }

    public static int getEnv(Context context) {
        return get(context).getEnv();
    }

    /**
     * The whole method holds the monitor, so loading and copying see the same array. A null answer
     * from the login module leaves the cache null, and the next call tries again.
     */
    byte[] getGUID() {
        synchronized (this) {
            if (mGUID == null) {
                final Bundle data = ServiceRouter.invoke(mContext, "login", "get_guid", null, null);
                mGUID = data != null ? data.getByteArray("data") : null;
            }
            // Returns a copy so callers cannot change the cached bytes.
            return mGUID != null ? Arrays.copyOf(mGUID, mGUID.length) : null;
        }
    }

    /**
     * Hex-encodes the GUID once and caches it. getGUID re-enters the same monitor, which Java
     * locks allow. If no GUID is available an empty string is returned and a later call retries.
     */
    String getGUIDString() {
        if (mGUIDString == null) {
            synchronized (this) {
                if (mGUIDString == null) {
                    final byte[] b = getGUID();
                    if (b != null) {
                        mGUIDString = StringUtil.toHexString(b);
                    }
                }
            }
        }
        return mGUIDString != null ? mGUIDString : "";
    }

    /**
     * The receiver never clears this cache, so the XUA is built at most once per instance unless
     * the builder returns null; callers get an empty string rather than null.
     */
    String getXUA() {
        if (mXUA == null) {
            synchronized (this) {
                if (mXUA == null) {
                    mXUA = mDataManager.buildXua();
                }
            }
        }
        return mXUA != null ? mXUA : "";
    }

    /**
     * Same lazy pattern as getXUA, but built with buildXuaWithFlag and cached in a separate field.
     */
    String getSimpleXUA() {
        if (mSimpleXUA == null) {
            synchronized (this) {
                if (mSimpleXUA == null) {
                    mSimpleXUA = mDataManager.buildXuaWithFlag();
                }
            }
        }
        return mSimpleXUA != null ? mSimpleXUA : "";
    }

    String getModuleName() {
        if (mModuleName == null) {
            synchronized (this) {
                if (mModuleName == null) {
                    mModuleName = mDataManager.getModule();
                }
            }
        }
        return mModuleName != null ? mModuleName : "";
    }


    /**
     * Mirrors getGUID but loads from LoginEnvironment.loadToken; ACTION_TOKEN_CHANGED clears this
     * cache.
     */
    byte[] getToken() {
        synchronized (this) {
            if (mToken == null) {
                mToken = mDataManager.loadToken();
            }
            return mToken != null ? Arrays.copyOf(mToken, mToken.length) : null;
        }
    }

    String getTokenString() {
        if (mTokenString == null) {
            synchronized (this) {
                if (mTokenString == null) {
                    final byte[] b = getToken();
                    if (b != null) {
                        mTokenString = StringUtil.toHexString(b);
                    }
                }
            }
        }
        return mTokenString != null ? mTokenString : "";
    }

    /**
     * Does nothing when name or value is null or empty; otherwise the name travels as the call
     * argument and the value goes in the Bundle under "data".
     */
    void setExtraID(String name, String value) {
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
            final Bundle param = new Bundle();
            param.putString("data", value);
            ServiceRouter.invoke(mContext, "login", "set_extra_id", name, param);
        }
    }

    String getChannel() {
        if (mChannel == null) {
            synchronized (this) {
                if (mChannel == null) {
                    mChannel = mDataManager.getChannel();
                }
            }
        }
        return mChannel != null ? mChannel : "";
    }

    /**
     * Differs from getChannel only in its source, loadChannel instead of getChannel; neither
     * channel cache is cleared by the receiver.
     */
    String getOriginChannel() {
        if (mOriginChannel == null) {
            synchronized (this) {
                if (mOriginChannel == null) {
                    mOriginChannel = mDataManager.loadChannel();
                }
            }
        }
        return mOriginChannel != null ? mOriginChannel : "";
    }

    /**
     * Loads the address list on first use, then ranks a snapshot copy outside the lock. Returns
     * null for a missing or empty list, or when no address has a positive match level.
     */
    String getAddressByServant(int type, String servant) {
        List<Address> addressList;
        synchronized (this) {
            if (mAddressList == null) {
                mAddressList = mDataManager.getAvailableAddresses();
            }
            addressList = mAddressList != null ? new ArrayList<>(mAddressList) : null;
        }
        if (addressList != null && !addressList.isEmpty()) {
            Address fitAddress = null;
            int fitLevel = 0;

            // 取匹配度最高的地址，匹配度相同时取失败次数较少的
            for (Address address : addressList) {
                int level = address.match(type, servant);
                if (level > 0) {
                    // Example: entries with level 2 and 3 failures, level 3 and 5 failures, and
                    // level 3 and 1 failure yield the third, since 3 beats 2 and the tie at 3
                    // keeps the lower failure count. On a tie with equal counts the earlier entry
                    // stays.
                    if (fitLevel == 0 || level > fitLevel) {
                        fitLevel = level;
                        fitAddress = address;
                    } else if (level == fitLevel && address.failed < fitAddress.failed) {
                        fitAddress = address;
                    }
                }
            }
            return fitAddress != null ? fitAddress.address : null;
        }
        return null;
    }

    /**
     * The snapshot copies only the list, not the Address objects, so failed++ changes the cached
     * entries that getAddressByServant ranks. Every entry matching both type and address string is
     * counted. Nothing happens before the list is loaded or after it has been cleared.
     */
    void addressFailed(int type, String address) {
        List<Address> addressList;
        synchronized (this) {
            addressList = mAddressList != null ? new ArrayList<>(mAddressList) : null;
        }
        if (addressList != null && !addressList.isEmpty()) {
            for (Address addr : addressList) {
                if (addr.type == type && TextUtils.equals(addr.address, address)) {
                    addr.failed++;
                }
            }
        }
    }

    void setEnv(int env) {
        final Bundle param = new Bundle();
        param.putInt("data", env);
        ServiceRouter.invoke(mContext, "login", "set_env", null, param);
    }

    /**
     * Falls back to production (0) when the module returns no Bundle or no "data" value.
     */
    int getEnv() {
        final Bundle data = ServiceRouter.invoke(mContext, "login", "get_env", null, null);
        return data != null ? data.getInt("data", 0) : 0;
    }
}
