/*
 * Success passes an int result; failure adds an SDK error code and message.
 */
package com.velrodor.upadv.advisor.callback;

public interface FollowAdvisorListener {
    void onFollowAdvisorSuccess(int result);//关注或取消关注专家返回
    void onFollowAdvisorFail(int result, int sdkErrorCode, String msg);
}
