/*
 * Plain mutable holder that pairs an integer code with a name and a count, all set by the
 * constructor.
 */
package com.zalronor.securities.market.model;

public class NamedCode {

    public int code;
    public String name;
    public int count;

    public NamedCode(int code, String name, int count) {
        this.code = code;
        this.name = name;
        this.count = count;
    }
}
