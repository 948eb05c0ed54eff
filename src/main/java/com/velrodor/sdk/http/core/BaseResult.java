/*
 * Common outcome handed to callbacks: a success flag, a numeric code and a message.
 */
package com.velrodor.sdk.http.core;

public class BaseResult {
    /**
     * Defaults mean success, code 0 and an empty message until a parser overrides them.
     */
    private boolean success = true;
    private int code = 0;
    private String message = "";

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
