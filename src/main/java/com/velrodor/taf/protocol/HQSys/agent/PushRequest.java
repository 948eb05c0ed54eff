package com.velrodor.taf.protocol.HQSys.agent;

import android.content.Context;

import com.velrodor.taf.request.Request;
import com.velrodor.taf.wup.WupRequest;

/**
 * The data a quote socket pushes unasked: packets whose function is "push". Its result is the
 * decoded packet itself.
 */
public final class PushRequest extends Request<WupRequest> {

    public PushRequest(Context context, String servantName, String unused) {
        super(context, servantName, "push");
    }

    public String getFuncName() {
        return getFunction();
    }

    @Override
    public WupRequest parseResponse(WupRequest wupRequest) {
        return wupRequest;
    }
}
