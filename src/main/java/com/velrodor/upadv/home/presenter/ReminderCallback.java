/*
 * Receives stage-live update reminders on success, or a failure code and message, with -1 meaning
 * no response.
 */
package com.velrodor.upadv.home.presenter;

import com.velrodor.sdk.live.model.StageLiveNoticeInfo;

import java.util.List;

public interface ReminderCallback {

    void onReminderLoaded(List<StageLiveNoticeInfo> reminders);
    void onReminderFailed(int result, String message);
}
