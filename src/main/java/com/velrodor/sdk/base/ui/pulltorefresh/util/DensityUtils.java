package com.velrodor.sdk.base.ui.pulltorefresh.util;

/** The one {@link com.velrodor.base.util.ScreenUtils} under this name. */
public class DensityUtils extends com.velrodor.base.util.ScreenUtils {
}
