package com.velrodor.base.utils;

/** The one {@link com.velrodor.base.util.NetworkUtil} under this package's name. */
public class NetworkUtil extends com.velrodor.base.util.NetworkUtil {
}
