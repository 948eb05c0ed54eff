/*
 * Immutable pair of an app type and a user agent; uploadStatistics copies userAgent into the
 * request's sXua.
 */
package com.velrodor.taf.statistics;

final class UploadInfo {
    public final int appType;

    public final String userAgent;

    public UploadInfo(int appType, String userAgent) {
        super();
        this.appType = appType;
        this.userAgent = userAgent;
    }
}
