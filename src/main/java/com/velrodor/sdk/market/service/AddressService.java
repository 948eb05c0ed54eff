/*
 * Fetches quote and index server address lists from a config service, stores them, then reads an
 * app setting and starts index address testing. start() queues two separate request chains on the
 * handler. The first is the quote address request; on success it queues the app config request,
 * which in turn always queues an index address refresh. The second is the index address request.
 * Each chain records its own outcome in addressUpdateState or indexUpdateState. updateState()
 * folds both into the shared service state, so a later start() re-runs only the chains not yet
 * done.
 */
package com.velrodor.sdk.market.service;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.velrodor.sdk.address.AddressTester;
import com.velrodor.sdk.address.DebugAddressStore;
import com.velrodor.sdk.request.MarketConfig;
import com.velrodor.sdk.request.StaticDataCache;
import com.velrodor.sdk.market.db.CacheManager;
import com.velrodor.sdk.index.convert.ConvertUtil;
import com.velrodor.sdk.index.convert.LogUtil;
import com.velrodor.sdk.quote.model.ServerAddress;
import com.velrodor.taf.TAFManager;
import com.velrodor.taf.protocol.HQSys.CommInfoApi;
import com.velrodor.taf.protocol.HQSys.HCommInfoReq;
import com.velrodor.taf.protocol.HQSys.HIndexServerAddrReq;
import com.velrodor.taf.protocol.HQSys.HIndexServerAddrRsp;
import com.velrodor.taf.protocol.HQSys.HIndexServerConfig;
import com.velrodor.taf.protocol.HQSys.HServerConfig;
import com.velrodor.taf.protocol.HQSys.HServerListReq;
import com.velrodor.taf.protocol.HQSys.HServerListRsp;
import com.velrodor.taf.request.Request;
import com.velrodor.taf.request.Result;

import java.util.ArrayList;
import java.util.Map;

public final class AddressService extends ServiceBase {
    /**
     * Handler message codes. postMessage removes any pending message with the same code first, so
     * at most one of each is queued at a time.
     */
    private static final int MSG_REQUEST_ADDRESS = 1;
    private static final int MSG_INDEX_UPDATE_ADDRESS = 2;
    private static final int MSG_INDEX_REQUEST_ADDRESS = 3;
    private static final int MSG_REQUEST_APPCONFIG = 4;

    private final CommInfoApi configClient;
    /**
     * Runs address tests for the index servers when MSG_INDEX_UPDATE_ADDRESS is handled.
     */
    private AddressTester indexAddressManager;
    /**
     * Progress of each chain, using ServiceBase state codes. STATE_DONE keeps start() from sending
     * that chain's request again.
     */
    private int addressUpdateState = 0;
    private int indexUpdateState = 0;

    public AddressService(Context context, Looper looper) {
        super(context, looper);
        configClient = new CommInfoApi(context, "hq_config");
        indexAddressManager = new AddressTester(context, null);
    }

    /**
     * Returns early only while a run is in progress (STATE_STARTED). After STATE_DONE or
     * STATE_FAILED it runs again, skipping any chain whose own state already reached STATE_DONE.
     * The quote request carries the last saved address MD5 for the current environment.
     */
    @Override
    public void start() {
        if (isStarted()) {
            return;
        }
        state = STATE_STARTED;
        if (addressUpdateState != STATE_DONE) {
            postMessage(MSG_REQUEST_ADDRESS, loadAddressMd5());
        }
        if (indexUpdateState != STATE_DONE) {
            postMessage(MSG_INDEX_REQUEST_ADDRESS, null);
        }
    }

    /**
     * Even with a delay of 0 the work goes through the handler queue. It therefore runs on the
     * service looper, which ServiceBase forbids from being the main looper, and not on the
     * caller's thread.
     */
    private void postMessage(int msgWhat, Object object) {
        handler.removeMessages(msgWhat);
        Message msg = handler.obtainMessage(msgWhat, object);
        handler.sendMessageDelayed(msg, 0L);
    }

