/*
 * Two int codes for banner kinds, with the advert code at 0 and news at 1.
 */
package com.tormetra.protocol.News;

import java.io.Serializable;

public final class E_Banner_Type implements Serializable {
    // 新闻
    public static final int _EBT_NEWS = 1;
    // 广告
    public static final int _EBT_AD = 0;
}
