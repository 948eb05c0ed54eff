package com.velrodor.taf.request;

import android.content.Context;

import com.velrodor.taf.util.SystemUtil;
import com.velrodor.taf.wup.WupRequest;

/**
 * 接口请求
 *
 * @param <T> 返回数据类型
 */
public abstract class Request<T> {

    final Context appContext;
    final String servant;
    final String function;

    /**
     * A null address makes the dispatcher look one up for the servant.
     */
    private String address = null;
    private String extraContext = null;
    /**
     * Any value of 0 or less lets the dispatcher use its 30 000 ms default.
     */
    private int timeoutMs = -1;
    private RequestDispatcher dispatcher = null;
    private Object attachment = null;

    /**
     * 构造函数
     *
     * @param context  {@link Context}上下文
     * @param servant  Servant名称
     * @param function 接口名称
     */
    public Request(Context context, String servant, String function) {
        this.appContext = SystemUtil.getAppContext(context);
        this.servant = servant;
        this.function = function;
    }

    /**
     * 获取接口名称
     *
     * @return 接口名称
     */
    public String getFunction() {
        return function;
    }

    /**
     * 设置请求地址（开发上如果头部没有http://、https://，默认会自动补http://）
     *
     * @param address 请求地址
     * @return {@link Request}
     */
    public Request setAddress(String address) {
        this.address = address;
        return this;
    }

    /**
     * 获取设置的请求地址
     *
     * @return 请求地址
     */
    public String getAddress() {
        return address;
    }

    /**
     * 获取是定义的扩展context字段（这个字段可以根据各项目进行定义）
     *
     * @return 扩展context字段
     */
    public String getExtraContext() {
        return extraContext;
    }

    /**
     * 获取请求的超时时间
     *
     * @return 超时时间
     */
    public int getTimeoutMs() {
        return timeoutMs;
    }

    /**
     * 设置请求使用的分发器
     *
     * @param dispatcher 请求分发器
     * @return {@link Request}
     */
    public Request setDispatcher(RequestDispatcher dispatcher) {
        this.dispatcher = dispatcher;
        return this;
    }

    /**
     * 封装请求数据（子类继承时可以调用该方法对数据做一些特殊处理）
     *
     * @param wupRequest 请求数据
     */
    public void fillRequest(WupRequest wupRequest) {
        putParams(wupRequest);
    }

    /**
     * 解析回执数据
     *
     * @param wupRequest 回执数据
     * @return 解析后数据
     */
    public T parseResult(WupRequest wupRequest) {
        return parseResponse(wupRequest);
    }

    // The request classes name these two steps in several ways. Each name below hands on to the
    // next one, so whichever of them a subclass overrides is the one that runs.

    public void putParams(WupRequest wupRequest) {
        writeRequest(wupRequest);
    }

    public void writeRequest(WupRequest wupRequest) {
        encodeParams(wupRequest);
    }

    public void encodeParams(WupRequest wupRequest) {
        encodeRequest(wupRequest);
    }

    public void encodeRequest(WupRequest wupRequest) {
        buildParams(wupRequest);
    }

    public void buildParams(WupRequest wupRequest) {
        asyncExecute(wupRequest);
    }

    public void asyncExecute(WupRequest wupRequest) {
    }

    public T parseResponse(WupRequest wupRequest) {
        return decodeResponse(wupRequest);
    }

    public T decodeResponse(WupRequest wupRequest) {
        return readResponse(wupRequest);
    }

    public T readResponse(WupRequest wupRequest) {
        return parse(wupRequest);
    }

    public T parse(WupRequest wupRequest) {
        return parseObject(wupRequest);
    }

    public T parseObject(WupRequest wupRequest) {
        return null;
    }

    /**
     * 同步请求
     *
     * @return 请求回执数据
     */
    public Result<T> execute() {
        // This runs on the calling thread through the default dispatcher and blocks for up to the
        // timeout. A dispatcher set with setDispatcher is used only by asyncExecute.
        return RequestDispatcher.getInstance(appContext).send(this);
    }

    /**
     * 异步请求
     *
     * @param callback 回执回调
     */
    public void asyncExecute(Callback<T> callback) {
        // Without its own dispatcher the request goes to the shared default one, and the callback
        // runs on one of its worker threads.
        if (dispatcher != null) {
            dispatcher.enqueue(this, callback);
        } else {
            RequestDispatcher.getInstance(appContext).enqueue(this, callback);
        }
    }
}
