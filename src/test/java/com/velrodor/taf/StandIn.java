package com.velrodor.taf;

import android.os.Looper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests see of the stand-in server (stubs/server): the lines of its log, which the build
 * passes as -Dstub.log. Waits drive the main looper so that broadcasts and callbacks run.
 */
public final class StandIn {

    private StandIn() {
    }

    public static String log() {
        try {
            File f = new File(System.getProperty("stub.log"));
            return f.exists() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : "";
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The mark of the log's end now: waitForLine reads only what is written after it. */
    public static int mark() {
        return log().length();
    }

    /**
     * The first log line after the mark holding all the parts, waiting up to timeoutMs.
     */
    public static String waitForLine(int mark, long timeoutMs, String... parts) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            String log = log();
            for (String line : (log.length() > mark ? log.substring(mark) : "").split("\n")) {
                boolean all = true;
                for (String p : parts) {
                    all &= line.contains(p);
                }
                if (all) {
                    return line;
                }
            }
            if (System.currentTimeMillis() > end) {
                fail("no stand-in log line with " + String.join(", ", parts));
            }
            idle(100);
        }
    }

    /**
     * Lets sleepMs pass on the (Robolectric) clock, running the main looper's due work and
     * releasing the delayed messages of the background loopers, and waits as long in real time.
     */
    public static void idle(long sleepMs) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(sleepMs));
        try {
            Thread.sleep(sleepMs);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
