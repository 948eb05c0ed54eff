package com.velrodor.upadv.base.emoji;

/**
 * One cell of the emoji panel: its drawable and its bracketed code such as "[1f60a]". A cell
 * without code is a blank.
 */
public class EmojiItem {
    private int resId;
    private String code;
    private String name;

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * @return the text the emoji stands for in an input: its name, else its code
     */
    public String getName() {
        return name != null ? name : code;
    }

    public void setName(String name) {
        this.name = name;
    }
}
