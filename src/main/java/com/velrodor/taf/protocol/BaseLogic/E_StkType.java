package com.velrodor.taf.protocol.BaseLogic;

import java.io.Serializable;

// 行情系统定义的股票类别
public final class E_StkType implements Serializable
{
    // 港股
    public static final int _STP_HK = 1;
    // 美股
    public static final int _STP_US = 2;
    // A股
    public static final int _STP_A = 3;
    // 港股通
    public static final int _STP_HK_SH = 4;
    // 深港通
    public static final int _STP_HK_SZ = 5;
}
