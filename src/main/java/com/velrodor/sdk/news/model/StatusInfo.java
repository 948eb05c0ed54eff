/*
 * Plain holder of a status code with its message and detail text.
 */
package com.velrodor.sdk.news.model;

/**
 * 状态码
 *
 */

public class StatusInfo {
    public int code;
    public String message;
    public String detail;

    public StatusInfo(int code, String message, String detail) {
        this.code = code;
        this.message = message;
        this.detail = detail;
    }
}
