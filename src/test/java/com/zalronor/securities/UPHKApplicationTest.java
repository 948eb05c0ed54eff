package com.zalronor.securities;

import android.app.Application;
import android.os.Looper;

import com.velrodor.taf.TAFManager;
import com.velrodor.taf.util.StringUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * P1: the app's own Application (named in the manifest) starts the transport: a guest login on the
 * stand-in's "login" servant gives the GUID the app keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class UPHKApplicationTest {

    @Test
    public void startGetsGuidFromStandIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app.getClass().getName(), app instanceof UPHKApplication);
        byte[] guid = null;
        long end = System.currentTimeMillis() + 30000;
        while (guid == null && System.currentTimeMillis() < end) {
            // time passes for the app: delayed work on its threads runs
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(100);
            guid = TAFManager.getGUID(app);
        }
        assertNotNull("no GUID after the app started", guid);
        String hex = StringUtil.toHexString(guid).toLowerCase();
        String log = new String(Files.readAllBytes(new File(System.getProperty("stub.log")).toPath()), StandardCharsets.UTF_8);
        if (!log.contains("login guid=" + hex)) {
            fail("the stand-in did not hand out " + hex);
        }
        assertTrue(TAFManager.getXUA(app).contains("MN=hksecurities"));
    }
}
