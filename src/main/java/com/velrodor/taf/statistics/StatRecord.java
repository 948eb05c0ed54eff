/*
 * Immutable row of aggregated statistics as built by StatisticsService.queryStatistics: one bid,
 * key and name group with its summed value and its row count.
 */
package com.velrodor.taf.statistics;

final class StatRecord {
    public final String bid;
    public final String key;
    public final int type;
    public final String name;
    public final float value;
    public final int count;

    public StatRecord(String bid, String key, int type, String name, float value, int count) {
        this.bid = bid;
        this.key = key;
        this.type = type;
        this.name = name;
        this.value = value;
        this.count = count;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        StatRecord r = (StatRecord) o;

        // Equality and hashCode use only bid and key; type, name, value and count are ignored, so
        // two records that differ only in name compare equal.
        if (bid != null ? !bid.equals(r.bid) : r.bid != null) {
            return false;
        }
        return key != null ? key.equals(r.key) : r.key == null;
    }

    @Override
    public int hashCode() {
        int result = bid != null ? bid.hashCode() : 0;
        result = 31 * result + (key != null ? key.hashCode() : 0);
        return result;
    }
}
