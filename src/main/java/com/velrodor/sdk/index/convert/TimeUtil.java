package com.velrodor.sdk.index.convert;

/**
 * Trading-session times: the protocol sends hhmm (930) or hhmmss (93000); sessions are kept as
 * minutes of the day (570), as MarketConfig's tables are.
 */
final class TimeUtil {

    private TimeUtil() {
    }

    /** A session time of the previous trading date (a night session) keeps its clock minutes. */
    static short toTimeValue(int time, boolean previousDate) {
        int hhmm = time >= 10000 ? time / 100 : time;
        return (short) ((hhmm / 100) * 60 + hhmm % 100);
    }
}
