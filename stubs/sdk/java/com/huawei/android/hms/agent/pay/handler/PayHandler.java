/*
 * Stand-in for the Huawei HMS Agent pay callback; see HMSAgent.
 */
package com.huawei.android.hms.agent.pay.handler;

/** Told the outcome of a payment; by default it ignores it. */
public class PayHandler {
    /** retCode is HMSAgent.AgentResultCode.HMSAGENT_SUCCESS for a paid order; payInfo is then set. */
    public void onResult(int retCode, Object payInfo) {
    }
}
