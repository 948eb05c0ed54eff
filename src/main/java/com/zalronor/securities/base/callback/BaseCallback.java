/*
 * Marker interface shared by the callback types; it declares no methods.
 */
package com.zalronor.securities.base.callback;

public interface BaseCallback {
}
