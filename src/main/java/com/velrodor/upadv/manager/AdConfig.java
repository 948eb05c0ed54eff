/*
 * Holds one global, mutable static flag, which starts false like any static boolean.
 */
package com.velrodor.upadv.manager;

public class AdConfig {

    public static boolean enabled;
}
