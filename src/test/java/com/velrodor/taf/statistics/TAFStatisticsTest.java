package com.velrodor.taf.statistics;

import android.app.Application;
import android.content.Context;

import com.velrodor.taf.StandIn;
import com.velrodor.taf.TAFManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * P3: counts recorded through TAFStatistics go through TAFProvider/ServiceRouter into the
 * statistics database and are uploaded to the stand-in's "appstat" servant.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TAFStatisticsTest {

    @Test
    public void countedEventsReachAppstat() {
        Context context = RuntimeEnvironment.getApplication();
        TAFManager.start(context);
        byte[] guid = null;
        long end = System.currentTimeMillis() + 30000;
        while (guid == null && System.currentTimeMillis() < end) {
            StandIn.idle(200);
            guid = TAFManager.getGUID(context);
        }
        assertNotNull("statistics are uploaded only with a GUID", guid);

        TAFStatistics statistics = new TAFStatistics(context, "p3bid");
        statistics.count("p3_open", "home");
        statistics.count("p3_open", "home");

        String line = null;
        end = System.currentTimeMillis() + 30000;
        while (line == null && System.currentTimeMillis() < end) {
            TAFStatistics.upload(context);
            StandIn.idle(500);
            for (String l : StandIn.log().split("\n")) {
                if (l.contains("appstat event") && l.contains("bid=p3bid") && l.contains("p3_open")) {
                    line = l;
                }
            }
        }
        assertNotNull("no appstat event for p3bid in the stand-in log", line);
        assertTrue(line, line.contains("x2"));
    }
}
