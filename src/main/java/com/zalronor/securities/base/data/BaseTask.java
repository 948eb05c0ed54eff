/*
 * A unit of work for BaseServer's queue: subclasses implement execute, which the worker thread
 * calls once. The tag, callback and extras are stored for subclasses, and each task in
 * CommDataServer posts its own result or error.
 */
package com.zalronor.securities.base.data;

import android.os.Bundle;

import com.zalronor.securities.base.callback.BaseCallback;

/**
 * 执行 RPC 的任务
 */
public abstract class BaseTask {

    protected String tag = "";  // 任务标识
    protected Bundle extras = null;     // 任务附加参数
    protected BaseCallback callback = null;     // 任务回调函数

    public BaseTask(String tag, BaseCallback callback, Bundle extras) {
        this.tag = tag;
        this.callback = callback;
        this.extras = extras;
    }

    /**
     * 执行 RPC 并返回结果
     */
    public abstract void execute();

}
