package com.velrodor.taf.protocol.HQSys.agent;

import com.velrodor.taf.protocol.HQSys.HServerInfoRsp;

/**
 * Result of a server's load probe (HQSysClient.getServerInfo): the return code and the reply.
 */
public final class ServerInfoResponse {
    public int code;
    public HServerInfoRsp response;
}
