package com.velrodor.taf;

import com.zalronor.securities.AppRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * What the tests see of the stand-in server (stubs/server): the lines of its log, which the build
 * passes as -Dstub.log. The server and its log outlive a single test: a test reads only what was
 * written after its mark. Waits run the app (AppRunner.waitFor).
 */
public final class StandIn {

    private StandIn() {
    }

    public static String log() {
        try {
            File f = new File(System.getProperty("stub.log", "target/stub-server.log"));
            return f.exists() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : "";
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The mark of the log's end now: line and waitForLine read only what is written after it. */
    public static int mark() {
        return log().length();
    }

    /** The last log line after the mark holding all the parts, or null. */
    public static String line(int mark, String... parts) {
        String log = log();
        String found = null;
        for (String line : (log.length() > mark ? log.substring(mark) : "").split("\n")) {
            boolean all = true;
            for (String p : parts) {
                all &= line.contains(p);
            }
            if (all) {
                found = line;
            }
        }
        return found;
    }

    /** The last log line after the mark holding all the parts, waiting up to timeoutMs for one. */
    public static String waitForLine(int mark, long timeoutMs, String... parts) {
        return AppRunner.waitFor("a stand-in log line with " + String.join(", ", parts), timeoutMs, () -> line(mark, parts));
    }

    /** The verification code of the last SMS the stand-in sent to phone after the mark (waits for it). */
    public static String smsCode(int mark, String phone) {
        return smsCode(waitForLine(mark, 20000, "user: SMS code for " + phone));
    }

    /** The code an SMS line of the log ends with. */
    public static String smsCode(String line) {
        Matcher m = Pattern.compile(": (\\d{6})$").matcher(line.trim());
        if (!m.find()) {
            throw new AssertionError("no code in " + line);
        }
        return m.group(1);
    }
}
