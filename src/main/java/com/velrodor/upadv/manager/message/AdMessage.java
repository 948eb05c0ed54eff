/*
 * A pair of an integer message type and a string parameter with getters only. The no-argument
 * constructor leaves type 0 and param null.
 */
package com.velrodor.upadv.manager.message;

/**
 * 消息对象
 */
public class AdMessage {

    private int type;
    private String param;

    public AdMessage() {
    }

    public AdMessage(int type, String param) {
        this.type = type;
        this.param = param;
    }

    public int getType() {
        return type;
    }

    public String getParam() {
        return param;
    }
}