    /**
     * Each branch makes a blocking execute() call, so messages are processed one after another on
     * the looper. Unknown codes are ignored but still reported as handled.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_REQUEST_ADDRESS: {
                requestAddressUpdate((String) msg.obj);
                break;
            }
            case MSG_REQUEST_APPCONFIG: {
                requestAppConfig();
                break;
            }
            case MSG_INDEX_REQUEST_ADDRESS: {
                requestIndexAddresses();
                break;
            }
            case MSG_INDEX_UPDATE_ADDRESS:
                refreshIndexAddresses();
                break;
        }
        return true;
    }

    private void refreshIndexAddresses() {
        indexAddressManager.scheduleTest();
    }

    /**
     * When MarketConfig reports index servers unsupported, it returns before any request.
     * indexUpdateState is then left unchanged and updateState() is not called.
     */
    private void requestIndexAddresses() {
        if (!MarketConfig.isIndexSupported(context)) {
            LogUtil.logInfo(context, "UPMarketAddressService", "---Index server do not support!!---");
            return;
        }
        LogUtil.logInfo(context, "UPMarketAddressService", "---requestIndexAddressList---");
        Result<CommInfoApi.IndexServerAddrResult> result = configClient.buildIndexServerAddrCall(buildIndexAddressRequest()).execute();
        if (result.isSuccess()) {
            // A transport success still counts as a failure unless retCode is 0 and a response
            // body is present.
            if (result.data.retCode == 0 && result.data.response != null) {
                parseIndexServerList(result.data.response);
                // Marked done even when parseIndexServerList stored nothing because the map or the
                // type-3 list was empty.
                indexUpdateState = STATE_DONE;
            } else {
                LogUtil.logError(context, "UPMarketAddressService", "---onResponse--- IndexAddress failed: _ret=" + result.data.retCode);
                indexUpdateState = STATE_FAILED;
            }
        } else {
            indexUpdateState = STATE_FAILED;
            LogUtil.logError(context, "UPMarketAddressService", "---onResponse--- IndexAddress failed: error=" + (result.error == null ? "null" : result.error.getMessage()));
        }
        updateState();
    }

    /**
     * Reads the "delayweigth" entry of the "app" config map and saves it as a raw string. An index
     * address refresh is queued whether or not that works. The success branch returns early so it
     * is not queued twice.
     */
    private void requestAppConfig() {
        LogUtil.logInfo(context, "UPMarketAddressService", "---requestAppConfig---");
        Result<CommInfoApi.CommInfoResult> result = configClient.buildCommInfoCall(buildAppConfigRequest()).execute();
        if (result.isSuccess()) {
            if (result.data.retCode == 0 && result.data.response != null) {
                Map<String, Map<String, String>> map = result.data.response.mapCommInfo;
                if (map != null && map.get("app") != null) {
                    Map<String, String> content = map.get("app");
                    if (content != null && content.get("delayweigth") != null) {
                        String value = content.get("delayweigth");
                        LogUtil.logInfo(context, "UPMarketAddressService", "requestAppConfig ---onResponse--- success:" + value);
                        saveDelayWeight(value);
                        postMessage(MSG_INDEX_UPDATE_ADDRESS, null);
                        return;
                    }
                }
                LogUtil.logError(context, "UPMarketAddressService", "requestAppConfig ---onResponse--- failed");
            } else {
                LogUtil.logError(context, "UPMarketAddressService", "requestAppConfig ---onResponse--- failed: _ret=" + result.data.retCode);
            }
        } else {
            LogUtil.logError(context, "UPMarketAddressService", "requestAppConfig ---onResponse--- failed: error=" + (result.error == null ? "null" : result.error.getMessage()));
        }
        postMessage(MSG_INDEX_UPDATE_ADDRESS, null);
    }

    private HCommInfoReq buildAppConfigRequest() {
        HCommInfoReq req = new HCommInfoReq();
        req.sKey = "app";
        req.stHeader = ConvertUtil.buildHeader(context);
        return req;
    }

    /**
     * Done requires both chains to be done, and either failure marks the service failed. Otherwise
     * the state stays STARTED, for example when the quote chain is done and the index chain is
     * still pending.
     */
    private void updateState() {
        if (addressUpdateState == STATE_DONE && indexUpdateState == STATE_DONE) {
            state = STATE_DONE;
        } else if (addressUpdateState == STATE_FAILED || indexUpdateState == STATE_FAILED) {
            state = STATE_FAILED;
        }
    }

    /**
     * A non-empty debug WUP address from DebugAddressStore replaces the request target. Only a
     * successful response queues the app config request, so a failed quote fetch also skips the
     * delay weight update and the index address testing that follows it.
     */
    private void requestAddressUpdate(String md5) {
        LogUtil.logInfo(context, "UPMarketAddressService", "---requestAddressUpdate--- md5=" + md5);
        Result<CommInfoApi.ServerListResult> result;
        Request<CommInfoApi.ServerListResult> request = configClient.buildServerListCall(buildAddressListRequest(md5));
        String address = DebugAddressStore.getWupAddress(context);
        if (!TextUtils.isEmpty(address)) {
            request.setAddress(address);
        }
        result = request.execute();
        if (result.isSuccess()) {
            if (result.data.retCode == 0 && result.data.response != null) {
                LogUtil.logInfo(context, "UPMarketAddressService", "requestAddressUpdate ---onResponse--- success: md5=" + result.data.response.sMD5);
                parseServerList(result.data.response);
                addressUpdateState = STATE_DONE;
                postMessage(MSG_REQUEST_APPCONFIG, null);
            } else {
                LogUtil.logError(context, "UPMarketAddressService", "requestAddressUpdate ---onResponse--- failed: _ret=" + result.data.retCode);
                addressUpdateState = STATE_FAILED;
            }
        } else {
            LogUtil.logError(context, "UPMarketAddressService", "requestAddressUpdate ---onResponse--- failed: error=" + (result.error == null ? "null" : result.error.getMessage()));
            addressUpdateState = STATE_FAILED;
        }
        updateState();
    }

