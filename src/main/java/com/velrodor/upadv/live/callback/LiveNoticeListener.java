/*
 * Reports a notice switch state as isOpen, or a failure code and message.
 */
package com.velrodor.upadv.live.callback;

/**
 * 直播通知
 */

public interface LiveNoticeListener {

    void onStageLiveNoticeSuccess(boolean isOpen);

    void onStageLiveNoticeFail(int errorCode, String message);

}
