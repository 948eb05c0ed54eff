/*
 * Extends BaseResult with one long that setValue stores as given; it stays 0 until set.
 */
package com.velrodor.sdk.live.model;

import com.velrodor.sdk.http.core.BaseResult;

/**
 * 包含一个long类型值的回复
 *
 */
public class LongValueResponse extends BaseResult {

    /**
     * long类型的数值
     */
    public long value;

    /**
     * 保存long类型的数值
     *
     * @param value 数值
     */
    public void setValue(long value) {
        this.value = value;
    }
}
