/*
 * Drives TAF login on its own HandlerThread, using message codes 0 (startup), 10 (login), 20 (add
 * an extra ID), 30 (probe address speed) and 40 (poll for the storage permission). Logins are
 * triggered by construction, network broadcasts, activity resume and pause, new extra IDs, a
 * changed GUID and retries with a growing delay. Each login sends the stored GUID, token, XUA and
 * extra IDs through LoginClient. The GUID, token and addresses in the response are then stored
 * through LoginEnvironment and announced by broadcasts limited to this app's package. The GUID is
 * also copied to external storage and restored from that copy when it differs.
 */
package com.velrodor.taf.login;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrodor.taf.ServiceRouter;
import com.velrodor.taf.http.HttpClient;
import com.velrodor.taf.http.HttpRequest;
import com.velrodor.taf.protocol.Base.IPListInfo;
import com.velrodor.taf.protocol.Base.LoginRsp;
import com.velrodor.taf.util.StringUtil;
import com.velrodor.taf.util.SystemUtil;
import com.velrodor.taf.util.TafLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * TAF服务登录接口
 *
 */
public final class TafLoginService extends ServiceRouter implements Handler.Callback {

    private final Context context;
    /**
     * Every message runs on the background thread this handler is bound to, so lastXua, extraIds
     * and the retry counters are changed only there.
     */
    private final Handler handler;
    private final LoginClient loginRequester;
    private final LoginEnvironment loginEnv;
    /**
     * Used only by measureDelay to run the speed-test requests.
     */
    private final HttpClient envConfig;
    /**
     * Copied once at construction, so a later "set_env" call does not change it for this instance.
     */
    private final int envType;

