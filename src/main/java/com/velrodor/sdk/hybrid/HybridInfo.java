/*
 * Plain data holder of eight package-private String fields, with no methods.
 */
package com.velrodor.sdk.hybrid;

public final class HybridInfo {
    String cid;
    String uid;
    String sign;
    String token;
    String cidSign;
    String cidToken;
    String nickName;
    String avatar;
}
