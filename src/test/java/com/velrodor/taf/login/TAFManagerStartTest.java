package com.velrodor.taf.login;

import android.app.Application;
import android.content.Context;

import com.velrodor.taf.StandIn;
import com.velrodor.taf.TAFManager;
import com.velrodor.taf.util.StringUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * P1 (transport part): TAFManager.start logs in as a guest on the stand-in's "login" servant
 * (address from assets/velrodor_taf_config.xml), keeps the GUID it gets and builds the XUA.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TAFManagerStartTest {

    @Test
    public void startGetsGuidFromStandInAndKeepsIt() {
        Context context = RuntimeEnvironment.getApplication();
        int mark = StandIn.mark();
        TAFManager.start(context);

        byte[] guid = null;
        long end = System.currentTimeMillis() + 30000;
        while (guid == null && System.currentTimeMillis() < end) {
            StandIn.idle(200);
            guid = TAFManager.getGUID(context);
        }
        assertNotNull("no GUID after start", guid);
        String hex = StringUtil.toHexString(guid);
        // the GUID the stand-in handed out, kept on the device
        StandIn.waitForLine(mark, 5000, "login guid=" + hex.toLowerCase());
        assertArrayEquals(guid, new LoginEnvironment(context).loadGuid());

        String xua = TAFManager.getXUA(context);
        assertTrue(xua, xua.startsWith("SN=ADR_" + context.getPackageName()));
        assertTrue(xua, xua.contains("MN=hksecurities"));
    }
}
