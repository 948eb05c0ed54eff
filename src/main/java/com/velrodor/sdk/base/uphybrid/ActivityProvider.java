/*
 * Hands out the Activity used for context and for reaching the UI thread.
 */
package com.velrodor.sdk.base.uphybrid;

import android.app.Activity;

public interface ActivityProvider {

	public Activity getActivity();
	
}
