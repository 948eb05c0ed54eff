package com.velrodor.base.utils;

/** The one {@link com.velrodor.base.net.HttpExecutor} under this name. */
public class HttpTask extends com.velrodor.base.net.HttpExecutor {
}
