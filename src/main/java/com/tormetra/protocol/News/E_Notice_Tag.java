package com.tormetra.protocol.News;

import java.io.Serializable;

// 公告信息tag定义
public final class E_Notice_Tag implements Serializable {
    // 全部
    public static final int _ENT_ALL = 0;
    // 强烈利多
    public static final int _ENT_STRONG_LONG = 1;
    // 利多
    public static final int _ENT_LONG = 2;
    // 中性
    public static final int _ENT_NEUTER = 3;
    // 利空
    public static final int _ENT_SHORT = 4;
    // 强烈利空
    public static final int _ENT_STRONG_SHORT = 5;

}
