/*
 * Int codes for media kinds: picture 0, file 2 and video 3, with 1 left unassigned.
 */
package com.tormetra.protocol.News;

import java.io.Serializable;

public final class E_Multimedia_Type implements Serializable {
    // 图片
    public static final int _EMT_PICTURE = 0;
    // 文件
    public static final int _EMT_FILE = 2;
    // 视频
    public static final int _EMT_VIDE = 3;
}
