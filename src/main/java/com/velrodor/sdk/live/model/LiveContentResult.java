/*
 * Carries a live content reply: setContent wraps the protocol StageLiveContent in a new
 * StageLiveContentInfo, replacing any earlier value, with no null check on its input.
 */
package com.velrodor.sdk.live.model;

import com.tormetra.protocol.FOUNDERSC.StageLiveContent;
import com.velrodor.sdk.http.core.BaseResult;

public class LiveContentResult extends BaseResult {

    /**
     * 话述内容
     */
    public StageLiveContentInfo content;

    public void setContent(StageLiveContent content) {
        this.content = new StageLiveContentInfo(content);
    }
}
