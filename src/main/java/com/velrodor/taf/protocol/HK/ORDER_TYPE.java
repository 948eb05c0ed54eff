/*
 * Defines integer codes 0 to 4 for order types; the constants are declared out of numeric order,
 * with _OT_ENLIMIT at 1.
 */
package com.velrodor.taf.protocol.HK;

import java.io.Serializable;

public final class ORDER_TYPE implements Serializable {

	public static final int _OT_LIMIT = 0;

	public static final int _OT_AUTION = 2;

	public static final int _OT_ENLIMIT = 1;

	public static final int _OT_ENAUTION = 3;

	public static final int _OT_SPLIMIT = 4;
}
