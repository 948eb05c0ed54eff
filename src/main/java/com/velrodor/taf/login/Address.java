/*
 * A JCE-serialized record of one server address, its type and the servants it serves, with match
 * scoring how well it fits a lookup.
 */
package com.velrodor.taf.login;

import android.text.TextUtils;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Login支持的地址数据输入结构
 */
public final class Address extends JceStruct {

    /**
     * 地址类型
     */
    public int type;
    /**
     * 地址
     */
    public String address;
    /**
     * 支持的接口名称
     */
    public String[] servants;
    /**
     * 连接失败次数
     */
    public int failed;
    /**
     * 连接质量：时间延时
     */
    public long delay;

    /**
     * Returns 0 for no fit, 1 when the type matches and no servant list restricts it, and 2 when
     * the servant appears in the list, ignoring case. For example, type 1 with servants ["Login"]
     * scores 2 for (1, "login"), but 0 for (1, "") or for type 2.
     */
    public int match(int t, String servant) {
        if (type == t) {
            if (servants == null || servants.length == 0) {
                return 1;
            }

            if (!TextUtils.isEmpty(servant)) {
                for (int i = 0; i < servants.length; i++) {
                    if (servants[i] != null && servants[i].compareToIgnoreCase(servant) == 0) {
                        return 2;
                    }
                }
            }
        }
        return 0;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.writeInt(type, 0);
        // Tags 0–3 must match readFrom. A null address and an empty servant list are left out, and
        // delay is never serialized.
        if (address != null) {
            os.writeString(address, 1);
        }
        if (servants != null && servants.length > 0) {
            os.writeArray(servants, 2);
        }
        os.writeInt(failed, 3);
    }

    @Override
    public void display(StringBuilder sb, int level) {

    }

    @Override
    public void readFrom(JceInputStream is) {
        type = is.readInt(type, 0, false);
        address = is.readString(address, 1, false);
        // The one-element array serves as the prototype that gives readArray the element type.
        servants = is.readArray(new String[]{""}, 2, false);
        failed = is.readInt(failed, 3, false);
    }
}