    /**
     * Built on the first login attempt and reused for every later one.
     */
    private String lastXua = null;
    private boolean showEnvWarning;
    /**
     * Keyed by the category given to "set_extra_id". A repeated category replaces the earlier ID.
     */
    private Map<String, String> extraIds = new HashMap<>(2);
    private int retryCount = 0;
    /**
     * Grows by 5000 ms for each retry and is reset only after a good login.
     */
    private long retryDelay = 0;
    private int permissionChecks = 0;
    /**
     * Written by lifecycle callbacks on the main thread and read by the handler thread, hence
     * volatile. Once true, it is never set back to false.
     */
    private volatile boolean appActive = false;

    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Connectivity broadcasts also arrive when the network is lost, so a login is
            // scheduled only while a network is available.
            if (SystemUtil.isNetworkAvailable(context)) {
                TafLogger.log("TAFLogin", "Login by network");
                scheduleLogin();
            }
        }
    };

    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            onUserInteraction();
            // Shows a temporary banner for non-production environments unless the opt-out file
            // existed at construction.
            if (showEnvWarning) {
                final ViewGroup viewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
                if (viewGroup != null) {
                    String envStr = "正式";
                    if (envType == 1) {
                        envStr = "预发布";
                    } else if (envType == 2) {
                        envStr = "测试";
                    }
                    final TextView textView = new TextView(activity);
                    textView.setText("注意: TAF当前处于 [" + envStr + "] 环境");
                    textView.setTextColor(Color.RED);
                    textView.setBackgroundColor(0xFFFFFF00);
                    textView.setTextSize(18);
                    textView.setGravity(Gravity.CENTER);
                    textView.setPadding(0, 15, 0, 15);
                    viewGroup.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    // The banner removes itself after 1.5 seconds.
                    textView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            viewGroup.removeView(textView);
                        }
                    }, 1500);
                }
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            onUserInteraction();
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        // Touched only from lifecycle callbacks, which run on the main thread.
        private long nowTime = 0;
        private long lastInteraction = 0;

        // 用户交互时，距上次触发登录超过5分钟则重新登录
        private void onUserInteraction() {
            nowTime = SystemClock.elapsedRealtime();
            if (!appActive) {
                appActive = true;
            }
            // The first interaction always triggers a login. For example, a resume at time T logs
            // in, a pause at T+10 s does not, and a resume at T+301 s logs in again.
            if (lastInteraction == 0 || nowTime - lastInteraction >= 300000) {
                lastInteraction = nowTime;
                TafLogger.log("TAFLogin", "Login by user interaction");
                scheduleLogin();
            }
        }
    };

    /**
     * 构造函数
     *
     * @param context 传入Context
     */
    public TafLoginService(Context context) {
        super(context);
        this.context = context;
        // A dedicated thread keeps network calls, file access and the sleep in onGuidChanged off
        // the caller's thread.
        HandlerThread thread = new HandlerThread("TAFLoginService");
        thread.start();
        this.handler = new Handler(thread.getLooper(), this);
        this.loginRequester = new LoginClient(context);
        // true makes the environment migrate legacy GUID and channel data before the first login
        // reads them.
        this.loginEnv = new LoginEnvironment(context, true);
        this.envConfig = HttpClient.getInstance();
        this.envType = loginEnv.getEnv();
        // Queues the startup work, which restores the GUID and schedules the first login and
        // address probe on the handler thread.
        handler.sendEmptyMessage(0);
        // 监听网络变化
        this.context.registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // 监听用户交互
        if (this.context instanceof Application) {
            ((Application) this.context).registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
        if (envType != 0) {
            File envAlertFile = new File(context.getFilesDir(), "velrodor_taf_env_no_alert.dat");
            // Stays false for environment 0, so the banner never appears in production.
            showEnvWarning = !envAlertFile.exists();
        }
    }

    @Override
    public Bundle handleCall(String action, String category, Bundle params) {
        if (TextUtils.equals(action, "get_guid")) {
            Bundle result = new Bundle();
            // The stored GUID is returned as is and can be null.
            result.putByteArray("data", loginEnv.loadGuid());
            return result;
        } else if (TextUtils.equals(action, "get_env")) {
            Bundle result = new Bundle();
            result.putInt("data", envType);
            return result;
        } else if (TextUtils.equals(action, "set_env")) {
            int env = 0;
            if (params != null) {
                // With no params the environment is reset to 0, which deletes the environment
                // file.
                env = params.getInt("data", 0);
            }
            loginEnv.setEnv(env);
            return null;
        } else if (TextUtils.equals(action, "set_extra_id")) {
            String id = null;
            if (params != null) {
                id = params.getString("data");
            }
            // Passed to the handler so extraIds is changed only on the handler thread. Empty
            // values are dropped there.
            handler.obtainMessage(20, new Pair<>(category, id)).sendToTarget();
            return null;
        }
        return super.handleCall(action, category, params);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0: {
                // Restores the GUID from the external backup before the first login reads it.
                restoreGuid();
                if (!SystemUtil.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    TafLogger.log("TAFLogin", "No external storage permission");
                    // Without the permission the backup cannot be read, so a poll starts that
                    // restores the GUID and logs in again once the permission is granted.
                    handler.sendEmptyMessage(40);
                }
                scheduleLogin();
                scheduleAddressProbe();
                break;
            }
            case 10: {
                // 没有网络就不尝试登录
                if (!SystemUtil.isNetworkAvailable(context)) {
                    break;
                }
                // Reports "active" once any activity has resumed or paused since start.
                String appMode = appActive ? "active" : "background";
                byte[] guidId = loginEnv.loadGuid();
                byte[] token = loginEnv.loadToken();
                if (lastXua == null) {
                    lastXua = loginEnv.buildXua();
                }
                if (lastXua != null) {
                    TafLogger.log("TAFLogin", "Login with XUA: %s", lastXua);
                }
                if (guidId != null) {
                    TafLogger.log("TAFLogin", "Login with GUID: %s", StringUtil.toHexString(guidId));
                }
                if (token != null) {
                    TafLogger.log("TAFLogin", "Login with Token: %d bytes", token.length);
                }
                if (extraIds != null) {
                    TafLogger.log("TAFLogin", "Login with ExtraID: %s", extraIds.toString());
                }
                boolean needScheduleRetry = false;
                // A null response counts as a failure and leads to a retry below.
                LoginRsp rsp = loginRequester.login(appMode, guidId, lastXua, token, extraIds, null);
                // 登录成功，判断是否需要重试
                if (rsp != null) {
                    // Restoring after the request can replace the GUID with the backup copy, which
                    // the comparison below detects.
                    restoreGuid();
                    byte[] newGuidId = loginEnv.loadGuid();
                    // If the GUID changed during this round, this round's response GUID is not
                    // saved or backed up, and a new login is sent with the current GUID. The token
                    // and addresses are still stored.
                    if (!Arrays.equals(guidId, newGuidId)) { // 登录之后的GUID和之前的GUID不一样，需要重新登录
                        TafLogger.log("TAFLogin", "Login by GUID not same");
                        scheduleLogin();
                    } else {
                        // A login where neither side has a non-zero GUID counts as bad and is
                        // retried, even though a response arrived.
                        if (isZeroBytes(guidId) && isZeroBytes(rsp.vGUID)) {
                            TafLogger.log("TAFLogin", "Bad login");
                            needScheduleRetry = true;
                        }
                        // 新GUID有效则保存
                        if (!isZeroBytes(rsp.vGUID)) {
                            onGuidChanged(rsp.vGUID);
                        }
                        // Runs after a new GUID may have been saved, so the external copy follows
                        // the latest value.
                        backupGuid();
                    }
                    // 收到Token则保存
                    if (rsp.vToken != null && rsp.vToken.length > 0) {
                        onTokenChanged(rsp.vToken);
                    }
                    // 收到地址则保存并测速
                    if (rsp.vInfoList != null && rsp.vInfoList.length > 0) {
                        onAddressUpdated(rsp.vInfoList);
                        // Re-sorts the just-saved list by measured delay.
                        scheduleAddressProbe();
                    }
                    // 登录没有问题，则清空重连次数
                    if (!needScheduleRetry) {
                        retryCount = 0;
                        retryDelay = 0;
                    }
                } else {
                    needScheduleRetry = true;
                }
                // Retries wait 5 s, 10 s and so on up to 50 s, which is about 275 s across ten
                // tries. After that, only another trigger starts a login. Any scheduleLogin call
                // replaces a pending retry with a 300 ms one.
                if (needScheduleRetry && retryCount < 10) {
                    TafLogger.log("TAFLogin", "Login by retry");
                    retryCount++;
                    retryDelay += 5000;
                    handler.removeMessages(10);
                    handler.sendEmptyMessageDelayed(10, retryDelay);
                }
                break;
            }
            case 20: {
                // Created only by handleCall's "set_extra_id", so the cast matches.
                Pair<String, String> pair = (Pair<String, String>) msg.obj;
                // Both the category and the ID must be non-empty. A valid pair triggers a login so
                // the server receives it.
                if (!TextUtils.isEmpty(pair.first) && !TextUtils.isEmpty(pair.second)) {
                    extraIds.put(pair.first, pair.second);
                    scheduleLogin();
                }
                break;
            }
            case 30:
                List<Address> addresses = loginEnv.loadAddressList();
                if (addresses != null && !addresses.isEmpty()) {
                    for (Address addr : addresses) {
                        // Only type 1 addresses are timed. Others keep the delay they were decoded
                        // with.
                        if (addr.type == 1) {
                            addr.delay = measureDelay(addr.address);
                        }
                    }
                    Collections.sort(addresses, new Comparator<Address>() {
                        @Override
                        public int compare(Address lhs, Address rhs) {
                            // Compares values instead of subtracting them, since unreachable
                            // addresses carry Long.MAX_VALUE and a subtraction would overflow. The
                            // list is sorted by ascending delay, so faster addresses come first
                            // and unreachable ones last.
                            return lhs.delay > rhs.delay ? 1 : (lhs.delay < rhs.delay ? -1 : 0);
                        }
                    });
                    for (Address addr : addresses) {
                        if (addr.type == 1) {
                            TafLogger.log("TAFLogin", "Address speed: %s | %d", addr.address, addr.delay);
                        }
                    }
                    // The sorted order is saved, so getAvailableAddresses returns the fastest
                    // address first.
                    loginEnv.saveAddressList(addresses);
                    Intent addrIntent = new Intent("com.velrodor.taf.TAFManager.ACTION_ADDRESS_UPDATED");
                    addrIntent.setPackage(context.getPackageName());
                    try {
                        context.sendBroadcast(addrIntent);
                    } catch (Throwable e) {
                        // Ignore
                    }
                }
                break;
            case 40: {
                if (SystemUtil.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    restoreGuid();
                    TafLogger.log("TAFLogin", "Login by permission granted");
                    scheduleLogin();
                } else {
                    // Polls every 1.5 s for the first 30 checks, about 45 s, then every 45 s until
                    // the permission is granted.
                    if (permissionChecks < 30) { // 1.5s * 30 = 45s
                        handler.sendEmptyMessageDelayed(40, 1500);
                    } else { // 稍微降低请求频率
                        handler.sendEmptyMessageDelayed(40, 45000);
                    }
                    permissionChecks++;
                }
                break;
            }
        }
        return true;
    }

    /**
     * A non-zero backup that differs from the stored GUID replaces it, so the external copy wins
     * over the internal one.
     */
    private void restoreGuid() {
        byte[] oldId = loginEnv.loadGuid();
        byte[] newId = loginEnv.loadPackageData();
        if (!isZeroBytes(newId) && !Arrays.equals(newId, oldId)) {
            TafLogger.log("TAFLogin", "Restore GUID");
            onGuidChanged(newId);
        }
    }

    private void backupGuid() {
        // Runs only with the write permission. It writes only a non-zero GUID that differs from
        // the backup, which avoids rewriting the same data.
        if (SystemUtil.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            byte[] packageId = loginEnv.loadGuid();
            byte[] gidId = loginEnv.loadPackageData();
            if (!isZeroBytes(packageId) && !Arrays.equals(packageId, gidId)) {
                TafLogger.log("TAFLogin", "Backup GUID");
                loginEnv.savePackageData(packageId);
            }
        }
    }

    /**
     * Replaces any pending login with one 300 ms away, so several triggers in quick succession
     * lead to one request.
     */
    private void scheduleLogin() {
        handler.removeMessages(10);
        handler.sendEmptyMessageDelayed(10, 300);
    }

    private void scheduleAddressProbe() {
        // Drops a pending probe and queues one to run next, so only one probe is waiting at a
        // time.
        handler.removeMessages(30);
        handler.sendEmptyMessage(30);
    }

    private void onGuidChanged(byte[] newId) {
        TafLogger.log("TAFLogin", "GUID changed: %s", StringUtil.toHexString(newId));
        // Saved before the broadcasts go out, so receivers that read the GUID see the new value.
        loginEnv.saveGuid(newId);
        try {
            Intent intent = new Intent("com.velrodor.taf.login.LoginService.ACTION_GUID_CHANGED");
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        } catch (Throwable e) {
            // Ignore
        }
        // Blocks the handler thread for 100 ms between the two broadcasts.
        SystemClock.sleep(100);
        try {
            Intent intent = new Intent("com.velrodor.taf.TAFManager.ACTION_GUID_CHANGED");
            intent.setPackage(context.getPackageName());
            intent.putExtra("EXTRA_GUID", newId);
            intent.putExtra("EXTRA_GUID_STRING", StringUtil.toHexString(newId));
            context.sendBroadcast(intent);
        } catch (Throwable e) {
            // Ignore
        }
    }

    private void onTokenChanged(byte[] token) {
        TafLogger.log("TAFLogin", "Token changed: %d bytes", token.length);
        loginEnv.saveToken(token);
        Intent tokenIntent = new Intent("com.velrodor.taf.TAFManager.ACTION_TOKEN_CHANGED");
        tokenIntent.setPackage(context.getPackageName());
        try {
            context.sendBroadcast(tokenIntent);
        } catch (Throwable e) {
            // Ignore
        }
    }

    private void onAddressUpdated(IPListInfo[] infoList) {
        // Each IP becomes its own Address that shares the servant list of its entry. For example,
        // one entry with two IPs plus one configured address gives three entries.
        List<Address> addresses = new ArrayList<>(infoList.length * 2);
        for (int i = 0; i < infoList.length; i++) {
            IPListInfo addrInfo = infoList[i];
            if (addrInfo != null && addrInfo.vIPList != null && addrInfo.vIPList.length > 0) {
                for (int j = 0; j < addrInfo.vIPList.length; j++) {
                    if (!TextUtils.isEmpty(addrInfo.vIPList[j])) {
                        Address addr = new Address();
                        addr.type = addrInfo.eIpType;
                        addr.address = addrInfo.vIPList[j];
                        addr.servants = addrInfo.vServantList;
                        addresses.add(addr);
                    }
                }
                TafLogger.log("TAFLogin", "Address updated: %d | %s | %s", addrInfo.eIpType, Arrays.toString(addrInfo.vIPList), Arrays.toString(addrInfo.vServantList));
            }
        }
        List<Address> infos = loginEnv.getAddresses();
        if (infos != null) {
            // Configured addresses are appended after the server's, so they stay available as
            // fallbacks.
            addresses.addAll(infos);
        }
        loginEnv.saveAddressList(addresses);
        Intent addrIntent = new Intent("com.velrodor.taf.TAFManager.ACTION_ADDRESS_UPDATED");
        addrIntent.setPackage(context.getPackageName());
        try {
            context.sendBroadcast(addrIntent);
        } catch (Throwable e) {
            // Ignore
        }
    }

    /**
     * Null and empty arrays count as zero. Otherwise every byte is ORed together, so {0,0,1} gives
     * 1 and is not zero.
     */
    private boolean isZeroBytes(byte[] data) {
        if (data != null && data.length > 0) {
            byte temp = data[0];
            for (int i = 1; i < data.length; i++) {
                temp |= data[i];
            }
            return temp == 0;
        }
        return true;
    }

    private long measureDelay(String urlStr) {
        if (!TextUtils.isEmpty(urlStr)) {
            // A base ending in a slash gets "monitor/monitor.jsp" appended directly. Otherwise a
            // slash is inserted first, so both forms reach the same path.
            if (urlStr.endsWith("/")) {
                urlStr = urlStr + "monitor/monitor.jsp";
            } else {
                urlStr = urlStr + "/monitor/monitor.jsp";
            }
            long timeStart = SystemClock.elapsedRealtime();
            HttpRequest request = HttpRequest.create(urlStr, 5000);
            // Returns the elapsed milliseconds only for status 200.
            if (envConfig.execute(request).statusCode == 200) {
                long timeEnd = SystemClock.elapsedRealtime();
                return timeEnd - timeStart;
            }
        }
        // Empty input and any non-200 status give Long.MAX_VALUE, which makes the address sort
        // last.
        return Long.MAX_VALUE;
    }
}
