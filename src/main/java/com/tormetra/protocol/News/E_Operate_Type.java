/*
 * Three operation codes numbered 1 to 3; 0 is not one of them, so a zero-valued field names no
 * operation.
 */
package com.tormetra.protocol.News;

import java.io.Serializable;

public final class E_Operate_Type implements Serializable {
    // 修改
    public static final int _EOT_MODIFY = 1;
    // 删除
    public static final int _EOT_DELETE = 2;
    // 恢复
    public static final int _EOT_REVERT = 3;
}
