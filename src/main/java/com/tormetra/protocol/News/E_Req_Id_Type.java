/*
 * Three codes, 0 to 2, telling whether a request carries one id, a list of ids or a special id.
 */
package com.tormetra.protocol.News;

import java.io.Serializable;

public final class E_Req_Id_Type implements Serializable {
    // 单个信息的ID
    public static final int _ERIT_ID = 0;
    // 多个信息的ID在ID_LIST中
    public static final int _ERIT_ID_LIST = 1;
    // 标识性Id
    public static final int _ERIT_SPECIAL_ID = 2;
}
