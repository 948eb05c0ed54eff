/*
 * Defines integer codes for order states from 0 to 7, held as static final ints, so callers
 * compare and store them as plain int values.
 */
package com.velrodor.taf.protocol.HK;

import java.io.Serializable;

public final class ORDER_STATUS implements Serializable {

	public static final int _OS_REGISTER = 0;

	public static final int _OS_REGISTERING = 1;

	public static final int _OS_REGISTERED = 2;

	public static final int _OS_REJECTED = 3;

	public static final int _OS_PART_FILLED = 4;

	public static final int _OS_FULL_FILLED = 5;

	public static final int _OS_CANCELED = 6;

	public static final int _OS_QUEUED = 7;
}
