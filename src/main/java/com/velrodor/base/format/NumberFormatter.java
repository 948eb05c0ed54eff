package com.velrodor.base.format;

/** The one {@link com.velrodor.base.util.NumberFormatter} under this package's name. */
public class NumberFormatter extends com.velrodor.base.util.NumberFormatter {
}
