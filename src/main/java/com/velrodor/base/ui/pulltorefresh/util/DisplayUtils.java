package com.velrodor.base.ui.pulltorefresh.util;

/** The one {@link com.velrodor.base.util.ScreenUtils} under this name. */
public class DisplayUtils extends com.velrodor.base.util.ScreenUtils {
}
