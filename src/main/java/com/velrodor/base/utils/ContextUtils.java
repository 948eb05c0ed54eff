package com.velrodor.base.utils;

/** The one {@link com.velrodor.base.context.ContextUtil} under this name. */
public class ContextUtils extends com.velrodor.base.context.ContextUtil {
}
