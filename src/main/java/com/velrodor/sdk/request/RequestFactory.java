/*
 * Maps a numeric request type to the matching RequestBuilder method and returns the NetRequest it
 * builds. Several types rewrite the caller's QueryParams first, either reshaping the codes (types
 * 4 and 5) or calling setAdjust(true, null), so the object passed in is changed in place.
 * createWithTag and createWithBindId run create and then overwrite the tag or the generated reqId.
 * isValid is a separate check that callers can apply to a built request, and an unknown type ends
 * in an IllegalArgumentException.
 */
package com.velrodor.sdk.request;

import android.content.Context;
import android.text.TextUtils;

import com.velrodor.sdk.index.convert.ConvertUtil;
import com.velrodor.sdk.quote.QueryParams;
import com.velrodor.sdk.quote.QuoteCallback;

/**
 * 根据请求类型,执行该类型的具体请求方法
 */
final class RequestFactory {
    /**
     * 创建网络请求
     *
     * @param context 上下文
     * @param reqType 请求类型
     * @param params 请求参数
     * @param callback 回调
     * @return 具体请求
     * @throws IllegalArgumentException 无效的请求, 类型错误
     */
    static NetRequest create(Context context, int reqType, QueryParams params, QuoteCallback callback) {
        // The branches are not in numeric order, but each type matches at most one branch, and a
        // type not listed falls through to the throw.
        if (reqType == 2) {
            return RequestBuilder.buildRegStatusRequest(context, params, callback);
        } else if (reqType == 3) {
            return RequestBuilder.buildStockBaseInfoRequest(context, params, callback);
        } else if (reqType == 4) {
            // Both values are read from the first code while params still holds it; the branches
            // below clear params and rebuild it from these values.
            int blockSetCode = ConvertUtil.getBlockSetCode(params.getFirstCode(), params.getType(0));
            String blockCode = ConvertUtil.getBlockCode(params.getFirstCode());
            // An empty block code selects the type-to-stock builders. Otherwise params is narrowed
            // to the single pair (blockSetCode, blockCode) for the block-to-stock builder.
            if (TextUtils.isEmpty(blockCode)) {
                // 导出全部股票
                params.clear();
                params.add(blockSetCode, params.getName(0));
                // This check reads params after the clear and add above, not the caller's original
                // entries.
                if (ConvertUtil.isDdeBlock(params.getFirstCode())) {
                    return RequestBuilder.buildType2StockDdeRequest(context, params, callback);
                } else {
                    return RequestBuilder.buildType2StockSimpleRequest(context, params, callback);
                }
            } else {
                // 导出板块下的股票
                params.clear();
                params.add(blockSetCode, blockCode);
                return RequestBuilder.buildBlock2StockRequest(context, params, callback);
            }
        } else if (reqType == 5) {
            // Only the first name is inspected. A market code has its code replaced by the derived
            // block code before the type-to-stock build, while any other name goes to the
            // block-to-stock builder unchanged.
            if (ConvertUtil.isMarketCode(params.getName(0))) {
                // 根据市场类型导出股票
                params.setCode(ConvertUtil.getBlockCode(params.getName(0)));
                return RequestBuilder.buildType2StockSimpleRequest(context, params, callback);
            } else {
                // 根据code导出股票
                return RequestBuilder.buildBlock2StockRequest(context, params, callback);
            }
        } else if (reqType == 23) {
            return RequestBuilder.buildStock2BlockRequest(context, params, callback);
        } else if (reqType == 6) {
            return RequestBuilder.buildStockHqRequest(context, params, callback);
        } else if (reqType == 7) {
            return RequestBuilder.buildTickDataRequest(context, params, callback);
        } else if (reqType == 8) {
            return RequestBuilder.buildTransDataRequest(context, params, callback);
        } else if (reqType == 9) {
            // A positive sort type selects historical minute data; zero or negative selects the
            // real-time minute request.
            if (params.getSortType() > 0) {
                return RequestBuilder.buildHisMinuteRequest(context, params, callback);
            } else {
                return RequestBuilder.buildRtMinDataRequest(context, params, callback);
            }
        } else if (reqType == 10) {
            // 拉取历史分钟数据(单个数据)
            return RequestBuilder.buildHisMinBatchRequest(context, params, callback);
        } else if (reqType == 11) {
            // 拉取历史分钟数据
            return RequestBuilder.buildHisMinuteRequest(context, params, callback);
        } else if (reqType == 12) {
            return RequestBuilder.buildKLineDataRequest(context, params, callback);
        } else if (reqType == 13) {
            return RequestBuilder.buildSingleStockHqRequest(context, params, callback);
        } else if (reqType == 14) {
            return RequestBuilder.buildMoneyFlowRankRequest(context, params, callback);
        } else if (reqType == 15) {
            return RequestBuilder.buildOrderQueueRequest(context, params, callback);
        } else if (reqType == 16) {
            return RequestBuilder.buildPriceOrderRequest(context, params, callback);
        } else if (reqType == 17) {
            // Types 17, 19, 22, 32, 41, 42, 43, 51, 57, 59 and 60 all call setAdjust(true, null)
            // on the params object the caller passed in before building.
            params.setAdjust(true, null);
            return RequestBuilder.buildDxjlByDateRequest(context, params, callback);
        } else if (reqType == 18) {
            return RequestBuilder.buildStockDdzRequest(context, params, callback);
        } else if (reqType == 19) {
            params.setAdjust(true, null);
            return RequestBuilder.buildIndexByIntervalRequest(context, params, callback);
        } else if (reqType == 22) {
            params.setAdjust(true, null);
            return RequestBuilder.buildIndexByDateRequest(context, params, callback);
        } else if (reqType == 20) {
            return RequestBuilder.buildBrokerQueueRequest(context, params, callback);
        } else if (reqType == 21) {
            return RequestBuilder.buildAhListRequest(context, params, callback);
        } else if (reqType == 24) {
            return RequestBuilder.buildAhRequest(context, params, callback);
        } else if (reqType == 26) {
            return RequestBuilder.buildOptionStockExRequest(context, params, callback);
        } else if (reqType == 27) {
            return RequestBuilder.buildHkWarrantRequest(context, params, callback);
        } else if (reqType == 28) {
            return RequestBuilder.buildMfRankSimRequest(context, params, callback);
        } else if (reqType == 29) {
            return RequestBuilder.buildWarrantHkRequest(context, params, callback);
        } else if (reqType == 32) {
            params.setAdjust(true, null);
            return RequestBuilder.buildStockFactorRequest(context, params, callback);
        } else if (reqType == 41) {
            params.setAdjust(true, null);
            return RequestBuilder.buildIndexByDateBatchRequest(context, params, callback);
        } else if (reqType == 42) {
            params.setAdjust(true, null);
            return RequestBuilder.buildLeadBlockRequest(context, params, callback);
        } else if (reqType == 43) {
            params.setAdjust(true, null);
            return RequestBuilder.buildBlockChangesRequest(context, params, callback);
        } else if (reqType == 45) {
            // With no names, or an empty first name, the rank builder is used. Any named first
            // entry switches to the batch builder, the same one type 46 always uses.
            if (params.getNames().size() <= 0 || TextUtils.isEmpty(params.getName(0))) {
                return RequestBuilder.buildDdeRankRequest(context, params, callback);
            } else {
                return RequestBuilder.buildStockDdeBatchRequest(context, params, callback);
            }
        } else if (reqType == 46) {
            return RequestBuilder.buildStockDdeBatchRequest(context, params, callback);
        } else if (reqType == 47) {
            return RequestBuilder.buildIndexRegRequest(context, params, callback);
        } else if (reqType == 48) {
            return RequestBuilder.buildStockIndexRegRequest(context, params, callback);
        } else if (reqType == 50) {
            return RequestBuilder.buildVolPriceRequest(context, params, callback);
        } else if (reqType == 51) {
            params.setAdjust(true, null);
            return RequestBuilder.buildChipRequest(context, params, callback);
        } else if (reqType == 53) {
            return RequestBuilder.buildOptionStockRequest(context, params, callback);
        } else if (reqType == 52) {
            return RequestBuilder.buildOptionBaseInfoRequest(context, params, callback);
        } else if (reqType == 54) {
            return RequestBuilder.buildOptionUnderlyingDictRequest(context, params, callback);
        } else if (reqType == 55) {
            return RequestBuilder.buildFxDataRequest(context, params, callback);
        } else if (reqType == 56) {
            return RequestBuilder.buildYyDataRequest(context, params, callback);
        } else if (reqType == 57) {
            params.setAdjust(true, null);
            return RequestBuilder.buildExtraRequest(context, params, callback);
        } else if (reqType == 58) {
            return RequestBuilder.buildDxjlRequest(context, params, callback);
        } else if (reqType == 59) {
            params.setAdjust(true, null);
            return RequestBuilder.buildHqSnapRequest(context, params, callback);
        } else if (reqType == 60) {
            params.setAdjust(true, null);
            return RequestBuilder.buildStockAdjustmentRequest(context, params, callback);
        }
        // Reached for any type without a branch, for example 1, 25 or 49; the message carries the
        // rejected value.
        throw new IllegalArgumentException("reqType mismatch, reqType=" + reqType);
    }

