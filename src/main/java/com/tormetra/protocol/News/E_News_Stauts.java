/*
 * Binary status codes; only 0 and 1 are defined, so any other int matches neither.
 */
package com.tormetra.protocol.News;

import java.io.Serializable;

public final class E_News_Stauts implements Serializable {
    // 禁用
    public static final int _ENS_DISABLED = 0;
    // 可用
    public static final int _ENS_AVAILABLE = 1;
}