    /**
     * eType is 4 when the business name is "hks" and 3 otherwise. sMD5 carries the last saved list
     * digest passed in from start().
     */
    private HServerListReq buildAddressListRequest(String md5) {
        HServerListReq req = new HServerListReq();
        req.stHeader = ConvertUtil.buildHeader(context);
        req.sMD5 = md5;
        if ("hks".equals(MarketConfig.getBusinessName(context))) {
            req.eType = 4;
        } else {
            req.eType = 3;
        }
        return req;
    }

    /**
     * Requests only type 3, the same key parseIndexServerList later reads from mapSvr.
     */
    private HIndexServerAddrReq buildIndexAddressRequest() {
        HIndexServerAddrReq req = new HIndexServerAddrReq();
        req.stHeader = ConvertUtil.buildHeader(context);
        req.vecType = new int[]{3};
        return req;
    }

    /**
     * Skips null entries. The response MD5 is saved only if StaticDataCache.saveTradeDays returns
     * true for a non-empty list, so after a failed save the next start() sends the previous MD5
     * again.
     */
    private void parseServerList(HServerListRsp response) {
        HServerConfig[] configList = response.vSvr;
        if (configList == null || configList.length == 0) {
            return;
        }

        ArrayList<ServerAddress> list = new ArrayList<>();
        for (HServerConfig config : configList) {
            if (config == null) {
                continue;
            }

            ServerAddress server = toServerAddress(config);
            LogUtil.logInfo(context, "UPMarketAddressService", "---parseResponse--- ip=" + server.ip + ", port=" +
                    server.port + ", servantName=" + server.servantName + ", displayName=" + server.displayName + "\uff0cisL2=" + server.isL2);
            list.add(server);
        }

        if (!list.isEmpty()) {
            if (StaticDataCache.saveTradeDays(context, list)) {
                saveAddressMd5(response.sMD5);
            }
        }
    }

    /**
     * Keeps only the type-3 servers. An empty map, a missing key or a list of only nulls stores
     * nothing.
     */
    private void parseIndexServerList(HIndexServerAddrRsp indexServerAddrRsp) {
        Map<Integer, HIndexServerConfig[]> mapSvr = indexServerAddrRsp.mapSvr;
        if (mapSvr == null || mapSvr.size() == 0) {
            return;
        }
        HIndexServerConfig[] configList = mapSvr.get(3);
        if (configList == null || configList.length == 0) {
            return;
        }
        ArrayList<ServerAddress> list = new ArrayList<>();
        for (HIndexServerConfig config : configList) {
            if (config == null) {
                continue;
            }

            ServerAddress server = toIndexServerAddress(config);
            LogUtil.logInfo(context, "UPMarketAddressService", "---parseIndexResponse--- ip=" + server.ip + ", port=" +
                    server.port + ", servantName=" + server.servantName + ", displayName=" + server.displayName);
            list.add(server);
        }

        if (!list.isEmpty()) {
            StaticDataCache.saveTradeDaysWeek(context, list);
        }
    }

    /**
     * host and ip both take sIP, and servantName and sessionKey both take sServantName. isL2 comes
     * from the config, unlike toIndexServerAddress.
     */
    private ServerAddress toServerAddress(HServerConfig config) {
        ServerAddress server = new ServerAddress();
        server.host = server.ip = config.sIP;
        server.port = config.iPort;
        server.servantName = server.sessionKey = config.sServantName;
        server.displayName = config.sServerName;
        server.isL2 = config.bL2;
        // quote server
        server.type = 0;
        return server;
    }

    /**
     * Same field mapping as toServerAddress, but isL2 is always false and type is 1.
     */
    private ServerAddress toIndexServerAddress(HIndexServerConfig config) {
        ServerAddress server = new ServerAddress();
        server.host = server.ip = config.sIP;
        server.port = config.iPort;
        server.servantName = server.sessionKey = config.sServantName;
        server.displayName = config.sServerName;
        server.isL2 = false;
        // index server
        server.type = 1;
        return server;
    }

    /**
     * The test environment uses its own key, so switching environments never sends the other
     * environment's digest.
     */
    private void saveAddressMd5(String md5) {
        CacheManager.getInstance(context).putString(TAFManager.isTestEnv(context) ? "address_md5_test" : "address_md5", md5);
    }

    private String loadAddressMd5() {
        return CacheManager.getInstance(context).getString(TAFManager.isTestEnv(context) ? "address_md5_test" : "address_md5");
    }

    /**
     * Stored exactly as received from the config map, with no parsing and one key shared by both
     * environments.
     */
    private void saveDelayWeight(String value) {
        CacheManager.getInstance(context).putString("delay_weight", value);
    }

}
