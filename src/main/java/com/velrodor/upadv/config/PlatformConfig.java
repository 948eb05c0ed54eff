/*
 * Holds mutable public static strings for product code, extra info and OS name.
 */
package com.velrodor.upadv.config;

public class PlatformConfig {
    /**
     * 产品代码
     */
    public static String productCode = "xf";
    public static String extraInfo = "";
    /**
     * 操作系统代码
     */
    public static String osName = "android";
}
