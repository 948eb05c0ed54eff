/*
 * Signals that an agreement is on record, or that none is, giving a record status and date.
 */
package com.velrodor.upadv.live.callback;

/**
 * 用户协议确认监听
 */

public interface UserAgreeListener {

    void onUserAgreeRecord();

    void onUserNotAgreeRecord(int recordStatus, String recordDate);
}
