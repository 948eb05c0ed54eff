/*
 * Stand-in for the Huawei HMS Agent (com.huawei.android.hms.agent), source code Huawei ships to be
 * copied into apps and not served by Maven Central. Only the members the app calls. HMS is not
 * available in this build: sign-in answers "not available" and every payment answers unpaid.
 */
package com.huawei.android.hms.agent;

import com.huawei.android.hms.agent.hwid.handler.SignInHandler;
import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.hms.support.api.entity.pay.PayReq;

public final class HMSAgent {

    private HMSAgent() {
    }

    public static final class AgentResultCode {
        public static final int HMSAGENT_SUCCESS = 0;
        /** HMS is not installed or not available on this device. */
        public static final int HMSAGENT_NO_INIT = -1000;

        private AgentResultCode() {
        }
    }

    public static final class Hwid {
        private Hwid() {
        }

        public static void signIn(boolean forceLogin, SignInHandler handler) {
            if (handler != null) {
                handler.onResult(AgentResultCode.HMSAGENT_NO_INIT);
            }
        }
    }

    public static final class Pay {
        private Pay() {
        }

        public static void pay(PayReq request, PayHandler handler) {
            if (handler != null) {
                handler.onResult(AgentResultCode.HMSAGENT_NO_INIT, null);
            }
        }
    }
}
