/*
 * Describes one outgoing quote request: an id drawn from a shared counter, the request type, the
 * underlying transport request and body, the query params and the callback that gets the result.
 * RequestFactory builds these and may overwrite reqId or tag afterwards. RequestManager reads
 * type, params and refresh to decide how to poll, cache and cancel.
 */
package com.velrodor.sdk.request;

import com.velrodor.sdk.quote.QueryParams;
import com.velrodor.sdk.quote.QuoteCallback;
import com.velrodor.taf.request.Request;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 数据请求
 */
public final class NetRequest {

    /**
     * Shared by every instance; incrementAndGet makes the first id 1 and keeps ids distinct even
     * when requests are built on different threads.
     */
    private static final AtomicInteger requestIdGenerator = new AtomicInteger(0);

    /**
     * 请求id
     */
    public int reqId;

    /**
     * 标识
     */
    public Object tag;

    /**
     * 请求类型
     */
    public final int type;

    /**
     * taf请求
     */
    public final Request tafRequest;

    /**
     * body
     */
    public final JceStruct body;

    /**
     * 请求参数
     */
    public final QueryParams params;

    /** The same params, as the response parser reads them. */
    public final QueryParams param;

    /**
     * 回调
     */
    public final QuoteCallback callback;

    /**
     * Package-private flag. When it is true, RequestManager's result handling drops the cached
     * tick, transaction or volume-price data for this key instead of merging into it, and it is
     * reset to false after each callback.
     */
    boolean refresh = false;

    /**
     * 构造函数
     *
     * @param type 请求类型
     * @param tafRequest taf请求
     * @param body body
     * @param params 请求参数
     * @param callback 回调
     */
    public NetRequest(int type, Request tafRequest, JceStruct body, QueryParams params, QuoteCallback callback) {
        this.reqId = requestIdGenerator.incrementAndGet();
        this.type = type;
        this.tafRequest = tafRequest;
        this.body = body;
        // A null params stays null, so the methods below check params before using it.
        this.params = params == null ? null : params.copy();
        this.param = this.params;
        this.callback = callback;
    }

    /**
     * 构造函数
     *
     * @param tafRequest taf请求
     */
    public NetRequest(Request tafRequest) {
        this(0, tafRequest, null, null, null);
    }

    /**
     * 请求是否有订阅
     *
     * @return true: 有订阅, false: 无订阅
     */
    boolean hasSubscription() {
        return params != null && params.isAdjusted();
    }

    public boolean isPush() {
        // Sub-mode 1 marks a push subscription; toString labels it the Push flag, and sub-mode 2
        // the CancelPush flag.
        return params != null && params.getSubMode() == 1;
    }

    public boolean isStreamType() {
        return type == 47 || type == 48
                || type == 49;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("reqId=").append(reqId).append(", ").append(tafRequest.getClass().getSimpleName());
        sb.append(" wantNum = ").append(params != null ? params.getCount() : 0);
        if (type == 13) {
            sb.append(" for MoneyFlow");
        }
        if (params != null) {
            if (params.getSubMode() == 1) {
                sb.append(" with Push flag");
            } else if (params.getSubMode() == 2) {
                sb.append(" with CancelPush flag");
            }
            for (int i = 0, size = params.size(); i < size; i++) {
                sb.append(", setCode=").append(params.getType(i)).append("->code=").append(params.getName(i));
            }
        }
        return sb.toString();
    }
}