    /**
     * 创建网络请求, 并设置TAG
     *
     * @param context 上下文
     * @param reqType 请求类型
     * @param params 请求参数
     * @param callback 回调
     * @return 具体请求
     */
    static NetRequest createWithTag(Context context, Object tag, int reqType, QueryParams params, QuoteCallback callback) {
        // The tag is set after the builder returns, so builders never see it. RequestManager
        // passes its bound id here and later casts the tag back to Integer.
        NetRequest request = create(context, reqType, params, callback);
        request.tag = tag;
        return request;
    }

    /**
     * 创建网络请求, 并设置ReqId
     *
     * @param context 上下文
     * @param reqId 绑定的ReqId
     * @param reqType 请求类型
     * @param params 请求参数
     * @param callback 回调
     * @return 具体请求
     */
    static NetRequest createWithBindId(Context context, int reqId, int reqType, QueryParams params, QuoteCallback callback) {
        // Overwrites the id drawn from the shared counter, so the new request carries the caller's
        // id. RequestManager uses this to send a cancel under the original request's id.
        NetRequest request = create(context, reqType, params, callback);
        request.reqId = reqId;
        return request;
    }

    /**
     * 请求是否有效
     *
     * @param request 请求
     * @return 是否为有效请求, true: 有效, false: 无效
     */
    static boolean isValid(NetRequest request) {
        // 实时行情类型的请求必须要有setcode和code
        if (request.type == 6 && (request.params == null || request.params.size() == 0)) {
            // Only type 6 is checked: null params or params with no entries are rejected. Every
            // other type counts as valid, whatever its params.
            return false;
        }

        return true;
    }
}
