package com.zalronor.securities.user.sdk.optional.PStock;

import java.io.Serializable;

/**
 * Feature: 错误代码
 */
public final class StatusCode implements Serializable {
    /** Function：修改成功 */
    public final static int _Modified = 1;
    /** Function：请求成功 */
    public final static int _Success = 0;
    /** Function：非法的请求 */
    public final static int _Illegal_Req = -1000;
    /** Function：输入参数错误 */
    public final static int _Arguments_Error = -1001;
    /** Function：内部错误 */
    public final static int _Server_Error = -3000;
    /** Function：服务器繁忙 */
    public final static int _Server_Bussy = -3001;
    /** Function：未知错误 */
    public final static int _Server_Unknown = -9999;
    /** Function：组上限 */
    public final static int _EPC_Group_limit = -4000;
}
