package com.velrodor.base.utils;

/** The one {@link com.velrodor.base.util.NumberFormatUtil} under this name. */
public class NumberUtil extends com.velrodor.base.util.NumberFormatUtil {
}
