package com.velrodor.base.utils;

/** The one {@link com.velrodor.sdk.base.util.AppUtil} under this name. */
public class AppUtil extends com.velrodor.sdk.base.util.AppUtil {
}
