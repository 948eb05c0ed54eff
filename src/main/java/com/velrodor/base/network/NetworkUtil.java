package com.velrodor.base.network;

/** The one {@link com.velrodor.base.util.NetworkUtil} under this package's name. */
public class NetworkUtil extends com.velrodor.base.util.NetworkUtil {
}
