package com.velrodor.base.util;

/** The one {@link NumberFormatUtil} under this name. */
public class DecimalFormatUtil extends NumberFormatUtil {
}
