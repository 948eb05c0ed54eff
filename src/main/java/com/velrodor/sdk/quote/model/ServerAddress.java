package com.velrodor.sdk.quote.model;

/**
 * A quote server: where a socket channel connects (host/ip, port), the servant its packets name
 * (servantName, also the socket's session key), whether it serves level-2 data, and its address
 * type (0 quotes, 1 index). priority grows with failures; the lowest wins.
 */
public final class ServerAddress {
    public String host;
    public String ip;
    public int port;
    public String servantName;
    public String sessionKey;
    public boolean isL2;
    public boolean nodeId;
    public int type;
    public int market;
    public int priority;
    public int blockedUntil;
    public boolean isDefault;
    public boolean configured;
    public boolean testEnv;
    public String displayName;
    public int maxCount;
    public int count;
    public int delay;
    public int testResult;
    public double score;

    public ServerAddress() {
    }

    public ServerAddress(String host, int port, String servantName, boolean isL2, int type) {
        this.host = this.ip = host;
        this.port = port;
        this.servantName = this.sessionKey = servantName;
        this.isL2 = this.nodeId = isL2;
        this.type = this.market = type;
        this.displayName = host + ":" + port;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ServerAddress)) {
            return false;
        }
        ServerAddress other = (ServerAddress) o;
        return port == other.port && isL2 == other.isL2 && type == other.type
                && (host == null ? other.host == null : host.equals(other.host))
                && (servantName == null ? other.servantName == null : servantName.equals(other.servantName));
    }

    @Override
    public int hashCode() {
        return (host == null ? 0 : host.hashCode()) * 31 + port;
    }
}
