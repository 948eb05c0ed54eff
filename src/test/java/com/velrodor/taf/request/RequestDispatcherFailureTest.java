package com.velrodor.taf.request;

import android.app.Application;
import android.content.Context;

import com.velrodor.taf.StandIn;
import com.velrodor.taf.protocol.Base.BaseInfo;
import com.velrodor.taf.protocol.Base.LoginClient;
import com.velrodor.taf.protocol.Base.LoginReq;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A reply whose packet carries a non-zero iRet (here: a servant the server does not serve) makes
 * the request fail instead of being parsed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestDispatcherFailureTest {

    @Test
    public void nonZeroPacketResultFailsTheRequest() {
        Context context = RuntimeEnvironment.getApplication();
        LoginReq req = new LoginReq();
        req.stBaseInfo = new BaseInfo();
        req.stBaseInfo.vGUID = new byte[16];
        req.stBaseInfo.sXUA = "SN=test";

        // The mark is taken before execute so that the log check sees only lines this request
        // wrote, since the log outlives each test.
        int mark = StandIn.mark();
        Result result = new LoginClient(context, "unknown_servant").newLogin(req).execute();

        assertFalse(result.isSuccess());
        assertTrue(String.valueOf(result.error), String.valueOf(result.error).contains("WUP failed: -1"));
        // Finding both parts on one line shows the request reached the server, so the failure came
        // from its answer and not from the connection.
        StandIn.waitForLine(mark, 5000, "wup unknown_servant.login", "no servant");
    }
}
