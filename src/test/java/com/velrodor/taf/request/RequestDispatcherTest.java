package com.velrodor.taf.request;

import android.app.Application;
import android.content.Context;

import com.velrodor.taf.StandIn;
import com.velrodor.taf.protocol.Base.BaseInfo;
import com.velrodor.taf.protocol.Base.LoginClient;
import com.velrodor.taf.protocol.Base.LoginReq;
import com.velrodor.taf.util.StringUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A Request goes out through RequestDispatcher to the address the settings give for its
 * servant (the stand-in server), JCE-encoded, and its reply comes back decoded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestDispatcherTest {

    @Test
    public void requestReachesStandInAndReplyIsDecoded() {
        Context context = RuntimeEnvironment.getApplication();
        LoginReq req = new LoginReq();
        req.stBaseInfo = new BaseInfo();
        req.stBaseInfo.vGUID = new byte[16];
        req.stBaseInfo.sXUA = "SN=test";
        req.stBaseInfo.sIMEI = "test-device";
        req.sReason = "active";

        int mark = StandIn.mark();
        Result result = new LoginClient(context, "login").newLogin(req).execute();

        assertTrue(String.valueOf(result.error), result.isSuccess());
        LoginClient.LoginResult login = (LoginClient.LoginResult) result.data;
        assertEquals(0, login.code);
        assertEquals(16, login.response.vGUID.length);
        // the server decoded the struct the app sent and answered with the GUID now read back
        StandIn.waitForLine(mark, 5000, "login guid=" + StringUtil.toHexString(login.response.vGUID).toLowerCase(),
                "device=test-device|", "reason=active");
    }
}
