/*
 * Stand-in for the Huawei HMS Agent sign-in callback; see HMSAgent.
 */
package com.huawei.android.hms.agent.hwid.handler;

public interface SignInHandler {
    /** rst is HMSAgent.AgentResultCode.HMSAGENT_SUCCESS when the user signed in. */
    void onResult(int rst);
}
