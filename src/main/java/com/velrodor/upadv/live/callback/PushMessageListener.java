/*
 * Returns a message id on success, or an error code and message on failure.
 */
package com.velrodor.upadv.live.callback;

/**
 * 消息监听
 */

public interface PushMessageListener {

    void onPushMessageSuccess(long messageId);

    void onPushMessageFail(int errorCode, String message);
}
