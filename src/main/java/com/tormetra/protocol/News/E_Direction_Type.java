/*
 * Four int codes, 0 to 3, for the direction a list is fetched in relative to items already held.
 */
package com.tormetra.protocol.News;

import java.io.Serializable;

public final class E_Direction_Type implements Serializable {
    // 默认，最新信息
    public static final int _EDT_NEWS = 0;
    // 已有信息的更旧方向
    public static final int _EDT_OLD = 1;
    // 已有信息的中间
    public static final int _EDT_MIDDLE = 2;
    // 更新的方向
    public static final int _EDT_BEFORE = 3;
}
