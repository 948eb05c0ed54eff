package com.velrodor.taf.login;

import android.content.Context;

import com.velrodor.taf.StandIn;
import com.velrodor.taf.TAFManager;
import com.velrodor.taf.util.StringUtil;
import com.zalronor.securities.AppRunner;
import com.zalronor.securities.UPHKApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

/**
 * The app's start (its own Application, then the launcher) logs in as a guest on the
 * stand-in's "login" servant (address from assets/velrodor_taf_config.xml), keeps the GUID it gets
 * and builds the XUA.
 */
@RunWith(RobolectricTestRunner.class)
public class TAFManagerStartTest {

    @Test
    public void startGetsGuidFromStandInAndKeepsIt() {
        final Context context = RuntimeEnvironment.getApplication();
        assertTrue(context.getClass().getName(), context instanceof UPHKApplication);
        new AppRunner().launch();

        byte[] guid = AppRunner.waitFor("the GUID after the start", 30000, () -> TAFManager.getGUID(context));
        String hex = StringUtil.toHexString(guid);
        // the GUID the stand-in handed out, kept on the device
        // the Application started before the test body: its guest login may lie anywhere in the log
        StandIn.waitForLine(0, 5000, "login guid=" + hex.toLowerCase());
        assertArrayEquals(guid, new LoginEnvironment(context).loadGuid());

        String xua = TAFManager.getXUA(context);
        assertTrue(xua, xua.startsWith("SN=ADR_" + context.getPackageName()));
        assertTrue(xua, xua.contains("MN=hksecurities"));
    }
}
