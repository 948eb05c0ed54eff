package com.velrodor.taf.http;

import java.io.IOException;
import java.io.OutputStream;

/**
 * 请求数据体
 */
public interface RequestBody {

    /**
     * @return 数据类型（Content-Type）
     */
    String getContentType();

    /**
     * 写出数据
     *
     * @param os 输出流
     */
    void writeTo(OutputStream os) throws IOException;
}
