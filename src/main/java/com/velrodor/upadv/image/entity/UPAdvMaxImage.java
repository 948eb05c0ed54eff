package com.velrodor.upadv.image.entity;

import java.io.Serializable;

/**
 * The images handed to the image viewer and the index of the one shown first.
 */
public class UPAdvMaxImage implements Serializable {
    private static final long serialVersionUID = 1L;

    private String[] url;
    private String idx;

    public String[] getUrl() {
        return url;
    }

    public void setUrl(String[] url) {
        this.url = url;
    }

    public String getIdx() {
        return idx;
    }

    public void setIdx(String idx) {
        this.idx = idx;
    }
}
