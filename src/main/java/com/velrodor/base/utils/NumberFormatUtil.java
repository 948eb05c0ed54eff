package com.velrodor.base.utils;

/** The one {@link com.velrodor.base.util.NumberFormatUtil} under this package's name. */
public class NumberFormatUtil extends com.velrodor.base.util.NumberFormatUtil {
}
