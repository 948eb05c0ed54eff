/*
 * Keeps a local stock code table current by fetching incremental market updates from the
 * hq_feature service on its own worker thread. Each request sends the last saved version. If a
 * saved batch has bRemain set, the next batch is requested at once from the returned version.
 * Otherwise the service marks itself done and polls again every 10 minutes. Each stock becomes one
 * CodeEntity row per searchable name, written through CodeDao together with the version. A
 * transport error is retried once after 10 seconds before the service is marked failed.
 */
package com.velrodor.sdk.market.service;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.velrodor.sdk.address.DebugAddressStore;
import com.velrodor.sdk.request.MarketConfig;
import com.velrodor.sdk.market.db.CodeDao;
import com.velrodor.sdk.market.model.CodeEntity;
import com.velrodor.sdk.index.convert.ConvertUtil;
import com.velrodor.sdk.index.convert.LogUtil;
import com.velrodor.sdk.index.convert.PinyinUtils;
import com.velrodor.taf.TAFManager;
import com.velrodor.taf.protocol.HQSys.JMarketUpdate;
import com.velrodor.taf.protocol.HQSys.JMarketsUpdateReq;
import com.velrodor.taf.protocol.HQSys.JMarketsUpdateRsp;
import com.velrodor.taf.protocol.HQSys.JStockUpdate;
import com.velrodor.taf.protocol.HQSys.MarketUpdateApi;
import com.velrodor.taf.request.Request;
import com.velrodor.taf.request.Result;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class CodeService extends ServiceBase {
    private static final int MSG_REQUEST = 0;

    /**
     * Counts transport retries. Reset on start() and on any transport success.
     */
    private int retryCount;
    private final MarketUpdateApi hqFeatureClient;

    /**
     * The one-argument ServiceBase constructor creates no handler, so the handler is built here on
     * a dedicated HandlerThread. The blocking requests therefore run on that thread.
     */
    public CodeService(Context context) {
        super(context);
        hqFeatureClient = new MarketUpdateApi(context, "hq_feature");
        HandlerThread thread = new HandlerThread("UPMarketCodeService_WorkThread");
        thread.start();
        Looper looper = thread.getLooper();
        this.handler = new Handler(looper, this);
    }

    @Override
    public void start() {
        // Does nothing, and leaves the state unchanged, when local codes are disabled.
        if (MarketConfig.isLocalCodeDisabled(context)) return;
        if (isStarted()) return;
        state = STATE_STARTED;
        retryCount = 0;
        postMessage(MSG_REQUEST, loadVersion(), 0L);
    }

    /**
     * The version is boxed into msg.obj as a Long, which handleMessage unboxes.
     */
    private void postMessage(int msgWhat, long version, long delay) {
        handler.removeMessages(msgWhat);
        Message msg = handler.obtainMessage(msgWhat, version);
        handler.sendMessageDelayed(msg, delay);
    }

    /**
     * Treats every message as a request, since MSG_REQUEST is the only code ever posted.
     */
    @Override
    public boolean handleMessage(Message msg) {
        requestMarketUpdate((Long) msg.obj);
        return true;
    }

    private void requestMarketUpdate(long lVersion) {
        LogUtil.logInfo(context, "UPMarketCodeService", "---requestMarketUpdate--- version=" + lVersion);
        Request<MarketUpdateApi.MarketUpdateResult> request = hqFeatureClient.buildMarketUpdateCall(buildMarketUpdateRequest(lVersion));
        String hqAddress = DebugAddressStore.getWupAddress(context);
        if (!TextUtils.isEmpty(hqAddress)) {
            request.setAddress(hqAddress);
        }
        Result<MarketUpdateApi.MarketUpdateResult> result = request.execute();
        if (result.isSuccess()) {
            retryCount = 0;
            // A transport success with no body marks the service failed and schedules no further
            // request.
            if (result.data.response != null) {
                LogUtil.logInfo(context, "UPMarketCodeService", "---onResponse--- success: bRemain=" + result.data.response.bRemain
                        + ", lVersion=" + result.data.response.lVersion);
                // True only when rows were saved and more batches remain. Example: version 0
                // returns 120 with bRemain set, then 120 returns 150 without it. That gives two
                // immediate requests, then a 10-minute poll from the stored 150.
                if (saveMarketUpdate(result.data.response)) {
                    postMessage(MSG_REQUEST, result.data.response.lVersion, 0L);
                } else {
                    state = STATE_DONE;
                    postMessage(MSG_REQUEST, loadVersion(), 10 * 60 * 1000L);
                }
            } else {
                LogUtil.logError(context, "UPMarketCodeService", "---onResponse--- failed: _ret=" + result.data.retCode);
                state = STATE_FAILED;
            }
        } else {
            LogUtil.logError(context, "UPMarketCodeService", "---onResponse--- failed: retryCount=" + retryCount +
                    ", error=" + (result.error == null ? "null" : result.error.getMessage()));
            // Allows one retry. The first failure retries with the same version after 10 s; a
            // second consecutive failure marks the service failed and stops polling.
            if (retryCount < 1) {
                retryCount++;
                postMessage(MSG_REQUEST, lVersion, 10 * 1000L);
            } else {
                state = STATE_FAILED;
            }
        }
    }

    private JMarketsUpdateReq buildMarketUpdateRequest(long lVersion) {
        JMarketsUpdateReq req = new JMarketsUpdateReq();
        req.stHeader = ConvertUtil.buildHeader(context);
        req.lVersion = lVersion;
        return req;
    }

    /**
     * Returns false in several cases: an empty update, every entry having a null market or list,
     * no resulting rows, or CodeDao rejecting the save. The version is stored only after the rows
     * are saved, so a failed save leads to polling from the old version.
     */
    private boolean saveMarketUpdate(JMarketsUpdateRsp rsp) {
        if (rsp.vMarketsUpdate == null || rsp.vMarketsUpdate.isEmpty()) {
            return false;
        }

        List<CodeEntity> codeEntityList = new ArrayList<>();
        for (Map.Entry<Short, JMarketUpdate> entry : rsp.vMarketsUpdate.entrySet()) {
            final Short market = entry.getKey();
            JMarketUpdate codeList = entry.getValue();
            if (market == null || codeList == null || codeList.vStockUpdate == null) {
                continue;
            }

            for (JStockUpdate update : codeList.vStockUpdate) {
                if (update == null) {
                    continue;
                }

                codeEntityList.addAll(toStockCodes(market, update));
            }
        }

        if (!codeEntityList.isEmpty()) {
            if (CodeDao.getInstance(context).saveCodes(codeEntityList)) {
                saveVersion(rsp.lVersion);
                return rsp.bRemain;
            }
        }

        return false;
    }

    private List<CodeEntity> toStockCodes(int market, JStockUpdate stockUpdate) {
        final CodeEntity code = new CodeEntity();
        code.market = market;
        code.code = stockUpdate.sCode;
        code.codeKey = PinyinUtils.initials(stockUpdate.sCode);
        code.name = stockUpdate.sName;
        code.nameKey = PinyinUtils.initials(stockUpdate.sName);
        code.pinyin = PinyinUtils.joinPinyin(stockUpdate.vPinyin, "\u2606");
        code.category = ConvertUtil.getStockType(code.market, stockUpdate.shtType);
        code.shtType = stockUpdate.shtType;
        code.shtUnit = stockUpdate.shtUnit;
        code.precise = stockUpdate.cPrecise;
        code.flag = ConvertUtil.parseFlag(stockUpdate.bFlag);

        final List<CodeEntity> result = new ArrayList<>(1);
        result.add(code);
        if (stockUpdate.vUsedName != null) {
            for (int i = 0; i < stockUpdate.vUsedName.length; i++) {
                final CodeEntity entity = code.copy();
                entity.name = stockUpdate.vUsedName[i].sName;
                entity.nameKey = PinyinUtils.initials(stockUpdate.vUsedName[i].sName);
                entity.pinyin = PinyinUtils.joinPinyin(stockUpdate.vUsedName[i].vPinyin, "\u2606");
                entity.order = i + 1;
                result.add(entity);
            }
        }
        if (!TextUtils.isEmpty(stockUpdate.sNameEx) && code.category == 9) {
            // 股票类型为9时可能另有一个名称（ex），作为额外条目加入
            final CodeEntity entity = code.copy();
            entity.name = stockUpdate.sNameEx;
            entity.nameKey = PinyinUtils.initials(stockUpdate.sNameEx);
            entity.pinyin = PinyinUtils.joinPinyin(stockUpdate.vPinyinEx, "\u2606");
            entity.order = 10000;
            result.add(entity);
        }
        return result;
    }

    private void saveVersion(long lVersion) {
        final String key = TAFManager.isTestEnv(context) ? "code_version_test" : "code_version";
        CodeDao.getInstance(context).putString(key, String.valueOf(lVersion));
    }

    /**
     * Returns 0 when no version is stored or the stored text can't be parsed, so the next request
     * sends version 0.
     */
    private long loadVersion() {
        String key = TAFManager.isTestEnv(context) ? "code_version_test" : "code_version";
        String version = CodeDao.getInstance(context).getString(key);
        if (version != null) {
            try {
                return Long.valueOf(version);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return 0L;
    }
}
