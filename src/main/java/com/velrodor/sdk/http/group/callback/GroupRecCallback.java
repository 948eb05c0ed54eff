/*
 * Receives the parsed group recommendation result on the main thread.
 */
package com.velrodor.sdk.http.group.callback;

import com.velrodor.sdk.http.group.model.GroupRecResult;

public interface GroupRecCallback {
    void onResult(GroupRecResult groupRecResult);
}
