/*
 * Builds a ready-to-send NetRequest for each kind of quote, index, factor, chip, anomaly and
 * snapshot call, starting from a QueryParams query. Each builder creates one protocol request
 * object and, in most cases, fills its header or client info through ConvertUtil. It then copies
 * or converts the fields it needs from QueryParams, such as market, code, start, count, sort, push
 * flag and dates. Next it asks a servant client for a task and wraps the task, request, params and
 * callback in a NetRequest tagged with an integer unique to that builder. Private factories build
 * a new servant client on every call, choosing the servant name from QueryParams,
 * DebugAddressStore or MarketConfig before falling back to a fixed default; the static formatter
 * used for the login time is the only shared state.
 */
package com.velrodor.sdk.request;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.velrodor.base.utils.DateUtils;
import com.velrodor.sdk.quote.QueryParams;
import com.velrodor.sdk.quote.QuoteCallback;
import com.velrodor.sdk.address.DebugAddressStore;
import com.velrodor.sdk.quote.constant.DefaultFactorTypes;
import com.velrodor.sdk.index.convert.ConvertUtil;
import com.velrodor.taf.protocol.HQExtend.CYQApi;
import com.velrodor.taf.protocol.HQExtend.CYQReq;
import com.velrodor.taf.protocol.HQExtend.LatestDataApi;
import com.velrodor.taf.protocol.HQExtend.LatestDataReq;
import com.velrodor.taf.protocol.HQSys.BasicHqApi;
import com.velrodor.taf.protocol.HQSys.BlockChangesReq;
import com.velrodor.taf.protocol.HQSys.HBlock2StockReq;
import com.velrodor.taf.protocol.HQSys.HBrokerQueueReq;
import com.velrodor.taf.protocol.HQSys.HCustomType2StockReq;
import com.velrodor.taf.protocol.HQSys.HDDERankReq;
import com.velrodor.taf.protocol.HQSys.HDxjlReq;
import com.velrodor.taf.protocol.HQSys.HFXDataReq;
import com.velrodor.taf.protocol.HQSys.HHisMinBatchReq;
import com.velrodor.taf.protocol.HQSys.HHisMinuteReq;
import com.velrodor.taf.protocol.HQSys.HHkWarrantReq;
import com.velrodor.taf.protocol.HQSys.HHqSnapReq;
import com.velrodor.taf.protocol.HQSys.HKLineDataReq;
import com.velrodor.taf.protocol.HQSys.HMFRankSimReq;
import com.velrodor.taf.protocol.HQSys.HMFlowRankReq;
import com.velrodor.taf.protocol.HQSys.HOptionBaseInfoReq;
import com.velrodor.taf.protocol.HQSys.HOptionStockReq;
import com.velrodor.taf.protocol.HQSys.HOptionUnderlyingDictReq;
import com.velrodor.taf.protocol.HQSys.HOrderQueueReq;
import com.velrodor.taf.protocol.HQSys.HPriceOrderReq;
import com.velrodor.taf.protocol.HQSys.HQSysClient;
import com.velrodor.taf.protocol.HQSys.HQSysRequestFactory;
import com.velrodor.taf.protocol.HQSys.HRTMinDataReq;
import com.velrodor.taf.protocol.HQSys.HRegStatusReq;
import com.velrodor.taf.protocol.HQSys.HStock2BlockReq;
import com.velrodor.taf.protocol.HQSys.HStockAHListReq;
import com.velrodor.taf.protocol.HQSys.HStockAHReq;
import com.velrodor.taf.protocol.HQSys.HStockBaseInfoReq;
import com.velrodor.taf.protocol.HQSys.HStockDDEBatchReq;
import com.velrodor.taf.protocol.HQSys.HStockDDZReq;
import com.velrodor.taf.protocol.HQSys.HStockFactorReq;
import com.velrodor.taf.protocol.HQSys.HStockHqReq;
import com.velrodor.taf.protocol.HQSys.HStockUnique;
import com.velrodor.taf.protocol.HQSys.HTickDataReq;
import com.velrodor.taf.protocol.HQSys.HTransDataReq;
import com.velrodor.taf.protocol.HQSys.HType2StockSimpleReq;
import com.velrodor.taf.protocol.HQSys.HUserLoginReq;
import com.velrodor.taf.protocol.HQSys.HVolPriceReq;
import com.velrodor.taf.protocol.HQSys.HWarrantHkReq;
import com.velrodor.taf.protocol.HQSys.HYYDataReq;
import com.velrodor.taf.protocol.HQSys.HqSnapApi;
import com.velrodor.taf.protocol.HQSys.LeadBlockReq;
import com.velrodor.taf.protocol.HQSys.OptStockHqExReq;
import com.velrodor.taf.protocol.HQSys.SGetDxjlByDateReq;
import com.velrodor.taf.protocol.HQSys.SGetIndexByDateReq;
import com.velrodor.taf.protocol.HQSys.SGetIndexByIntervalReq;
import com.velrodor.taf.protocol.HQSys.StockAdjustmentReq;
import com.velrodor.taf.protocol.HQSys.StockFactorApi;
import com.velrodor.taf.protocol.IndicatorSys.IndexHeartReq;
import com.velrodor.taf.protocol.IndicatorSys.IndexRequestFactory;
import com.velrodor.taf.protocol.IndicatorSys.IndexStockInfo;
import com.velrodor.taf.protocol.IndicatorSys.RegIndexReq;
import com.velrodor.taf.protocol.IndicatorSys.RegStockIndexReq;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RequestBuilder {
    /**
     * Shared formatter for the login request's client time; the pattern gives a 24-hour timestamp
     * with seconds in the device's default time zone.
     */
    @SuppressLint("SimpleDateFormat")
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Public lookup of the basic quote servant with no query, so the adjusted-servant branch of
     * the private overload is never taken; the name comes from DebugAddressStore or falls back to
     * the fixed default.
     */
    public static BasicHqApi getBasicHqApi(Context context) {
        return getBasicHqApi(context, null);
    }

    /** The basic quote servant's client, as the market services and the address tester call it. */
    public static HQSysClient createBasicHqClient(Context context) {
        // A null or empty debug name falls back to the same default servant that getBasicHqApi
        // uses, so this client and the API point at the same servant when no debug address is set.
        String servantName = DebugAddressStore.getBasicHqServantName(context);
        return new HQSysClient(context, TextUtils.isEmpty(servantName) ? "hq_basichq" : servantName);
    }

    /**
     * Resolves the basic quote servant in three steps: the string from qp.getAdjustDate() when qp
     * is non-null and reports isAdjusted(), otherwise the debug store's name, otherwise the fixed
     * default. For example, an adjusted qp whose adjust string is empty, with no debug name set,
     * ends on the default servant.
     */
    private static BasicHqApi getBasicHqApi(Context context, QueryParams qp) {
        String serviceName = (qp != null && qp.isAdjusted()) ? qp.getAdjustDate() : null;
        if (TextUtils.isEmpty(serviceName)) {
            serviceName = DebugAddressStore.getBasicHqServantName(context);
        }
        // Reached also when the debug store returns an empty name, so a BasicHqApi is never built
        // with an empty servant name.
        if (TextUtils.isEmpty(serviceName)) {
            serviceName = "hq_basichq";
        }
        return new BasicHqApi(context, serviceName);
    }

    /**
     * Index and statistics requests go to the servant named by MarketConfig when that name is
     * non-empty, and otherwise to the fixed default. A new factory is built on every call; nothing
     * is cached.
     */
    private static HQSysRequestFactory getHqSysFactory(Context context) {
        String servantName = MarketConfig.getIndexServantName(context);
        if (!TextUtils.isEmpty(servantName)) {
            return new HQSysRequestFactory(context, servantName);
        }
        return new HQSysRequestFactory(context, "ic_index");
    }

    // 因子接口
    private static StockFactorApi getStockFactorApi(Context context) {
        // Factor queries always use this fixed servant name, with no configuration or debug
        // override.
        return new StockFactorApi(context, "factor_query");
    }

    private static IndexRequestFactory getIndexRequestFactory(Context context) {
        // Indicator registration and heartbeat requests share this fixed servant name.
        return new IndexRequestFactory(context, "index_data_app");
    }

    private static CYQApi getCyqApi(Context context) {
        // Chip distribution requests use a fixed servant name with no override.
        return new CYQApi(context, "hq_chip");
    }

    private static LatestDataApi getLatestDataApi(Context context) { // 最新异动获取
        // A non-empty name from MarketConfig wins, which mirrors getHqSysFactory.
        String servantName = MarketConfig.getStockChangeServantName(context);
        if (!TextUtils.isEmpty(servantName)) {
            return new LatestDataApi(context, servantName);
        }
        return new LatestDataApi(context, "stock_anomaly");
    }

    private static HqSnapApi getHqSnapApi(Context context) {
        // Snapshot requests use a fixed servant name with no override.
        return new HqSnapApi(context, "hq_snapL1");
    }

    /**
     * Builds the login request from the raw user id and token bytes. It takes no QueryParams, so
     * the NetRequest carries null params and the servant comes from the query-less getBasicHqApi.
     */
    static NetRequest buildLoginRequest(Context context, byte[] vUserId, byte[] vToken, QuoteCallback callback) {
        HUserLoginReq req = new HUserLoginReq();
        req.stHeader = ConvertUtil.createDefaultHeader(context);
        req.shtEncryptType = 1;
        req.vUserId = vUserId;
        req.vToken = vToken;
        // Only this business name from MarketConfig switches the auth type; for any other name
        // eAuthType keeps the value the request object starts with.
        if ("hks".equals(MarketConfig.getBusinessName(context))) {
            // "hks" 业务使用单独的认证类型
            req.eAuthType = 2;
        }
        // The client time is stamped when the request is built, not when it is sent, so a request
        // built early and sent later carries the earlier clock value.
        req.sCltTime = dateFormat.format(new Date());
        return new NetRequest(1, getBasicHqApi(context).createUserLoginTask(req), req, null, callback);
    }

    /**
     * Sends only a header, keyed by the first market in qp; no code or count is included.
     */
    static NetRequest buildRegStatusRequest(Context context, QueryParams qp, QuoteCallback callback) {
        HRegStatusReq req = new HRegStatusReq();
        req.stHeader = ConvertUtil.createHeader(context, qp.getMarket(0));
        return new NetRequest(2, getBasicHqApi(context).createRegStatusTask(req), req, qp, callback);
    }

    /**
     * Adds one HStockUnique per entry in qp, pairing getMarket(i) with getCode(i) at the same
     * index, so three entries give three stock slots. An empty qp gives an empty array, and each
     * market is narrowed to short.
     */
    static NetRequest buildStockBaseInfoRequest(Context context, QueryParams qp, QuoteCallback callback) {
        HStockBaseInfoReq req = new HStockBaseInfoReq();
        req.stHeader = ConvertUtil.createDefaultHeader(context);
        req.vStock = new HStockUnique[qp.getSize()];
        for (int i = 0, size = qp.getSize(); i < size; i++) {
            req.vStock[i] = new HStockUnique();
            req.vStock[i].shtSetcode = (short) qp.getMarket(i);
            req.vStock[i].sCode = qp.getCode(i);
        }
        return new NetRequest(3, getBasicHqApi(context, qp).createStockBaseInfoTask(req), req, qp, callback);
    }

    /**
     * Builds a paged list request for a business type, optionally sorted, with a push flag.
     */
    static NetRequest buildType2StockSimpleRequest(Context context, QueryParams qp, QuoteCallback callback) {
        HType2StockSimpleReq req = new HType2StockSimpleReq();
        req.stHeader = ConvertUtil.createHeader(context, qp.getMarket(0));
        // The business type depends on both qp's type and its first market, so the same type can
        // map to different values in different markets.
        req.eBussType = ConvertUtil.toBussType(qp.getType(), qp.getMarket(0));
        req.iStartPos = qp.getStart();
        // Sort fields are set only for a positive sort column. Zero or negative leaves eColumn and
        // eSort at their initial values, and the sort order is then ignored.
        if (qp.getSortColumn() > 0) {
            req.eColumn = ConvertUtil.toHqColumn(qp.getSortColumn());
            req.eSort = ConvertUtil.toSortType(qp.getSortOrder());
        }
        // A non-positive want count leaves iWantNum at its initial value instead of sending zero
        // or a negative number.
        if (qp.getWantNum() > 0) {
            req.iWantNum = qp.getWantNum();
        }
        // The data set to return is chosen from type and mode together.
        req.eHqData = ConvertUtil.toHqData(qp.getType(), qp.getMode());
        req.ePushFlag = ConvertUtil.toPushFlag(qp.getPushFlag());
        return new NetRequest(4, getBasicHqApi(context, qp).createType2StockSimpleTask(req), req, qp, callback);
    }

    /**
     * Custom-type variant of the list request. Unlike buildType2StockSimpleRequest, it sets no
     * sort fields and no push flag, and the type goes through toCustomType.
     */
    static NetRequest buildType2StockDdeRequest(Context context, QueryParams qp, QuoteCallback callback) {
        HCustomType2StockReq req = new HCustomType2StockReq();
        req.stHeader = ConvertUtil.createHeader(context, qp.getMarket(0));
        req.iType = ConvertUtil.toCustomType(qp.getType());
        req.iStartPos = qp.getStart();
        req.eHqData = ConvertUtil.toHqData(qp.getType(), qp.getMode());
        if (qp.getWantNum() > 0) {
            req.iWantNum = qp.getWantNum();
        }
        return new NetRequest(44, getBasicHqApi(context, qp).createCustomType2StockTask(req), req, qp, callback);
    }

    /**
     * Requests the members of one or more blocks. Block codes come from every entry in qp, while
     * only the first market is used, and only in the header.
     */
    static NetRequest buildBlock2StockRequest(Context context, QueryParams qp, QuoteCallback callback) {
        HBlock2StockReq req = new HBlock2StockReq();
        req.stHeader = ConvertUtil.createHeader(context, qp.getMarket(0));
        req.iStartPos = qp.getStart();
        if (qp.getSortColumn() > 0) {
            req.eColumn = ConvertUtil.toHqColumn(qp.getSortColumn());
            req.eSort = ConvertUtil.toSortType(qp.getSortOrder());
        }
        if (qp.getWantNum() > 0) {
            req.iWantNum = qp.getWantNum();
        }
        req.eHqData = ConvertUtil.toHqData(qp.getType(), qp.getMode());
        req.vBlockCode = new String[qp.getSize()];
        for (int i = 0, size = qp.getSize(); i < size; i++) {
            req.vBlockCode[i] = qp.getCode(i);
        }
        req.ePushFlag = ConvertUtil.toPushFlag(qp.getPushFlag());
        return new NetRequest(5, getBasicHqApi(context, qp).createBlock2StockTask(req), req, qp, callback);
    }

    /**
     * Requests the blocks that contain one stock, using only the first code in qp, with optional
     * sort and count.
     */
    static NetRequest buildStock2BlockRequest(Context context, QueryParams qp, QuoteCallback callback) {
        HStock2BlockReq req = new HStock2BlockReq();
        req.stHeader = ConvertUtil.createHeader(context, qp.getMarket(0));
        req.sStockCode = qp.getCode(0);
        if (qp.getSortColumn() > 0) {
            req.eColumn = ConvertUtil.toHqColumn(qp.getSortColumn());
            req.eSort = ConvertUtil.toSortType(qp.getSortOrder());
        }
        if (qp.getWantNum() > 0) {
            req.iWantNum = qp.getWantNum();
        }
        req.eHqData = ConvertUtil.toHqData(qp.getType(), qp.getMode());
        req.ePushFlag = ConvertUtil.toPushFlag(qp.getPushFlag());
        return new NetRequest(23, getBasicHqApi(context, qp).createStock2BlockTask(req), req, qp, callback);
    }

    /**
     * Requests quotes for every stock in qp, with the data set chosen by type and mode. Compare
     * buildSingleStockHqRequest, which sends only the first stock.
     */
    static NetRequest buildStockHqRequest(Context context, QueryParams qp, QuoteCallback callback) {
        HStockHqReq req = new HStockHqReq();
        req.stHeader = ConvertUtil.createDefaultHeader(context);
        req.eHqData = ConvertUtil.toHqData(qp.getType(), qp.getMode());
        req.ePushFlag = ConvertUtil.toPushFlag(qp.getPushFlag());
        req.vStock = new HStockUnique[qp.getSize()];
        for (int i = 0, size = qp.getSize(); i < size; i++) {
            req.vStock[i] = new HStockUnique();
            req.vStock[i].shtSetcode = (short) qp.getMarket(i);
            req.vStock[i].sCode = qp.getCode(i);
        }
        return new NetRequest(6, getBasicHqApi(context, qp).createStockHqTask(req), req, qp, callback);
    }

    /**
     * Requests tick data for the first stock, paged by start index and count.
     */
    static NetRequest buildTickDataRequest(Context context, QueryParams qp, QuoteCallback callback) {
        HTickDataReq req = new HTickDataReq();
        req.stHeader = ConvertUtil.createHeader(context, qp.getMarket(0));
        req.sCode = qp.getCode(0);
        // The start index is narrowed to short, so values above 32767 wrap; for example, 40000 is
        // sent as -25536. The want count below is narrowed the same way.
        req.shtStartxh = (short) qp.getStart();
        if (qp.getWantNum() > 0) {
            req.shtWantNum = (short) qp.getWantNum();
        }
        req.ePushFlag = ConvertUtil.toPushFlag(qp.getPushFlag());
        return new NetRequest(7, getBasicHqApi(context, qp).createTickDataTask(req), req, qp, callback);
    }

    /**
     * Requests transaction data for the first stock.
     */
    static NetRequest buildTransDataRequest(Context context, QueryParams qp, QuoteCallback callback) {
        HTransDataReq req = new HTransDataReq();
        req.stHeader = ConvertUtil.createHeader(context, qp.getMarket(0));
        req.sCode = qp.getCode(0);
        // The start position is fixed at -1 instead of being taken from qp.getStart(), and the
        // want count is copied even when it is zero or negative.
        req.iStatPos = -1;
        req.iWantNum = qp.getWantNum();
        req.ePushFlag = ConvertUtil.toPushFlag(qp.getPushFlag());
        return new NetRequest(8, getBasicHqApi(context, qp).createTransDataTask(req), req, qp, callback);
    }

    /**
     * Requests realtime minute data for the first stock from qp's start position.
     */
    static NetRequest buildRtMinDataRequest(Context context, QueryParams qp, QuoteCallback callback) {
        HRTMinDataReq req = new HRTMinDataReq();
        req.stHeader = ConvertUtil.createHeader(context, qp.getMarket(0));
        req.sCode = qp.getCode(0);
        req.iStartPos = qp.getStart();
        // The auction flag is driven by qp.isCached(); the history-batch and extended option
        // builders use the same mapping.
        req.bAuction = qp.isCached();
        return new NetRequest(9, getBasicHqApi(context, qp).createRTMinDataTask(req), req, qp, callback);
    }

    /**
     * Batch historical minute request: date, count and auction flag come straight from qp, with no
     * positivity check on the count.
     */
    static NetRequest buildHisMinBatchRequest(Context context, QueryParams qp, QuoteCallback callback) {
        HHisMinBatchReq req = new HHisMinBatchReq();
        req.stHeader = ConvertUtil.createHeader(context, qp.getMarket(0));
        req.sCode = qp.getCode(0);
        req.iDate = qp.getDate();
        req.iNum = qp.getWantNum();
        req.bAuction = qp.isCached();
        return new NetRequest(10, getBasicHqApi(context, qp).createHisMinBatchTask(req), req, qp, callback);
    }

    /**
     * Requests historical minute data for the first stock on qp's date, from qp.getStart().
     */
    static NetRequest buildHisMinuteRequest(Context context, QueryParams qp, QuoteCallback callback) {
        HHisMinuteReq req = new HHisMinuteReq();
        req.stHeader = ConvertUtil.createHeader(context, qp.getMarket(0));
        req.sCode = qp.getCode(0);
        req.iDate = qp.getDate();
        req.iStartPos = qp.getStart();
        return new NetRequest(11, getBasicHqApi(context, qp).createHisMinuteTask(req), req, qp, callback);
    }

    /**
     * Requests K-line data for the first stock; start and count are narrowed to short, as in the
     * tick request.
     */
    static NetRequest buildKLineDataRequest(Context context, QueryParams qp, QuoteCallback callback) {
        HKLineDataReq req = new HKLineDataReq();
        req.stHeader = ConvertUtil.createHeader(context, qp.getMarket(0));
        req.sCode = qp.getCode(0);
        req.shtStartxh = (short) qp.getStart();
        if (qp.getWantNum() > 0) {
            req.shtWantNum = (short) qp.getWantNum();
        }
        // The line type is derived from qp.getType() alone.
        req.eLineType = ConvertUtil.toLineType(qp.getType());
        // qp.getEnabledFlag() is copied into eQxMode without conversion;
        // buildIndexByIntervalRequest sends the same value narrowed to short.
        req.eQxMode = qp.getEnabledFlag();
        // bSameUnit is set to true on every K-line request built here.
        req.bSameUnit = true;
        return new NetRequest(12, getBasicHqApi(context, qp).createKLineDataTask(req), req, qp, callback);
    }

    /**
     * Sends exactly one stock, the first in qp. Its data set comes from toBaseHqData using type
     * alone, ignoring mode, unlike buildStockHqRequest.
     */
    static NetRequest buildSingleStockHqRequest(Context context, QueryParams qp, QuoteCallback callback) {
        HStockHqReq req = new HStockHqReq();
        req.stHeader = ConvertUtil.createDefaultHeader(context);
        req.eHqData = ConvertUtil.toBaseHqData(qp.getType());
        req.vStock = new HStockUnique[1];
        req.vStock[0] = new HStockUnique();
        req.vStock[0].shtSetcode = (short) qp.getMarket(0);
        req.vStock[0].sCode = qp.getCode(0);
        req.ePushFlag = ConvertUtil.toPushFlag(qp.getPushFlag());
        return new NetRequest(13, getBasicHqApi(context, qp).createStockHqTask(req), req, qp, callback);
    }

    /**
     * Builds a money flow ranking either for explicit stocks or for one page of a business type,
     * with optional sorting through the money-flow column mapper.
     */
    static NetRequest buildMoneyFlowRankRequest(Context context, QueryParams qp, QuoteCallback callback) {
        HMFlowRankReq req = new HMFlowRankReq();
        req.stHeader = ConvertUtil.createDefaultHeader(context);
        if (qp.getSortColumn() > 0) {
            req.eColumn = ConvertUtil.toMoneyFlowColumn(qp.getSortColumn());
            req.eSort = ConvertUtil.toSortType(qp.getSortOrder());
        }
        // The stock branch is taken only when qp has entries and the first code is non-empty. For
        // example, a single entry with an empty code falls to the else branch, which pages by
        // business type using getStart() and getWantNum() and never sets vStock.
        if (qp.getSize() > 0 && !TextUtils.isEmpty(qp.getCode(0))) {
            // 根据股票代码查询资金流向
            req.vStock = new HStockUnique[qp.getSize()];
            for (int i = 0, size = qp.getSize(); i < size; i++) {
                req.vStock[i] = new HStockUnique();
                req.vStock[i].shtSetcode = (short) qp.getMarket(i);
                req.vStock[i].sCode = qp.getCode(i);
            }
        } else {
            // 根据板块等查询资金流向
            req.eBussType = ConvertUtil.toBussType(qp.getType(), qp.getMarket(0));
            req.shtStartxh = (short) qp.getStart();
            if (qp.getWantNum() > 0) {
                req.shtWantNum = (short) qp.getWantNum();
            }
        }
        return new NetRequest(14, getBasicHqApi(context, qp).createMFlowRankTask(req), req, qp, callback);
    }

    /**
     * Requests the order queue for the first stock, with its push flag.
     */
    static NetRequest buildOrderQueueRequest(Context context, QueryParams qp, QuoteCallback callback) {
        HOrderQueueReq req = new HOrderQueueReq();
        req.stHeader = ConvertUtil.createHeader(context, qp.getMarket(0));
        req.sCode = qp.getCode(0);
        req.ePushFlag = ConvertUtil.toPushFlag(qp.getPushFlag());
        return new NetRequest(15, getBasicHqApi(context, qp).createOrderQueueTask(req), req, qp, callback);
    }

    /**
     * Requests price-level order data for the first stock, with its push flag.
     */
    static NetRequest buildPriceOrderRequest(Context context, QueryParams qp, QuoteCallback callback) {
        HPriceOrderReq req = new HPriceOrderReq();
        req.stHeader = ConvertUtil.createHeader(context, qp.getMarket(0));
        req.sCode = qp.getCode(0);
        req.ePushFlag = ConvertUtil.toPushFlag(qp.getPushFlag());
        return new NetRequest(16, getBasicHqApi(context, qp).createPriceOrderTask(req), req, qp, callback);
    }

    /**
     * Uses client info instead of a header and goes to the index servant, not the basic quote
     * servant; only qp's type is sent, mapped through toDxjlType.
     */
    static NetRequest buildDxjlByDateRequest(Context context, QueryParams qp, QuoteCallback callback) {
        SGetDxjlByDateReq req = new SGetDxjlByDateReq();
        req.stClientInfo = ConvertUtil.createClientInfo(context);
        req.eType = ConvertUtil.toDxjlType(qp.getType());
        return new NetRequest(17, getHqSysFactory(context).createDxjlByDateTask(req), req, qp, callback);
    }

    /**
     * Requests DDZ data for the first stock, paged with start and count narrowed to short; the
     * type is mapped through toDDZType.
     */
    static NetRequest buildStockDdzRequest(Context context, QueryParams qp, QuoteCallback callback) {
        HStockDDZReq req = new HStockDDZReq();
        req.stHeader = ConvertUtil.createHeader(context, qp.getMarket(0));
        req.sCode = qp.getCode(0);
        req.shtStartxh = (short) qp.getStart();
        if (qp.getWantNum() > 0) {
            req.shtWantNum = (short) qp.getWantNum();
        }
        req.eType = ConvertUtil.toDDZType(qp.getType());
        return new NetRequest(18, getBasicHqApi(context, qp).createStockDDZTask(req), req, qp, callback);
    }

    /**
     * Requests index values for one stock over an interval through the index servant, using client
     * info rather than a header.
     */
    static NetRequest buildIndexByIntervalRequest(Context context, QueryParams qp, QuoteCallback callback) {
        SGetIndexByIntervalReq req = new SGetIndexByIntervalReq();
        req.stClientInfo = ConvertUtil.createClientInfo(context);
        req.shtMarket = (short) qp.getMarket(0);
        req.sCode = qp.getCode(0);
        // Start and count are copied without the positivity check other builders apply, so a zero
        // count is sent as zero.
        req.uiStartNum = qp.getStart();
        req.ushtNum = qp.getWantNum();
        req.eType = ConvertUtil.toIndexType(qp.getType());
        // qp.getEnabledFlag() is narrowed to short here.
        req.shtTQ = (short) qp.getEnabledFlag();
        // The period comes from qp.getDirection(), not from getPeriod().
        req.ePeriod = ConvertUtil.toPeriod(qp.getDirection());
        return new NetRequest(19, getHqSysFactory(context).createIndexByIntervalTask(req), req, qp, callback);
    }

    /**
     * Multi-type index query. Each value in qp.getCodes() is mapped to an index type and to query
     * conditions, so these codes are index selectors rather than stock codes.
     */
    static NetRequest buildIndexByDateRequest(Context context, QueryParams qp, QuoteCallback callback) {
        SGetIndexByDateReq req = new SGetIndexByDateReq();
        req.stClientInfo = ConvertUtil.createClientInfo(context);
        // When getCodes() returns null, eType and mQueryCondition stay unset and only the fields
        // after the loop are filled.
        if (qp.getCodes() != null) {
            req.eType = new int[qp.getCodes().length];
            req.mQueryCondition = new HashMap<>();
            for (int i = 0; i < qp.getCodes().length; i++) {
                req.eType[i] = ConvertUtil.toIndexType(qp.getCodes()[i]);
                Map<String, String> params = ConvertUtil.toQueryCondition(qp.getCodes()[i], qp.getMaxCount());
                // Conditions from all codes are merged into one map; when two codes produce the
                // same key, the later code's value replaces the earlier one, as with any
                // Map.putAll.
                if (!params.isEmpty()) {
                    req.mQueryCondition.putAll(params);
                }

                // For type 10 the range runs from the date 30 days earlier to today. The values
                // are rewritten on each loop pass with the same results, so this default applies
                // only when at least one code exists.
                if (qp.getType() == 10) {
                    req.uiEndDate = DateUtils.getToday();
                    req.uiStartDate = DateUtils.getDateBefore(new Date(), 30);
                }
            }
        }
        // Set whether or not codes exist.
        req.iDataType = ConvertUtil.toIndexDataType(qp.getType());
        // An explicit range needs both values non-zero, and it then overrides the type-10 default.
        // If the start is set but getSessionType() is zero, neither value is copied and any
        // default stays.
        if (qp.getStartDate() != 0 && qp.getSessionType() != 0) {
            req.uiStartDate = qp.getStartDate();
            req.uiEndDate = qp.getSessionType();
        }
        if (qp.getWantNum() > 0) {
            req.iNum = qp.getWantNum();
        }
        // A positive period becomes iTradeDateNum; zero or negative leaves it unset.
        if (qp.getPeriod() > 0) {
            req.iTradeDateNum = qp.getPeriod();
        }
        // Sort order and field go through the index-specific mappers, not the quote ones used by
        // the list builders.
        if (qp.getSortColumn() > 0) {
            req.iSortType = ConvertUtil.toIndexSortType(qp.getSortOrder());
            req.sSortField = ConvertUtil.toIndexSortField(qp.getSortColumn());
        }
        return new NetRequest(22, getHqSysFactory(context).createIndexByDateTask(req), req, qp, callback);
    }

    /**
     * Requests the broker queue for the first stock; the first market is used both in the header
     * and in the stock entry.
     */
    static NetRequest buildBrokerQueueRequest(Context context, QueryParams qp, QuoteCallback callback) {
        HBrokerQueueReq req = new HBrokerQueueReq();
        req.stHeader = ConvertUtil.createHeader(context, qp.getMarket(0));
        req.stock = new HStockUnique();
        req.stock.shtSetcode = (short) qp.getMarket(0);
        req.stock.sCode = qp.getCode(0);
        req.ePushFlag = ConvertUtil.toPushFlag(qp.getPushFlag());
        return new NetRequest(20, getBasicHqApi(context, qp).createBrokerQueueTask(req), req, qp, callback);
    }

    /**
     * Requests a paged AH list with an optional AH-specific sort column; no stock is named and the
     * header is the default one.
     */
    static NetRequest buildAhListRequest(Context context, QueryParams qp, QuoteCallback callback) {
        HStockAHListReq req = new HStockAHListReq();
        req.stHeader = ConvertUtil.createDefaultHeader(context);
        req.shtStartxh = (short) qp.getStart();
        if (qp.getWantNum() > 0) {
            req.shtWantNum = (short) qp.getWantNum();
        }
        if (qp.getSortColumn() > 0) {
            req.eColumn = ConvertUtil.toAHColumn(qp.getSortColumn());
            req.eSort = ConvertUtil.toSortType(qp.getSortOrder());
        }
        return new NetRequest(21, getBasicHqApi(context, qp).createStockAHListTask(req), req, qp, callback);
    }

    /**
     * Requests AH data for the first stock code only.
     */
    static NetRequest buildAhRequest(Context context, QueryParams qp, QuoteCallback callback) {
        HStockAHReq req = new HStockAHReq();
        req.stHeader = ConvertUtil.createHeader(context, qp.getMarket(0));
        req.sCode = qp.getCode(0);
        return new NetRequest(24, getBasicHqApi(context, qp).createStockAHTask(req), req, qp, callback);
    }

    /**
     * Requests extended option quotes for every stock in qp, with flags taken from qp's other
     * accessors.
     */
    static NetRequest buildOptionStockExRequest(Context context, QueryParams qp, QuoteCallback callback) {
        OptStockHqExReq req = new OptStockHqExReq();
        req.stHeader = ConvertUtil.createDefaultHeader(context);
        req.vStock = new HStockUnique[qp.getSize()];
        for (int i = 0, size = qp.getSize(); i < size; i++) {
            req.vStock[i] = new HStockUnique();
            req.vStock[i].shtSetcode = (short) qp.getMarket(i);
            req.vStock[i].sCode = qp.getCode(i);
        }
        req.ePushFlag = ConvertUtil.toPushFlag(qp.getPushFlag());
        // The delay flag is 1 when qp.hasExtra() and 0 otherwise.
        req.iDelayFlag = qp.hasExtra() ? 1 : 0;
        req.bAuction = qp.isCached();
        req.bRtMin = qp.isRealtime();
        req.iStartPos = qp.getStart();
        // shtType is 1 only when mode equals 2, and 0 for every other mode.
        req.shtType = (short) (qp.getMode() == 2 ? 1 : 0);
        return new NetRequest(26, getBasicHqApi(context, qp).createOptStockHqExTask(req), req, qp, callback);
    }

    /**
     * The header market is fixed at 2 instead of coming from qp, and the type is copied as the raw
     * qp type without conversion.
     */
    static NetRequest buildHkWarrantRequest(Context context, QueryParams qp, QuoteCallback callback) {
        HHkWarrantReq req = new HHkWarrantReq();
        req.stHeader = ConvertUtil.createHeader(context, 2);
        req.sCode = qp.getCode(0);
        req.eType = qp.getType();
        return new NetRequest(27, getBasicHqApi(context, qp).createHkWarrantTask(req), req, qp, callback);
    }

    /**
     * Money flow rank summary with eRankType fixed at 6 and the stock type derived from qp; the
     * count is copied even when it is not positive.
     */
    static NetRequest buildMfRankSimRequest(Context context, QueryParams qp, QuoteCallback callback) {
        HMFRankSimReq req = new HMFRankSimReq();
        req.stHeader = ConvertUtil.createDefaultHeader(context);
        req.eRankType = 6;
        req.eStockType = ConvertUtil.toBussType(qp.getType(), qp.getMarket(0));
        req.iNum = qp.getWantNum();
        return new NetRequest(28, getBasicHqApi(context, qp).createMFRankSimTask(req), req, qp, callback);
    }

    /**
     * Uses the same fixed header market as buildHkWarrantRequest and sends only the first code.
     */
    static NetRequest buildWarrantHkRequest(Context context, QueryParams qp, QuoteCallback callback) {
        HWarrantHkReq req = new HWarrantHkReq();
        req.stHeader = ConvertUtil.createHeader(context, 2);
        req.sCode = qp.getCode(0);
        return new NetRequest(29, getBasicHqApi(context, qp).createWarrantHkTask(req), req, qp, callback);
    }

    /**
     * Single-factor query for one stock through the factor servant, with the factor-specific
     * header.
     */
    static NetRequest buildStockFactorRequest(Context context, QueryParams qp, QuoteCallback callback) {
        HStockFactorReq req = new HStockFactorReq();
        req.stHeader = ConvertUtil.createFactorHeader(context);
        req.shtMarket = (short) qp.getMarket(0);
        req.strCode = qp.getCode(0);
        // Exactly one factor type is requested, converted from qp.getType().
        req.vFactorType = new int[1];
        req.vFactorType[0] = ConvertUtil.toFactorType(qp.getType());
        // getStartDate() and getSessionType() are copied as start and end without checks, unlike
        // buildIndexByDateRequest, which copies them only when both are non-zero.
        req.iStartDate = qp.getStartDate();
        req.iEndDate = qp.getSessionType();
        return new NetRequest(32, getStockFactorApi(context).buildStockFactorCall(req), req, qp, callback);
    }

    /**
     * Batch variant of the index-by-date query, sent to a different task on the index servant.
     */
    static NetRequest buildIndexByDateBatchRequest(Context context, QueryParams qp, QuoteCallback callback) {
        SGetIndexByDateReq req = new SGetIndexByDateReq();
        req.stClientInfo = ConvertUtil.createClientInfo(context);
        // Non-null codes only decide whether the type array is built; its single entry comes from
        // qp.getType(), not from the codes. With null codes eType stays unset.
        if (qp.getCodes() != null) {
            req.eType = new int[1];
            req.eType[0] = ConvertUtil.toIndexType(qp.getType());
        }
        req.iDataType = ConvertUtil.toIndexDataType(qp.getType());
        if (qp.getStartDate() != 0 && qp.getSessionType() != 0) {
            req.uiStartDate = qp.getStartDate();
            req.uiEndDate = qp.getSessionType();
        }
        return new NetRequest(41, getHqSysFactory(context).createStkPoolStatisTask(req), req, qp, callback);
    }

    /**
     * Requests leading blocks for qp's date, with iBlockType fixed at 0.
     */
    static NetRequest buildLeadBlockRequest(Context context, QueryParams qp, QuoteCallback callback) {
        LeadBlockReq req = new LeadBlockReq();
        req.stHeader = ConvertUtil.createDefaultHeader(context);
        req.iBlockType = 0;
        req.iDate = qp.getDate();
        return new NetRequest(42, getHqSysFactory(context).createLeadBlockTask(req), req, qp, callback);
    }

    /**
     * Requests a paged block change list. Type, date and start come from qp, iBlockType is 0,
     * iBlkLeadStockNum is fixed at 3, and the count is sent only when positive.
     */
    static NetRequest buildBlockChangesRequest(Context context, QueryParams qp, QuoteCallback callback) {
        BlockChangesReq req = new BlockChangesReq();
        req.stHeader = ConvertUtil.createDefaultHeader(context);
        req.eType = qp.getType();
        req.iBlockType = 0;
        req.iBlkLeadStockNum = 3;
        req.iDate = qp.getDate();
        req.iPos = qp.getStart();
        if (qp.getWantNum() > 0) {
            req.iWantNum = qp.getWantNum();
        }
        return new NetRequest(43, getHqSysFactory(context).createBlockChangesTask(req), req, qp, callback);
    }

    /**
     * Requests a DDE ranking by business type, paged with short-narrowed start and count, and
     * optionally sorted through the DDE column mapper.
     */
    static NetRequest buildDdeRankRequest(Context context, QueryParams qp, QuoteCallback callback) {
        HDDERankReq req = new HDDERankReq();
        req.stHeader = ConvertUtil.createHeader(context, qp.getMarket(0));
        req.shtStartxh = (short) qp.getStart();
        if (qp.getWantNum() > 0) {
            req.shtWantNum = (short) qp.getWantNum();
        }
        // The business type is narrowed to short for shtDomain.
        req.shtDomain = (short) ConvertUtil.toBussType(qp.getType(), qp.getMarket(0));
        if (qp.getSortColumn() > 0) {
            req.eColumn = ConvertUtil.toDDEColumn(qp.getSortColumn());
            req.eSort = ConvertUtil.toSortType(qp.getSortOrder());
        }
        // Uses the query-less servant lookup, so an adjusted qp does not change the servant for
        // this request.
        return new NetRequest(45, getBasicHqApi(context).createDDERankTask(req), req, qp, callback);
    }

    /**
     * Requests DDE values for every stock in qp, with the header market taken from the first
     * entry; like the DDE ranking, it skips the adjusted-servant path.
     */
    static NetRequest buildStockDdeBatchRequest(Context context, QueryParams qp, QuoteCallback callback) {
        HStockDDEBatchReq req = new HStockDDEBatchReq();
        req.stHeader = ConvertUtil.createHeader(context, qp.getMarket(0));
        req.vStock = new HStockUnique[qp.getSize()];
        for (int i = 0, size = qp.getSize(); i < size; i++) {
            req.vStock[i] = new HStockUnique();
            req.vStock[i].shtSetcode = (short) qp.getMarket(i);
            req.vStock[i].sCode = qp.getCode(i);
        }
        return new NetRequest(46, getBasicHqApi(context).createStockDDEBatchTask(req), req, qp, callback);
    }

    /**
     * Registers for index pushes of one type on qp's date, with eBusType fixed at 2 and the push
     * flag converted by the index mapper.
     */
    static NetRequest buildIndexRegRequest(Context context, QueryParams qp, QuoteCallback callback) {
        RegIndexReq req = new RegIndexReq();
        req.stHeader = ConvertUtil.createIndexHeader(context);
        req.eBusType = 2;
        req.ePushFlag = ConvertUtil.toIndexPushFlag(qp.getPushFlag());
        req.iType = ConvertUtil.toIndexType(qp.getType());
        req.iDate = qp.getDate();
        return new NetRequest(47, getIndexRequestFactory(context).createRegIndexTask(req), req, qp, callback);
    }

    /**
     * Per-stock variant of the index registration: it adds the first stock and the start and end
     * values taken from getStartDate() and getSessionType().
     */
    static NetRequest buildStockIndexRegRequest(Context context, QueryParams qp, QuoteCallback callback) {
        RegStockIndexReq req = new RegStockIndexReq();
        req.stHeader = ConvertUtil.createIndexHeader(context);
        req.eBusType = 2;
        req.ePushFlag = ConvertUtil.toIndexPushFlag(qp.getPushFlag());
        req.iType = ConvertUtil.toIndexType(qp.getType());
        req.stock = new IndexStockInfo();
        req.stock.shtMarket = (short) qp.getMarket(0);
        req.stock.sCode = qp.getCode(0);
        req.iStartDate = qp.getStartDate();
        req.iEndDate = qp.getSessionType();
        return new NetRequest(48, getIndexRequestFactory(context).createRegStockIndexTask(req), req, qp, callback);
    }

    /**
     * Heartbeat for the indicator servant. It is public and takes no query, so the NetRequest gets
     * null params and a null callback.
     */
    public static NetRequest buildIndexHeartRequest(Context context) {
        IndexHeartReq req = new IndexHeartReq();
        req.stHeader = ConvertUtil.createIndexHeader(context);
        return new NetRequest(49, getIndexRequestFactory(context).createHeartBeatTask(req), req, null, null);
    }

    /**
     * Requests volume-price data for the first stock with its push flag, through the query-less
     * servant lookup.
     */
    static NetRequest buildVolPriceRequest(Context context, QueryParams qp, QuoteCallback callback) {
        HVolPriceReq req = new HVolPriceReq();
        req.stHeader = ConvertUtil.createHeader(context, qp.getMarket(0));
        req.sCode = qp.getCode(0);
        req.ePushFlag = ConvertUtil.toPushFlag(qp.getPushFlag());
        return new NetRequest(50, getBasicHqApi(context).createVolPriceTask(req), req, qp, callback);
    }

    /**
     * Requests chip distribution for the first stock. Date and count are sent only when positive,
     * and eType is fixed at 1.
     */
    static NetRequest buildChipRequest(Context context, QueryParams qp, QuoteCallback callback) {
        CYQReq req = new CYQReq();
        req.stHeader = ConvertUtil.createHeader(context, qp.getMarket(0));
        req.shtMarket = (short) qp.getMarket(0);
        req.sCode = qp.getCode(0);
        if (qp.getDate() > 0) {
            req.iDate = qp.getDate();
        }
        if (qp.getWantNum() > 0) {
            req.iNum = qp.getWantNum();
        }
        req.eType = 1;
        return new NetRequest(51, getCyqApi(context).buildRequest(req), req, qp, callback);
    }

    /**
     * The header market is converted by toOptionMarket, while usUnderlyingMarket receives qp's
     * first market unchanged.
     */
    public static NetRequest buildOptionStockRequest(Context context, QueryParams qp, QuoteCallback callback) { // 按标的查询期权
        HOptionStockReq req = new HOptionStockReq();
        req.stHeader = ConvertUtil.createHeader(context, ConvertUtil.toOptionMarket(qp.getMarket(0)));
        req.eHqData = ConvertUtil.toHqData(qp.getType(), qp.getMode());
        req.usUnderlyingMarket = qp.getMarket(0);
        req.sUnderlyingCode = qp.getCode(0);
        if (qp.getWantNum() > 0) {
            req.iWantNum = qp.getWantNum();
        }
        if (qp.getSortColumn() > 0) {
            req.eColumn = ConvertUtil.toHqColumn(qp.getSortColumn());
            req.eSort = ConvertUtil.toSortType(qp.getSortOrder());
        }
        // A contract type filter is sent only when the tag is non-empty.
        if (!TextUtils.isEmpty(qp.getTag())) {
            req.sContractType = qp.getTag();
        }
        return new NetRequest(53, getBasicHqApi(context).createOptionStockTask(req), req, qp, callback);
    }

    /**
     * Sends only a header, keyed by the converted option market.
     */
    public static NetRequest buildOptionBaseInfoRequest(Context context, QueryParams qp, QuoteCallback callback) { // 期权基本信息
        HOptionBaseInfoReq req = new HOptionBaseInfoReq();
        req.stHeader = ConvertUtil.createHeader(context, ConvertUtil.toOptionMarket(qp.getMarket(0)));
        return new NetRequest(52, getBasicHqApi(context).createOptionBaseInfoTask(req), req, qp, callback);
    }

    /**
     * The market list holds exactly the first market of qp, so one request covers one market.
     */
    public static NetRequest buildOptionUnderlyingDictRequest(Context context, QueryParams qp, QuoteCallback callback) { // 期权代码字典
        HOptionUnderlyingDictReq req = new HOptionUnderlyingDictReq();
        req.stHeader = ConvertUtil.createHeader(context, qp.getMarket(0));
        req.vecMarket = new int[]{qp.getMarket(0)};
        return new NetRequest(54, getBasicHqApi(context).createOptionUnderlyingDictTask(req), req, qp, callback);
    }

    /**
     * Requests exchange-rate data for the first market, optionally limited to stocks.
     */
    public static NetRequest buildFxDataRequest(Context context, QueryParams qp, QuoteCallback callback) { // 汇率
        HFXDataReq req = new HFXDataReq();
        req.stHeader = ConvertUtil.createHeader(context, qp.getMarket(0));
        req.shtMarket = (short) qp.getMarket(0);
        // Stocks are listed only when the first code is non-empty; every entry in qp is then sent,
        // including later entries with empty codes. With an empty first code vStock stays unset
        // and only the market is sent.
        if (!TextUtils.isEmpty(qp.getCode(0))) {
            req.vStock = new HStockUnique[qp.getSize()];
            for (int i = 0, size = qp.getSize(); i < size; i++) {
                req.vStock[i] = new HStockUnique();
                req.vStock[i].shtSetcode = (short) qp.getMarket(i);
                req.vStock[i].sCode = qp.getCode(i);
            }
        }
        return new NetRequest(55, getBasicHqApi(context).createFXDataTask(req), req, qp, callback);
    }

    /**
     * Same shape as buildFxDataRequest, sent to the YY data task.
     */
    public static NetRequest buildYyDataRequest(Context context, QueryParams qp, QuoteCallback callback) {
        HYYDataReq req = new HYYDataReq();
        req.stHeader = ConvertUtil.createHeader(context, qp.getMarket(0));
        req.shtMarket = (short) qp.getMarket(0);
        if (!TextUtils.isEmpty(qp.getCode(0))) {
            req.vStock = new HStockUnique[qp.getSize()];
            for (int i = 0, size = qp.getSize(); i < size; i++) {
                req.vStock[i] = new HStockUnique();
                req.vStock[i].shtSetcode = (short) qp.getMarket(i);
                req.vStock[i].sCode = qp.getCode(i);
            }
        }
        return new NetRequest(56, getBasicHqApi(context).createYYDataTask(req), req, qp, callback);
    }

    /**
     * Builds the anomaly request with no header; only the type and an optional positive count are
     * set, and the servant follows MarketConfig.
     */
    static NetRequest buildExtraRequest(Context context, QueryParams qp, QuoteCallback callback) { // 最新异动
        LatestDataReq req = new LatestDataReq();
        req.eType = qp.getType();
        if (qp.getWantNum() > 0) {
            req.iWantNum = qp.getWantNum();
        }
        return new NetRequest(57, getLatestDataApi(context).buildRequest(req), req, qp, callback);
    }

    /**
     * Builds a dxjl request from a market list and a list of factor types, always in increase
     * mode.
     */
    static NetRequest buildDxjlRequest(Context context, QueryParams qp, QuoteCallback callback) {
        HDxjlReq req = new HDxjlReq();
        req.stHeader = ConvertUtil.createDefaultHeader(context);

        // A positive count is sent negated, so a want count of 20 becomes -20; zero or negative
        // leaves iNumEx unset.
        if (qp.getWantNum() > 0) {
            req.iNumEx = -qp.getWantNum();
        }

        req.IncreaseMode = true;
        // Markets come from getMarketList(), each narrowed to short; an empty list leaves vMarket
        // unset.
        if (qp.getMarketList().size() > 0) {
            req.vMarket = new short[qp.getMarketList().size()];
            List<Integer> marketList = qp.getMarketList();
            for (int i = 0; i < marketList.size(); i++) {
                int m = marketList.get(i);
                req.vMarket[i] = (short) m;
            }
        }

        // Factor types default to DefaultFactorTypes.TYPES and are replaced by qp.getCodes() only
        // when that array is non-null and non-empty, so an empty array still sends the defaults.
        int[] factorTypes = DefaultFactorTypes.TYPES;
        if (qp.getCodes() != null && qp.getCodes().length > 0) {
            factorTypes = qp.getCodes();
        }
        // Each factor type is narrowed to short in the same order.
        req.vType = new short[factorTypes.length];
        for (int i = 0; i < factorTypes.length; i++) {
            int factor = factorTypes[i];
            req.vType[i] = (short) factor;
        }
        return new NetRequest(58, getBasicHqApi(context).createDxjlTask(req), req, qp, callback);
    }

    /**
     * Snapshot request for the first stock. The time window and the count of 500 are fixed
     * constants, independent of qp.
     */
    static NetRequest buildHqSnapRequest(Context context, QueryParams qp, QuoteCallback callback) { // hqSnap
        HHqSnapReq req = new HHqSnapReq();
        req.stHeader = ConvertUtil.createHeader(context, qp.getMarket(0));
        req.sCode = qp.getCode(0);
        req.iStartTime = 91500;
        req.iEndTime = 92500;
        req.iWantNum = 500;
        return new NetRequest(59, getHqSnapApi(context).buildHqSnapCall(req), req, qp, callback);
    }

    /**
     * Adjustment request through the index servant, with shtPeriod fixed at 7 and the formula id
     * converted from qp.getType().
     */
    static NetRequest buildStockAdjustmentRequest(Context context, QueryParams qp, QuoteCallback callback) { // 分时除权
        StockAdjustmentReq req = new StockAdjustmentReq();
        req.stClientInfo = ConvertUtil.createClientInfo(context);
        req.iFormulaId = ConvertUtil.toIndexType(qp.getType());
        req.shtPeriod = 7;
        req.uiStartPos = qp.getStart();

        // The count is clamped to at least 1: a want count of 0 or -3 sends 1, while 25 sends 25.
        req.uiWantNum = Math.max(qp.getWantNum(), 1);
        return new NetRequest(60, getHqSysFactory(context).createStockAdjustmentTask(req), req, qp, callback);
    }

}
