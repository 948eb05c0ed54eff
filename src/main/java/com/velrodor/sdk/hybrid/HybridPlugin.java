package com.velrodor.sdk.hybrid;

import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hybrid页面插件基类
 */
public abstract class HybridPlugin {

    /**
     * Base class for plugins called from page scripts; context and dispatcher are set only by
     * attach, and the forwarding methods need the dispatcher.
     */
    final String pluginName;
    protected Context context;
    private JsBridge dispatcher;

    public HybridPlugin(String pluginName) {
        this.pluginName = pluginName;
    }

    void attach(Context context, JsBridge dispatcher) {
        this.context = context;
        this.dispatcher = dispatcher;
        // onInit runs after context and dispatcher are set, so it may use both.
        onInit();
    }

    /**
     * 初始化方法
     */
    public void onInit() {

    }

    /**
     * 返回js调用插件
     *
     * @param action action
     * @param id id
     * @param data 传入json数据
     * @return 是否处理
     * @throws JSONException json解析异常
     */
    public boolean onAction(String action, String id, JSONObject data) throws JSONException {
        // Returning false means this plugin did not handle the action.
        return false;
    }

    public void onStart() {

    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void onStop() {

    }

    public void onDestroy() {

    }

    /**
     * 后台任务线程执行
     *
     * @param r 任务
     */
    public void post(Runnable r) {
        dispatcher.runInBackground(r);
    }

    public void onActivityResult(String requestId, int requestCode, int resultCode, Intent data) throws JSONException {

    }

    /**
     * 启动Activity获取结果
     *
     * @param request  请求id
     * @param intent   Intent
     * @param requestCode 请求码
     */
    public void startActivityForResult(String request, Intent intent, int requestCode) {
        // The request code is sent on tagged with this plugin's name.
        dispatcher.startActivity(pluginName, request, intent, requestCode);
    }

    /**
     * 请求权限
     *
     * @param requestId         请求id
     * @param permissions 权限数组
     * @param requestCode 请求码
     */
    public void requestPermissions(String requestId, String[] permissions, int requestCode) {
        dispatcher.requestPermissions(pluginName, requestId, permissions, requestCode);
    }

    /**
     * 回掉权限结果
     *
     * @param reqId         请求Id
     * @param requestCode 权限码
     * @param grant       是否获取权限
     * @throws JSONException json异常
     */
    public void onPermissionResult(String reqId, int requestCode, boolean grant) throws JSONException {

    }

    /**
     * 激活成功事件
     *
     * @param id    id
     * @param arg 参数
     */
    public void fireEvent(String id, JSONObject arg) {
        // Reports a success callback for the given id.
        dispatcher.postResult(JsCallback.success(id, arg));
    }

    /**
     * 执行回调
     *
     * @param id    id
     * @param arg 参数
     */
    public void fireEventText(String id, String arg) {
        // Reports through JsCallback.error, not success.
        dispatcher.postResult(JsCallback.error(id, arg));
    }

    /**
     * 通知Hybrid回调js
     *
     * @param action     action
     * @param eventArgs 参数
     */
    public void fireActionEvent(String action, JSONObject eventArgs) {
        // The event is named after the plugin, with the action as a field.
        dispatcher.postEvent(new HybridEvent(pluginName, action, eventArgs));
    }
}
